/*
 * Shows the current flow's attachments as a list of names and forwards a tap to
 * activity.downloadAttachment. init must run before onCreateView, because the adapter the list
 * uses is created there. refresh rebuilds attachments and the adapter rows together, in one order,
 * so a tapped position indexes both.
 */
package com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAAttachment;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachment tab of MoaWorkFlowInfoActivity: the flow's files by name; a tap downloads and
 * opens one.
 */
public class FlowAttachmentPage extends DeveloperTabPage {
    private MoaWorkFlowInfoActivity activity;
    private ArrayAdapter<String> adapter;
    private final List<MOAAttachment> attachments = new ArrayList<>();

    public void init(MoaWorkFlowInfoActivity activity, String menuName) {
        this.activity = activity;
        this.adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.relative_layout_common_listview_1, container, false);
        ListView listView = view.findViewById(R.id.listview1_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) -> activity.downloadAttachment(attachments.get(position)));
        // Marks this page's view as created; loaded is a field of DeveloperTabPage.
        loaded = true;
        return view;
    }

    @Override
    public void refresh() {
        attachments.clear();
        adapter.clear();
        // A null list leaves the page empty instead of failing.
        if (activity.getWorkFlowInfo(false).getAttachmentLst() != null) {
            attachments.addAll(activity.getWorkFlowInfo(false).getAttachmentLst());
        }
        for (MOAAttachment attachment : attachments) {
            // "report" with "pdf" shows "report.pdf"; a null extension shows "report.null".
            adapter.add(attachment.getFileName() + "." + attachment.getExtension());
        }
    }

    @Override
    public void update() {
        refresh();
    }
}
