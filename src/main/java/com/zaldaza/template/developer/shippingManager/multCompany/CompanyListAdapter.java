/*
 * A list adapter that shows the title of each DeveloperHelper on one line.
 */
package com.zaldaza.template.developer.shippingManager.multCompany;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaza.template.developer.util.common.DeveloperHelper;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

import java.util.List;

/**
 * The company variants of a menu, by title.
 */
public class CompanyListAdapter extends StringListAdapter<DeveloperHelper> {

    public void setItems(List<DeveloperHelper> items) {
        // A public entry point for the base class's setData.
        setData(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, so the row itself is cast and given
            // the title.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(data.get(position).getTitle());
        return convertView;
    }
}
