/*
 * Shows a help page whose content depends on the menu name passed in the intent; only BS_SYSTEM
 * has a page, read from a bundled HTML asset into a WebView. The same menu-name check gates the
 * options menu and its one action, which opens BrowseSystemActivity. Any other name gives a page
 * with only the background and no options menu.
 */
package com.zaldaza.template.developer.common.commonActivity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.ui.common.HtmlLoader;
import com.zaldaza.template.developer.shippingManager.browseSystem.BrowseSystemActivity;

import java.io.IOException;
import java.util.Scanner;

public class MOAPromtActivity extends BaseActivity {

    // Web控件
    private WebView promptWebView;
    // 菜单名称
    private String menuName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MOA基类创建
        super.onCreate(savedInstanceState);
        // 画面布局
        setContentView(R.layout.relative_layout_common_webview_1);
        // 设置标题和返回
        setTitleBar(getResources().getString(R.string.common_moa_promt), Boolean.TRUE);

        // 获取上一个Activity传递过来的参数
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            menuName = (String) extras.getSerializable("Param_MenuName");
        }

        // Web View画面
        promptWebView = (WebView) findViewById(R.id.webview1_webview);
        // A zero color is fully transparent; the drawable set next then becomes the view's
        // background.
        promptWebView.setBackgroundColor(0);
        promptWebView.setBackgroundResource(R.drawable.moa_background);

        // BS_SYSTEM
        if ("BS_SYSTEM".equals(menuName)) {
            // try-with-resources closes the Scanner, and with it the asset stream, even if loading
            // throws.
            try (Scanner page = new Scanner(getAssets().open("promt/BS_SYSTEM.html"), "UTF-8")) {
                // The \\A delimiter matches only at the start of input, so next() returns the
                // whole file as one string.
                HtmlLoader.loadHtml(promptWebView, page.useDelimiter("\\A").next());
            } catch (IOException e) {
                // If the asset cannot be opened, the error is logged and the view keeps only its
                // background.
                new ErrorLogger().log(e);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // BS_SYSTEM
        if ("BS_SYSTEM".equals(menuName)) {
            getMenuInflater().inflate(R.menu.developer_moapromtactivity_browse_system,menu);
            return true;
        }
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        // BS_SYSTEM
        if ("BS_SYSTEM".equals(menuName)) {
            if (id == R.id.action_bs_system) {
                // BS SYSTEM 测试页面
                MoaApplication.getInstance().startActivityByClass(BrowseSystemActivity.class);
                return true;
            }
        }
        // Every item counts as handled, whether or not it matched.
        return true;
    }
}
