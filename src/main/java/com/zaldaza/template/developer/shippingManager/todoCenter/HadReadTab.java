/*
 * Sends each page request to the activity's read-item load, passing itself for the answer.
 */
package com.zaldaza.template.developer.shippingManager.todoCenter;

/**
 * The read tab, page by page.
 */
public class HadReadTab extends PagedTodoTab {

    @Override
    protected void loadPage(Long startPage, Long pageSize, int loadType) {
        activity.loadHadRead(startPage, pageSize, loadType, this);
    }
}
