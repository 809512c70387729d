/*
 * Holds the login screen's input checks, each showing an alert and returning false when it fails,
 * and runs the login itself. login() calls login1 and then initializeMOA1 through CommonCommand,
 * saves the account and opens the next screen. The static suppressAlerts is shared with
 * BaseHttpCommand, which clears it at the start of every command and sets it when it shows an
 * error. login reads it, so a failed command yields one dialog, not two. The instance fields carry
 * state between calls: a kept session-end reason, and a version refusal passed from login's work
 * step to its result step.
 */
package com.zaldaza.template.common.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import app.base.async.task.loading.LoadingTask;
import androidx.core.content.ContextCompat;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AccountStatus;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.network.CommonCommand;
import com.zaldaza.template.developer.MainActivity;
import com.zaldaza.template.developer.appClass.MOAInitializeInput;
import com.zaldaza.template.developer.appClass.MOAInitializeOutput;
import com.zaldaza.template.developer.appClass.User;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.config.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The login screen's checks and the login itself. The static flag is true while an error that a
 * command already showed (or a return to the login screen) is up, so that callers show no second
 * alert.
 */
public class LoginState {
    /**
     * Written from whichever thread runs the command; login's result step reads it after the work
     * step has finished.
     */
    public static boolean suppressAlerts = false;

    /**
     * Among the applications of a login: this device must be bound before the main screen opens.
     */
    private static final String HardwareBindApplication = "MOA_HARDWARE_BIND";

    /**
     * initialize() requests only those of these that are not yet granted.
     */
    private static final String[] RequiredPermissions = {Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    /**
     * Set by setExceptionPrompt and cleared by every showExceptionPrompt call.
     */
    private String exceptionPrompt;
    /**
     * Non-null only between login's work step, when the forced-version check refuses, and its
     * result step, which shows it and clears it.
     */
    private String forceReason;

    /**
     * Gives null after logging for an unknown class name, so callers must check the result.
     */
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
        // An empty name and a name missing from AppConfig.companyCodes get the same alert.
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
        // matches() tests the whole string: "13812345678" passes, while "2381234567" (wrong first
        // digit) and "138123456789" (12 digits) fail.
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
        // With mode 2 and name "", the check moves on to the password; with any other mode, the
        // name alert is shown.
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
        // The code is looked up in the same map checkCompany tests, so the name should pass that
        // check first.
        new AppPreferences().setCompanyCode(AppConfig.companyCodes.get(companyName));
    }

    /**
     * Asks for the permissions that dialling and scanning need.
     */
    public void initialize() {
        Context context = MoaApplication.getInstance().getCurrentActivity();
        List<String> missing = new ArrayList<>();
        // Only permissions not yet granted are collected, so an already granted one is never asked
        // again.
        for (String permission : RequiredPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing is requested when everything is granted or the current activity isn't an
        // Activity; 1 is the request code of the result.
        if (!missing.isEmpty() && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), 1);
        }
    }

    /**
     * Keeps the reason a session ended, for a later showExceptionPrompt(null).
     */
    public void setExceptionPrompt(Boolean exceptionFlag, String exceptionPrompt) {
        // A false flag drops the given text, so a later showExceptionPrompt(null) shows nothing.
        this.exceptionPrompt = exceptionFlag ? exceptionPrompt : null;
    }

    /**
     * Shows why the session ended (the given reason, or else the kept one), when there is one.
     */
    public void showExceptionPrompt(String prompt) {
        if (prompt == null) prompt = exceptionPrompt;
        // Cleared before showing, and even when an explicit prompt is given, so a kept reason is
        // shown at most once.
        exceptionPrompt = null;
        if (prompt != null && prompt.length() > 0) {
            new DialogHelper().showMessage(MoaApplication.getInstance().getString(R.string.common_title_alert), prompt);
        }
    }

    /**
     * Logs in through the service (login1, then initializeMOA1), saves the account and opens the
     * main screen, or the device binding first when the service asks for it. A refused login shows the service's message.
     */
    public void login(String userId, String password, AccountStatus accountStatus) {
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_in_progress);
        // The first function's result, the user or null, is handed to the second along with the
        // task.
        task.execute(work -> {
            MoaApplication application = MoaApplication.getInstance();
            // Fills the device and version fields that the client info carries.
            application.initSession();
            CommonCommand command = new CommonCommand();
            User user = command.login1(userId, password, application.buildClientInfo());
            // Null here also follows a transport or exception reply, which BaseHttpCommand has
            // already shown with suppressAlerts set.
            if (user == null) return null;
            accountStatus.saveLogin(userId, password, user.getUuid(), user.getApplications());
            // Runs again now that the login is saved, before the client info for initializeMOA1 is
            // built.
            application.initSession();
            MOAInitializeInput input = new MOAInitializeInput();
            input.setPushProvider(MOAInitializeInput.PushProvider_Baidu);
            MOAInitializeOutput output = command.initializeMOA1(input, application.buildClientInfo());
            // A version below the service's forced one may not log in.
            if (output != null && BaseActivity.compareVersion(output.getForceVersion(), application.getAppVersion()) > 0) {
                accountStatus.clearLoginState(userId);
                forceReason = output.getForceReason();
                return null;
            }
            return user;
        }, (user, work) -> {
            // Order matters: a version refusal shows its reason, and the generic error is shown
            // only if no command dialog was already shown.
            if (user != null) {
                openMainScreen(user);
            } else if (forceReason != null) {
                new DialogHelper().showMessage(MoaApplication.getInstance().getString(R.string.common_promt_update), forceReason);
                forceReason = null;
            } else if (!suppressAlerts) {
                alert(R.string.common_data_error);
            }
        }, null);
    }

    private void openMainScreen(User user) {
        Context context = MoaApplication.getInstance().getCurrentActivity();
        // The login screen is finished before the next one starts. The current activity fetched
        // just above still serves as the context.
        MoaApplication.getInstance().finishLoginActivity();
        // For example, applications {"MOA_MAIL", "MOA_HARDWARE_BIND"} open HardwareBindActivity;
        // without that entry, MainActivity opens.
        boolean bindFirst = Arrays.asList(user.getApplications()).contains(HardwareBindApplication);
        context.startActivity(new Intent(context, bindFirst ? HardwareBindActivity.class : MainActivity.class));
    }
}
