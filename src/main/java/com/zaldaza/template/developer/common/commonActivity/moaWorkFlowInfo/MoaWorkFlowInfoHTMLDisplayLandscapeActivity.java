/*
 * Shows HTML passed by showHtmlContentLandscape in the Param_HtmlContent and Param_HtmlTitle
 * extras. The title goes to the title bar, and HtmlLoader loads the content into a WebView. Its
 * code matches the portrait display screen and sets no orientation itself.
 */
package com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo;

import android.os.Bundle;
import android.webkit.WebView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.ui.common.HtmlLoader;

public class MoaWorkFlowInfoHTMLDisplayLandscapeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_webview_1);
        Bundle bundle = getIntent().getExtras();
        String htmlContent = "";
        String htmlTitle = "";
        // With no extras bundle, the title and the content stay empty strings.
        if(bundle != null) {
            htmlContent = (String)bundle.getSerializable("Param_HtmlContent");
            htmlTitle = (String)bundle.getSerializable("Param_HtmlTitle");
        }
        setTitleBar(htmlTitle, true);
        WebView webView = (WebView)findViewById(R.id.webview1_webview);
        HtmlLoader.loadHtml(webView, htmlContent);
    }
}
