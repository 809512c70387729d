/*
 * Lets the user sign for a bill. The candidate list and scanned code arrive as intent extras, and
 * the candidates fill a receiver spinner behind a placeholder entry. The receipt button checks the
 * choice and the express number, then submits through a LoadingTask whose work step calls
 * ZSJTUTILITYBILLCommand.SubmitBillReceipt and whose result step shows a prompt dialog or a
 * failure alert. Acknowledging a successful submission returns to the previous screen.
 * candidateList must be filled in onCreate before the spinner is built, because spinner positions
 * map onto that list.
 */
package com.zaldaza.template.developer.shippingManager.utilityBill;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAOperateResult;
import com.zaldaza.template.developer.appClass.MOAWorkFlowDelegateCandidateInfo;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.MoaWorkFlowInfoActivity;
import com.zaldaza.template.developer.shippingManager.network.ZSJTUTILITYBILLCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单签收 ZSJTUtilityBillReceiptActivity
 */

public class ZSJTUtilityBillReceiptActivity extends MoaWorkFlowInfoActivity {
    /**
     * Supplies both the spinner labels and the object that is submitted; spinner position p maps
     * to element p - 1 because position 0 holds the placeholder.
     */
    private List<MOAWorkFlowDelegateCandidateInfo> candidateList;//候选人列表数据

    /**
     * Taken from the Param_Param1 extra and sent unchanged with each receipt submission.
     */
    private String scannedCode;//扫码结果

    private EditText expressNumberText;//快递单号文本
    private Spinner receiverSpinner;//收件人选择

    private Button receiptButton;//签收按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_developer_zsjtutilitybillreceiptactivity);

        setTitleBar("账单签收", true);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Both values stay null when the intent carries no extras.
            candidateList = (List<MOAWorkFlowDelegateCandidateInfo>) bundle.getSerializable("MOAWorkFlowDelegateCandidateInfo");
            scannedCode = (String) bundle.getSerializable("Param_Param1");
        }


        initTabCount();
        initBottomNavigation();
        initViewPager();


        expressNumberText = (EditText) findViewById(R.id.KuaiDiText);
        //设置收件人内容
        receiverSpinner = (Spinner) findViewById(R.id.ToSpinner);
        // Position 0 holds the placeholder, so with candidates A and B the spinner shows
        // placeholder, A and B at positions 0, 1 and 2.
        List<String> users = new ArrayList<>();
        users.add("请选择");
        for (MOAWorkFlowDelegateCandidateInfo user : candidateList) {
            users.add(user.getUserName());
        }
        ArrayAdapter<String> usersAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, users);
        usersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        receiverSpinner.setAdapter(usersAdapter);
        // Starting on the placeholder forces an explicit choice, since onReceiptClick rejects it.
        receiverSpinner.setSelection(0);

        receiptButton = (Button) findViewById(R.id.ReceiptButton);
        receiptButton.setOnClickListener(view2 -> onReceiptClick(view2));
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * 签收
     */
    private void onReceiptClick(View view) {
        // The receiver is checked first and the express number second, so one click shows at most
        // one alert and nothing is submitted until both checks pass.
        if ("请选择".equals(receiverSpinner.getSelectedItem().toString())) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.developer_utility_choose_promt);
            return;
        }
        // Only an empty string is rejected; input made of spaces passes.
        if (expressNumberText.getText().toString().length() == 0) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.developer_utility_input_express_promt);
            return;
        }
        // 第0项为"请选择"，故下标减1
        MOAWorkFlowDelegateCandidateInfo candidate = candidateList.get(receiverSpinner.getSelectedItemPosition() - 1);
        uploadReceipt(candidate, expressNumberText.getText().toString());
    }

    /**
     * 提交签收
     */
    private void uploadReceipt(final MOAWorkFlowDelegateCandidateInfo candidate, final String expressNumber) {
        // The first lambda produces the result and the second hands that result to
        // handleReceiptResult.
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_uploading_data);
        task.execute((t) -> {
            return submitBillReceipt(candidate, expressNumber, t);
        }, (result, t) -> {
            handleReceiptResult(result, t);
        }, null);
    }

    /**
     * 签收回执
     */
    private MOAOperateResult submitBillReceipt(MOAWorkFlowDelegateCandidateInfo candidate, String expressNumber, LoadingTask loadingTask) throws SQLException {
        // Sends the scanned code from the intent together with the chosen candidate and the typed
        // express number in one command call.
        ZSJTUTILITYBILLCommand command = new ZSJTUTILITYBILLCommand();
        return command.SubmitBillReceipt(candidate, scannedCode, expressNumber);
    }

    /**
     * 处理签收结果
     */
    private void handleReceiptResult(MOAOperateResult result, LoadingTask loadingTask) {
        // A null result counts as an upload failure. The generic alert is skipped when
        // LoginState.suppressAlerts is set, so a login error is not covered by a second dialog.
        if (result != null) {
            // Both branches show the server's prompt text; only success adds a button that leaves
            // the screen.
            if (result.isOperateFlag()) {
                AlertDialog.Builder builder = new DialogHelper().createBuilder(R.string.common_title_alert);
                builder.setMessage(result.getPromt());
                builder.setPositiveButton(R.string.common_promt_known, (dialog, which) -> {
                    onAlertConfirmed(dialog, which);
                });
                builder.show();
            } else {
                new DialogHelper().showMessage(getString(R.string.common_title_alert), result.getPromt());
            }
        } else {
            if (!LoginState.suppressAlerts) {
                new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_upload_fail);
            }
        }
    }

    /**
     * Fires only from the success dialog's button and returns to the previous screen.
     */
    private void onAlertConfirmed(DialogInterface dialog, int which) {
        onBackPressed();
    }
}
