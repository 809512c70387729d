/*
 * Stand-in for the Baidu map SDK: something drawn on a map.
 */
package com.baidu.mapapi.map;

public class Overlay {
}
