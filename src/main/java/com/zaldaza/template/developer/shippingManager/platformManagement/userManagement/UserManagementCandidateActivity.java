/*
 * Lets the user pick a company and enter a work number, then looks up a candidate user and passes
 * it to the add form. Every onResume reloads the company list in a LoadingTask. showQueryForm then
 * rebuilds a two-row form, a company choice list headed by a placeholder and a work-number field,
 * and fills codeMap from names to codes. The check menu item reads both rows, maps the name to a
 * code and calls GetCandidateMobileUser. A found record opens UserManagementAMDActivity in add
 * mode from the previous activity, and this screen finishes.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.userManagement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.json.command.JsonCommandCommon;
import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOACodeName;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMobileUsers;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.WorkFlowInfoAdapter;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.MOAUserManagementCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserManagementCandidateActivity extends BaseActivity {

    /**
     * Form rows: index 0 is the company and index 1 the work number once showQueryForm has run;
     * empty before that.
     */
    private List<MOAWorkFlowData> workFlowDataList;
    /**
     * Created with no data in onCreate and filled only through showInfo.
     */
    private WorkFlowInfoAdapter adapter;

    private Map<String, String> codeMap;            //公司名称到公司代码的映射

    /**
     * 查询公司信息，不做缓存
     */
    private void loadCompanyCodes() {
        // Because onResume calls this, each return to the screen rebuilds the form on success and
        // drops whatever was entered.
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_query_data);         //等待的页面
        task.execute(task2 -> new MOAUserManagementCommand().GetCompanyCodeName(),
                (result, task3) -> showQueryForm(result, task3),               //把查询到的结果传回去
                null);
    }

    /**
     * Button handler for the query-failure alert; leaves the screen.
     */
    private void goBack(DialogInterface dialog, int i) {
        onBackPressed();
    }//错误的回调函数

    /**
     * 填充查询表单
     */
    private void showQueryForm(List<MOACodeName> result, LoadingTask task) {
        // A null or empty company list is treated as a failed query. The alert appears only while
        // LoginState.suppressAlerts is false, and its button leaves this screen.
        if (result != null && result.size() > 0) {
            workFlowDataList.clear();
            codeMap.clear();
            // One extra slot for the placeholder: three companies give an array of length 4 with
            // the names at indexes 1 to 3.
            String[] companies = new String[result.size() + 1];
            companies[0] = "<请选择>";
            for (int i = 0; i < result.size(); i++) {
                // If two companies share a name, the later code overwrites the earlier one.
                codeMap.put(result.get(i).getName(), result.get(i).getCode());           //这里缓存了一个数据，获取到公司名字就能找到对应的公司code
                companies[i + 1] = result.get(i).getName();                              //存储了一个公司列表
            }
            MOAWorkFlowData data = new MOAWorkFlowData();
            data.setKeyString(TbMobileUsers.CHS_Company);
            data.setDataType(17);
            // The choices travel as a JSON array of names, including the placeholder, which has no
            // entry in codeMap.
            data.setValueDataJson(JsonCommandCommon.GetGsonOperator().toJson(companies));
            data.setValueRestrictType(0);
            data.setOrderNumber(1);
            workFlowDataList.add(data);

            data = new MOAWorkFlowData();
            data.setKeyString(TbMobileUsers.CHS_WorkNo);
            data.setDataType(13);
            // Order numbers 1 and 2 match list indexes 0 and 1, which checkAccount reads back by
            // position.
            data.setOrderNumber(2);
            workFlowDataList.add(data);

            MOAWorkFlowInfo info = new MOAWorkFlowInfo();
            info.setContentLst(workFlowDataList);
            // The adapter is refreshed only on success; after a failure the previous form stays as
            // it was.
            adapter.showInfo(info, Boolean.FALSE, 0, 0);                   //这里更新数据
        } else {
            if (!LoginState.suppressAlerts) {
                DialogHelper helper = new DialogHelper();
                AlertDialog.Builder builder = helper.createBuilder(R.string.common_title_alert);
                builder.setMessage(R.string.common_query_data_fail);
                builder.setPositiveButton(R.string.common_promt_known, (dialog, i) -> goBack(dialog, i));
                builder.show();
            }
        }
    }

    /**
     * 找到的对象的回调函数
     */
    private void onCandidateFound(TbMobileUsers tbMobileUsers, LoadingTask task) {
        if (tbMobileUsers != null) {
            // The intent is built on and started from the previous activity, so the add form
            // returns its result there with request code 1, not to this screen, which finishes
            // right after.
            Intent intent = new Intent(MoaApplication.getInstance().getPreviousActivity(), UserManagementAMDActivity.class);
            intent.putExtra("Param_TbMobileUsers", tbMobileUsers);
            intent.putExtra("Param_OperateFlag", "OPERATE_FLAG_ADD");
            ((BaseActivity) MoaApplication.getInstance().getPreviousActivity()).startActivityForResult(intent, 1);
            finish();
        } else {
            if (!LoginState.suppressAlerts) {
                // On a failed lookup the screen stays open so the entry can be corrected and
                // checked again.
                new DialogHelper().showAlert(R.string.common_title_alert, R.string.developer_platform_management_check_account_fail);
            }
        }
    }

    /**
     * 点击按钮之后就重新查询
     */
    private void checkAccount() {
        // Maps the chosen company name back to its code. The placeholder, an unknown name or a
        // form not yet filled by showQueryForm gives null.
        String companyCode = workFlowDataList.isEmpty() ? null : codeMap.get(workFlowDataList.get(0).getValueString());         //通过名字获取 CompanyCode
        // The work number is taken from the second row.
        String workNo = workFlowDataList.isEmpty() ? null : workFlowDataList.get(1).getValueString();        //工号
        // An empty work number is rejected just like a missing one, and no query is sent.
        if (companyCode == null || workNo == null || workNo.length() == 0) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_data_error);
        } else {
            LoadingTask task = new LoadingTask();
            task.setMessage(R.string.common_uploading_data);
            // The lambda captures the validated companyCode and workNo; a new command is created
            // for each lookup.
            task.execute(task2 -> new MOAUserManagementCommand().GetCandidateMobileUser(companyCode, workNo),
                    (result, task3) -> onCandidateFound(result, task3),
                    null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_listview_1);
        setTitleBar("新增用户信息", Boolean.TRUE);
        adapter = new WorkFlowInfoAdapter(this, null);
        ListView listView = findViewById(R.id.listview1_listview);
        listView.setAdapter(adapter);
        // Both collections exist before onResume's first query can complete and clear them.
        workFlowDataList = new ArrayList<>();
        codeMap = new HashMap<>();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.developer_usermanagementcandidateactivity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Any other item is ignored but still reported as handled.
        if (item.getItemId() == R.id.action_check)
            checkAccount();
        return true;
    }

    /**
     * 重新查询
     */
    @Override
    protected void onResume() {
        super.onResume();               //重新查询
        // Runs on the first show and on every return to this screen.
        loadCompanyCodes();
    }

}
