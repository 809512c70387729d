/*
 * A list adapter that shows each menu permission's group name. Its delete button asks for
 * confirmation and then passes the permission to the activity's requestDelete.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.menuManagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuPermissions;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;

import java.util.List;

/**
 * The groups allowed to use a menu; each row's button, once confirmed, takes the permission away.
 */
public class PermissionAdapter extends StringListAdapter<TbMenuPermissions> {
    private final MenuManagementPermissionActivity activity;

    public PermissionAdapter(MenuManagementPermissionActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<TbMenuPermissions> permissions) {
        setData(permissions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is inflated anew and not recycled.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_developer_platform_row, parent, false);
        TbMenuPermissions permission = data.get(position);
        ((TextView) row.findViewById(R.id.platform_row_text)).setText(permission.getGroupName());
        Button delete = row.findViewById(R.id.platform_row_button1);
        delete.setText("删除");
        // Only the positive button passes the permission on; cancel just closes the dialog.
        delete.setOnClickListener(v -> new DialogHelper().createBuilder(R.string.common_operate_confirm)
                .setMessage(R.string.common_confirm_upload)
                .setPositiveButton(R.string.common_promt_confirm, (dialog, which) -> activity.requestDelete(permission))
                .setNegativeButton(R.string.common_promt_cancel, null)
                .show());
        return row;
    }
}
