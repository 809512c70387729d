package com.zaldaza.template.developer.framework.workflow;

/**
 * Paging of the pushed-message lists opened in the workflow screen: defaultFilter is the first
 * page's number (pages count from 0), defaultScope the rows per page.
 */
public final class CommonParams {
    public static Long defaultFilter = 0L;
    public static Long defaultScope = 10L;

    private CommonParams() {
    }
}
