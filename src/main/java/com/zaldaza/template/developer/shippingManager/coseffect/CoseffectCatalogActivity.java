/*
 * A catalog dialog for the coseffect menu: it loads its entries dynamically, and when the user
 * picks one it queries that entry's data in the background and opens a matching screen.
 * initViewFlags enables only the dynamic list, which loadDynamicCatalogs requests from
 * CoseffectZYSYCommand with the current year and month. onCatalogSelected dispatches on the
 * catalog type to one of three load methods. Each load method runs a query on a LoadingTask and
 * passes the list to an open method, which starts the key-value screen, the salary screen or a
 * workflow item, or shows a no-data alert. The list and every query depend on the inherited
 * catalogMenuName being "ZYSY_COSEFFECT"; any other value gives an empty catalog list, and any
 * query returns null and ends in the alert.
 */
package com.zaldaza.template.developer.shippingManager.coseffect;

import android.content.Intent;
import android.os.Bundle;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.framework.common.WorkFlowOpener;
import com.zaldaza.template.developer.shippingManager.commonActivity.CommonKeyValueActivity;
import com.zaldaza.template.developer.shippingManager.network.CoseffectZYSYCommand;

import app.base.async.task.loading.LoadingTask;
import app.base.async.task.loading.ResultCallback;
import app.base.async.task.loading.TaskAction;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
集团分析功能组选择页
 */
public class CoseffectCatalogActivity extends com.zaldaza.template.developer.menu.catalog.AsyncTaskDialog {
    //region "配置参数"

    //菜单标记
    @Override
    protected void initViewFlags(){

        // Catalogs come only from loadDynamicCatalogs. The static list is off, which is why
        // getHeaderCatalogs may return null.
        refreshEnabled=true;

        showMenuCatalogs=true;

        showHeaderCatalogs=false;

    }


    //endregion

    //region "用户点击弹窗的列表，跳转新的页面。这个方法由框架自己调用"
    @Override
    protected void onCatalogSelected(com.zaldaza.template.developer.appClass.MOAMenuCatalog catalog) {

        //region "准备参数"
        /*需要的参数：年、月、KeyValue*/
        Calendar calendar = Calendar.getInstance();
        // Has the same layout as buildCatalogParams, {"", year, 1-based month, "ZYSY" or ""}; for
        // example, Calendar.MONTH 0 gives "1". It is typed Object and passed unchanged down to the
        // command.
        Object Params=new Object[]{"",String.valueOf(calendar.get(Calendar.YEAR)),String.valueOf(calendar.get(Calendar.MONTH)+1),catalogMenuName.equals("ZYSY_COSEFFECT")?"ZYSY":""};
        //endregion

        //region "跳转"
        String CatalogType = catalog.getType();
        // Calling equals on the constant means a null type falls through to the unsupported branch
        // instead of throwing.
        if("CommonKeyValue".equals(CatalogType))//跳转到key-value
        {
            loadKeyValueCatalog(catalog.getCatalogName(), Params);
        }
        else if("MOASalaryInquiry".equals(CatalogType))
        {
            // Salary entries go on to CommonSalaryInquiryActivity, which receives this catalog
            // name so it can rerun the same query for other months.
            loadSalaryCatalog(catalog.getCatalogName(), Params);
        }
        else if("MOAWorkFlowToDoAndInfo".equals(CatalogType))//跳转到WorkFlow页面
        {
            loadWorkFlowCatalog(catalog.getCatalogName(), Params);
        }
        else if("Promt".equals(CatalogType))//提示类型不做处理
        {
            return;
        }
        else{
            // Reached for every type not listed above, including null.
            com.zaldaza.template.developer.helper.util.CatalogUtil.showNotSupported();
            return;
        }
        //endregion
    }
    //endregion

    //region "目录"
    @Override
    protected List<com.zaldaza.template.developer.appClass.MOAMenuCatalog> getHeaderCatalogs() {
        // Not used, because showHeaderCatalogs is false.
        return null;
    }
    //endregion

    //region "动态加载目录"
    @Override
    protected List<com.zaldaza.template.developer.appClass.MOAMenuCatalog> loadDynamicCatalogs() throws SQLException {

        // Any other menu name gives an empty list rather than null.
        if("ZYSY_COSEFFECT".equals(catalogMenuName)){
            CoseffectZYSYCommand command = new CoseffectZYSYCommand();
            return command.GetDynamicMenuCatalogLst(buildCatalogParams());
        }
        else
            return new ArrayList<>();
    }
    //endregion

