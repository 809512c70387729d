/*
 * Manages which user groups may use one menu. onCreate reads the menu name, the current
 * permissions and all group names from the extras, fills a spinner with the group names behind a
 * placeholder, and lists the current permissions. The add button asks for confirmation and, for a
 * real group, builds a TbMenuPermissions for this menu and inserts it on a LoadingTask.
 * requestDelete removes a permission by its menu and group name. In both cases the local list and
 * the adapter change only after the server returns true, and on failure an alert shows unless
 * LoginState.suppressAlerts is set.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.menuManagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuPermissions;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.MOAMenuManagementCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MenuManagementPermissionActivity extends BaseActivity {
    private String menuName;
    private List<TbMenuPermissions> permissions;
    private List<String> groupNames;
    private MOAMenuManagementCommand command;
    private PermissionAdapter adapter;

    private Boolean deletePermission(TbMenuPermissions permission,LoadingTask task) throws SQLException {
        // On the server a permission is identified only by the pair of menu name and group name.
        return command.DeleteMenuPermissions(permission.getMenuName(), permission.getGroupName());
    }

    private void onDeleteResult(TbMenuPermissions permission,Boolean result,LoadingTask task){
        if (result!=null&&result) {
            // The list is changed only after the server confirms, then re-set on the adapter so
            // the row disappears.
            permissions.remove(permission);
            adapter.setItems(permissions);
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showAlert(R.string.common_title_alert, R.string.common_title_delete_success);
        } else if (!LoginState.suppressAlerts) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_title_delete_fail);
        }
    }

    public void requestDelete(final TbMenuPermissions permission) {
        LoadingTask deleteTask = new LoadingTask();
        deleteTask.setMessage(R.string.common_uploading_data);
        deleteTask.execute(task -> deletePermission(permission, task),(result,task)->onDeleteResult(permission,result,task),null);
    }

    private Boolean insertPermission(TbMenuPermissions permission,LoadingTask task) throws SQLException {
        return command.InsertMenuPermissions(permission);
    }

    private void onInsertResult(TbMenuPermissions permission,Boolean result,LoadingTask task){
        if (result!=null&&result) {
            // A new permission is appended at the end, unlike a catalog, which goes to the top.
            permissions.add(permission);
            adapter.setItems(permissions);
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_title_add_success);
        } else if (!LoginState.suppressAlerts) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_title_add_fail);
        }
    }

    private void addPermission(String groupName) {
        // The record carries only the menu name from the extras and the chosen group. There is no
        // local check for a group already listed, so a duplicate is decided by the server's
        // result.
        TbMenuPermissions permission = new TbMenuPermissions();
        permission.setMenuName(menuName);
        permission.setGroupName(groupName);
        LoadingTask addTask = new LoadingTask();
        addTask.setMessage(R.string.common_uploading_data);
        addTask.execute(task -> insertPermission(permission,task),(result,task)->onInsertResult(permission,result,task),null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_developer_menumanagementpermissionsctivity);
        setTitleBar("菜单权限信息",true);

        Intent intentMain = getIntent();
        Bundle mBundle = intentMain.getExtras();
        if (mBundle != null) {
            menuName = (String) mBundle.getSerializable("Param_MenuName");
            permissions = (List<TbMenuPermissions>) mBundle.getSerializable("Param_TbMenuPermissions");
            // The copy gives a list that the placeholder insertion below can change without
            // touching the list in the extras.
            groupNames = new ArrayList<>((List<String>) mBundle.getSerializable("Param_Param1"));
        }

        command = new MOAMenuManagementCommand();

        // The placeholder is inserted into a copy of the list from the extras, so a recreated
        // screen does not add it twice, and is always the first, default spinner item. Its text
        // must match the check in the confirm handler, or choosing it would be sent as a real
        // group name.
        groupNames.add(0, "<请选择>");
        String[] strArray = groupNames.toArray(new String[0]);
        // The spinner shows the array snapshot, placeholder first, so its first item is selected
        // by default.
        ArrayAdapter<String> spinnerAdapter =new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strArray);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final Spinner spinner=findViewById(R.id.group_spinner);
        spinner.setAdapter(spinnerAdapter);

        Button addButton=findViewById(R.id.group_add_button);
        addButton.setOnClickListener(v -> {
            AlertDialog.Builder builder=new DialogHelper().createBuilder(R.string.common_operate_confirm);
            builder.setMessage(R.string.common_confirm_upload);
            builder.setPositiveButton(R.string.common_promt_confirm, (dialog, which) -> {
                String selectedGroup = spinner.getSelectedItem().toString();
                // Choosing the placeholder reports an add failure without making any server call.
                if ("<请选择>".equals(selectedGroup)) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showAlert(R.string.common_title_alert, R.string.common_title_add_fail);
                } else {
                    addPermission(selectedGroup);
                }
            });
            // A null listener on the negative button just closes the dialog.
            builder.setNegativeButton(R.string.common_promt_cancel, null);
            builder.show();
        });

        adapter = new PermissionAdapter(this);
        ListView listView = findViewById(R.id.user_group_list_view);
        listView.setAdapter(adapter);
        // The adapter receives this activity, and the list it shows is the same permissions object
        // that the result handlers change.
        adapter.setItems(permissions);
    }
}
