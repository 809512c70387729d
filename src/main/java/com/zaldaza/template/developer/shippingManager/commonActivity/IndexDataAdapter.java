/*
 * A list adapter that shows each CommonKeyValue in a two-line system row, with the key in the
 * first line and the value in the second, each coloured separately.
 */
package com.zaldaza.template.developer.shippingManager.commonActivity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaza.template.developer.appClass.CommonKeyValue;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

/**
 * Key-value rows: the key above its value, each in its own colour ("#RRGGBB") when one is given.
 */
public class IndexDataAdapter extends StringListAdapter<CommonKeyValue> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has both text views, so a new one is inflated only when none is
        // passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        CommonKeyValue keyValue = getItem(position);
        show(convertView.findViewById(android.R.id.text1), keyValue.getKeyString(), keyValue.getKeyColor());
        show(convertView.findViewById(android.R.id.text2), keyValue.getValueString(), keyValue.getValueColor());
        return convertView;
    }

    private void show(TextView view, String text, String color) {
        view.setText(text);
        // A null or empty colour falls back to black. Any other value goes to Color.parseColor,
        // which needs a form such as "#RRGGBB" and throws IllegalArgumentException for text it
        // cannot read.
        view.setTextColor(color == null || color.isEmpty() ? Color.BLACK : Color.parseColor(color));
    }
}
