/*
 * Lists user groups as menu catalogs from GetDynamicGroupMenuCatalogLst. Picking a group opens
 * UserManagementGroupUserActivity with the catalog name as "Param_MenuName". When that screen
 * returns RESULT_TYPE 1 under request code 1, the group list is reloaded with refreshCatalogs.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.userManagement;

import android.content.Intent;
import android.os.Bundle;

import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.menu.catalog.AsyncTaskDialog;
import com.zaldaza.template.developer.shippingManager.network.MOAUserManagementCommand;

import java.sql.SQLException;
import java.util.List;

public class UserManagementGroupActivity extends AsyncTaskDialog {

    private MOAUserManagementCommand command;

    @Override
    protected void onCatalogSelected(MOAMenuCatalog catalog) {
        Intent itt = new Intent(this, UserManagementGroupUserActivity.class);
        // The catalog name, not its menu name, identifies the group for the member screen.
        itt.putExtra("Param_MenuName", catalog.getCatalogName());
        startActivityForResult(itt, 1);
    }

    @Override
    protected List<MOAMenuCatalog> getHeaderCatalogs() {
        return null;
    }

    @Override
    protected List<MOAMenuCatalog> loadDynamicCatalogs() throws SQLException {
        return command.GetDynamicGroupMenuCatalogLst();
    }

    @Override
    protected void initViewFlags() {
        showSearch = false;
        showMenuCatalogs = true;
        showHeaderCatalogs = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_TYPE 1 reloads; every other outcome leaves the list as
        // is.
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
        setTitleBar("用户组管理", Boolean.TRUE);
        // Assigned after super.onCreate; loadDynamicCatalogs reads it.
        command = new MOAUserManagementCommand();
    }
}
