package com.zaldaza.template.developer.shippingManager.commonReport;

import android.os.Bundle;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.appClass.MOAMultipleCharts;
import com.zaldaza.template.developer.menu.catalog.AsyncTaskDialog;
import com.zaldaza.template.developer.helper.util.CatalogUtil;
import com.zaldaza.template.developer.common.commonReport.htmlCharts.ChartHtmlRenderer;
import com.zaldaza.template.developer.shippingManager.network.CommonReportCommand;

import lib.moa.common.util.security.cipher.StringEncryptor;
import app.base.async.task.loading.LoadingTask;
import app.base.async.task.loading.TaskAction;
import app.base.async.task.loading.ResultCallback;

import java.sql.SQLException;
import java.util.List;

/**
 * 展示常见报表
 */
public class CommonReportCatalogActivity extends AsyncTaskDialog {

    ///region 重写父类方法

    /**
     * 重写父类创建方法
     * @param savedInstanceState 缓存参数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置基础信息
        setTitleBar("移动报表", true);
    }

    ///endregion

    ///region AsyncTaskDialog抽象类方法实现

    @Override
    protected void initViewFlags() {

        // These flags are read by AsyncTaskDialog to shape the tree. Several branches may be open
        // at once, entries nest, and branches start closed.
        singleParent = false; //单一的父级
        multiLevel = true;  //多级联
        expandDefault = false; //无需默认展开
    }

    /**
     * Returns null. This screen has no fixed entries, so every entry comes from
     * loadDynamicCatalogs.
     */
    @Override
    protected List<MOAMenuCatalog> getHeaderCatalogs() {
        //保存根目录菜单
        return null;
    }

    @Override
    protected List<MOAMenuCatalog> loadDynamicCatalogs() throws SQLException {

        //获取权限内可查看的MOA图表列表
        String uuid = BaseHttpCommand.getCaller();
        // The server decides which reports this caller may see, so the list is fetched for the
        // current caller each time.
        return new CommonReportCommand().GetDynamicMenuCatalogLst(uuid);
    }

    @Override
    protected void onCatalogSelected(MOAMenuCatalog selectedCatalog) {

        // Only the type decides what a click does. Any type other than the two checked below shows
        // the feature-unavailable notice.
        String type = selectedCatalog.getType();

        //提示类型无需处理
        if("Promt".equals(type)){
            return;
        }
        //多图表
        if("MOAMultipleCharts".equals(type)){

            // The catalog name, not a separate id, is what identifies the chart set on the server.
            loadMultipleCharts(selectedCatalog.getCatalogName());
            return;
        }

        //提示该功能未开启
        CatalogUtil.showNotSupported();
    }

    ///endregion

    ///region 展示图表相关代码

    /**
     * 加载多图表并展示
     * @param catalogName 菜单名称
     */
    private void loadMultipleCharts(final String catalogName){

        // The loading message stays up while the request runs. onResult runs after run()
        // has returned.
        LoadingTask thread = new LoadingTask();
        thread.setMessage(getResources().getString(R.string.common_update_data));
        thread.execute(new TaskAction<MOAMultipleCharts>(){
            @Override
            public MOAMultipleCharts run(LoadingTask task) throws SQLException {

                String uuid = BaseHttpCommand.getCaller();
                String apiKey = MoaApplication.getInstance().getApiKey();
                AppPreferences bindStatusStore = new AppPreferences();
                // Bind id and bind key are joined in this order before encryption. Swapping them
                // changes the value sent to the server.
                String encrytId = bindStatusStore.getFirstKeyPart() + bindStatusStore.getSecondKeyPart();
                String[] overIds = new StringEncryptor().encrypt(encrytId);

                //获取实体对象
                return new CommonReportCommand().GetMOAMultipleCharts(uuid, apiKey, catalogName, overIds);
            }
        }, new ResultCallback<MOAMultipleCharts>() {
            @Override
            public void onResult(MOAMultipleCharts multipleCharts, LoadingTask task) {

                // A null result means there is nothing to open. A non-null result is handed to
                // ChartHtmlRenderer without further checks.
                if(null != multipleCharts){

                    ChartHtmlRenderer opener = new ChartHtmlRenderer();
                    opener.show(multipleCharts);
                }
                //弹窗在出现登陆窗口情况下不能出现
                else if(!LoginState.suppressAlerts){

                    DialogHelper helper = new DialogHelper();
                    helper.showAlert(R.string.common_title_alert, R.string.common_data_none);
                }
            }
        }, null);
    }

    ///endregion

}
