/*
 * Shared default paging values, held in static fields that any code can read or reassign.
 */
package com.zaldaza.template.developer.config.paging;

/**
 * Paging of the server's paged lists: the first page's number (pages count from 0) and the rows
 * per page.
 */
public final class PageConfig {
    public static Long initialId = 0L;
    public static Long pageSize = 10L;

    private PageConfig() {
    }
}
