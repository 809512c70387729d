/*
 * Lists the members of one group, loaded by GetDynamicGroupUserMenuCatalogLst for catalogMenuName.
 * Each catalog's menu name holds a TbMobileUsers record as JSON. Picking a member parses that JSON
 * with Gson and opens UserManagementAMDActivity in group-removal mode, passing the group name. A
 * RESULT_TYPE 1 result under request code 1 reloads the member list.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.userManagement;

import android.content.Intent;
import android.os.Bundle;

import com.tordavik.moa.json.command.JsonCommandCommon;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMobileUsers;
import com.zaldaza.template.developer.menu.catalog.AsyncTaskDialog;
import com.zaldaza.template.developer.shippingManager.network.MOAUserManagementCommand;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

public class UserManagementGroupUserActivity extends AsyncTaskDialog {

    private MOAUserManagementCommand command;

    @Override
    protected void onCatalogSelected(MOAMenuCatalog catalog) {
        Intent itt = new Intent(this, UserManagementAMDActivity.class);
        // The menu name must be JSON for TbMobileUsers. The cast picks the Serializable putExtra
        // overload, matching the getSerializable read in UserManagementAMDActivity.
        itt.putExtra("Param_TbMobileUsers", (Serializable)JsonCommandCommon.GetGsonOperator().fromJson(catalog.getMenuName(), TbMobileUsers.class));
        itt.putExtra("Param_OperateFlag", "OPERATE_FLAG_DELETE_GROUP");
        // The form reads this as groupName and passes it to RemoveUserFromGroup.
        itt.putExtra("Param_Param1", catalogMenuName);
        startActivityForResult(itt, 1);
    }

    @Override
    protected List<MOAMenuCatalog> getHeaderCatalogs() {
        return null;
    }

    @Override
    protected List<MOAMenuCatalog> loadDynamicCatalogs() throws SQLException {
        // Members are scoped to the group this screen was opened for.
        return command.GetDynamicGroupUserMenuCatalogLst(catalogMenuName);
    }

    @Override
    protected void initViewFlags() {
        showSearch = false;
        showMenuCatalogs = true;
        showHeaderCatalogs = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_TYPE 1 reloads the members; other results are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (requestCode == 1) {
                    if (bundle.getInt("RESULT_TYPE") == 1)
                        refreshCatalogs();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("组用户列表", Boolean.TRUE);
        // Assigned after super.onCreate; loadDynamicCatalogs reads it.
        command = new MOAUserManagementCommand();
    }
}
