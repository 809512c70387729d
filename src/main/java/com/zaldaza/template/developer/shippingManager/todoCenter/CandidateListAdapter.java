/*
 * Adds a working check box to each candidate row, bound to the candidate's checked flag. The base
 * adapter builds and fills the row, and this adapter shows the box again and wires it. Ticks write
 * straight back into the candidate objects held in the list.
 */
package com.zaldaza.template.developer.shippingManager.todoCenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAWorkFlowDelegateCandidateInfo;

import java.util.List;

/**
 * The candidates with a check box each; a check marks the candidate itself (its checked flag).
 */
public class CandidateListAdapter extends CandidateInfoAdapter {

    public CandidateListAdapter(String menuName) {
        super(menuName);
    }

    /**
     * Copies the list in through the base setData; null leaves no candidates.
     */
    public void refreshData(List<MOAWorkFlowDelegateCandidateInfo> list) {
        setData(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base view comes back with the box hidden and the name and department set.
        View view = super.getView(position, convertView, parent);
        MOAWorkFlowDelegateCandidateInfo candidate = getItem(position);
        CheckBox checkBox = view.findViewById(R.id.candidateCheckBox);
        // Clearing the listener first stops setChecked on a recycled row from writing into the
        // candidate that row showed before.
        checkBox.setOnCheckedChangeListener(null);
        // A null checked flag shows as unticked.
        checkBox.setChecked(candidate.getChecked() != null && candidate.getChecked());
        checkBox.setOnCheckedChangeListener((button, checked) -> candidate.setChecked(checked));
        // Undoes the hiding done by the base getView.
        checkBox.setVisibility(View.VISIBLE);
        return view;
    }
}
