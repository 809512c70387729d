/*
 * Reads the versionName of this app's own package.
 */
package com.zaldaza.template.common.application;

import android.content.pm.PackageManager;

/**
 * The installed application's version.
 */
public class VersionInfo {
    public String getAppVersion() {
        MoaApplication application = MoaApplication.getInstance();
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception has to be handled; null is returned in that case.
            return null;
        }
    }
}
