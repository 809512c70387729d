package com.zaldaza.template.common.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AccountStatus;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.developer.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The login screen's checks and the login itself. The static flag is true while an error that a
 * command already showed (or a return to the login screen) is up, so that callers show no second
 * alert.
 */
public class LoginState {
    public static boolean suppressAlerts = false;

    private static final String[] RequiredPermissions = {Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    private String exceptionPrompt;

    public static Class<?> resolveActivityClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            new ErrorLogger().log(e);
            return null;
        }
    }

    private void alert(int messageRes) {
        new DialogHelper().showAlert(R.string.common_title_alert, messageRes);
    }

    public boolean checkCompany(String companyName) {
        if (companyName.length() == 0 || !AppConfig.companyCodes.containsKey(companyName)) {
            alert(R.string.login_select_company);
            return false;
        }
        return true;
    }

    /**
     * A mobile number must be 11 digits starting with 1.
     */
    public boolean checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            alert(R.string.login_input_mobilephone);
            return false;
        }
        return true;
    }

    /**
     * Mode 2 allows an empty login name (anonymous login); a password or code is always needed.
     */
    public boolean checkLoginInput(String loginName, String password, int mode) {
        if (loginName.length() == 0 && mode != 2) {
            alert(R.string.login_input_username);
            return false;
        }
        if (password.length() == 0) {
            alert(R.string.login_input_password);
            return false;
        }
        return true;
    }

    /**
     * Shows the company and makes its service the one the commands go to.
     */
    public void selectCompany(String companyName, EditText companyEditText) {
        companyEditText.setText(companyName);
        new AppPreferences().setCompanyCode(AppConfig.companyCodes.get(companyName));
    }

    /**
     * Asks for the permissions that dialling and scanning need.
     */
    public void initialize() {
        Context context = MoaApplication.getInstance().getCurrentActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : RequiredPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty() && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), 1);
        }
    }

    /**
     * Keeps the reason a session ended, for a later showExceptionPrompt(null).
     */
    public void setExceptionPrompt(Boolean exceptionFlag, String exceptionPrompt) {
        this.exceptionPrompt = exceptionFlag ? exceptionPrompt : null;
    }

    /**
     * Shows why the session ended (the given reason, or else the kept one), when there is one.
     */
    public void showExceptionPrompt(String prompt) {
        if (prompt == null) prompt = exceptionPrompt;
        exceptionPrompt = null;
        if (prompt != null && prompt.length() > 0) {
            new DialogHelper().showMessage(MoaApplication.getInstance().getString(R.string.common_title_alert), prompt);
        }
    }

    public void login(String userId, String password, AccountStatus accountStatus) {
    }
}
