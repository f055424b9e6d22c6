package com.beckonandroid.server.ctseligib.a;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The application: starts what the screens need before any of them runs.
 */
public class WallpaperApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
    }
}
