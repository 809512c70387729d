/*
 * Lets the user change the login password. The upload item reads the three fields, checks them in
 * validateNewPassword, and only then calls submitPasswordChange. That method sends the change on a
 * LoadingTask and saves the new password locally once the server accepts it. onChangeResult shows
 * success or failure. Any exception raised while reading or validating, including SQLException
 * from the local store, is logged rather than thrown.
 */
package com.zaldaza.template.developer.shippingManager.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AccountStatus;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.common.network.CommonCommand;
import com.zaldaza.template.developer.base.BaseActivity;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

public class ChangePasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_com_developer_setting_changepasswordactivity);

        setTitleBar(getResources().getString(R.string.developer_setting_modify_password), true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.developer_common_upload_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        try {

            int id = item.getItemId();

            if (id == R.id.action_upload) {
                String oldPassword = ((EditText) findViewById(R.id.settingCurrentLoginPassword)).getText().toString();
                String newPassword = ((EditText) findViewById(R.id.settingNewLoginPassword)).getText().toString();
                String newPasswordAgain = ((EditText) findViewById(R.id.settingNewLoginPasswordAgain)).getText().toString();

                // Validation shows its own alert and returns false at the first failing check, so
                // at most one alert appears.
                if (validateNewPassword(oldPassword, newPassword, newPasswordAgain)) {
                    submitPasswordChange(oldPassword, newPassword);
                }
            }

        } catch (Exception e) {
            new ErrorLogger().log(e);
        }

        return true;
    }

    private void submitPasswordChange(String oldPassword,
                                      String newPassword) {

        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setShowProgress(true);
        loadingTask.execute(task ->
        {
            // Runs in the background; a null reply is turned into false so the result callback
            // receives a concrete value.
            Boolean changeRc = new CommonCommand().changeMOAPassword(oldPassword, newPassword);

            if (changeRc == null) {
                changeRc = false;
            } else if (changeRc) {
                // The local copy is replaced only after the server confirms, so the next
                // validateNewPassword compares against the new value.
                AccountStatus accountStatus = new AccountStatus();
                accountStatus.savePassword(newPassword);
            }

            return changeRc;
        }, (changeRc, task) -> onChangeResult(changeRc, task), null);
    }

    private boolean validateNewPassword(String oldPassword, String newPassword, String newPasswordAgain) throws SQLException {
        AccountStatus accountStatus = new AccountStatus();
        String passwordInDBAtm = accountStatus.getPassword();

        // The current password is checked against the copy kept by AccountStatus, not against the
        // server.
        if (!oldPassword.equals(passwordInDBAtm)) {
            new DialogHelper().showAlert(R.string.common_title_alert,
                    R.string.developer_setting_changepasswordactivity_current_password_error);
            return false;
        }

        if (!newPassword.equals(newPasswordAgain)) {
            new DialogHelper().showAlert(R.string.common_title_alert,
                    R.string.developer_setting_changepasswordactivity_new_password_notequal);
            return false;
        }

        // Checked last, so a mismatch between the two new entries is reported before a weak
        // password.
        if (!isPasswordStrong(newPassword)) {
            new DialogHelper().showAlert(R.string.common_title_alert,
                    R.string.developer_setting_changepasswordactivity_new_password_error);
            return false;
        }

        return true;
    }

    private void onChangeResult(Boolean changeRc, LoadingTask task) {
        if (changeRc != null && changeRc) {
            AlertDialog.Builder builder = new DialogHelper().createBuilder(R.string.common_title_alert);
            builder.setMessage(R.string.developer_setting_changepasswordactivity_change_success);
            builder.setPositiveButton(R.string.common_promt_known,
                    (dialog, which) -> goBack(dialog, which));
            builder.show();
            return;
        }

        // The failure alert is skipped while LoginState.suppressAlerts is set.
        if (!LoginState.suppressAlerts) {
            new DialogHelper().showAlert(R.string.common_title_alert,
                    R.string.developer_setting_changepasswordactivity_change_fail);
        }

    }

    private void goBack(DialogInterface dialog, int which) {
        onBackPressed();
    }

    // At least 8 characters, using upper case, lower case, digits and special characters
    private static boolean isPasswordStrong(String password) {
        if (password.length() < 8) {
            return false;
        }

        // Holds the distinct kinds seen; the set ignores duplicates, so its size counts kinds, not
        // characters.
        Set<String> wordKinds = new HashSet<>();
        for (int i = 0; i < password.length(); i++) {
            char ac = password.charAt(i);
            String wordKind;
            if (ac >= 'A' && ac <= 'Z') {
                wordKind = "大写英文字母";
            } else if (ac >= 'a' && ac <= 'z') {
                wordKind = "小写英文字母";
            } else if (ac >= '0' && ac <= '9') {
                wordKind = "数字";
            } else {
                // Anything outside ASCII letters and digits, including spaces and non-Latin
                // letters, counts as this fourth kind.
                wordKind = "特殊符号";
            }
            wordKinds.add(wordKind);
        }

        // All four kinds are required: "Abcdefg1" has three kinds and fails, while "Abcdef1!" has
        // four and passes.
        return (wordKinds.size() >= 4);
    }
}
