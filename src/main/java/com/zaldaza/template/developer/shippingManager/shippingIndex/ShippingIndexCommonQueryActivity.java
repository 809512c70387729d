/*
 * Lets the user choose a date range for one shipping index, then either list its data points or
 * show them as an HTML chart. onCreate takes the four identifying strings from the launching
 * intent, fills the two date fields with a range from 365 days ago to today, and attaches date
 * pickers and the two button handlers. Both buttons turn the date texts into epoch-millisecond
 * timestamps through getQueryTime. If either text fails to parse, an alert is shown and no request
 * is sent. Otherwise a LoadingTask fetches either list data for the IndexDataAdapter or a chart
 * report for ChartHtmlRenderer.
 */
package com.zaldaza.template.developer.shippingManager.shippingIndex;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import lib.moa.common.util.security.cipher.StringEncryptor;
import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.application.DateConverter;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.common.commonReport.htmlCharts.ChartHtmlRenderer;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.commonActivity.IndexDataAdapter;
import com.zaldaza.template.developer.shippingManager.network.IndexInfoCommonCommand;

import java.util.Date;
import java.util.List;

public class ShippingIndexCommonQueryActivity extends BaseActivity {

    /**
     * Holds, in order, the category code, category name, index code and index name, set in
     * onCreate from "Param_Param1". Elements 0 to 3 are passed unchanged to both query methods,
     * and element 3 is also the title.
     */
    private String[] params;

    private IndexDataAdapter adapter;

    /**
     * Created in onCreate before the date fields and buttons are set up. It parses and formats the
     * date texts and attaches the pickers.
     */
    private DateConverter dateHelper;

    //region common
    private Long[] getQueryTime(String beginTimeText, String endTimeText) {
        //region getQueryTime
        Long[] result = null;
        // An exception from either parse makes the method return null instead of a partial array.
        // The two callers treat null as invalid input. On success the array is {begin, end} in
        // milliseconds since the epoch, taken from Date.getTime.
        try {
            Date beginTime = dateHelper.parseDate(beginTimeText);
            Date endTime = dateHelper.parseDate(endTimeText);
            result = new Long[] {beginTime.getTime(), endTime.getTime()};
        }
        catch (Exception e) {
            result = null;
        }
        return result;
        //endregion
    }

    /**
     * Only null counts as no data here: a non-null empty list is still given to the adapter. The
     * category screens, by contrast, treat an empty result as a failure. The no-data alert is
     * skipped while LoginState.suppressAlerts is set.
     */
    private void showUpdate(List data, LoadingTask task) {
        //region showUpdate
        if (data != null) {
            adapter.setData(data);
        } else {
            if (!LoginState.suppressAlerts) {
                DialogHelper helper = new DialogHelper();
                helper.showAlert(R.string.common_title_alert, R.string.common_data_none);
            }
        }
        //endregion
    }

    private void onQueryClick(TextView beginTextview, TextView endTextview, View view)
    {
        // 转换成时间戳
        Long[] times = getQueryTime(beginTextview.getText().toString(), endTextview.getText().toString());
        // This input alert is shown even while LoginState.suppressAlerts is set, unlike the
        // result alerts.
        if (times == null) {
            DialogHelper helper = new DialogHelper();
            helper.showAlert(R.string.common_title_alert, R.string.common_data_error);
            return;
        }

        // Element 0 of times is the start and element 1 is the end, matching the order that
        // getQueryTime returns.
        queryIntervalData(params[0], params[1], params[2], params[3], times[0], times[1]);
    }


    private void onChartClick(TextView beginTextview, TextView endTextview, View view)
    {
        // 转换成时间戳
        Long[] times = getQueryTime(beginTextview.getText().toString(), endTextview.getText().toString());
        // Uses the same validation as onQueryClick, so the chart request also needs both date
        // texts to parse.
        if (times == null) {
            DialogHelper helper = new DialogHelper();
            helper.showAlert(R.string.common_title_alert, R.string.common_data_error);
            return;
        }

        // 查询 Chart 数据
        queryChartData(params[0], params[1], params[2], params[3], times[0], times[1]);
    }

