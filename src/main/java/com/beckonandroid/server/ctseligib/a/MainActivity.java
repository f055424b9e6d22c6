/*
 * Puts a FakeHomeFragment into the activity's content view, but only on first creation.
 */
package com.beckonandroid.server.ctseligib.a;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.wallpaper.home.FakeHomeFragment;

/**
 * The launcher activity: its content is the home screen.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the old fragment by itself, so adding one
        // here too would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FakeHomeFragment())
                    .commit();
        }
    }
}
