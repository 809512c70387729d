/*
 * Asks for the stored gesture pattern before a screen may go on. open records the calling screen
 * as the app context and starts this screen. When onPatternComplete fires, that screen is told to
 * reload or to open its login page, and this screen closes. Failed attempts are counted in
 * five-minute windows; five failures either clear the pattern, when the caller is the login
 * screen, or log the user out.
 */
package com.zaldaza.template.common.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.AppSettings;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.gesture.Listener;
import com.zaldaza.template.common.login.gesture.Manager;
import com.zaldaza.template.developer.base.BaseActivity;

import java.util.Date;

public class GestureVerifyActivity extends BaseActivity {
    private TextView alertText;
    /**
     * Static counters shared by every opening of this screen and kept apart from
     * GestureSetActivity's counters.
     */
    private static Long lastFailTime = Long.valueOf("0");
    private static int failCount = 0;

    /**
     * Opens the check for the given screen when a gesture is set; the screen is told when it
     * passes. False when no gesture is set.
     */
    public static boolean open(Activity screen) {
        // Returns false and starts nothing when gestures are off, so the caller carries on by
        // itself.
        if (!new AppPreferences().getGestureEnabled()) return false;
        // The caller is kept as the app context so the success callback knows which screen to
        // notify.
        MoaApplication.getInstance().setAppContext(screen);
        screen.startActivity(new Intent(screen, GestureVerifyActivity.class));
        return true;
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_com_common_login_gestureverifyactivity);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (null != actionBar)
            actionBar.hide();

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.body_layout);
        alertText = (TextView) findViewById(R.id.gesture_alert_text);
        alertText.setText(getString(R.string.gesture_password_verify));
        String savedPassword = AppSettings.getInstance().getString(this, "gesture_password_temp", Context.MODE_PRIVATE, "gesture_password_item", "");

        final Listener.Callback verifyCallback = new Listener.Callback() {

            @Override
            public void onPatternDrawn(String patternDrawn) {
                try {
                    Long currentTime = new Date().getTime();
                    // Same window as in GestureSetActivity: it opens at the first failure, and the
                    // fifth failure inside it ends the attempts.
                    if (currentTime - lastFailTime > 300000) {
                        lastFailTime = currentTime;
                        failCount = 1;
                    } else {
                        ++failCount;
                    }
                    alertText.setText(getString(R.string.gesture_password_verify_fail) + getString(R.string.gesture_password_verify_fail_suffix1) + " " +
                            (5 - failCount) + " " + getString(R.string.gesture_password_verify_fail_suffix2));
                    if (failCount == 5) {
                        lastFailTime = Long.valueOf("0");
                        failCount = 0;
                        // A LoginActivity caller gets the stored pattern cleared and this screen
                        // closed, which leaves the user on the login screen; any other caller is
                        // logged out.
                        if (MoaApplication.getInstance().getAppContext() instanceof LoginActivity) {
                            AppPreferences preferences = new AppPreferences();
                            preferences.setGesturePassword("");
                            onBackPressed();
                        } else
                            MoaApplication.getInstance().logout(false, "");
                    }
                } catch (Exception e) {
                    new ErrorLogger().log(e);
                }
            }

            @Override
            public void onPatternComplete() {
                // Success resets the counters, so the next check starts with five tries.
                lastFailTime = Long.valueOf("0");
                failCount = 0;
                alertText.setText(getString(R.string.gesture_password_verify_success));
                Context context = MoaApplication.getInstance().getAppContext();
                // The value 2 is passed on as given. A caller of neither kind is not notified, and
                // this screen just closes.
                if (context instanceof BaseLoginActivity) {
                    ((BaseLoginActivity) context).openLoginPage(2);
                } else if (context instanceof BaseActivity) {
                    ((BaseActivity) context).onReloadRequested(2);
                }
                onBackPressed();
            }
        };

        Manager gestureLockViewGroup = new Manager(this, savedPassword, verifyCallback);
        gestureLockViewGroup.setParentView(frameLayout);

        Button back = (Button) findViewById(R.id.back);
        back.setOnClickListener(v -> onBackClick(v));
    }
}
