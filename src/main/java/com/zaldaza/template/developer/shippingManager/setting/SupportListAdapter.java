package com.zaldaza.template.developer.shippingManager.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.application.VersionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The about list: the app with its version, and the support telephone.
 */
public class SupportListAdapter extends BaseAdapter {
    private final List<String[]> rows = new ArrayList<>();

    public void refresh() {
        Context context = MoaApplication.getInstance();
        rows.clear();
        rows.add(new String[]{context.getString(R.string.app_name), new VersionInfo().getAppVersion()});
        rows.add(new String[]{context.getString(R.string.developer_setting_support_telephone), context.getString(R.string.support_telephone)});
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(rows.get(position)[0]);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(rows.get(position)[1]);
        return convertView;
    }
}
