/*
 * Stand-in for the Baidu map SDK, which can't be had here: the SDK needs no set-up, as no map
 * tiles are fetched or drawn.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Empty here, while the Baidu SDK sets up its map engine.
     */
    public static void initialize(Context applicationContext) {
    }

    public static void setCoordType(CoordType type) {
    }
}
