package com.zaldaza.template.developer.shippingManager.multCompany;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldaza.template.developer.util.common.DeveloperHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The company variants of a menu, by title.
 */
public class CompanyListAdapter extends BaseAdapter {
    private List<DeveloperHelper> items = new ArrayList<>();

    public void setItems(List<DeveloperHelper> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DeveloperHelper getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(items.get(position).getTitle());
        return convertView;
    }
}
