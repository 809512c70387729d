/*
 * Lets the user set a gesture pattern, and first checks the current one when a pattern is stored.
 * The stored pattern is read at start and passed to Manager, which reports drawn patterns through
 * the two callbacks. setupMode decides whether a call counts as a check or as a new entry. A new
 * pattern must be drawn the same way twice before AppPreferences stores it, and five failed checks
 * inside one five-minute window log the user out.
 */
package com.zaldaza.template.common.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.AppSettings;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.gesture.Listener;
import com.zaldaza.template.common.login.gesture.Manager;
import com.zaldaza.template.developer.base.BaseActivity;

import java.util.Date;

/**
 * 设置手势密码解锁
 */
public class GestureSetActivity extends BaseActivity {
    private TextView alertText;
    private String savedPassword;
    /**
     * Static, so the failure window and count carry over between openings of this screen in the
     * same process. GestureVerifyActivity keeps its own separate counters.
     */
    private static Long lastFailTime = Long.valueOf("0");
    private static int failCount = 0;
    /**
     * False while the stored pattern is being checked, true while a new one is entered.
     */
    private boolean setupMode;
    private String firstInput;
    private String secondInput;
    /**
     * 0 before the first new entry, 1 after it, 2 once both entries are in and compared.
     */
    private int inputStep;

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
        firstInput = "";
        secondInput = "";
        inputStep = 0;
        // An empty result means no pattern is stored, so the screen starts directly in setup mode.
        savedPassword = AppSettings.getInstance().getString(this, "gesture_password_temp", Context.MODE_PRIVATE, "gesture_password_item", "");
        if (savedPassword.length() > 0) {
            alertText.setText(getResources().getString(R.string.gesture_password_current));
            setupMode = false;
        } else {
            alertText.setText(getResources().getString(R.string.gesture_password_new));
            setupMode = true;
        }

        final Listener.Callback setGestureCallback = new Listener.Callback() {

            @Override
            public void onPatternDrawn(String patternDrawn) {
                try {
                    // In check mode, each call counts as a failed attempt.
                    if (!setupMode) {
                        Long currentTime = new Date().getTime();
                        // A 300000 ms (five-minute) window opens at the first failure, and later
                        // failures do not move it. Failures at 0, 1, 2, 3 and 4 minutes reach a
                        // count of 5 and log out; a failure at 6 minutes restarts the count at 1.
                        if (currentTime - lastFailTime > 300000) {
                            lastFailTime = currentTime;
                            failCount = 1;
                        } else {
                            ++failCount;
                        }
                        // The tries left are shown as 5 minus the count, so the first failure
                        // shows 4 and the fourth shows 1.
                        alertText.setText(getResources().getString(R.string.gesture_password_input_current_wrong) + getString(R.string.gesture_password_verify_fail_suffix1) + " " +
                                (5 - failCount) + " " + getString(R.string.gesture_password_verify_fail_suffix2));
                        // The counters are reset before logout, so the next check starts with all
                        // five tries.
                        if (failCount == 5) {
                            lastFailTime = Long.valueOf("0");
                            failCount = 0;
                            MoaApplication.getInstance().logout(false, "");
                        }
                    } else {
                        // The first entry is kept and the screen asks for it again. The second
                        // entry is kept and falls through to the comparison in the same call.
                        if (inputStep == 0) {
                            firstInput = patternDrawn;
                            inputStep++;
                            alertText.setText(getResources().getString(R.string.gesture_password_input_new_again));
                        } else if (inputStep == 1) {
                            secondInput = patternDrawn;
                            inputStep++;
                        }
                        if (inputStep == 2) {
                            // Equal entries are saved and the screen closes; different entries are
                            // cleared and setup starts over at step 0.
                            if (firstInput.equals(secondInput)) {
                                AppPreferences preferences = new AppPreferences();
                                preferences.setGesturePassword(secondInput);
                                Toast.makeText(GestureSetActivity.this, getResources().getString(R.string.gesture_password_set_success), Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            } else {
                                firstInput = "";
                                secondInput = "";
                                inputStep = 0;
                                alertText.setText(getResources().getString(R.string.gesture_password_input_new_wrong));
                            }
                        }
                    }
                } catch (Exception e) {
                    new ErrorLogger().log(e);
                }
            }

            // Does nothing when no pattern is stored. In check mode it clears the failure count
            // and switches to setup mode, so this path leads to entering a new pattern. In setup
            // mode it shows the message that the new pattern may not equal the old one at step 0;
            // at a later step it discards the entries and starts over.
            @Override
            public void onPatternComplete() {
                if (savedPassword.length() > 0) {
                    if (!setupMode) {
                        lastFailTime = Long.valueOf("0");
                        failCount = 0;
                        alertText.setText(getResources().getString(R.string.gesture_password_new));
                        setupMode = true;
                    } else {
                        if (inputStep == 0) {
                            alertText.setText(getResources().getString(R.string.gesture_password_cannot_equal));
                        } else {
                            firstInput = "";
                            secondInput = "";
                            inputStep = 0;
                            alertText.setText(getResources().getString(R.string.gesture_password_input_new_wrong));
                        }
                    }
                }
            }
        };

        // Manager gets the stored pattern and draws into body_layout.
        Manager gestureLockViewGroup = new Manager(this, savedPassword, setGestureCallback);
        gestureLockViewGroup.setParentView(frameLayout);

        Button back = (Button) findViewById(R.id.back);
        back.setOnClickListener(v -> onBackClick(v));
    }
}
