/*
 * Locks the main screen after the app has been hidden, and on each resume decides whether to ask
 * for the gesture check or run the screen's usual check. onTrimMemory sets locked when the UI is
 * hidden. onActivityResume reads locked together with checkAsked and the app context to tell
 * whether an earlier check has since passed.
 */
package com.zaldaza.template.common.application;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.zaldaza.template.developer.MainActivity;

/**
 * What the main screen does each time it comes to the front. Once the app has been out of sight,
 * a set gesture locks it until the gesture check passes.
 */
public class ActivityLifecycleHelper implements ComponentCallbacks2 {
    private final MainActivity activity;
    /**
     * Set when all app UI was hidden; cleared once no check is needed.
     */
    private boolean locked;
    /**
     * True from asking for the check until the app context no longer points at this activity.
     */
    private boolean checkAsked;

    public ActivityLifecycleHelper(MainActivity activity) {
        this.activity = activity;
        // Registering with the application is what lets onTrimMemory reach this helper.
        activity.getApplication().registerComponentCallbacks(this);
    }

    /**
     * A locked app asks for the gesture check; otherwise the main screen's own check runs (gesture
     * set up first when none is set, then the current page refreshed).
     */
    public void onActivityResume() {
        // A passed check lets go of the app context (BaseActivity.onReloadRequested); a check
        // left with the back button still holds it and is asked again.
        if (checkAsked && MoaApplication.getInstance().getAppContext() != activity) {
            locked = checkAsked = false;
        }
        if (locked && new AppPreferences().getGestureEnabled()) {
            checkAsked = true;
            activity.pendingAction = null;
            activity.requestReload(true);
        } else {
            locked = false;
            activity.checkGestureLock();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // TRIM_MEMORY_UI_HIDDEN arrives when every screen of the app has left the display.
        if (level == TRIM_MEMORY_UI_HIDDEN) locked = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
