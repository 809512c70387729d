package com.zaldaza.template.common.login;

import android.content.Intent;
import android.os.Bundle;

import com.zaldaza.template.common.application.AccountStatus;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.developer.MainActivity;
import com.zaldaza.template.developer.config.AppConfig;

/**
 * The launcher: opens the main screen for someone logged in, else hands over to the organisation's
 * login screen, passing on the extras it was given.
 */
public class LoginActivity extends BaseLoginActivity {
    public static final String exceptionFlagExtra = "Param_ExceptionFlag";
    public static final String exceptionPromptExtra = "Param_ExceptionPrompt";
    public static final String companyChooseExtra = "Param_CompanyChoose";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Someone still logged in goes straight to the main screen.
            Intent intent = new Intent(this, new AccountStatus().isLoggedIn() ? MainActivity.class : AppConfig.loginActivity);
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
