/*
 * Draws the ship screen's map. Ships are kept by ship code, so a ship drawn again replaces its old
 * marker. Incident overlays are kept in a list that each call replaces. Every marker drawn maps
 * back to its point so a tap can find what it stands for, and one selected marker at a time shows
 * the selected picture. Query-result markers and lines are tracked by no collection and go only
 * when clearOverlays clears the whole map.
 */
package com.zaldaza.template.developer.shippingManager.ship;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.developer.appClass.BaiduLBSOverlay;
import com.zaldaza.template.developer.appClass.MOALocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws on the ship screen's map: the ships (marker and name, one per ship code), a query result
 * such as a track (its points, each joined to the one before by a solid or dotted line), and the
 * pirate incidents. A tap on a ship highlights it and opens its menu; a tap on another point shows
 * its text.
 */
public class ShipMapHelper {
    /** Marker pictures by MOALocation.iconType. */
    private static final int[] Icons = {R.drawable.map_point_dot, R.drawable.map_point_ship, R.drawable.map_point_port,
            R.drawable.map_point_dot, R.drawable.map_point_begin, R.drawable.map_point_end};

    /**
     * Markers, texts and lines are added to this map and it receives the marker taps.
     */
    private final BaiduMap map;
    /**
     * Receives the pirate mode and is asked to open a ship's follow dialog.
     */
    private final ShipBaiduLBSActivity activity;
    /**
     * Keyed by ship code (the location's typeId); holds at most one overlay per ship.
     */
    private final Map<String, BaiduLBSOverlay> shipOverlays = new HashMap<>();
    private final List<BaiduLBSOverlay> pirateOverlays = new ArrayList<>();
    /** The point of each marker drawn. */
    private final Map<Overlay, MOALocation> points = new HashMap<>();
    /**
     * The marker now showing the selected picture, or null.
     */
    private Marker selected;

    public ShipMapHelper(BaiduMap map, ShipBaiduLBSActivity activity) {
        this.map = map;
        this.activity = activity;
        // Taps on any marker of this map come to onMarkerClick.
        map.setOnMarkerClickListener(this::onMarkerClick);
    }

    /**
     * Takes everything off the map, so the pirate incidents are hidden too.
     */
    public void clearOverlays() {
        // Removes every overlay, the untracked query lines and markers included, so each
        // collection is emptied to match.
        map.clear();
        shipOverlays.clear();
        pirateOverlays.clear();
        points.clear();
        selected = null;
        // Pirate mode 2 means incidents off, which matches the map now that their markers are
        // gone.
        activity.setPirateMode(2);
    }

    /**
     * Takes the ships off the map.
     */
    public void clearMarkers() {
        // Only ship overlays are taken off; query and incident overlays stay.
        for (BaiduLBSOverlay overlay : shipOverlays.values()) {
            remove(overlay);
        }
        shipOverlays.clear();
        // The selected marker was a ship and is now removed, so it is dropped without redrawing
        // its icon.
        selected = null;
    }

    /**
     * The ship tapped last is drawn plain again.
     */
    public void resetSelection() {
        if (selected != null) {
            // The marker's point gives back its own icon type, so it returns to the picture it was
            // drawn with.
            selected.setIcon(icon(points.get(selected).getIconType(), false));
            selected = null;
        }
    }

    /**
     * Before all ships are drawn.
     */
    public void resetForAllShips() {
        resetSelection();
    }

    /**
     * Before the followed ships are drawn: the ships drawn so far go.
     */
    public void resetForOptionalShips() {
        // The selection is reset before the markers go, while its marker is still on the map.
        resetSelection();
        clearMarkers();
    }

    /**
     * Draws the ships (typeId is the ship code), with their names when withNames; a ship drawn
     * before is moved.
     */
    public void showShipLocations(List<MOALocation> locations, boolean withNames) {
        for (MOALocation location : locations) {
            // Removing by ship code first keeps one overlay per code when a ship is drawn again.
            BaiduLBSOverlay drawn = shipOverlays.remove(location.getTypeId());
            if (drawn != null) {
                remove(drawn);
            }
            shipOverlays.put(location.getTypeId(), draw(location, withNames));
        }
    }

    public void showQueryResult(List<MOALocation> locations) {
        // Each point gets a marker with text; from the second point on, a line joins it to the
        // point before. Three points give three markers and two lines, the second line dotted when
        // the third point's lineType is LineType_Dot.
        for (int i = 0; i < locations.size(); i++) {
            MOALocation location = locations.get(i);
            draw(location, true);
            if (i > 0) {
                map.addOverlay(new PolylineOptions().points(Arrays.asList(position(locations.get(i - 1)), position(location)))
                        .dottedLine(location.getLineType() == MOALocation.LineType_Dot));
            }
        }
    }

    /**
     * Mode 1 draws the incidents of every group, 2 takes them off.
     */
    public void showPirateLocations(int pirateMode, List<List<MOALocation>> locations) {
        // Incidents drawn by the last call go first, so each call replaces them; any mode but 1,
        // or null groups, leaves none.
        for (BaiduLBSOverlay overlay : pirateOverlays) {
            remove(overlay);
        }
        pirateOverlays.clear();
        if (pirateMode == 1 && locations != null) {
            for (List<MOALocation> group : locations) {
                for (MOALocation location : group) {
                    pirateOverlays.add(draw(location, false));
                }
            }
        }
    }

    /**
     * Every marker starts with its plain picture; the selected picture comes only from a tap.
     */
    private BaiduLBSOverlay draw(MOALocation location, boolean withText) {
        BaiduLBSOverlay overlay = new BaiduLBSOverlay();
        overlay.setPointType(location.getType());
        overlay.setMarkerOverlay(map.addOverlay(new MarkerOptions().position(position(location))
                .icon(icon(location.getIconType(), false))));
        if (withText) {
            overlay.setTextOverlay(map.addOverlay(new TextOptions().text(location.getText()).position(position(location))));
        }
        // Recording the point is what lets a tap and a later reset find it.
        points.put(overlay.getMarkerOverlay(), location);
        return overlay;
    }

    private void remove(BaiduLBSOverlay overlay) {
        // The marker's entry in points is removed with it so stale taps find nothing.
        overlay.getMarkerOverlay().remove();
        points.remove(overlay.getMarkerOverlay());
        if (overlay.getTextOverlay() != null) {
            overlay.getTextOverlay().remove();
        }
    }

    private boolean onMarkerClick(Marker marker) {
        MOALocation location = points.get(marker);
        // Markers not drawn here are left to the map's own handling by returning false.
        if (location == null) {
            return false;
        }
        // A ship tap highlights its marker, replacing any earlier selection, and opens the follow
        // dialog with its ship code and name; any other point shows its text and info text.
        if (MOALocation.Type_Vessel.equals(location.getType())) {
            resetSelection();
            marker.setIcon(icon(location.getIconType(), true));
            selected = marker;
            activity.showShipFollowDialog(location.getTypeId(), location.getText());
        } else {
            new DialogHelper().showMessage(location.getText(), location.getInfoText());
        }
        // True tells the map the tap is handled.
        return true;
    }

    private static LatLng position(MOALocation location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    private static BitmapDescriptor icon(int iconType, boolean selected) {
        // iconType must lie from 0 to 5, the indexes of Icons; a selected marker ignores it.
        return BitmapDescriptorFactory.fromResource(selected ? R.drawable.map_point_selected : Icons[iconType]);
    }
}
