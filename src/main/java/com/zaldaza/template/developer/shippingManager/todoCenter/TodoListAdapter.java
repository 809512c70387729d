package com.zaldaza.template.developer.shippingManager.todoCenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDo;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

import java.util.List;

/**
 * The rows of a to-do list tab: each item's process, its subject and its time.
 */
public class TodoListAdapter extends StringListAdapter<MOAWorkFlowToDo> {

    /**
     * loadType 2 adds a further page; any other replaces the rows (a null list empties them).
     */
    public void setData(List list, int loadType) {
        if (loadType != 2) data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_com_developer_todolistadapter, parent, false);
        MOAWorkFlowToDo item = data.get(position);
        ((TextView) view.findViewById(R.id.titleTextView)).setText(item.getProcessDefinitionName());
        ((TextView) view.findViewById(R.id.nameTextView)).setText(item.getProcessName());
        ((TextView) view.findViewById(R.id.timeTextView)).setText(item.getCreateTime());
        return view;
    }
}
