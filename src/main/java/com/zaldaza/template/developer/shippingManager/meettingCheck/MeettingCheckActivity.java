/*
 * Main meeting check-in menu, built on AsyncTaskDialog from three fixed top-level entries and no
 * dynamically loaded ones. initViewFlags asks for a flat list that starts expanded.
 * getHeaderCatalogs builds the entries with ids 1 to 3. onCatalogSelected matches the clicked name
 * against the entry strings. It then either loads the caller's user record and opens
 * MyUserInfoActivity, or opens AddNewMeettingActivity or MyMeettingActivity. In each case the
 * entry name is passed as Param_MenuName, which those screens use as their title.
 */
package com.zaldaza.template.developer.shippingManager.meettingCheck;

import android.content.Intent;
import android.os.Bundle;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.appClass.MOAUser;
import com.zaldaza.template.developer.menu.catalog.AsyncTaskDialog;
import com.zaldaza.template.developer.shippingManager.network.MoaVCardCommand;

import app.base.async.task.loading.LoadingTask;
import app.base.async.task.loading.TaskAction;
import app.base.async.task.loading.ResultCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议签到主页面
 */
public class MeettingCheckActivity extends AsyncTaskDialog {

    ///region 变量

    //特殊目录
    private final String userInfoEntry = "我的签到信息";
    /**
     * onCatalogSelected dispatches by comparing the clicked name with these strings. Renaming one
     * changes both its label and its handling.
     */
    private final String addMeetingEntry = "新建签到事项";
    /**
     * Opens MyMeettingActivity when clicked.
     */
    private final String myMeetingEntry = "我管理的签到事项";

    ///endregion

    ///region 重写父类方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置基础信息
        setTitleBar("用户签到", true);
    }

    ///endregion

    ///region AsyncTaskDialog抽象类方法实现

    @Override
    protected void initViewFlags() {

        // The three flags describe a single level of entries that is shown expanded from the
        // start.
        singleParent = false; //不是单一的父级
        multiLevel = false; //不是多级联
        expandDefault = true;  //默认展开
    }

    @Override
    protected List<MOAMenuCatalog> getHeaderCatalogs() {

        // The entries appear in the order they are added: user info, new meeting, then managed
        // meetings.
        List<MOAMenuCatalog> catalogs = new ArrayList<>();

        //一级
        catalogs.add(createMenuCatalog(userInfoEntry, 1));

        //一级
        catalogs.add(createMenuCatalog(addMeetingEntry, 2));

        //一级
        catalogs.add(createMenuCatalog(myMeetingEntry, 3));

        return catalogs;
    }

    @Override
    protected List<MOAMenuCatalog> loadDynamicCatalogs() {
        // Returns null because every entry here comes from getHeaderCatalogs.
        return null;
    }

    /**
     * A name that matches none of the three strings does nothing.
     */
    @Override
    protected void onCatalogSelected(MOAMenuCatalog clickedCatalog) {

        //处理自定义目录
        if(userInfoEntry.equals(clickedCatalog.getCatalogName())){

            // The entry name is passed along so it can become the title of the info screen.
            openUserInfo(clickedCatalog.getCatalogName());
        }
        //进入新建会议
        else if(addMeetingEntry.equals(clickedCatalog.getCatalogName())){

            Intent intent = new Intent(this, AddNewMeettingActivity.class);
            // AddNewMeettingActivity reads this extra to set its title bar.
            intent.putExtra("Param_MenuName", clickedCatalog.getCatalogName());
            startActivity(intent);
        }
        //进入我管理的会议
        else if(myMeetingEntry.equals(clickedCatalog.getCatalogName())){

            Intent intent = new Intent(this, MyMeettingActivity.class);
            // MyMeettingActivity reads this extra to set its title bar.
            intent.putExtra("Param_MenuName", clickedCatalog.getCatalogName());
            startActivity(intent);
        }
    }

    ///endregion

    ///region 具体实现方法

    /**
     * 打开用户信息
     * @param title 标题
     */
    private void openUserInfo(final String title){

        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_update_data);
        task.execute(new TaskAction<MOAUser>() {
            @Override
            public MOAUser run(LoadingTask task) throws SQLException {

                MoaVCardCommand command = new MoaVCardCommand();
                String uuid = BaseHttpCommand.getCaller();
                // The user is looked up by the caller id from BaseHttpCommand, the same source the
                // meeting list uses.
                return command.GetMOAUserByUUID(uuid);
            }
        }, new ResultCallback<MOAUser>() {
            @Override
            public void onResult(MOAUser user, LoadingTask task) {

                //即使没有数据也会进入数据绑定页面
                if(null == user){

                    // The replacement is made before the intent is built, so Param_MOAUser is
                    // never null.
                    user = new MOAUser();
                }

                //当没有登陆弹窗,展示我的信息
                if(!LoginState.suppressAlerts){

                    // The screen opens only when alerts are not suppressed, so while a login
                    // dialog is up, the loaded user is dropped.
                    Intent intent = new Intent(MeettingCheckActivity.this, MyUserInfoActivity.class);
                    intent.putExtra("Param_MenuName", title);
                    intent.putExtra("Param_MOAUser", user);
                    startActivity(intent);
                }
            }
        }, null);
    }

    ///endregion

}
