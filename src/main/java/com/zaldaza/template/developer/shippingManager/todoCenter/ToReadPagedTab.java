/*
 * Sends each page request to the activity's paged to-read load, passing itself for the answer.
 */
package com.zaldaza.template.developer.shippingManager.todoCenter;

/**
 * The to-read tab that loads page by page.
 */
public class ToReadPagedTab extends PagedTodoTab {

    @Override
    protected void loadPage(Long startPage, Long pageSize, int loadType) {
        activity.loadToReadPage(startPage, pageSize, loadType, this);
    }
}
