package com.zaldaza.template.developer.shippingManager.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.database.OrmLiteDatabaseHelper;
import com.zaldaza.template.developer.appClass.MOAShipInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The vessels stored on this device, by Chinese name, with English name and call sign.
 */
public class VesselListAdapter extends BaseAdapter {
    private List<MOAShipInfo> ships = new ArrayList<>();

    public void refresh() {
        try {
            ships = OrmLiteDatabaseHelper.getOrmLiteDao(MOAShipInfo.class).queryForAll();
        } catch (SQLException e) {
            new ErrorLogger().log(e);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ships.size();
    }

    @Override
    public Object getItem(int position) {
        return ships.get(position);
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
        MOAShipInfo ship = ships.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(ship.getShipChsName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(ship.getShipEngName() + "  " + ship.getShipCallSign());
        return convertView;
    }
}
