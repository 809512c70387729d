/*
 * Logs throwables at error level under one tag, and prefixes report messages with app and device
 * details.
 */
package com.zaldaza.template.common.application;

import android.os.Build;
import android.util.Log;

/**
 * Writes caught errors to the log.
 */
public class ErrorLogger {
    private static final String TAG = "MOA";

    public void log(Throwable throwable) {
        // valueOf turns a null message into the text "null", so Log always gets a string.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    /**
     * The message with the app version and the device it comes from, for a report to the service.
     */
    public String formatMessage(String message) {
        MoaApplication application = MoaApplication.getInstance();
        // A missing app version or system name appears as null inside the brackets.
        return "[" + application.getAppVersion() + " " + application.getSystemName() + " " + Build.VERSION.RELEASE
                + " " + Build.MANUFACTURER + " " + Build.MODEL + "] " + message;
    }
}
