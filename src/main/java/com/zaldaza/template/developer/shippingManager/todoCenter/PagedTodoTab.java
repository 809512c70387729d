/*
 * Turns header pulls and end-of-list reaches into numbered page requests to the activity. Every
 * request records the page it asked for and the load type, then subclasses pass it on. The
 * activity answers through setLoadState. Only a load reported as shown moves the current page, so
 * a failed or empty load-more asks for the same page next time.
 */
package com.zaldaza.template.developer.shippingManager.todoCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.refresh.RefreshListView;

/**
 * A list tab that loads page by page (pages counted from 0): pulling the header loads the first
 * page again, reaching the end loads the next one.
 */
abstract class PagedTodoTab extends TodoTabPage implements RefreshListView.HeaderUpdateInterface, RefreshListView.FooterUpdateInterface {
    /**
     * Fixed number of items asked for on every page.
     */
    static final Long PageSize = 10L;

    private RefreshListView listView;
    /**
     * The last page the activity reported as shown; it stays 0 until a load succeeds.
     */
    private long page;
    /**
     * Held until the answer comes, since requests carry no page back.
     */
    private long requestedPage;
    // 1 = refresh, 2 = load more
    private int loadType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list gets both interfaces before showList so pulls and end reaches come here.
        View view = inflater.inflate(R.layout.relative_layout_common_listview_2, container, false);
        listView = view.findViewById(R.id.listview2_listview);
        listView.setHeaderUpdateInterface(this);
        listView.setFooterUpdateInterface(this);
        showList(listView);
        return view;
    }

    @Override
    protected void load() {
        // A first load is the same as a header pull: page 0 with load type 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        requestPage(0, 1);
    }

    @Override
    public void onLoadMore() {
        // After page 0 is shown this asks for page 1; if that fails, page stays 0 and the next try
        // asks for page 1 again.
        requestPage(page + 1, 2);
    }

    private void requestPage(long pageNumber, int loadType) {
        this.requestedPage = pageNumber;
        this.loadType = loadType;
        // The tab's adapter is handed to the activity before each load so the answer fills this
        // tab's list.
        activity.setTodoAdapter(adapter);
        loadPage(pageNumber, PageSize, loadType);
    }

    /**
     * Asks the activity for a page; it answers with setLoadState.
     */
    protected abstract void loadPage(Long startPage, Long pageSize, int loadType);

    /**
     * The outcome of a load: 0 failed, 1 the page is shown, 2 nothing more.
     */
    public void setLoadState(int state) {
        // Only state 1 moves the page; states 0 and 2 keep the last page shown.
        if (state == 1) page = requestedPage;
        // The list is told which of its two gestures has ended, through the load type of the last
        // request.
        listView.onRefreshComplete(state, loadType, adapter, activity);
    }

    public ListView getListView() {
        return listView;
    }
}