    //region "TaskAction自定义"
    // 读取工作流数据
    private void loadWorkFlowCatalog(final String catalogName, final Object params) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_update_data);
        // Raw List types are used, so the query's list reaches openWorkFlowItem unchecked and its
        // first element is cast there.
        TaskAction<List> loadWorkFlow = task -> queryWorkFlowItems(catalogName, params, task);
        ResultCallback<List> openWorkFlow = (items, task) -> openWorkFlowItem(items, task);
        loadingTask.execute(loadWorkFlow, openWorkFlow, null);
    }

    // 读取key-value数据
    private void loadKeyValueCatalog(final String catalogName, final Object params) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_update_data);
        TaskAction<List> loadKeyValue = task -> queryKeyValueItems(catalogName, params, task);
        ResultCallback<List> openKeyValue = (items, task) -> openKeyValueList(items, task);
        loadingTask.execute(loadKeyValue, openKeyValue, null);
    }

    // 读取薪酬数据
    private void loadSalaryCatalog(final String catalogName, final Object params) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_update_data);
        TaskAction<List> loadSalary = task -> querySalaryInquiries(catalogName, params, task);
        // catalogName is captured here as well as in the query, because openSalaryInquiry forwards
        // it to the salary screen.
        ResultCallback<List> openSalary = (items, task) -> openSalaryInquiry(catalogName, items, task);
        loadingTask.execute(loadSalary, openSalary, null);
    }
    //endregion

    //region "动态加载的参数"
    private Object buildCatalogParams() {
        Calendar calendar = Calendar.getInstance();
        // Returns a new array on each call, so the month and year reflect the time of the call.
        // For example, Calendar.MONTH 11 gives "12".
        return new String[]{"", String.valueOf(calendar.get(Calendar.YEAR)), String.valueOf(calendar.get(Calendar.MONTH) + 1), catalogMenuName.equals("ZYSY_COSEFFECT") ? "ZYSY" : ""};
    }
    //endregion

    //region "OnCreate"
    @Override
    protected void onCreate(Bundle savedInstanceState) {//OnCreate事件
        super.onCreate(savedInstanceState);
        setTitleBar("薪酬绩效", true);
    }
    //endregion

    //region "查询薪酬数据"
    private List querySalaryInquiries(String catalogName, Object params, LoadingTask task) throws SQLException {
        // catalogMenuName must be non-null here, because equals is called on it directly.
        if (catalogMenuName.equals("ZYSY_COSEFFECT")) {
            CoseffectZYSYCommand command = new CoseffectZYSYCommand();
            return command.GetMOASalaryInquiryDataByCatalogName(catalogName, params);
        } else {
            return null;
        }
    }
    //endregion

    //region "打开薪酬数据"
    private void openSalaryInquiry(String catalogName, List items, LoadingTask task) {
        if (items != null && items.size() > 0) {
            // Becomes the salary screen's params. It holds "ZYSY" only for the ZYSY menu, which is
            // the only menu for which that screen reads element 0.
            List params = new ArrayList();
            if (catalogMenuName.equals("ZYSY_COSEFFECT")) {
                params.add("ZYSY");
            }

            // region "最终跳转"
            Intent nextIntent = new Intent(this, CommonSalaryInquiryActivity.class);

            // region "参数"
            nextIntent.putExtra("Param_MenuName", catalogMenuName);
            nextIntent.putExtra("Param_CatalogName", catalogName);
            // Only the first result is forwarded, and the cast requires it to implement
            // Serializable.
            nextIntent.putExtra("Param_MOASalaryInquiry", (Serializable) items.get(0));
            nextIntent.putExtra("Param_Param1", (Serializable) params);
            // endregion

            startActivity(nextIntent);
            // endregion
        } else {
            if (!LoginState.suppressAlerts) {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showAlert(R.string.common_title_alert, R.string.common_data_none);
            }
        }
    }
    //endregion

    //region "查询轨迹项目"
    private List queryWorkFlowItems(String catalogName, Object params, LoadingTask task) throws SQLException {
        if (catalogMenuName.equals("ZYSY_COSEFFECT")) {
            CoseffectZYSYCommand command = new CoseffectZYSYCommand();
            return command.GetMOAWorkFlowToDoAndInfoDataByCatalogName(catalogName, params);
        } else {
            return null;
        }
    }
    //endregion

    //region "打开轨迹项目"
    private void openWorkFlowItem(List items, LoadingTask task) {
        if (items != null && items.size() > 0) {
            WorkFlowOpener workFlowOpener = new WorkFlowOpener();
            // Only the first workflow entry is opened; the cast requires the query to return
            // MOAWorkFlowToDoAndInfo objects.
            workFlowOpener.open((com.zaldaza.template.developer.appClass.MOAWorkFlowToDoAndInfo) items.get(0), catalogMenuName, false, null, null);
        } else {
            if (!LoginState.suppressAlerts) {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showAlert(R.string.common_title_alert, R.string.common_data_none);
            }
        }
    }
    //endregion

    //region "查询键值对项目"
    private List queryKeyValueItems(String catalogName, Object params, LoadingTask task) throws SQLException {
        if (catalogMenuName.equals("ZYSY_COSEFFECT")) {
            CoseffectZYSYCommand command = new CoseffectZYSYCommand();
            return command.GetCommonKeyValueDataByCatalogName(catalogName, params);
        } else {
            return null;
        }
    }
    //endregion

    //region "打开键值对列表"
    private void openKeyValueList(List items, LoadingTask task) {
        if (items != null && items.size() > 0) {
            Intent nextIntent = new Intent(this, CommonKeyValueActivity.class);
            // The whole result list is forwarded, so its implementation class must be Serializable
            // for the cast to pass.
            nextIntent.putExtra("Param_CommonKeyValue", (Serializable) items);
            startActivity(nextIntent);
        } else {
            if (!LoginState.suppressAlerts) {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showAlert(R.string.common_title_alert, R.string.common_data_none);
            }
        }
    }
    //endregion

}
