/*
 * One static flag shared by the whole process, false at start.
 */
package com.zaldaza.template.common.application;

/**
 * True while a download of a new application version runs.
 */
public class UpdateState {
    public static boolean downloading = false;
}
