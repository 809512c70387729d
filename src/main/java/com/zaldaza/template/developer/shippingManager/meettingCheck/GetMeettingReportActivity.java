/*
 * Sends a meeting's attendee spreadsheet to an email address. onCreate reads the menu name, a
 * default address and the meeting from the extras, fills the mail field and wires the button. The
 * click handler trims the input, checks it, and passes it to exportUserExcel. That method sends
 * the meeting's mid and name with the address in a background task. Success shows a dialog that
 * leaves the screen once confirmed; failure shows an alert unless login alerts are suppressed.
 */
package com.zaldaza.template.developer.shippingManager.meettingCheck;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAMeetting;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.MoaVCardCommand;

import app.base.async.task.loading.LoadingTask;
import app.base.async.task.loading.TaskAction;
import app.base.async.task.loading.ResultCallback;

import java.sql.SQLException;

public class GetMeettingReportActivity extends BaseActivity {

    ///region 变量

    private String menuName; //当前菜单名称
    /**
     * Filled from the Param_CatalogName extra, not from a mail-specific key.
     */
    private String defaultEmail; //默认填入的邮箱
    /**
     * Set only in onCreate from Param_MOAMeetting; exportUserExcel reads its mid and name.
     */
    private MOAMeetting meeting;

    ///endregion

    ///region 重写父类方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置布局
        setContentView(R.layout.activity_com_developer_meetting_check_getmeettingreportactivity);

        //获取类型实体
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {

            menuName = (String) bundle.getSerializable("Param_MenuName");
            defaultEmail = (String) bundle.getSerializable("Param_CatalogName");
            meeting = (MOAMeetting) bundle.getSerializable("Param_MOAMeetting");
        }

        //导航栏设置
        setTitleBar(menuName, true);

        //设置邮箱信息
        EditText editText = findViewById(R.id.mailInput);
        // If defaultEmail is null, the field starts empty.
        editText.setText(defaultEmail);

        //设置按钮以及相关事件
        Button btn = findViewById(R.id.getReportBtn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //获取输入的邮箱
                EditText editText = findViewById(R.id.mailInput);
                String mailStr = editText.getText().toString().trim();
                // The only format check is whether the text contains "@". For example, " a@b "
                // becomes "a@b" and is sent, while "ab" is dropped without any message and no
                // request is made.
                if (!mailStr.contains("@")) {

                    return;
                }

                exportUserExcel(mailStr);
            }
        });
    }

    ///endregion

    ///region 导出签到人员表格

    /**
     * 生成签到人员表格并发送到指定邮箱
     */
    private void exportUserExcel(final String email){

        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_update_data);
        task.execute(new TaskAction<Boolean>() {
            @Override
            public Boolean run(LoadingTask task) throws SQLException {

                MoaVCardCommand command = new MoaVCardCommand();
                // Runs on the loading task, so the email captured at click time is used even if
                // the field is edited later.
                return command.GenerateMeettingUserExcel(meeting.getMid(), meeting.getName(),  email);
            }
        }, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean isSuccess, LoadingTask task) {

                // A null answer is treated like false, which avoids unboxing a null Boolean.
                if(null != isSuccess && isSuccess){

                    //创建弹窗
                    DialogHelper helper = new DialogHelper();
                    AlertDialog.Builder builder = helper.createBuilder(R.string.common_title_alert);
                    builder.setMessage(R.string.common_upload_success);
                    builder.setPositiveButton(R.string.common_promt_known, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The screen is left only after the user confirms; a failure keeps it
                            // open so the address can be changed and sent again.
                            GetMeettingReportActivity.this.onBackPressed();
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

    ///endregion

}
