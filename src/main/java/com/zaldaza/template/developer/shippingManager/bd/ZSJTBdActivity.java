/*
 * Looks up positioning data for the code the user types, and lists the result. A button click
 * reads the EditText and calls queryData, which runs ZsjtBDCommand.GetDWXXDataTime inside a
 * LoadingTask. onQueryResult then wraps the returned list in an MOAWorkFlowInfo for the
 * WorkFlowInfoAdapter, or shows a failure alert when the result is null.
 */
package com.zaldaza.template.developer.shippingManager.bd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.WorkFlowInfoAdapter;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.ZsjtBDCommand;

import java.util.List;

/**
 * 北斗定位
 */
public class ZSJTBdActivity extends BaseActivity {
    //显示信息
    private WorkFlowInfoAdapter adapter;

    /**
     * 查询数据
     * @param fleetCode 输入的查询编号
     */
    private void queryData(final String fleetCode){
        LoadingTask lt = new LoadingTask();
        lt.setMessage(R.string.common_query_data);

        // The first lambda produces the result. The task passes that result, together with itself,
        // to the second lambda, which forwards both to onQueryResult.
        lt.execute(task -> new ZsjtBDCommand().GetDWXXDataTime(fleetCode), (result, caller1) -> onQueryResult(result, caller1), null);
    }
    /**
     * 查询数据完成，ListView显示查询内容
     * @param result 查询内容
     * @param caller1 查询LoadingTask
     */
    private void onQueryResult(List result, LoadingTask caller1) {
        // Only a null result counts as a failed query. A non-null list, even an empty one, is
        // wrapped and shown in the list.
        if (result != null) {
            MOAWorkFlowInfo info = new MOAWorkFlowInfo();
            info.setContentLst(result);
            adapter.showInfo(info, false, 0, 0);
        } else {
            //如果登录有异常，则不显示
            if (!LoginState.suppressAlerts) {
                // This alert is skipped while LoginState.suppressAlerts is set.
                new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_query_data_fail);
            }
        }
    }

    /**
     * 点击查询
     */
    private void onQueryClick(View view) {
        EditText editText = (EditText)this.findViewById(R.id.noEditText);

        // The text is sent as typed, without trimming. An empty field still starts a query with an
        // empty code.
        String no = editText.getText().toString();

        queryData(no);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_com_developer_zsjtbdactivity);//设置创建的View并以这个为当前View
        //设置此界面TitleBar，Actionbar
        this.setTitleBar("北斗定位", true);

        //查询显示信息，ListView
        adapter = new WorkFlowInfoAdapter(this,null);
        ((ListView)this.findViewById(R.id.mListView)).setAdapter(adapter);

        // The listener is set only after the adapter exists, so onQueryResult can always reach the
        // adapter.
        Button queryButton = (Button)this.findViewById(R.id.queryButton);
        queryButton.setOnClickListener(v -> onQueryClick(v));
    }
}
