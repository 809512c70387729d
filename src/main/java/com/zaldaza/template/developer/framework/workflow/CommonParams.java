/*
 * Shared static paging values that any code can read or reassign at run time.
 */
package com.zaldaza.template.developer.framework.workflow;

/**
 * Paging of the pushed-message lists opened in the workflow screen: firstPage is the first
 * page's number (pages count from 0), pageSize the rows per page.
 */
public final class CommonParams {
    public static Long firstPage = 0L;
    public static Long pageSize = 10L;

    private CommonParams() {
    }
}
