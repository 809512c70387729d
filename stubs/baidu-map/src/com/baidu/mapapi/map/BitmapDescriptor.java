/*
 * Stand-in for the Baidu map SDK: a marker's picture, kept as the drawable it comes from.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Stand-in only: the drawable. */
    public int getResourceId() {
        return resourceId;
    }
}
