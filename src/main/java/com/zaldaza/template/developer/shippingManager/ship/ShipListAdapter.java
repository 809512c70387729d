/*
 * Shows ships in the platform's two-line layout with a picture at the left of the name. The list
 * is set whole by setShips or as one ship by setShip, both through the base setData. The menu name
 * given at construction decides once, for every row, whether the pictures are highlighted.
 */
package com.zaldaza.template.developer.shippingManager.ship;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaza.template.developer.appClass.MOAShipInfo;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Ships of the ship screen's list and of its search results: the ship's picture and Chinese name,
 * then its English name and call sign. The pictures are highlighted except for ZSJT_SHIP.
 */
public class ShipListAdapter extends StringListAdapter<MOAShipInfo> {
    /**
     * Fixed for the adapter's life; compared with "ZSJT_SHIP" for each row drawn.
     */
    private final String menuName;

    public ShipListAdapter(String menuName) {
        this.menuName = menuName;
    }

    /**
     * A null list shows no ship.
     */
    public void setShips(List<MOAShipInfo> ships) {
        // Replaces the whole list through the base adapter.
        setData(ships);
    }

    /**
     * Wraps the ship in a one-element list, so a search hit replaces any list shown before.
     */
    public void setShip(MOAShipInfo ship) {
        setShips(Collections.singletonList(ship));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        MOAShipInfo ship = data.get(position);
        TextView name = convertView.findViewById(android.R.id.text1);
        name.setText(ship.getShipChsName());
        // The picture goes at the left of the name text with no top, right or bottom drawable; a
        // tanker under any other menu gets the highlighted tanker picture.
        name.setCompoundDrawablesWithIntrinsicBounds(ShipIconResolver.getShipIconRes(ship.getShipType(), !"ZSJT_SHIP".equals(menuName)), 0, 0, 0);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(ship.getShipEngName() + "  " + ship.getShipCallSign());
        return convertView;
    }
}
