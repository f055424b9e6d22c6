/*
 * Exposes the hot search words as read-only LiveData. Nothing is published until loadHotWords
 * runs, so observers first see no value.
 */
package com.wk.wallpaper.realpage.search.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.beckonandroid.server.ctseligib.a.R;
import com.blankj.utilcode.util.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * The search's data: the hot search words.
 */
public class SearchViewModel extends ViewModel {
    private final MutableLiveData<List<String>> hotWords = new MutableLiveData<>();

    public LiveData<List<String>> getHotWords() {
        return hotWords;
    }

    /** Publishes the hot words shipped in res/values/strings.xml. */
    public void loadHotWords() {
        // setValue must run on the main thread. Arrays.asList gives a fixed-size list, so adding
        // to it throws.
        hotWords.setValue(Arrays.asList(Utils.getApp().getResources().getStringArray(R.array.hot_words)));
    }
}
