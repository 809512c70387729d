/*
 * A BaseAdapter over a list, drawing each item's String.valueOf in Android's one-line row.
 * Subclasses reuse data, getCount and getItem and replace only getView.
 */
package com.zaldaza.template.developer.common.commonActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of texts, one row each; the other list adapters keep their rows here and draw their own.
 */
public class StringListAdapter<T> extends BaseAdapter {
    protected List<T> data = new ArrayList<>();

    /**
     * Null shows no rows.
     */
    public void setData(List<T> data) {
        // Keeps the caller's list itself rather than a copy.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row for every call and ignores convertView; a null item shows as
        // "null".
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setText(String.valueOf(data.get(position)));
        return view;
    }
}
