/*
 * Shows the opinion rows of the workflow form and, in deal mode, lets the user edit them, type a
 * remark and submit. The remark is copied into the activity on every change and read back from it
 * on refresh, so the activity keeps it across redraws. Submitting checks each opinion row and then
 * the whole form, and stops with an alert at the first failure. Only then are the chosen opinion's
 * index and text stored on the activity and a reload with true requested. Outside deal mode the
 * remark box and the button are hidden and the rows are read-only.
 */
package com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.tordavik.moa.json.command.JsonCommandCommon;
import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;
import com.zaldaza.template.developer.util.AfterTextChanged;

import java.util.Arrays;

/**
 * The opinion tab of MoaWorkFlowInfoActivity. Outside deal mode it shows the flow's opinions; in
 * deal mode the user picks the opinion of the form being dealt with, adds a remark and submits.
 */
public class FlowOpinionPage extends DeveloperTabPage {
    private MoaWorkFlowInfoActivity activity;
    /**
     * Decides which form the activity returns, through getWorkFlowInfo(dealMode), and whether the
     * editors are shown.
     */
    private Boolean dealMode;
    private WorkFlowInfoAdapter adapter;
    private EditText remarkText;

    public void init(MoaWorkFlowInfoActivity activity, String menuName, Boolean dealMode) {
        this.activity = activity;
        this.dealMode = dealMode;
        this.adapter = new WorkFlowInfoAdapter(activity, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_com_developer_flowopinionpage, container, false);
        ((ListView) view.findViewById(R.id.listview1_listview)).setAdapter(adapter);
        remarkText = view.findViewById(R.id.remarkEditText);
        remarkText.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // Stored on every change, so the activity, not the view, holds the remark that is
                // submitted.
                activity.setSubmitRemark(s.toString());
            }
        });
        View submitButton = view.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(v -> submit());
        if (!dealMode) {
            remarkText.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        }
        loaded = true;
        return view;
    }

    @Override
    public void refresh() {
        // The rows are read-only exactly when not in deal mode, and withSubFlows 0 leaves
        // sub-flows out.
        adapter.showInfo(activity.getWorkFlowInfo(dealMode), !dealMode, WorkFlowInfoAdapter.OpinionList, 0);
        // setText fires the watcher above, which writes the same value back to the activity.
        remarkText.setText(activity.getSubmitRemark());
    }

    @Override
    public void update() {
        refresh();
    }

    /**
     * Checks the opinion and the form as their data asks; the chosen opinion gives the submit
     * index (its place among the choices) and parameter (its text). The activity submits once the
     * gesture check has passed.
     */
    private void submit() {
        // getWorkFlowInfo(true) is the form the opinion rows were edited in when dealMode is true.
        MOAWorkFlowInfo info = activity.getWorkFlowInfo(true);
        // If the form has no choice row, these defaults are submitted: index 0 and an empty
        // parameter.
        int index = 0;
        String param = "";
        if (info.getOpinionLst() != null) {
            for (MOAWorkFlowData data : info.getOpinionLst()) {
                // Verify returns a result code and a message; the first row that fails stops the
                // submit before anything is stored.
                if (!verified(MOAWorkFlowData.Verify(data))) return;
                if (data.getDataType() == 10 || data.getDataType() == 17) {
                    String[] choices = JsonCommandCommon.GetGsonOperator().fromJson(data.getValueDataJson(), String[].class);
                    // If there are several choice rows, the last one decides; for example, choices
                    // [a, b, c] with valueString b give index 1 and param b.
                    index = Arrays.asList(choices).indexOf(data.getValueString());
                    param = data.getValueString();
                }
            }
        }
        if (!verified(MOAWorkFlowInfo.Verify(info))) return;
        activity.setSubmitIndex(index);
        activity.setSubmitParam(param);
        activity.requestReload(true);
    }

    private boolean verified(String[] result) {
        // Only RESULT_N blocks the submit; result[1] is the text of the alert.
        if (MOAWorkFlowData.RESULT_N.equals(result[0])) {
            new DialogHelper().showMessage(getString(R.string.common_title_alert), result[1]);
            return false;
        }
        return true;
    }
}
