package com.zaldaza.template.developer.shippingManager.meettingCheck;

import android.content.Intent;
import android.os.Bundle;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.common.network.NetworkCommand;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.appClass.MOAUser;
import com.zaldaza.template.developer.menu.catalog.MenuCatalogActivity;
import com.zaldaza.template.developer.shippingManager.network.MoaVCardCommand;

import lib.moa.common.util.task.AsyncLoadingTask;
import lib.moa.common.util.task.TaskAction;
import lib.moa.common.util.task.TaskResultCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 会议签到主页面
 */
public class MeettingCheckActivity extends MenuCatalogActivity {

    ///region 变量

    //特殊目录
    private final String userInfoEntry = "我的签到信息";
    /**
     * onCatalogClick dispatches by comparing the clicked name with these strings. Renaming one
     * changes both its label and its handling.
     */
    private final String addMeetingEntry = "新建签到事项";
    private final String myMeetingEntry = "我管理的签到事项";

    ///endregion

    ///region 重写父类方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置基础信息
        initTitleBar("用户签到", true);
    }

    ///endregion

    ///region MenuCatalogActivity抽象类方法实现

    @Override
    protected void initOptions() {

        // The result is three flat top-level entries, shown expanded.
        singleParent = false; //不是单一的父级
        multiLevel = false; //不是多级联
        expandDefault = true;  //默认展开
    }

    /**
     * This fixed list is the whole menu. The three entries are added in the order listed here.
     */
    @Override
    protected List<MOAMenuCatalog> getStaticCatalogs() {

        List<MOAMenuCatalog> catalogs = new ArrayList<>();

        //一级
        MOAMenuCatalog catalog1 = createCatalog(userInfoEntry, 1);
        catalogs.add(catalog1);

        //一级
        MOAMenuCatalog catalog2 = createCatalog(addMeetingEntry, 2);
        catalogs.add(catalog2);

        //一级
        MOAMenuCatalog catalog3 = createCatalog(myMeetingEntry, 3);
        catalogs.add(catalog3);

        return catalogs;
    }

    @Override
    protected List<MOAMenuCatalog> loadDynamicCatalogs() {
        // There are no server entries for this menu.
        return null;
    }

    /**
     * A click on any name other than the three constants does nothing.
     */
    @Override
    protected void onCatalogClick(MOAMenuCatalog clickedCatalog) {

        //处理自定义目录
        if(userInfoEntry.equals(clickedCatalog.getCatalogName())){

            openUserInfo(clickedCatalog.getCatalogName());
        }
        //进入新建会议
        else if(addMeetingEntry.equals(clickedCatalog.getCatalogName())){

            Intent intent = new Intent(this, AddNewMeettingActivity.class);
            // The entry name becomes the title of the next screen.
            intent.putExtra("Param_MenuName", clickedCatalog.getCatalogName());
            startActivity(intent);
        }
        //进入我管理的会议
        else if(myMeetingEntry.equals(clickedCatalog.getCatalogName())){

            Intent intent = new Intent(this, MyMeettingActivity.class);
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

        AsyncLoadingTask task = new AsyncLoadingTask();
        task.setMessage(R.string.common_update_data);
        task.execute(new TaskAction<MOAUser>() {
            @Override
            public MOAUser doInBackground(AsyncLoadingTask task) throws SQLException {

                MoaVCardCommand command = new MoaVCardCommand();
                String uuid = NetworkCommand.getCaller();
                // The user is looked up by the caller id from NetworkCommand, the same source the
                // meeting list uses.
                return command.GetMOAUserByUUID(uuid);
            }
        }, new TaskResultCallback<MOAUser>() {
            @Override
            public void onResult(MOAUser user, AsyncLoadingTask task) {

                //即使没有数据也会进入数据绑定页面
                if(null == user){

                    user = new MOAUser();
                }

                //当没有登陆弹窗,展示我的信息
                if(!LoginState.isLoginShowing){

                    Intent intent = new Intent(MeettingCheckActivity.this, MyUserInfoActivity.class);
                    intent.putExtra("Param_MenuName", title);
                    // These keys must match the ones MyUserInfoActivity reads. The user is never
                    // null here.
                    intent.putExtra("Param_MOAUser", user);
                    startActivity(intent);
                }
            }
        }, null);
    }

    ///endregion

}
