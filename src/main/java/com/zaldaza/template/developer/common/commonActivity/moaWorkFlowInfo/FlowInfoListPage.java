/*
 * Shows the form's content rows in a pull-to-refresh list that loads pages through the activity. A
 * header pull or update asks for startPage again, and reaching the footer asks for page + 1. Both
 * record the page asked for and the kind of load, then wait for the activity to report the outcome
 * through onLoadFinished. On success the page becomes current, and a load-more keeps the earlier
 * rows by putting them in front of the freshly loaded form. Only one load is tracked at a time,
 * because requestedPage and loadType are single fields.
 */
package com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.refresh.RefreshListView;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;

/**
 * The content tab of MoaWorkFlowInfoActivity in refresh-list mode: the rows come page by page.
 * Pulling the header shows the start page alone again, reaching the end adds the next one to the
 * rows shown.
 */
public class FlowInfoListPage extends DeveloperTabPage implements RefreshListView.HeaderUpdateInterface, RefreshListView.FooterUpdateInterface {
    private MoaWorkFlowInfoActivity activity;
    private WorkFlowInfoAdapter adapter;
    private RefreshListView listView;
    /**
     * The form last drawn; a load-more keeps its content rows.
     */
    private MOAWorkFlowInfo shown;
    private Long startPage;
    /**
     * The last page that loaded successfully, starting at startPage.
     */
    private Long page;
    /**
     * The page of the load in flight; it becomes page only when onLoadFinished gets state 1.
     */
    private Long requestedPage;
    // 1 = refresh, 2 = load more
    private int loadType;

    public void initList(MoaWorkFlowInfoActivity activity, String menuName, Long startPage) {
        this.activity = activity;
        this.startPage = startPage;
        this.page = startPage;
        this.adapter = new WorkFlowInfoAdapter(activity, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.relative_layout_common_listview_2, container, false);
        listView = view.findViewById(R.id.listview2_listview);
        listView.setAdapter(adapter);
        listView.setHeaderUpdateInterface(this);
        listView.setFooterUpdateInterface(this);
        listView.setOnItemClickListener((parent, row, position, id) -> FlowDetailPage.openRow(activity, parent.getItemAtPosition(position)));
        loaded = true;
        return view;
    }

    @Override
    public void refresh() {
        // Keeps the form that is drawn, so a later load-more can put its rows in front of the next
        // page.
        shown = activity.getWorkFlowInfo(false);
        adapter.showInfo(shown, false, WorkFlowInfoAdapter.ContentList, 1);
    }

    @Override
    public void update() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadType = 1;
        requestedPage = startPage;
        activity.loadPushMessage(requestedPage);
    }

    @Override
    public void onLoadMore() {
        loadType = 2;
        // For example, with page 3 the footer asks for 4, and page moves to 4 only once that load
        // succeeds.
        requestedPage = page + 1;
        activity.loadPushMessage(requestedPage);
    }

    /**
     * The outcome of a load: 0 failed, 1 a page came (and is shown), 2 nothing more.
     */
    public void onLoadFinished(int state) {
        if (state == 1) {
            page = requestedPage;
            // the activity's info holds the new page alone: the rows shown go before it
            if (loadType == 2) activity.getWorkFlowInfo(false).getContentLst().addAll(0, shown.getContentLst());
            // After a refresh (loadType 1) nothing was added in front, so only the start page
            // shows.
            refresh();
        }
        // Every outcome, including failure and no more pages, is passed to the list together with
        // the kind of load.
        listView.onRefreshComplete(state, loadType, adapter, activity);
    }
}
