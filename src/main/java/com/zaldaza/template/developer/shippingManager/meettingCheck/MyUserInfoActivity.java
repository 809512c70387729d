/*
 * Shows one user's data as editable key/value input rows and turns the edited data into an image
 * shown on another screen. onCreate reads the menu name and MOAUser from the extras, then
 * populateInputFields converts the user into the inherited keyValueList. uploadData converts
 * keyValueList back into a MOAUser, fetches image bytes from GenerateMOAUserErWerMa on a
 * LoadingTask, and opens CommonShowPictureByByteActivity with them.
 */
package com.zaldaza.template.developer.shippingManager.meettingCheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAUser;
import com.zaldaza.template.developer.common.commonActivity.CommonShowPictureByByteActivity;
import com.zaldaza.template.developer.common.commonActivity.singleClassInput.SingleClassInputActivity;
import com.zaldaza.template.developer.shippingManager.network.MoaVCardCommand;

import app.base.async.task.loading.LoadingTask;
import app.base.async.task.loading.TaskAction;
import app.base.async.task.loading.ResultCallback;

import java.sql.SQLException;

public class MyUserInfoActivity extends SingleClassInputActivity {

    private String menuName;
    private MOAUser moaUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取数据
        Bundle itsBundle = getIntent().getExtras();
        if(itsBundle != null){
            // Both extras are read with getSerializable and cast; if the bundle is null, both
            // fields stay null.
            menuName = (String) itsBundle.getSerializable("Param_MenuName");
            moaUser = (MOAUser) itsBundle.getSerializable("Param_MOAUser");
        }

        setTitleBar(menuName,true);

        // Runs after super.onCreate so that keyValueList is filled once the base screen exists.
        populateInputFields();
    }

    protected void populateInputFields() {

        //将用户信息转换为输入项
        keyValueList = MOAUser.MOAUserToCommonInputKeyValueList(moaUser);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);
        // Relies on the inherited menu holding at least two items; with fewer, getItem(1) throws
        // IndexOutOfBoundsException.
        menu.getItem(1).setTitle(R.string.common_erweima);
        return true;
    }

    @Override
    protected void uploadData() {

        // moaUser is replaced by the edited values; a null return means the rows could not be
        // converted, so only the data-error alert is shown and no request is made.
        moaUser = MOAUser.CommonInputKeyValueListToMOAUser(keyValueList);
        if(moaUser == null){
            new DialogHelper().showAlert(R.string.common_title_alert,R.string.common_data_error);
            return;
        }

        //二维码形成
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_uploading_data);
        task.execute(new TaskAction<byte[]>() {
                   @Override
                   public byte[] run(LoadingTask task) throws SQLException {

                       //生成二维码
                       return new MoaVCardCommand().GenerateMOAUserErWerMa(moaUser,BaseHttpCommand.getCaller());
                   }
               },
                new ResultCallback<byte[]>() {
                    @Override
                    public void onResult(byte[] result, LoadingTask task) {

                        // Both null and an empty byte array count as failure. The failure alert is
                        // suppressed when the server's error was shown instead.
                        if (result != null && result.length > 0) {

                            //打开图片展开页面
                            Intent itsIntent = new Intent(MyUserInfoActivity.this, CommonShowPictureByByteActivity.class);
                            itsIntent.putExtra("Param_MenuName",getResources().getString(R.string.common_erweima));
                            itsIntent.putExtra("Param_Byte", result);
                            startActivity(itsIntent);

                        } else {
                            if (!LoginState.suppressAlerts) {
                                new DialogHelper().showAlert(R.string.common_title_alert,R.string.common_upload_fail);
                            }
                        }
                    }
                },
                null);
    }
}
