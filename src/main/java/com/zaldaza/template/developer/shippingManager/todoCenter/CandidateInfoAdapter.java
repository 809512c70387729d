/*
 * Lists the people a to-do can be handed to, by name and department, in a custom row layout. The
 * row's check box is always hidden here, so the list is read-only. The subclass reuses these rows
 * and shows the box again.
 */
package com.zaldaza.template.developer.shippingManager.todoCenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAWorkFlowDelegateCandidateInfo;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

import java.util.List;

/**
 * The people a to-do of the menu's system can be handed to, by name and department.
 */
public class CandidateInfoAdapter extends StringListAdapter<MOAWorkFlowDelegateCandidateInfo> {

    /**
     * @param menuName the system of the to-do; its candidates show alike in every system
     */
    public CandidateInfoAdapter(String menuName) {
    }

    /**
     * The given list's entries are copied into the adapter's own list, so later changes to the
     * caller's list do not show until setData runs again.
     */
    @Override
    public void setData(List<MOAWorkFlowDelegateCandidateInfo> list) {
        data.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only a missing one is inflated from the candidate
        // row layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_com_developer_candidateadapter, parent, false);
        MOAWorkFlowDelegateCandidateInfo candidate = data.get(position);
        ((TextView) view.findViewById(R.id.candidateNameTextView)).setText(candidate.getUserName());
        ((TextView) view.findViewById(R.id.candidateDepartmentTextView)).setText(candidate.getDepartment());
        // Hidden on every bind, so a view last shown by the subclass does not keep its box.
        view.findViewById(R.id.candidateCheckBox).setVisibility(View.GONE);
        return view;
    }
}
