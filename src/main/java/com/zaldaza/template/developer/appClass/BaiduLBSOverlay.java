/*
 * Pairs a point type string with two Baidu map Overlay handles, one for a marker and one for its
 * text label, so both overlays of a point can be stored and looked up together.
 */
package com.zaldaza.template.developer.appClass;

import com.baidu.mapapi.map.Overlay;

public class BaiduLBSOverlay {
    private String pointType;
    // marker overlay
    private Overlay markerOverlay;
    // text overlay
    private Overlay textOverlay;

    public Overlay getMarkerOverlay() {
        return markerOverlay;
    }

    public String getPointType() {
        return pointType;
    }

    public Overlay getTextOverlay() {
        return textOverlay;
    }

    public void setMarkerOverlay(Overlay markerOverlay) {
        this.markerOverlay = markerOverlay;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public void setTextOverlay(Overlay textOverlay) {
        this.textOverlay = textOverlay;
    }
}
