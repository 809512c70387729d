/*
 * Stand-in for the Baidu map SDK, whose renderer can't be had here: the map of a MapView. No tiles
 * are drawn; the map keeps its type and, in drawing order, the overlays added to it, which can be
 * read back. As nothing is shown, no marker is ever tapped.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    final List<Overlay> overlays = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    /**
     * Kept but never called, unlike the Baidu SDK, where tapping a marker calls it.
     */
    private OnMarkerClickListener markerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** Takes every overlay off. */
    public void clear() {
        for (Overlay overlay : overlays) overlay.map = null;
        overlays.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Stand-in only: the overlays on the map. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }
}
