/*
 * Makes each login screen the application's current activity on create and on resume. It opens the
 * next page through the gesture check when one applies, or directly otherwise.
 */
package com.zaldaza.template.common.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldaza.template.common.application.MoaApplication;

/**
 * Base of the login screens. They stay out of the application's activity stack, which holds the
 * screens after login, but are its current activity while shown.
 */
public abstract class BaseLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on both create and resume, so coming back from another screen makes this one current
        // again.
        MoaApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MoaApplication.getInstance().setCurrentActivity(this);
    }

    /**
     * Called with 2 when a check that this screen asked for has passed, with 1 when none was needed.
     */
    public void openLoginPage(int state) {
    }

    /**
     * Opens this screen's next page: after the gesture check when a gesture is set, else at once.
     */
    public void requestLoginPage() {
        // open returns false when it starts no check; the page then opens at once with state 1.
        if (!GestureVerifyActivity.open(this)) openLoginPage(1);
    }
}
