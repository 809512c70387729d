/*
 * Shows the rows of the workflow form the activity holds, then one row per sub-flow, and turns a
 * tap on a row into navigation. init must run before the view is created, because onCreateView
 * gives the list the adapter that init builds. refresh and update both read the form from the
 * activity again and redraw it. openRow is shared with FlowInfoListPage, so both tabs handle taps
 * the same way.
 */
package com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;

/**
 * The content tab of MoaWorkFlowInfoActivity: the rows of the flow shown, then its sub-flows.
 */
public class FlowDetailPage extends DeveloperTabPage {
    private MoaWorkFlowInfoActivity activity;
    private WorkFlowInfoAdapter adapter;

    public void init(MoaWorkFlowInfoActivity activity, String menuName) {
        this.activity = activity;
        // The adapter starts with no form, so it shows no rows until refresh passes it the
        // activity's form.
        this.adapter = new WorkFlowInfoAdapter(activity, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.relative_layout_common_listview_1, container, false);
        ListView listView = view.findViewById(R.id.listview1_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) -> openRow(activity, parent.getItemAtPosition(position)));
        loaded = true;
        return view;
    }

    @Override
    public void refresh() {
        // false for readOnly keeps the inputs editable, and withSubFlows 1 adds the sub-flows
        // after the content rows.
        adapter.showInfo(activity.getWorkFlowInfo(false), false, WorkFlowInfoAdapter.ContentList, 1);
    }

    @Override
    public void update() {
        refresh();
    }

    /**
     * A tapped row: a sub-flow opens, an HTML value is shown.
     */
    static void openRow(MoaWorkFlowInfoActivity activity, Object row) {
        if (row instanceof MOAWorkFlowInfo) {
            // Sub-flow rows are the same objects the adapter took from this list, so indexOf gives
            // their position there; for example, the second sub-flow row yields 1.
            activity.enterSubFlow(activity.getWorkFlowInfo(false).getFlowInfoLst().indexOf(row));
        } else if (row instanceof MOAWorkFlowData) {
            MOAWorkFlowData data = (MOAWorkFlowData) row;
            // A tap on any data type other than 5 or 6 does nothing; typed inputs are edited in
            // the row itself.
            if (data.getDataType() == WorkFlowInfoAdapter.HtmlType) {
                activity.showHtmlContent(data.getKeyString(), data.getValueString());
            } else if (data.getDataType() == WorkFlowInfoAdapter.HtmlLandscapeType) {
                activity.showHtmlContentLandscape(data.getKeyString(), data.getValueString());
            }
        }
    }
}
