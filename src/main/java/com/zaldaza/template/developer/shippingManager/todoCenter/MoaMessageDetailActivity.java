package com.zaldaza.template.developer.shippingManager.todoCenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.CatalogOpener;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDo;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.ui.common.HtmlLoader;

public class MoaMessageDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_webview_1);
        this.setTitleBar(this.getResources().getString(R.string.developer_todo_center_moamessage_detail), true);
        WebView webview1_webview = this.findViewById(R.id.webview1_webview);
        webview1_webview.setBackgroundColor(Color.TRANSPARENT);//设置webview背景透明
        // setBackgroundResource replaces the background set just above, so the drawable is what
        // shows behind the page.
        webview1_webview.setBackgroundResource(R.drawable.moa_background);
        try {
            MOAWorkFlowToDo message;
            if(getIntent().getExtras() != null){
                message = (MOAWorkFlowToDo) getIntent().getSerializableExtra("Param_MOAMessage");
            }
            else{
                message = new MOAWorkFlowToDo();
            }
            String sDetailHtml = new CatalogOpener().readFile("todoCenter/MOA_MESSAGE.html");
            // The placeholders are filled in order from the process definition name, the process
            // key and the process name. htmlEncode stops markup characters in those fields from
            // being read as HTML.
            sDetailHtml = sDetailHtml.replace("#消息标题#", TextUtils.htmlEncode(message.getProcessDefinitionName()));
            sDetailHtml = sDetailHtml.replace("#消息时间#", TextUtils.htmlEncode(message.getProcessKey()));
            sDetailHtml = sDetailHtml.replace("#消息内容#", TextUtils.htmlEncode(message.getProcessName()));
            HtmlLoader.loadHtml(webview1_webview, sDetailHtml);

        } catch (Exception e) {
            (new ErrorLogger()).log(e);
        }
    }
}
