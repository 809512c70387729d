/*
 * Shows shipping indexes in the platform's two-line layout. Each row gives the index name on top
 * and value, change, percent and time below. The lower line is coloured by the sign of indexColor.
 */
package com.zaldaza.template.developer.shippingManager.shippingIndex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaza.template.developer.appClass.MOAShippingIndexData;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

/**
 * The indexes of a category: name, then the latest value with its change, ratio and date.
 * indexColor marks the change: above 0 a rise (red), below 0 a fall (green), 0 none (grey).
 */
public class ShippingIndexAdapter extends StringListAdapter<MOAShippingIndexData> {
    /**
     * ARGB values with full alpha, set directly as text colours rather than read from resources.
     */
    private static final int RiseColor = 0xFFC62828;
    private static final int FallColor = 0xFF2E7D32;
    private static final int FlatColor = 0xFF616161;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Read through the base adapter's getItem rather than its list field.
        MOAShippingIndexData index = getItem(position);
        TextView name = convertView.findViewById(android.R.id.text1);
        TextView value = convertView.findViewById(android.R.id.text2);
        name.setText(index.getIndexName());
        value.setText(index.getIndexValue() + "  " + index.getIndexDifValue() + "  " + index.getIndexPercent() + "  " + index.getIndexTime());
        // Only the sign counts: indexColor 3 picks RiseColor, -1 FallColor, 0 FlatColor.
        value.setTextColor(index.getIndexColor() > 0 ? RiseColor : index.getIndexColor() < 0 ? FallColor : FlatColor);
        return convertView;
    }
}
