/*
 * Shows one image decoded from bytes handed over in the launching intent, titled with a menu name
 * from the same extras. BitmapFactory.decodeByteArray returns null for bytes it cannot decode,
 * which leaves the image view empty.
 */
package com.zaldaza.template.developer.common.commonActivity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.base.BaseActivity;

public class CommonShowPictureByByteActivity extends BaseActivity {

    // 图片
    private byte[] imageBytes;
    // 菜单名
    private String menuName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MOA基类创建
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find the image view below.
        setContentView(R.layout.relative_layout_common_imageview_1);
        // 获取上一个Activity传递过来的参数
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both values are read with getSerializable under the keys Param_MenuName and
            // Param_Byte, so the sender must put them under exactly these keys.
            menuName = (String) extras.getSerializable("Param_MenuName");
            // 获取上一个Activity的图片
            imageBytes = (byte[]) extras.getSerializable("Param_Byte");
        }
        // 设置标题和返回,用菜单名作标题
        setTitleBar(menuName, Boolean.TRUE);
        // 画面布局
        ImageView imageView = (ImageView) findViewById(R.id.imageview1_imageview);
        // 图片显示
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
    }
}
