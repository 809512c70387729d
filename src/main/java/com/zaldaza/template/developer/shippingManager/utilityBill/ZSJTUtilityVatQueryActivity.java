/*
 * Queries VAT invoices either by invoice number or by date, using a two-entry spinner and a
 * free-text condition field. The query button checks the condition, maps the spinner label to a
 * numeric type and runs ZSJTUTILITYBILLCommand.GetVATQueryOutput inside a LoadingTask. A non-null
 * result replaces the inherited workflow to-do and info objects and reruns the parent's onResume
 * with the new data. A null result shows a failure alert unless LoginState.suppressAlerts is set.
 */
package com.zaldaza.template.developer.shippingManager.utilityBill;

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
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDoAndInfo;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.MoaWorkFlowInfoActivity;
import com.zaldaza.template.developer.shippingManager.network.ZSJTUTILITYBILLCommand;

/**
 * 发票查询 ZSJTUtilityVatQueryActivity
 */

public class ZSJTUtilityVatQueryActivity extends MoaWorkFlowInfoActivity {

    /**
     * These labels fill the spinner and dateLabel is also compared in onQueryClick, so a change to
     * a label must keep both uses in step.
     */
    private final String invoiceNoLabel = "按票号";
    private final String dateLabel = "按时间";

    private Spinner typeSpinner;//查询类型
    private EditText conditionText;//查询条件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_developer_zsjtutilityvatqueryactivity);

        initTabCount();
        initBottomNavigation();
        initViewPager();
        //设置查询类型
        typeSpinner = (Spinner) findViewById(R.id.TypeSpinner);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{invoiceNoLabel, dateLabel});
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setSelection(0);

        conditionText = (EditText) findViewById(R.id.ConditionText);

        //根据条件查询
        Button selectButton = (Button) findViewById(R.id.QueryButton);
        selectButton.setOnClickListener((view) -> {
            onQueryClick(view);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    /**
     * 查询
     */
    private void onQueryClick(View view) {
        // The condition is sent as typed; only an empty field is rejected, with no format check
        // for dates or numbers.
        if (conditionText.getText().toString().length() == 0) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.developer_utility_bill_promt);
            return;
        }
        // Any label other than dateLabel yields type 1, so choosing 按票号 sends 1 and choosing 按时间
        // sends 2.
        int queryType = 1;
        if (dateLabel.equals(typeSpinner.getSelectedItem().toString())) {
            queryType = 2;
        }
        queryVat(queryType, conditionText.getText().toString());
    }

    /**
     * 查询
     */
    private void queryVat(final int queryType, final String condition) {
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_query_data);
        task.execute((t) -> {
            return new ZSJTUTILITYBILLCommand().GetVATQueryOutput(queryType, condition);
        }, (interfaceResult, t) -> {
            handleQueryResult(interfaceResult, t);
        }, null);
    }

    /**
     * 处理查询结果
     */
    private void handleQueryResult(MOAWorkFlowToDoAndInfo interfaceResult, LoadingTask loadingTask) {
        if (interfaceResult != null) {
            workFlowToDo = interfaceResult.getMoaWorkFlowToDo();
            workFlowInfo = interfaceResult.getMoaWorkFlowInfo();
            // Entries left from an earlier query are discarded before the parent's onResume runs
            // with the new workflow objects.
            infoStack.clear();
            // Calls the parent's onResume directly; this class's own override only forwards to it.
            super.onResume();
        } else {
            if (!LoginState.suppressAlerts) {
                new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_query_data_fail);
            }
        }
    }
}
