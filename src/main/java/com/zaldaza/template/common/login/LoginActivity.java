/*
 * Decides at launch which screen follows, then always finishes itself through open(), which copies
 * this launch's extras onto the next screen's intent. A logged-in account goes through
 * requestLoginPage(), and the openLoginPage override is the step that opens the main screen. Every
 * other case, and any failure while reading the account, goes to AppConfig.loginActivity.
 * onRestart ends the session and sends the user back to that same login screen.
 */
package com.zaldaza.template.common.login;

import android.content.Intent;
import android.os.Bundle;

import com.zaldaza.template.common.application.AccountStatus;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.developer.MainActivity;
import com.zaldaza.template.developer.config.AppConfig;

/**
 * The launcher: opens the main screen for someone logged in (after the gesture check when one is
 * set), else hands over to the organisation's login screen, passing on the extras it was given.
 */
public class LoginActivity extends BaseLoginActivity {
    /**
     * Extra keys the organisation's login screen reads; open() copies every extra this screen got,
     * these included.
     */
    public static final String exceptionFlagExtra = "Param_ExceptionFlag";
    public static final String exceptionPromptExtra = "Param_ExceptionPrompt";
    public static final String companyChooseExtra = "Param_CompanyChoose";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure here is only logged, and control falls through to the login screen.
        try {
            // Someone still logged in goes to the main screen, after the gesture check when one is set.
            if (new AccountStatus().isLoggedIn()) {
                requestLoginPage();
                return;
            }
        } catch (Exception e) {
            new ErrorLogger().log(e);
        }
        open(AppConfig.loginActivity);
    }

    @Override
    public void openLoginPage(int state) {
        // The state argument is ignored: every call opens the main screen and finishes this one.
        open(MainActivity.class);
    }

    /**
     * Back here from the gesture check without passing it: the session ends and the login screen
     * opens.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // The null argument is passed on unchanged; the login screen opens even if clearing
            // fails.
            new AccountStatus().clearLoginState(null);
        } catch (Exception e) {
            new ErrorLogger().log(e);
        }
        open(AppConfig.loginActivity);
    }

    /**
     * Carries the whole extras bundle unchanged. finish() runs even when starting fails, so this
     * screen never stays on top.
     */
    private void open(Class<?> screen) {
        try {
            Intent intent = new Intent(this, screen);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        } catch (Exception e) {
            new ErrorLogger().log(e);
        }
        finish();
    }
}
