/*
 * Shows a web page whose URL comes from a MOABrowserSystem passed in the intent, with the page's
 * title as the screen title. onCreate only reads the extras and finds the WebView. The first
 * onResume configures settings and clients and starts the load, and pageLoadPending makes later
 * resumes keep the current page. The WebViewClient shows a shared progress dialog while a page
 * loads, keeps network links inside the view, hands other links and downloads to external apps,
 * and cancels loads with certificate errors. Back steps through page history before leaving.
 */
package com.zaldaza.template.developer.common.commonActivity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.developer.appClass.MOABrowserSystem;
import com.zaldaza.template.developer.base.BaseActivity;

/**
 * MOA WebViewActivity 公共界面
 */
public class WebViewActivity extends BaseActivity {

    // WebView组件
    private WebView webView;

    // 进度对话框
    private AlertDialog progressDialog;

    // 进度文本视图
    private TextView progressText;

    // 是否需要加载页面
    private boolean pageLoadPending;

    // 菜单名称
    private String menuName;

    // 浏览器系统参数
    private MOABrowserSystem browserSystem;

    /**
     * 关闭进度对话框
     */
    private synchronized void dismissProgressDialog() {
        // The checks skip a dialog that was never created or is already hidden, and any error from
        // dismiss is ignored, so closing never interrupts the caller.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 打开下载链接
     * @param url 下载链接
     * @param userAgent userAgent
     * @param contentDisposition contentDisposition
     * @param mimeType mimeType
     * @param contentLength contentLength
     */
    private void openDownloadLink(String url, String userAgent, String contentDisposition,
                                  String mimeType, long contentLength) {
        // 关闭进度条
        dismissProgressDialog();
        // 跳转到下载链接
        Intent i = new Intent(Intent.ACTION_VIEW);
        // CATEGORY_BROWSABLE limits the target to activities that accept links opened from a
        // browser.
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(url));
        try {
            // When no installed activity accepts the link, startActivity throws
            // ActivityNotFoundException and this alert is shown instead.
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // No installed app views this link.
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_not_supported);
        }
    }

    /**
     * 设置WebChromeClient
     */
    private void setupChromeClient() {
        // 设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            // Each received page title replaces the empty title set in onCreate.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 设置标题
                setTitleBar(title, Boolean.TRUE);
            }
        });
    }

    /**
     * WebView设置
     */
    private void setupWebSettings() {
        // WebView设置
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on and may open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With overview mode, a wide viewport makes pages start zoomed out to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        // UTF-8 applies only when a page declares no encoding of its own.
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 设置下载监听
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                openDownloadLink(url, userAgent, contentDisposition, mimeType, contentLength));
    }

    /**
     * 设置WebViewClient
     */
    private void setupWebViewClient() {
        // 设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            // The dialog and its view are built once, on the first page start, and reused; each
            // later start, redirects included, shows it again. Touching outside cancels it.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 显示页面加载进度
                if (progressDialog == null) {
                    progressDialog = new AlertDialog.Builder(WebViewActivity.this).create();
                    View progressView = LayoutInflater.from(WebViewActivity.this).inflate(
                            R.layout.dialog_com_common_progress_controller, null);
                    progressDialog.setView(progressView);
                    progressDialog.setCanceledOnTouchOutside(true);
                    progressText = progressView.findViewById(R.id.progress_controller_text_view);
                    progressText.setText(getString(R.string.common_in_progress));
                }
                progressDialog.show();
            }

            public void onPageFinished(WebView view, String url) {
                // 页面加载完成,关闭进度条
                dismissProgressDialog();
            }

            // Returning true tells the WebView the app handled the URL itself; isNetworkUrl
            // accepts http and https links.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links load in this WebView; others, such as mail or phone links, go to the
                // app that handles them.
                if (URLUtil.isNetworkUrl(url)) {
                    view.loadUrl(url);
                } else {
                    // A clicked link has no download details, so nulls and zero fill those
                    // parameters.
                    openDownloadLink(url, null, null, null, 0);
                }
                return true;
            }

            // Any certificate error stops that load; the page does not continue.
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }
        });
    }

    /**
     * Back walks the WebView history first and leaves the activity only when no earlier page
     * remains.
     */
    @Override
    public void onBackPressed() {
        // 返回页面
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Loading is deferred to onResume through pageLoadPending; menuName and browserSystem come
     * only from the intent extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_webview_1);
        setTitleBar("", Boolean.TRUE);

        // 获取上一个Activity传递过来的参数
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            menuName = (String) extras.getSerializable("Param_MenuName");
            // 获取MOABrowserSystem
            browserSystem = (MOABrowserSystem) extras.getSerializable(
                    "Param_MOABrowserSystem");
        }

        // 是否需要在onResume中加载页面
        this.pageLoadPending = true;

        // 获取WebView组件
        webView = findViewById(R.id.webview1_webview);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 菜单加载
        getMenuInflater().inflate(R.menu.developer_webviewactivity_menu, menu);
        return true;
    }

    /**
     * Dismissing here keeps the dialog from staying attached to the destroyed activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 关闭进度条
        dismissProgressDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        int id = item.getItemId();
        // Close calls super.onBackPressed directly, skipping the override above, so the activity
        // closes even when page history remains. Open passes the starting URL from browserSystem,
        // not the page now shown.
        if (id == R.id.action_close) {
            // 点击Close按钮,关闭页面
            super.onBackPressed();
        } else if (id == R.id.action_open) {
            // 点击Open按钮
            new AppPreferences().openUrl(browserSystem.getUrl());
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before setup, so a later resume, such as back from an app opened for
        // a link, neither rebuilds the clients nor reloads the first URL. Only ZSJT_EMAIL runs
        // checkVersion, with the browser system's version and force version, before loading
        // starts.
        if (this.pageLoadPending) {

            // 不能再load页面
            pageLoadPending = false;

            // 邮箱系统
            if ("ZSJT_EMAIL".equals(menuName)) {
                // 版本控制
                checkVersion("1.0.0",
                        "1.0.0", browserSystem.getVersion(), browserSystem.getForceVersion());
            }

            // 设置WebView
            setupWebSettings();

            // 设置WebChromeClient
            setupChromeClient();

            // 设置WebViewClient
            setupWebViewClient();

            // http加载
            webView.loadUrl(browserSystem.getUrl());
        }
    }
}
