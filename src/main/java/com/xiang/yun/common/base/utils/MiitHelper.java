package com.xiang.yun.common.base.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Gets the device's advertising id. The vendors' id service behind it is part of the device and is
 * not here: this takes the id the platform gives (Settings.Secure.ANDROID_ID) and answers onSuccess
 * with it, or onFailure with 1008612 (device not supported) when there is none.
 */
public class MiitHelper {

    private static final int ERROR_DEVICE_NOSUPPORT = 1008612;

    public interface IdCallback {
        void onSuccess(@NonNull String id);

        void onFailure(int errno);
    }

    private final IdCallback callback;

    public MiitHelper(IdCallback callback) {
        this.callback = callback;
    }

    public void fetch(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            callback.onFailure(ERROR_DEVICE_NOSUPPORT);
        } else {
            callback.onSuccess(id);
        }
    }
}
