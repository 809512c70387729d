/*
 * Starts the screen for a menu entry, a web system or a workflow item, always from the activity
 * the application reports as current. A menu first resolves to a screen class. When that class is
 * the web view, the web system is fetched from the server in a loading task and then passed to the
 * web-system overload, which picks the browser or the web view. A workflow item stores its form in
 * the app settings before its screen is started.
 */
package com.zaldaza.template.developer.framework.common;

import android.content.Context;
import android.content.Intent;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.json.command.JsonCommandCommon;
import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.AppSettings;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOABrowserSystem;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDoAndInfo;
import com.zaldaza.template.developer.common.commonActivity.WebViewActivity;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.MoaWorkFlowInfoActivity;
import com.zaldaza.template.developer.shippingManager.multCompany.MultCompanyActivity;
import com.zaldaza.template.developer.shippingManager.network.MoaUrlCommand;
import com.zaldaza.template.developer.util.common.DeveloperHelper;
import com.zaldaza.template.developer.util.common.DeveloperInitializer;

/**
 * Opens, over the current screen, the screen that a menu or a web system needs.
 */
public class WorkFlowOpener {

    /**
     * A menu served by several companies opens the list of its variants; any other menu opens the
     * screen its configuration names; a web-view menu opens the web system the server has for it. A
     * screen that is not in the app is not opened.
     */
    public void open(DeveloperHelper menu) {
        // The catalog map wins over the configured class name: a menu listed in menuCatalogMap
        // always goes to the company list, whatever its class name says.
        Class<?> screen = DeveloperInitializer.menuCatalogMap.containsKey(menu.getMenuName())
                ? MultCompanyActivity.class : LoginState.resolveActivityClass(menu.getActivityClassName());
        // Compared by identity, so only a menu whose class resolves to WebViewActivity itself
        // takes the server lookup.
        if (screen == WebViewActivity.class) {
            openWebSystem(menu.getMenuName());
        } else if (screen != null) {
            // A null screen class drops the request silently: no screen starts and no message is
            // shown.
            start(new Intent(currentActivity(), screen).putExtra("Param_MenuName", menu.getMenuName()));
        }
    }

    /**
     * A web system opens in the device's browser when it asks for one, else in the app's web view.
     */
    public void open(MOABrowserSystem system, String menuName) {
        if (system.getBrowserFlag()) {
            // Only the URL is handed to AppPreferences.openUrl; the menu name is not passed on in
            // this case.
            new AppPreferences().openUrl(system.getUrl());
        } else {
            start(new Intent(currentActivity(), WebViewActivity.class)
                    .putExtra("Param_MenuName", menuName)
                    .putExtra("Param_MOABrowserSystem", system));
        }
    }

    private void openWebSystem(String menuName) {
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_update_data);
        // The server call runs inside the loading task. The result callback opens the system or,
        // on a null result, shows an alert unless LoginState.suppressAlerts is set.
        task.execute(t -> new MoaUrlCommand().GetMOABrowserSystemByMenuName(menuName), (system, t) -> {
            if (system != null) {
                open(system, menuName);
            } else if (!LoginState.suppressAlerts) {
                new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_data_none);
            }
        }, null);
    }

    /**
     * A workflow item opens in the workflow screen, its form parked in the app settings as the to-do
     * centre does. With a page size and a start page the form's rows come page by page.
     */
    public void open(MOAWorkFlowToDoAndInfo item, String menuName, boolean dealMode, Long pageSize, Long startPage) {
        // The form is written before the screen starts, under key temp_intent_param of the private
        // shipping_manager settings, so it is already stored when the screen opens; only the to-do
        // and the flags travel as extras.
        AppSettings.getInstance().putString(currentActivity(), "shipping_manager", Context.MODE_PRIVATE, "temp_intent_param",
                JsonCommandCommon.GetGsonOperator().toJson(item.getMoaWorkFlowInfo()));
        Intent intent = new Intent(currentActivity(), MoaWorkFlowInfoActivity.class)
                .putExtra("Param_MenuName", menuName)
                .putExtra("Param_MOAWorkFlowToDo", item.getMoaWorkFlowToDo())
                .putExtra("Param_IsDealMode", dealMode)
                .putExtra("Param_IsFromTodoCenterModule", false);
        // Both values are needed: if either one is null, no refresh extras are added at all.
        if (pageSize != null && startPage != null) {
            intent.putExtra("Param_IsRefreshListView", true)
                    .putExtra("Param_RefreshListViewPageSize", pageSize)
                    .putExtra("Param_RefreshListViewDefaultStartPageNumber", startPage);
        }
        start(intent);
    }

    private Context currentActivity() {
        return MoaApplication.getInstance().getCurrentActivity();
    }

    private void start(Intent intent) {
        currentActivity().startActivity(intent);
    }
}
