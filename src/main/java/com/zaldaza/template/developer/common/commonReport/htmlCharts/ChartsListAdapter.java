/*
 * Draws each single chart as a title above an HTML page that HtmlLoader loads into the row's web
 * view.
 */
package com.zaldaza.template.developer.common.commonReport.htmlCharts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOASingleCharts;
import com.zaldaza.template.developer.ui.common.HtmlLoader;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

/**
 * One chart per row: its title above its HTML page.
 */
public class ChartsListAdapter extends StringListAdapter<MOASingleCharts> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, but the title and page are set on every call, so a reused row does not
        // keep the previous chart.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_html_chart, parent, false);
        }
        MOASingleCharts chart = getItem(position);
        ((TextView) convertView.findViewById(R.id.chartTitle)).setText(chart.getTitle());
        HtmlLoader.loadHtml(convertView.findViewById(R.id.chartWebView), chart.getHtml());
        return convertView;
    }
}
