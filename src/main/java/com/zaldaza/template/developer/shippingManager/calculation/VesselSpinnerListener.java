/*
 * A spinner listener that writes the picked ship name into the calculation activity's shared field
 * and then has that activity refresh its tab.
 */
package com.zaldaza.template.developer.shippingManager.calculation;

import android.view.View;
import android.widget.AdapterView;

/**
 * The ship type picked in the spinner becomes the calculator's current one, and the tab shown
 * is filled for it.
 */
public class VesselSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final ZSJTCalculationActivity activity;

    public VesselSpinnerListener(ZSJTCalculationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast needs the spinner's items to be Strings. The name is stored before
        // refreshFragment is called, so the refresh reads the new ship.
        activity.vesselEnName = (String) parent.getItemAtPosition(position);
        activity.refreshFragment();
    }

    /**
     * With nothing selected, the last ship and the tab shown stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
