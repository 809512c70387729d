/*
 * Collects the fields of a new meeting through the generic single-class input screen and uploads
 * them. onCreate creates an empty MOAMeetting, titles the bar from Param_MenuName and calls
 * initInputList, which turns that meeting into the inherited keyValueList. When uploadData runs,
 * the edited list is converted back into a meeting and sent in a background task. On success a
 * dialog is shown whose button leaves the screen; on failure an alert is shown unless login alerts
 * are suppressed.
 */
package com.zaldaza.template.developer.shippingManager.meettingCheck;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAMeetting;
import com.zaldaza.template.developer.common.commonActivity.singleClassInput.SingleClassInputActivity;
import com.zaldaza.template.developer.shippingManager.network.MoaVCardCommand;

import app.base.async.task.loading.LoadingTask;
import app.base.async.task.loading.TaskAction;
import app.base.async.task.loading.ResultCallback;

import java.sql.SQLException;

/**
 * 创建新会议
 */
public class AddNewMeettingActivity extends SingleClassInputActivity {

    ///region 变量

    private String menuName;     //导航栏传递的菜单名称
    private MOAMeetting meetting;//MOA会议

    ///endregion

    ///region 重写父类方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //会议对象实例化
        meetting = new MOAMeetting();

        //获取当前菜单名称
        Bundle bundle = getIntent().getExtras();
        if(null != bundle){

            // With no extras, menuName stays null and the title bar is given null.
            menuName = (String) bundle.getSerializable("Param_MenuName");
        }

        //菜单名称设置
        setTitleBar(menuName, true);

        //初始化录入列表
        initInputList();
    }

    /**
     * Converts the current keyValueList back into a meeting at upload time, so any edits made
     * since initInputList are included.
     */
    @Override
    protected void uploadData() {

        //将通用录入转换为MOA会议
        meetting = MOAMeetting.CommonInputKeyValueListToMOAMeetting(keyValueList);
        // When the conversion returns null, only a data-error alert appears and no request is
        // sent.
        if(null == meetting){

            DialogHelper helper = new DialogHelper();
            helper.showAlert(R.string.common_title_alert, R.string.common_data_error);
        }
        else{

            //上传数据
            LoadingTask task = new LoadingTask();
            task.setMessage(R.string.common_uploading_data);
            task.execute(new TaskAction<Boolean>() {
                @Override
                public Boolean run(LoadingTask task) throws SQLException {

                    MoaVCardCommand command = new MoaVCardCommand();
                    String uuid = MoaApplication.getInstance().getUserUuid();
                    // The uuid comes from MoaApplication.getUserUuid, the same value as
                    // BaseHttpCommand.getCaller, which the meeting list uses.
                    return command.AddNewMeetting(meetting, uuid);
                }
            }, new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean isSuccess, LoadingTask task) {

                    // isSuccess is a boxed Boolean, so null is checked before unboxing and is
                    // treated as a failure.
                    if(null != isSuccess && isSuccess){

                        //创建弹窗
                        DialogHelper helper = new DialogHelper();
                        AlertDialog.Builder builder = helper.createBuilder(R.string.common_title_alert);
                        builder.setMessage(R.string.common_upload_success);
                        builder.setPositiveButton(R.string.common_promt_known, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The screen closes only after the user confirms the success
                                // message; after a failure it stays open.
                                AddNewMeettingActivity.this.onBackPressed();
                            }
                        });
                        builder.show();
                    }
                    else if(!LoginState.suppressAlerts){

                        DialogHelper helper = new DialogHelper();
                        helper.showAlert(R.string.common_title_alert, R.string.common_upload_fail);
                    }
                }
            }, null);
        }
    }

    /**
     * Must run after meetting is set in onCreate; its result replaces keyValueList, which
     * uploadData later converts back.
     */
    protected void initInputList() {
        //会议 => 通用录入列表
        keyValueList = MOAMeetting.MOAMeettingToCommonInputKeyValueList(meetting);
    }

    ///endregion

}
