/*
 * A list adapter that shows the group names of the user being managed. Each row's remove button
 * asks for confirmation and then has the activity remove that user from the group.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.userManagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

/**
 * The groups of the user shown by UserManagementUserGroupActivity; each row's button, once
 * confirmed, removes the user from that group.
 */
public class UserGroupAdapter extends StringListAdapter<String> {
    private final UserManagementUserGroupActivity activity;

    public UserGroupAdapter(UserManagementUserGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is inflated anew and not recycled.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_developer_platform_row, parent, false);
        String groupName = data.get(position);
        ((TextView) row.findViewById(R.id.platform_row_text)).setText(groupName);
        Button remove = row.findViewById(R.id.platform_row_button1);
        remove.setText("移出");
        // The account is read from the activity when the user confirms, not when the row is built.
        // The group name is the one captured for this row.
        remove.setOnClickListener(v -> new DialogHelper().createBuilder(R.string.common_operate_confirm)
                .setMessage(R.string.common_confirm_upload)
                .setPositiveButton(R.string.common_promt_confirm, (dialog, which) -> activity.removeUserFromGroup(
                        activity.getUserInfo().getTbMobileUsers().getAccountValue(), groupName))
                .setNegativeButton(R.string.common_promt_cancel, null)
                .show());
        return row;
    }
}
