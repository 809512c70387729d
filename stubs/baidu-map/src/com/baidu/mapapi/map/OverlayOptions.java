/*
 * Stand-in for the Baidu map SDK: what an overlay is to be, given to BaiduMap.addOverlay.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
