/*
 * Gives every logged-in screen the lifecycle bookkeeping, the title bar, the check-then-reload
 * protocol and the version checks. onCreate and onDestroy add the screen to the application's
 * activity stack and remove it again. onCreate and onResume make it the current activity, which
 * other code reads as its context. requestReload either runs onReloadRequested(1) at once or
 * leaves it to the gesture check, whose pass is reported as state 2. compareVersion is static and
 * is also used by the login to refuse outdated apps.
 */
package com.zaldaza.template.developer.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.GestureVerifyActivity;

/**
 * Base of the screens after login: each registers itself in the application's activity stack and
 * is its current activity while in front.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set by the first onReloadRequested(2) of a subclass; its onResume then makes the second.
     */
    protected boolean reloadPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoaApplication.getInstance().getActivityStack().add(this);
        MoaApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every return to the front, so the current activity follows what the user
        // sees.
        MoaApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy(), so the stack never holds a screen that is being
        // destroyed.
        MoaApplication.getInstance().getActivityStack().remove(this);
        super.onDestroy();
    }

    /**
     * Title of the action bar, with a back arrow when showBack.
     */
    public void setTitleBar(String title, boolean showBack) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called with 2 when a check that this screen asked for has passed (no screen waits for the check
     * any more), with 1 when none was needed.
     */
    public void onReloadRequested(int state) {
        if (state == 2) MoaApplication.getInstance().setAppContext(null);
    }

    /**
     * Runs this screen's pending action: after the gesture check when verify is asked and a gesture
     * is set, else at once.
     */
    public void requestReload(boolean verify) {
        // GestureVerifyActivity.open returning false means no check was started, so the action
        // runs now with state 1.
        if (!verify || !GestureVerifyActivity.open(this)) onReloadRequested(1);
    }

    /**
     * Compares the server's versions of a module with the ones this screen was built for: a forced
     * version above the minimum closes the screen after telling so, a newer version is announced.
     */
    public void checkVersion(String minVersion, String targetVersion, String version, String forceVersion) {
        // This is an if/else-if, so a forced update suppresses the newer-version notice. The
        // forced dialog cannot be cancelled and its only button closes the screen.
        if (compareVersion(forceVersion, minVersion) > 0) {
            new DialogHelper().createBuilder(R.string.common_promt_update)
                    .setMessage(R.string.common_new_version)
                    .setCancelable(false)
                    .setPositiveButton(R.string.common_promt_known, (dialog, which) -> finish())
                    .show();
        } else if (compareVersion(version, targetVersion) > 0) {
            new DialogHelper().showAlert(R.string.common_promt_update, R.string.common_new_version);
        }
    }

    /**
     * Compares dotted version numbers part by part; a missing version counts as the lowest.
     */
    public static int compareVersion(String first, String second) {
        // Null is lowest: (null, "1") gives -1, ("1", null) gives 1, and two nulls give 0.
        if (first == null || second == null) return first == null ? (second == null ? 0 : -1) : 1;
        String[] a = first.trim().split("\\.");
        String[] b = second.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing parts count as 0: "1.0" equals "1", and "1.10" beats "1.9" because 10 > 9. A
            // non-numeric part such as "1.0b" makes parseInt throw.
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }
}
