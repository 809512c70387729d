package com.zaldaza.template.common.application;

import android.util.Log;

/**
 * Writes caught errors to the log.
 */
public class ErrorLogger {
    private static final String TAG = "MOA";

    public void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
