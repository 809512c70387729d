package com.zaldaza.template.developer.shippingManager.contact;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAContactor;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.MoaVCardCommand;

import app.base.async.task.loading.LoadingTask;
import app.base.async.task.loading.TaskAction;
import app.base.async.task.loading.ResultCallback;

import java.sql.SQLException;

/**
 * 生成增值税二维码
 */
public class AddressBookAddTexErweimaActivity extends BaseActivity {

    ///region 重写父类方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Callers must pass Param_MOAContactor. getExtras() is used below without a null check, so
        // starting this screen without extras throws.
        super.onCreate(savedInstanceState);

        //设置布局
        setContentView(R.layout.activity_com_developer_contact_vat_erweima);
        //创建导航栏
        setTitleBar(getResources().getString(R.string.developer_contact_vat), true);

        //获取传递的名片信息
        MOAContactor contactor = (MOAContactor) getIntent().getExtras().getSerializable("Param_MOAContactor");

        //显示提示
        TextView textView = findViewById(R.id.contact_vat_erweima_text_view);
        // The notice is fixed text and is set before loading starts. It shows whether or not the
        // code later loads.
        textView.setText("\n温馨提示：\n" +
                "本平台二维码参照国家税务总局2017年7月1日01版本标准开发。如国家标准变更，本二维码相应失效。请务必开票后督促商家进行二次信息核对。");

        //加载二维码
        loadQrCode(contactor);
    }

    ///endregion

    ///region 加载二维码
    /**
     * 加载二维码
     * @param contactor 名片信息
     */
    private void loadQrCode(final MOAContactor contactor){

        //下载数据
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_uploading_data);
        task.execute(new TaskAction<byte[]>() {
            @Override
            public byte[] run(LoadingTask task) throws SQLException {

                MoaVCardCommand command = new MoaVCardCommand();
                String uuid = MoaApplication.getInstance().getCurrentUser();
                // Takes the user id from MoaApplication.getCurrentUser. The result is raw image bytes.
                return command.GenerateZengzhishui(contactor, uuid);
            }
        }, new ResultCallback<byte[]>() {
            @Override
            public void onResult(byte[] bytes, LoadingTask task) {

                // An empty array counts as failure, the same as null.
                if(null != bytes && bytes.length > 0){

                    //根据Byte数组生成图片，显示到二维码生成界面
                    ImageView imageView = findViewById(R.id.contact_vat_erweima_image_view);
                    // decodeByteArray returns null when the bytes are not a decodable image.
                    // setImageBitmap(null) then leaves the view empty, with no alert.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    imageView.setImageBitmap(bitmap);
                }
                else if(!LoginState.suppressAlerts){

                    //显示弹窗
                    DialogHelper helper = new DialogHelper();
                    // On failure the alert is shown and the screen closes at once, because it has
                    // nothing else to show. When the server's error was shown instead, neither
                    // happens and the screen stays open and empty.
                    helper.showAlert(R.string.common_title_alert, R.string.common_upload_fail);

                    //提前退回
                    onBackPressed();
                }
            }
        }, null);
    }

    ///endregion

}
