/*
 * A single shared instance that reads and writes one string per key in a named SharedPreferences
 * file, opening the file again on each call.
 */
package com.zaldaza.template.common.application;

import android.content.Context;

/**
 * Named SharedPreferences files holding single strings.
 */
public class AppSettings {
    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    public String getString(Context context, String file, int mode, String key, String defaultValue) {
        return context.getSharedPreferences(file, mode).getString(key, defaultValue);
    }

    public void putString(Context context, String file, int mode, String key, String value) {
        // apply saves in the background; putting null removes the key.
        context.getSharedPreferences(file, mode).edit().putString(key, value).apply();
    }
}
