/*
 * Shows one salary and performance record in an expandable list and lets the user reload it for a
 * chosen year and month. onCreate reads a menu name, catalog name, initial record and parameter
 * list from the intent extras. It then fills a year spinner and a month spinner and binds the
 * adapter to the record it was given. The search button reads both spinners and calls RefreshUI,
 * which runs the query on a LoadingTask and passes the result to a callback. That callback either
 * replaces the adapter's data or shows a no-data alert. A query runs only for the "ZYSY_COSEFFECT"
 * menu; any other menu yields null and ends in the alert.
 */
package com.zaldaza.template.developer.shippingManager.coseffect;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import app.base.async.task.loading.LoadingTask;
import app.base.async.task.loading.ResultCallback;
import app.base.async.task.loading.TaskAction;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOASalaryInquiry;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.CoseffectZYSYCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
转运薪酬绩效
 */
public class CommonSalaryInquiryActivity extends BaseActivity {

    //region "局部变量"
    private MOASalaryInquiry salaryInquiry;
    /**
     * Created in onCreate before any search can start, so the result callback can call setData on
     * it without a null check.
     */
    private SalaryInquiryAdapter salaryAdapter;
    private ExpandableListView salaryListView;
    private Spinner yearSpinner;
    private Spinner monthSpinner;
    private String menuName;//菜单名称
    private String catalogName;//目录名称
    /**
     * Taken from the "Param_Param1" extra; only element 0 is read, as the fourth query value.
     */
    private List<Object> params;
    //endregion

    //region "方法"

    //region "同步获取数据"
    private List<MOASalaryInquiry> GetMOASalaryInquiryData(String FilterYears,String FilterMonths) throws SQLException {

        // menuName must already be set from the extras, because equals is called on it directly.
        if(menuName.equals("ZYSY_COSEFFECT")){
            CoseffectZYSYCommand command = new CoseffectZYSYCommand();
            // The array layout is {"", year, month, params[0]}, matching what
            // CoseffectCatalogActivity builds for its first query. For example, picking the
            // current year and "6" for the ZYSY menu gives {"", that year, "6", "ZYSY"}.
            String[]Catalog=new String[4];
            Catalog[0]="";
            Catalog[1]=FilterYears;
            Catalog[2]=FilterMonths;
            // params must hold at least one element. CoseffectCatalogActivity adds "ZYSY" only for
            // the ZYSY_COSEFFECT menu, and that is the only menu that reaches this line.
            Catalog[3]=params.get(0).toString();
            return command.GetMOASalaryInquiryDataByCatalogName(catalogName,Catalog);
        }

        // A null return goes to the else branch of the callback and shows the no-data alert.
        return  null;
    }
    //endregion

    //region "开启异步任务来获取数据"
    private  List<MOASalaryInquiry> GetMOASalaryInquiryData_AsyncTask(String FilterYears,String FilterMonths,LoadingTask loadingTask) throws SQLException {
        // The LoadingTask argument is not used; this wrapper only gives the query the shape that
        // the TaskAction in RefreshUI calls.
        return  GetMOASalaryInquiryData(FilterYears,FilterMonths);
    }
    //endregion

    //region "异步查询成功的回调"
    private void GetMOASalaryInquiryData_AsyncTask_Callback(List<MOASalaryInquiry> salaryLst, LoadingTask loadingTask){
        // A null or empty list means no data or an unsupported menu. Only the first element is shown.
        if(salaryLst != null && salaryLst.size() > 0){
            // The field is overwritten so that it always holds the record currently on screen.
            salaryInquiry = salaryLst.get(0);

            salaryAdapter.setData(salaryInquiry);//显示数据
        }
        else{
            // When the global suppressAlerts flag is set, an empty result leaves the previous data
            // on screen with no message.
            if (!LoginState.suppressAlerts) {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showAlert(R.string.common_title_alert, R.string.common_data_none);
            }
        }

    }
    //endregion

    //endregion

    //region "事件"
    private void searchButton_Click(View view){

        // Both spinners are filled in onCreate, so a selected item exists; the values are the
        // plain number strings from those lists.
        String FilterYears=yearSpinner.getSelectedItem().toString();//理单年份
        String FilterMonths=monthSpinner.getSelectedItem().toString();//理单月份

        RefreshUI(FilterYears,FilterMonths);//刷新UI
    }
    //endregion

