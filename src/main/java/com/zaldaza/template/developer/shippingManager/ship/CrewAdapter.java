package com.zaldaza.template.developer.shippingManager.ship;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldaza.template.developer.appClass.MOAShipCrew;

import java.util.ArrayList;
import java.util.List;

/**
 * A ship's crew: name, then duty and work number.
 */
public class CrewAdapter extends BaseAdapter {
    private List<MOAShipCrew> crewList = new ArrayList<>();

    public void setCrewList(List<MOAShipCrew> crewList) {
        this.crewList = crewList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return crewList.size();
    }

    @Override
    public Object getItem(int position) {
        return crewList.get(position);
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
        MOAShipCrew crew = crewList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(crew.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(crew.getDuty() + "  " + crew.getWorkNo());
        return convertView;
    }
}
