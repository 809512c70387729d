/*
 * A list adapter that shows each menu command's method name. Its button passes that command to the
 * activity's requestUpdate.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.menuManagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuCommands;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

import java.util.List;

/**
 * A menu's commands by method name; each row's button sends that command back as updated.
 */
public class CommandAdapter extends StringListAdapter<TbMenuCommands> {
    private final MenuManagementCommandActivity activity;

    public CommandAdapter(MenuManagementCommandActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<TbMenuCommands> commands) {
        setData(commands);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is inflated anew and not recycled.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_developer_platform_row, parent, false);
        TbMenuCommands command = data.get(position);
        ((TextView) row.findViewById(R.id.platform_row_text)).setText(command.getMethodName());
        Button update = row.findViewById(R.id.platform_row_button1);
        update.setText("更新");
        // The command object is passed exactly as it is in the list, with no edits.
        update.setOnClickListener(v -> activity.requestUpdate(command));
        return row;
    }
}
