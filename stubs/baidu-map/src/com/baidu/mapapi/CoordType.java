/*
 * Stand-in for the Baidu map SDK: the coordinate system the app's points are given in.
 */
package com.baidu.mapapi;

public enum CoordType {
    /**
     * Only BD09LL here; the Baidu SDK also offers GCJ02.
     */
    BD09LL
}
