/*
 * Stand-in for the Baidu map SDK: something drawn on a map. Nothing is drawn; the overlay is kept
 * by its map until removed.
 */
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    /** Takes this off its map. */
    public void remove() {
        if (map != null) map.overlays.remove(this);
        map = null;
    }
}
