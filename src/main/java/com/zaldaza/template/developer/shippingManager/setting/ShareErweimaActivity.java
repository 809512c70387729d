/*
 * Shows one fixed sharing image in the common image layout. The server host returned by AppConfig
 * picks the drawable: one specific host gets its own image, and every other host gets the default
 * one.
 */
package com.zaldaza.template.developer.shippingManager.setting;

import android.os.Bundle;
import android.widget.ImageView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.config.AppConfig;
import com.zaldaza.template.developer.base.BaseActivity;

public class ShareErweimaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.relative_layout_common_imageview_1);

        setTitleBar(getResources().getString(R.string.developer_setting_share_erweima), true);

        ImageView imageView = (ImageView) findViewById(R.id.imageview1_imageview);
        // The literal is the receiver of equals, so a null host simply selects the default image.
        if ("app.partner.example".equals(AppConfig.getServerHost())) {
            imageView.setImageResource(R.drawable.setting_erweima_zsjt_background);
        } else {
            imageView.setImageResource(R.drawable.setting_erweima_background);
        }

    }
}