    //region "刷新UI"
    protected void RefreshUI(String FilterYears,String FilterMonths){

        //region "执行异步任务"
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_update_data);


        //region "同步获取数据"
        TaskAction<List<MOASalaryInquiry>> asyncAction = new TaskAction<List<MOASalaryInquiry>>() {
            @Override
            public List<MOASalaryInquiry> run(LoadingTask loadingTask) throws SQLException {
                // FilterYears and FilterMonths are captured by the anonymous class, so they must
                // stay effectively final.
                return  GetMOASalaryInquiryData_AsyncTask(FilterYears,FilterMonths,loadingTask);
            }
        };
        //endregion

        //region "异步任务结束，更新UI"
        ResultCallback<List<MOASalaryInquiry>> mainThreadCallback = new ResultCallback<List<MOASalaryInquiry>>(){

            @Override
            public void onResult(List<MOASalaryInquiry> salaryLst, LoadingTask loadingTask2) {
                GetMOASalaryInquiryData_AsyncTask_Callback(salaryLst,loadingTask2);
            }
        };
        //endregion

        ResultCallback<Throwable> exceptionCallback = null;


        // No exception callback is passed, so a failed query never reaches
        // GetMOASalaryInquiryData_AsyncTask_Callback.
        loadingTask.execute(asyncAction, mainThreadCallback, exceptionCallback);
        //endregion
    }
    //endregion

    //region "OnCreate"
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_developer_commonsalaryinquiryactivity);

        //region "获取参数"
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            menuName = (String) extras.getSerializable("Param_MenuName");
            catalogName = (String) extras.getSerializable("Param_CatalogName");
            salaryInquiry= (MOASalaryInquiry) extras.getSerializable("Param_MOASalaryInquiry");
            params = (List) extras.getSerializable("Param_Param1");
        }
        //endregion

        //region "设置标题"
        setTitleBar("薪酬绩效", true);
        //endregion

        //region "初始化控件"
        Calendar calendar = Calendar.getInstance();
        yearSpinner=(Spinner) findViewById(R.id.yearSpinner);
        monthSpinner=(Spinner) findViewById(R.id.monthSpinner);
        //endregion

        //region "初始化年份Spinner"
        List<String> yearList=new ArrayList<>();
        for (int i = 0;i < 10;i++) {
            // Index 0 holds the current year and index 9 holds the current year minus 9; the list
            // runs newest first, so selection 0 is the current year.
            yearList.add(String.valueOf(calendar.get(Calendar.YEAR)-i));
        }

        //数据适配器
        ArrayAdapter<String> yearAdapter=new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,yearList);
        //设置下拉列表的风格
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将adapter添加到spinner中
        yearSpinner.setAdapter(yearAdapter);
        yearSpinner.setSelection(0);
        //endregion

        //region "初始化月份Spinner"
        List<String> monthList=new ArrayList<>();
        // Adds the 13 strings "0" to "12", so each index equals its value.
        for (int i = 0;i < 13;i++) {
            monthList.add(String.valueOf(i));
        }

        //数据适配器
        ArrayAdapter<String> monthAdapter=new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,monthList);
        //设置下拉列表的风格
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将adapter添加到spinner中
        monthSpinner.setAdapter(monthAdapter);
        // Calendar.MONTH is zero-based, so adding 1 gives both the month number and its index. For
        // June, MONTH is 5, so index 6 selects "6".
        monthSpinner.setSelection(calendar.get(Calendar.MONTH)+1);//默认当前月
        //endregion

        //region "查询按钮编辑器"
        Button searchButton = (Button) findViewById(R.id.searchSalaryButton);
        searchButton.setOnClickListener(v -> searchButton_Click(v));
        //endregion

        //region "绑定Adapter"
        salaryListView = (ExpandableListView)findViewById(R.id.list);
        // Passing null removes the default expand/collapse arrow from the group rows.
        salaryListView.setGroupIndicator(null);
        salaryAdapter = new SalaryInquiryAdapter(this);
        // The first display uses the record passed in the extras. If that extra was missing, the
        // adapter receives null.
        salaryAdapter.setData(salaryInquiry);
        salaryListView.setAdapter(salaryAdapter);
        //endregion

    }
    //endregion

    //endregion

}
