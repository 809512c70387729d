/*
 * Binds this device to the account with a code from the server. The user can ask for a random
 * code, which is shown in a dialog, then type a code and send it. Both requests run in a
 * LoadingTask and report back through onRandomResult or onBindResult. A successful bind stores the
 * bound flag, opens MainActivity and closes this screen.
 */
package com.zaldaza.template.common.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.network.CommonCommand;
import com.zaldaza.template.developer.MainActivity;
import com.zaldaza.template.developer.base.BaseActivity;

public class HardwareBindActivity extends BaseActivity {
    private EditText inputField;


    private void onGetRandomClick(View v) {
        requestRandomCode();
    }

    /**
     * The first lambda runs the bind command, and its result goes to onBindResult.
     */
    private void bindHardwareCode(final String bindCode) {
        LoadingTask loadingTask = new LoadingTask();

        loadingTask.setMessage(R.string.common_uploading_data);
        loadingTask.execute(
                task -> new CommonCommand().bindHardware(bindCode),
                (String[] outputs, LoadingTask task1) -> onBindResult(outputs, task1),
                null);
    }

    private void requestRandomCode() {
        LoadingTask loadingTask = new LoadingTask();

        loadingTask.setMessage(R.string.common_uploading_data);
        loadingTask.execute(
                task -> new CommonCommand().getHardwareBindRandom(),
                (String output, LoadingTask task1) -> onRandomResult(output, task1),
                null);
    }

    private void onBindClick(View v) {
        String bindCode = inputField.getText().toString();
        // An empty code is rejected here without contacting the server.
        if (0 == bindCode.length()) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_login_hardwarebindactivity_bind_fail);
        } else {
            bindHardwareCode(bindCode);
        }
    }

    /**
     * The device is marked as bound only after the user acknowledges the success message.
     * MainActivity is started from the current screen held by MoaApplication.
     */
    private void onBindConfirmed(DialogInterface dialog, int which) {
        new AppPreferences().setHardwareBound(true);
        MoaApplication.getInstance().startActivityByClass(MainActivity.class);
        finish();
    }

    private void onBindResult(String[] outputs, LoadingTask task) {
        //先判断服务器返回结果
        if ((null != outputs) && outputs.length == 2 && "Y".equals(outputs[0])) {
            AlertDialog.Builder builder = new DialogHelper().createBuilder(R.string.common_title_alert);
            builder.setMessage(outputs[1]);
            builder.setPositiveButton(R.string.common_promt_known, (DialogInterface dialog, int which) ->
                    onBindConfirmed(dialog, which)
            );
            builder.show();
        } else if (!LoginState.suppressAlerts) {
            inputField.setText("");
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_login_hardwarebindactivity_bind_fail);
        }
    }

    private void onRandomResult(String output, LoadingTask task) {
        // A null or empty code counts as a failure.
        if ((null != output) && (0 < output.length())) {
            new DialogHelper().showMessage(getString(R.string.common_title_alert), output);
        } else if (!LoginState.suppressAlerts) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_login_hardwarebindactivity_random_fail);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_com_common_login_hardwarebindactivity);
        setTitleBar(getResources().getString(R.string.common_login_hardwarebindactivity_hardware_bind), true);

        inputField = (EditText) findViewById(R.id.randomInput);
        Button button = (Button) findViewById(R.id.getRandomButton);
        button.setOnClickListener(v -> onGetRandomClick(v));
        button = (Button) findViewById(R.id.bindHardwareButton);
        button.setOnClickListener(v -> onBindClick(v));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
