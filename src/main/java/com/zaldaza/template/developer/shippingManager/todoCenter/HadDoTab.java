/*
 * Sends each page request to the activity's done-item load, passing itself so the answer reaches
 * setLoadState.
 */
package com.zaldaza.template.developer.shippingManager.todoCenter;

/**
 * The done tab, page by page. In had-do mode 0 it lists every class of work, so the class name it
 * sends is empty.
 */
public class HadDoTab extends PagedTodoTab {

    @Override
    protected void loadPage(Long startPage, Long pageSize, int loadType) {
        activity.loadHadDo(startPage, pageSize, loadType, this, "");
    }
}
