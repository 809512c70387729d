/*
 * Fills the about list with two fixed rows, each a pair of strings. refresh rebuilds the pair list
 * from string resources and the app version and redraws. getView shows the first string of a pair
 * on the top line and the second below it.
 */
package com.zaldaza.template.developer.shippingManager.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.application.VersionInfo;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

/**
 * The about list: the app with its version, and the support telephone.
 */
public class SupportListAdapter extends StringListAdapter<String[]> {

    public void refresh() {
        Context context = MoaApplication.getInstance();
        // Clearing first keeps a repeated refresh from stacking the same two rows again.
        data.clear();
        // Row 0 pairs the app name with the version text; row 1 pairs the support-telephone label
        // with the number.
        data.add(new String[]{context.getString(R.string.app_name), new VersionInfo().getAppVersion()});
        data.add(new String[]{context.getString(R.string.developer_setting_support_telephone), context.getString(R.string.support_telephone)});
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused, and only a missing one is inflated from the platform's
        // two-line layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(data.get(position)[0]);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(data.get(position)[1]);
        return convertView;
    }
}
