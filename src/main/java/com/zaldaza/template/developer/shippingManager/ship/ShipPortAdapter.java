/*
 * Shows a ship's recent ports in the platform's two-line layout. setPortList hands the list to the
 * base adapter; getView writes the port name, wrapped in a formatted string when the ship is there
 * now, then the times, work and cargo.
 */
package com.zaldaza.template.developer.shippingManager.ship;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAShipSummaryPort;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

import java.util.List;

/**
 * A ship's recent ports: the port (marked when the ship lies there now), then arrival and departure,
 * what was done there and the cargo.
 */
public class ShipPortAdapter extends StringListAdapter<MOAShipSummaryPort> {

    /**
     * Goes through the base setData, which stores the list and decides on redrawing.
     */
    public void setPortList(List<MOAShipSummaryPort> portList) {
        setData(portList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused; only a missing one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // When isArrived is true the name is fed into the arrived string resource as its format
        // argument.
        MOAShipSummaryPort port = data.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(port.isArrived()
                ? parent.getContext().getString(R.string.developer_ship_port_arrived, port.getPortName()) : port.getPortName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(port.getInPortTime() + " - " + port.getOutPortTime()
                + "  " + port.getOperateSummary() + "  " + port.getCargoInfo());
        return convertView;
    }
}
