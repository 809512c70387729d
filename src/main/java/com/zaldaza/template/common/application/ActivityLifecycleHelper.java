package com.zaldaza.template.common.application;

import com.zaldaza.template.developer.MainActivity;

/**
 * What the main screen does each time it comes to the front.
 */
public class ActivityLifecycleHelper {
    private final MainActivity activity;

    public ActivityLifecycleHelper(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The gesture lock is checked (set up first when none is set); then the current page is
     * refreshed.
     */
    public void onActivityResume() {
        activity.checkGestureLock();
    }
}