    /**
     * Each call uses the lambda form of the LoadingTask action and result callback. The fetched
     * list goes to showUpdate on the result path, and no final action is passed.
     */
    public void queryIntervalData(String categoryCode, String categoryName, String indexCode, String indexName, Long startTimestamp, Long endTimestamp) {
        //region queryIntervalData

        // 第一步，初始化加载框及名称提示
        LoadingTask task = new LoadingTask();
        task.setMessage(getResources().getString(R.string.common_update_data));
        // 第二步，构造服务请求功能
        task.execute(
                (task1) -> {
                    // 执行查询命令：
                    IndexInfoCommonCommand command = new IndexInfoCommonCommand();
                    // The request combines the organisation id, the four identifiers and the two
                    // timestamps.
                    return command.GetMOAShippingIndexIntervalData(MoaApplication.getInstance().getOrgId(), categoryCode, categoryName, indexCode, indexName, startTimestamp, endTimestamp);
                },
                // 第三步，设置结果处理回调
                (list, task1) -> {
                    // 显示查询结果
                    showUpdate(list, task1);
                },
                // 所有部分都完成之后的收尾性工作
                null);
        //endregion
    }

    public void queryChartData(String categoryCode, String categoryName, String indexCode, String indexName, Long startTimestamp, Long endTimestamp) {
        //region queryChartData

        // 第一步，初始化加载框及名称提示
        LoadingTask task = new LoadingTask();
        task.setMessage(getResources().getString(R.string.common_update_data));
        // 第二步，构造服务请求功能
        task.execute(
                (task1) -> {
                    AppPreferences preferences = new AppPreferences();
                    StringEncryptor oldNumberCipher = new StringEncryptor();
                    // The two stored key parts are joined, encrypted with StringEncryptor and sent with
                    // the chart request. Only the chart query carries this value, not the list
                    // query.
                    String[] keyValue = oldNumberCipher.encrypt(preferences.getFirstKeyPart() + preferences.getSecondKeyPart());

                    // 执行查询命令：
                    IndexInfoCommonCommand command = new IndexInfoCommonCommand();
                    // The arguments are the same as for the list query, plus the encrypted key
                    // array as the last argument.
                    return command.GetShippingIndexIntervalEChartsReport(MoaApplication.getInstance().getOrgId(), categoryCode, categoryName, indexCode, indexName, startTimestamp, endTimestamp, keyValue);
                },
                // 第三步，设置结果处理回调
                (charts, task1) -> {
                    // 显示查询 Html Chart
                    if (charts != null) {
                        // A non-null report is handed to ChartHtmlRenderer for display. A null
                        // report shows the no-data alert unless alerts are suppressed.
                        ChartHtmlRenderer htmlRenderer = new ChartHtmlRenderer();
                        htmlRenderer.show(charts);
                    } else {
                        if (!LoginState.suppressAlerts) {
                            DialogHelper helper = new DialogHelper();
                            helper.showAlert(R.string.common_title_alert, R.string.common_data_none);
                        }
                    }
                },
                // 所有部分都完成之后的收尾性工作
                null);

        //endregion
    }
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_developer_shipping_index_common_query);
        //region onCreate

        // 页面显示前，接收参数：类别代码，类别名称，指数代码，指数名称
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // This key matches the one ShippingIndexCatagoryCommonActivity sends. The title line
            // below reads params[3], so the screen expects to be started with this extra.
            params = (String[]) extras.getSerializable("Param_Param1");
        }

        // 设置标题
        setTitleBar(params[3],true);

        // Created here because the date defaults, the pickers and both click handlers all use it.
        dateHelper = new DateConverter();

        // 创建适配器
        adapter = new IndexDataAdapter();
        // 为列表关联适配器
        ((ListView)findViewById(R.id.mListView)).setAdapter(adapter);

        TextView beginTextview = findViewById(R.id.fromTextView);
        TextView endTextview = findViewById(R.id.toTextView);

        try {
            // The default range starts at the date 365 days before now and ends today, both
            // formatted as text. If either formatting step throws, both fields are cleared
            // together so that neither keeps half of a range.
            beginTextview.setText(dateHelper.formatDate(dateHelper.addDays(-365)));
            endTextview.setText(dateHelper.formatDate(new Date()));
        } catch (Exception e) {
            beginTextview.setText("");
            endTextview.setText("");
        }

        // 设置文本框弹出年月日时日历选择
        dateHelper.bindDatePicker(beginTextview);
        // Both fields open a date picker, so their text normally comes back in the format that
        // dateHelper parses.
        dateHelper.bindDatePicker(endTextview);

        // 查询按钮的处理
        Button queryButton = findViewById(R.id.queryButton);
        // The handlers capture the two TextViews and read their current text only when a button is
        // clicked, so dates changed with the pickers are the ones used.
        queryButton.setOnClickListener((view)->{
            onQueryClick(beginTextview,endTextview,view);
        });

        // Chart 按钮的处理
        Button chartButton = findViewById(R.id.chartButton);
        chartButton.setOnClickListener((view)->{
            onChartClick(beginTextview, endTextview,view);
        });

        //endregion
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
