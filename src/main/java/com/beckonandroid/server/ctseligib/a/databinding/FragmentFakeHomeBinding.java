/*
 * Inflates fragment_fake_home and looks up its tab, indicator, pager and search views once, so
 * callers reach them as fields instead of calling findViewById. The static inflate method creates
 * the binding, and the private constructor does every lookup on the inflated root.
 */
package com.beckonandroid.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.beckonandroid.server.ctseligib.a.R;

/**
 * The view binding of res/layout/fragment_fake_home.xml, written by hand as the generated one would be.
 */
public final class FragmentFakeHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout layoutTabLeft;
    public final LinearLayout layoutTabRight;
    public final TextView tvTabLeft;
    public final TextView tvTabRight;
    public final View indicatorLeft;
    public final View indicatorRight;
    public final ViewPager viewPager;
    public final LinearLayout layoutSearch;
    public final TextView tvSearchWord;

    /**
     * Each lookup searches the whole tree under the root, so nested views are found too. A field
     * is null when the layout has no view with that id.
     */
    private FragmentFakeHomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        layoutTabLeft = rootView.findViewById(R.id.layout_tab_left);
        layoutTabRight = rootView.findViewById(R.id.layout_tab_right);
        tvTabLeft = rootView.findViewById(R.id.tv_tab_left);
        tvTabRight = rootView.findViewById(R.id.tv_tab_right);
        indicatorLeft = rootView.findViewById(R.id.indicator_left);
        indicatorRight = rootView.findViewById(R.id.indicator_right);
        viewPager = rootView.findViewById(R.id.view_pager);
        layoutSearch = rootView.findViewById(R.id.layout_search);
        tvSearchWord = rootView.findViewById(R.id.tv_search_word);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFakeHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the inflated root rather than the parent,
        // which the cast below needs. The root is then added by hand only when asked, so parent
        // must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_fake_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a LinearLayout.
        return new FragmentFakeHomeBinding((LinearLayout) root);
    }
}
