/*
 * Shows a ship's crew list, one crew member per row, in the platform's two-line layout.
 * setCrewList hands the list to the base adapter, and getView reads one crew member per row.
 */
package com.zaldaza.template.developer.shippingManager.ship;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaza.template.developer.appClass.MOAShipCrew;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

import java.util.List;

/**
 * A ship's crew: name, then duty and work number.
 */
public class CrewAdapter extends StringListAdapter<MOAShipCrew> {

    /**
     * Goes through the base setData, which decides how the list is stored and whether the view is
     * told to redraw.
     */
    public void setCrewList(List<MOAShipCrew> crewList) {
        setData(crewList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused; only a missing one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The second line joins duty and work number with two spaces.
        MOAShipCrew crew = data.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(crew.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(crew.getDuty() + "  " + crew.getWorkNo());
        return convertView;
    }
}
