/*
 * Lists the vessels saved in the local database. refresh replaces the adapter's list with every
 * stored MOAShipInfo row and redraws. getView puts the Chinese name on the top line and the
 * English name and call sign below.
 */
package com.zaldaza.template.developer.shippingManager.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.database.OrmLiteDatabaseHelper;
import com.zaldaza.template.developer.appClass.MOAShipInfo;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

import java.sql.SQLException;

/**
 * The vessels stored on this device, by Chinese name, with English name and call sign.
 */
public class VesselListAdapter extends StringListAdapter<MOAShipInfo> {

    public void refresh() {
        try {
            // The query result replaces the list outright rather than being merged into it.
            data = OrmLiteDatabaseHelper.getOrmLiteDao(MOAShipInfo.class).queryForAll();
        } catch (SQLException e) {
            // On a failed query the error is logged and the list from the previous refresh stays
            // as it was.
            new ErrorLogger().log(e);
        }
        // Runs after a failure as well, so the list is redrawn either way.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The position indexes the list loaded by the last successful refresh.
        MOAShipInfo ship = data.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(ship.getShipChsName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(ship.getShipEngName() + "  " + ship.getShipCallSign());
        return convertView;
    }
}
