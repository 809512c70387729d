/*
 * Picks the drawable for a ship from its type text and whether it is highlighted.
 */
package com.zaldaza.template.developer.shippingManager.ship;

import com.tordavik.moa.shippingmanager.R;

/**
 * A ship's picture by its type (tankers, and the other ships), plain or highlighted.
 */
public class ShipIconResolver {
    /**
     * Compared with the ship type by exact equality.
     */
    public static final String Type_Tanker = "油轮";

    /**
     * Calling equals on the constant makes a null type safe; any type that is not this exact text,
     * null included, gets the cargo pictures.
     */
    public static int getShipIconRes(String shipType, boolean highlighted) {
        if (Type_Tanker.equals(shipType)) {
            return highlighted ? R.drawable.ship_tanker_highlighted : R.drawable.ship_tanker;
        }
        return highlighted ? R.drawable.ship_cargo_highlighted : R.drawable.ship_cargo;
    }
}
