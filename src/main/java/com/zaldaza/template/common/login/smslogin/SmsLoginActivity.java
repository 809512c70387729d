/*
 * Builds and drives a phone-number login screen that can also request an SMS code or log in
 * anonymously. onCreate reads optional extras, wires the buttons and fields, and prefills company
 * and mobile from a saved login. updateLoginMode then sets the country code label, hint and button
 * text from the chosen company's login mode. The login and SMS handlers both validate through the
 * shared LoginState and build the login name as country code, "::" and mobile; submitLogin also
 * prefixes it with the company code. onResume uses up the expired-session flag or the permission
 * flag once, and a confirmed SMS send starts a countdown on the code button.
 */
package com.zaldaza.template.common.login.smslogin;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import moa.support.android.common.adapter.AutoCompleteAdapter;
import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.application.AccountStatus;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.login.LoginActivity;
import com.zaldaza.template.common.login.BaseLoginActivity;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.common.network.EncryptedRequest;
import com.zaldaza.template.developer.config.AppConfig;

import java.util.Objects;

/**
 * A login screen showing sms login form.
 */
public class SmsLoginActivity extends BaseLoginActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * The login and SMS click handlers validate input through it, and it also handles company
     * selection, the login call and the expired-session prompt.
     */
    private LoginState loginHelper;

    /**
     * Set by the permission callback and cleared by the next onResume, so the resume that follows
     * a permission dialog does not reopen the company picker.
     */
    private Boolean permissionGranted;
    /**
     * True when the screen was opened after a session problem; onResume shows loginMessage once
     * and then clears it. It is a Boolean so that a missing extra shows up as null.
     */
    private Boolean sessionExpired;
    private String loginMessage;
    /**
     * Company name passed in by the caller; when present it is selected up front and used to check
     * whether the saved login belongs to the same company.
     */
    private String presetCompanyName;

    private AppPreferences configHelper;
    private EditText companyEditText;
    private TextView countryCodeView;
    private EditText passwordEditText;
    private EditText mobileEditText;

    /**
     * Source of the saved-login check, and also passed on to loginHelper.login.
     */
    private AccountStatus autoLoginSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_common_login_smsloginactivity);
        try{
            // Set up the login form.
            autoLoginSettings = new AccountStatus();
            configHelper = new AppPreferences();
            loginHelper = new LoginState();
            permissionGranted = false;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Extras are read with getSerializable and cast, so an absent key yields null
                // rather than a default.
                sessionExpired = (Boolean) bundle.getSerializable(LoginActivity.exceptionFlagExtra);
                loginMessage = (String) bundle.getSerializable(LoginActivity.exceptionPromptExtra);
                presetCompanyName = (String) bundle.getSerializable(LoginActivity.companyChooseExtra);
            }

            // Covers both a missing bundle and a missing flag, so onResume always has a non-null
            // flag to unbox and an empty message.
            if (sessionExpired == null) {
                sessionExpired = false;
                loginMessage = "";
            }

            final Button loginButton = (Button) findViewById(R.id.smsloginButton);
            loginButton.setOnClickListener((View view) -> onLoginClick(view));

            // The field is declared further down next to onSmsClick, but it must be assigned here
            // before any countdown uses it.
            smsRandomButton = (Button)findViewById(R.id.smsRandomButton);
            smsRandomButton.setOnClickListener((View view) -> onSmsClick(view));

            Button techSupportButton = (Button)findViewById(R.id.logintechsupport);
            if(AppConfig.showTechSupport){
                techSupportButton.setOnClickListener((View view) -> onSupportClick(view));
            }else{
                techSupportButton.setVisibility(View.INVISIBLE);
            }

            countryCodeView = (TextView) findViewById(R.id.idCountyrCode);

            companyEditText = (EditText) findViewById(R.id.companyEditText);
            // Mode 1 makes the field a read-only trigger for a company list dialog. Mode 2 turns
            // it into a typeable auto-complete over the configured names and search keys. Any
            // other mode fixes a single built-in company name. The casts in mode 2 throw unless
            // the layout declares this view as an AutoCompleteTextView.
            if (AppConfig.companyInputMode == 1) {
                companyEditText.setFocusable(false);
                companyEditText.setText("");
                companyEditText.setOnClickListener((View view) -> showCompanyDialog(loginButton, view));
            } else if (AppConfig.companyInputMode == 2){
                companyEditText.setFocusable(true);
                ((AutoCompleteTextView)companyEditText).setThreshold(1);
                ((AutoCompleteTextView)companyEditText).setAdapter(new AutoCompleteAdapter<>(this, AppConfig.companyNames, AppConfig.companySearchKeys));
            } else {
                companyEditText.setFocusable(false);
                companyEditText.setText("航运管家");
            }

            mobileEditText = (EditText) findViewById(R.id.idEditText);
            mobileEditText.setText("");
            // Re-evaluates the login mode from the current company on every edit of the mobile
            // field, so the button label switches between password and anonymous login as the
            // field fills or empties.
            mobileEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable edit) {
                    updateLoginMode(loginButton, companyEditText.getText().toString());
                }
            });
            // Focus on the mobile field is the point where a company typed in mode 2 is checked
            // and applied.
            mobileEditText.setOnFocusChangeListener((View v, boolean hasFocus) -> onCompanyFocusChanged(loginButton, v, hasFocus));

            passwordEditText = (EditText) findViewById(R.id.passwordEditText);
            passwordEditText.setText("");

            if (presetCompanyName != null) {
                loginHelper.selectCompany(presetCompanyName, companyEditText);
                updateLoginMode(loginButton, presetCompanyName);
            }

            // A saved login prefills the fields only when it belongs to the shown company. With no
            // preset company, the saved organisation's company name is written into the field;
            // with a preset, the two names must match. requireNonNull makes an unknown
            // organisation id throw, and the catch below logs it.
            if (autoLoginSettings.hasSavedLogin()) {
                boolean isSame;
                if(presetCompanyName==null) {
                    companyEditText.setText(Objects.requireNonNull(AppConfig.companiesByOrgId.get(MoaApplication.getInstance().getOrgId())).getCompanyName());
                    isSame = true;
                }else{
                    isSame = Objects.requireNonNull(AppConfig.companiesByOrgId.get(MoaApplication.getInstance().getOrgId())).getCompanyName().equals(presetCompanyName);
                }
                if (isSame) {
                    if ("anonymous".equals(MoaApplication.getInstance().getCurrentUser())) {
                        mobileEditText.setText("");
                        loginButton.setText(R.string.login_by_anonymous);
                    } else {
                        // Saved user ids use the same "country::mobile" form that submitLogin
                        // builds, so "+86::12345" splits into "+86" and "12345".
                        String[] parts_MobileName = MoaApplication.getInstance().getCurrentUser().split("::");
                        countryCodeView.setText(parts_MobileName[0]);
                        mobileEditText.setText(parts_MobileName[1]);
                    }
                }
            }
            // Runs last, after the fields have their initial text.
            loginHelper.initialize();
        }catch(Exception ee) {
            new ErrorLogger().log(ee);
        }
    }

    /**
     * The request code and results are not inspected; any callback just marks that a permission
     * dialog was answered.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionGranted = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        MoaApplication.getInstance().setLoggingOut(false);
        AppConfig.refresh();

        // The expired-session prompt comes first and shows only once, because the flag is cleared
        // before it is shown. Otherwise an empty company field opens the picker automatically
        // (only mode 1 sets a click listener), unless this resume follows a permission result,
        // whose flag is then used up.
        if (sessionExpired) {
            sessionExpired = false;
            loginHelper.showExceptionPrompt(loginMessage);
        } else {
            if (!permissionGranted && companyEditText.getText().length() == 0) {
                companyEditText.callOnClick();
            } else {
                if (permissionGranted) {
                    permissionGranted = false;
                }
            }
        }
    }

    /**
     * Lets other code queue a session prompt. sessionExpired must not be null here, because
     * onResume unboxes it.
     */
    public void setPendingLogin(Boolean sessionExpired, String loginMessage){
        this.sessionExpired = sessionExpired;
        this.loginMessage = loginMessage;
        loginHelper.setExceptionPrompt(sessionExpired, loginMessage);
    }

    /**
     * Each check returns early on invalid input. An empty mobile logs in as "anonymous". Example:
     * company code "C1", country "+86" and mobile "12345" give the user id "C1_+86::12345"; an
     * empty mobile gives "C1_anonymous".
     */
    private void submitLogin() {
        if (!loginHelper.checkCompany(companyEditText.getText().toString())) return;
        if (!loginHelper.checkLoginInput(mobileEditText.getText().toString(),
                passwordEditText.getText().toString(), 2)) return;

        String company = companyEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        String loginName = mobileEditText.getText().toString();
        if (loginName.length() == 0) {
            loginName = "anonymous";
        } else {
            loginName = countryCodeView.getText().toString() + "::" + loginName;
        }

        String userId = AppConfig.companyCodes.get(company) + "_" + loginName;
        loginHelper.login(userId, password, autoLoginSettings);
    }

    @SuppressLint("SetTextI18n")
    private void updateLoginMode(Button loginButton, String companyName){
        String loginMode = configHelper.getLoginMode(companyName);
        if (LoginMode_SmsVerificationWithAnonymous.equals(loginMode)) {
            countryCodeView.setText("+86");
            mobileEditText.setHint(R.string.login_input_mobilephone);
            if (mobileEditText.getText().toString().length() > 0){
                loginButton.setText(R.string.login_by_password);
            } else {
                loginButton.setText(R.string.login_by_anonymous);
            }
        } else if (LoginMode_WeChatVerification.equals(loginMode)) {
            countryCodeView.setText("WX");
            mobileEditText.setHint(R.string.login_input_username);
            loginButton.setText(R.string.login_by_password);
        }

    }

    /**
     * The send runs as a LoadingTask background job, and its String result is handed to
     * onSmsCodeResult.
     */
    private void requestSmsCode(String clientId, String loginName){
        new LoadingTask().execute((LoadingTask task)->{
                    EncryptedRequest http = new EncryptedRequest();
                    return http.sendSmsCode(clientId, loginName);
                },
                (String result, LoadingTask task)->{
                    onSmsCodeResult(result, task);
                }, null);
    }

    /**
     * A null result is replaced by the localized failure text, so a message dialog is always
     * shown. Only a reply that starts with the fixed sent-confirmation prefix starts the
     * countdown.
     */
    private void onSmsCodeResult(String smsMessage, LoadingTask task){
        if(smsMessage == null){
            smsMessage = getString(R.string.login_sms_validate_get_random_fail);
        }
        if (smsMessage.startsWith("验证码已发送")){
            startCountdown();
        }
        DialogHelper dialog = new DialogHelper();
        dialog.showMessage(getString(R.string.common_title_alert), smsMessage);
    }

    @SuppressLint("SetTextI18n")
    private void startCountdown(){
        // Disabled first so a code cannot be requested again while counting. The task hides its
        // progress indicator because the button label already shows progress.
        smsRandomButton.setEnabled(false);
        LoadingTask countdown = new LoadingTask();
        countdown.setShowProgress(false);
        countdown.execute((LoadingTask task)->{
            return countdown(task);
        }, (result, task)->{
            onCountdownFinished(result, task);
        }, null);
    }

    /**
     * Runs off the UI thread, so each label is posted to the button instead of being set directly.
     * The loop counts from 60 down to 0 inclusive, giving 61 labels one second apart.
     */
    private Object countdown(LoadingTask task) throws InterruptedException{
        for(int second = 60; second >= 0; second--){
            String label = getString(R.string.login_sms_validate_reget_promt) + "(" + second + "S)";
            smsRandomButton.post(() -> smsRandomButton.setText(label));
            Thread.sleep(1000);
        }
        return null;
    }

    /**
     * Restores the original label and re-enables the button once the countdown task reports back.
     */
    private void onCountdownFinished(Object result, LoadingTask task){
        smsRandomButton.setText(R.string.login_sms_validate_get_random);
        smsRandomButton.setEnabled(true);
    }

    private void onLoginClick(View view){
        submitLogin();
    }

    private Button smsRandomButton;
    /**
     * Builds the same "country::mobile" login name as submitLogin, but sends it with the company's
     * client code on its own rather than as the combined user id.
     */
    private void onSmsClick(View view){
        if (!loginHelper.checkCompany(companyEditText.getText().toString())) return;
        if (!loginHelper.checkMobile(mobileEditText.getText().toString())) return;

        String loginName = countryCodeView.getText().toString() + "::" + mobileEditText.getText().toString();
        String company = companyEditText.getText().toString();
        String clientId = AppConfig.companyCodes.get(company);
        requestSmsCode(clientId, loginName);
    }

    private void onSupportClick(View view){
        configHelper.dialTelephone(getResources().getString(R.string.support_telephone));
    }

    /**
     * which is the row index into AppConfig.companyNames, the same array the dialog was built
     * from, so the chosen name is read back by position.
     */
    private void onCompanySelected(Button loginButton, DialogInterface dialog, int which){
        dialog.dismiss();
        String companyName = AppConfig.companyNames[which];
        loginHelper.selectCompany(companyName, companyEditText);
        updateLoginMode(loginButton, companyName);
    }

    private void showCompanyDialog(Button loginButton, View view){
        DialogHelper dialog = new DialogHelper();
        dialog.createBuilder(R.string.login_select_company)
                .setItems(AppConfig.companyNames, (DialogInterface dlgInt, int which)->{
                    onCompanySelected(loginButton, dlgInt, which);
                })
                .show();
    }

    /**
     * Last company applied on focus. It starts as null, so the first valid company is always
     * applied, and refocusing with unchanged text skips reselecting.
     */
    private String lastCompany;
    /**
     * Acts only on gaining focus in mode 2. An invalid company returns before lastCompany changes,
     * so it is checked again on the next focus.
     */
    private void onCompanyFocusChanged(Button loginButton, View view, boolean hasFocus){
        if(hasFocus && AppConfig.companyInputMode == 2){
            String company = companyEditText.getText().toString();
            if (!loginHelper.checkCompany(company)) return;
            if (!company.equals(lastCompany)) {
                loginHelper.selectCompany(company, companyEditText);
                updateLoginMode(loginButton, company);
                lastCompany = company;
            }
        }
    }

    /**
     * Compared with the value from configHelper.getLoginMode in updateLoginMode.
     */
    private static final String LoginMode_SmsVerificationWithAnonymous = "LoginMode_SmsVerificationWithAnonymous";
    private static final String LoginMode_WeChatVerification = "LoginMode_WeChatVerification";

}
