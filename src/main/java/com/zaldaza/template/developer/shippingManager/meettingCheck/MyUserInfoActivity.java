package com.zaldaza.template.developer.shippingManager.meettingCheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AlertDialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.common.network.NetworkCommand;
import com.zaldaza.template.developer.appClass.MOAUser;
import com.zaldaza.template.developer.common.commonActivity.CommonShowPictureByByteActivity;
import com.zaldaza.template.developer.common.commonActivity.singleClassInput.SingleClassInputActivity;
import com.zaldaza.template.developer.shippingManager.network.MoaVCardCommand;

import async.task.loading.support.core.AsyncLoadingTask;
import async.task.loading.support.core.TaskAction;
import async.task.loading.support.core.TaskResultCallback;

import java.sql.SQLException;

/**
 * Shows a user's details as input fields and has the server render them as a QR code image. Title
 * and user come from "Param_MenuName" and "Param_MOAUser".
 */
public class MyUserInfoActivity extends SingleClassInputActivity {

    private String menuName;
    private MOAUser moaUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取数据
        Bundle itsBundle = getIntent().getExtras();
        if(itsBundle != null){
            menuName = (String) itsBundle.getSerializable("Param_MenuName");
            moaUser = (MOAUser) itsBundle.getSerializable("Param_MOAUser");
        }

        initTitle(menuName,true);

        populateInputFields();
    }

    /**
     * Runs in onCreate after the extras are read, so moaUser is already set when it is converted.
     */
    protected void populateInputFields() {

        //将用户信息转换为输入项
        inputKeyValueList = MOAUser.MOAUserToCommonInputKeyValueList(moaUser);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);
        // Retitles the second item (index 1) added by the parent menu, so the parent must create
        // at least two items.
        menu.getItem(1).setTitle(R.string.common_erweima);
        return true;
    }

    @Override
    protected void generateUserQrCode() {

        // The edited fields are converted back first so the code reflects the user's changes. A
        // failed conversion stops here with a data-error alert and makes no network call.
        moaUser = MOAUser.CommonInputKeyValueListToMOAUser(inputKeyValueList);
        if(moaUser == null){
            new AlertDialogHelper().showAlert(R.string.common_title_alert,R.string.common_data_error);
            return;
        }

        //二维码形成
        AsyncLoadingTask task = new AsyncLoadingTask();
        task.setLoadingMessage(R.string.common_uploading_data);
        task.execute(new TaskAction<byte[]>() {
                   @Override
                   public byte[] run(AsyncLoadingTask task) throws SQLException {

                       //生成二维码
                       return new MoaVCardCommand().GenerateMOAUserErWerMa(moaUser,NetworkCommand.getCaller());
                   }
               },
                new TaskResultCallback<byte[]>() {
                    @Override
                    public void onResult(byte[] result, AsyncLoadingTask task) {

                        // Both null and an empty byte array count as failure. The failure alert is
                        // suppressed when the session has expired.
                        if (result != null && result.length > 0) {

                            //打开图片展开页面
                            Intent itsIntent = new Intent(MyUserInfoActivity.this, CommonShowPictureByByteActivity.class);
                            itsIntent.putExtra("Param_MenuName",getResources().getString(R.string.common_erweima));
                            itsIntent.putExtra("Param_Byte", result);
                            startActivity(itsIntent);

                        } else {
                            if (!LoginState.sessionExpired) {
                                new AlertDialogHelper().showAlert(R.string.common_title_alert,R.string.common_upload_fail);
                            }
                        }
                    }
                },
                null);
    }
}
