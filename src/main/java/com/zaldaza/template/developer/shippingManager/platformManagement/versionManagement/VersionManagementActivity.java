/*
 * Lists company versions as menu catalogs fetched through MOAVersionManagementCommand and opens
 * VersionManagementAMDActivity to add or edit one. The add menu item starts it with a blank
 * TbCompanyVersion and the add flag; choosing a catalog starts it with the version parsed from
 * that entry and the update flag. Both launches use request code 1, and a returned RESULT_TYPE of
 * 1 calls refreshCatalogs so the list shows the saved change.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.versionManagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.tordavik.moa.json.command.JsonCommandCommon;
import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbCompanyVersion;
import com.zaldaza.template.developer.menu.catalog.AsyncTaskDialog;
import com.zaldaza.template.developer.shippingManager.network.MOAVersionManagementCommand;

import java.sql.SQLException;
import java.util.List;

public class VersionManagementActivity extends AsyncTaskDialog {

    /**
     * Created in onCreate after super.onCreate; loadDynamicCatalogs dereferences it.
     */
    private MOAVersionManagementCommand versionCommand;

    @Override
    protected void initViewFlags() {
        // Only dynamic catalogs are shown, so getHeaderCatalogs can return null.
        this.showHeaderCatalogs = false;
        this.showMenuCatalogs = true;
        this.showSearch = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // Stays 0 when the returned intent has no extras, so no refresh happens; backing out
            // of the editor without setResult delivers a null intent and skips this block
            // entirely.
            int resultType = 0;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                resultType = bundle.getInt("RESULT_TYPE");
            }

            // Both the add and the edit launches use request code 1, so either can trigger the
            // refresh.
            if (requestCode == 1 && resultType == 1) {
                refreshCatalogs();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleBar("版本管理", true);

        versionCommand = new MOAVersionManagementCommand();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.developer_versionmanagementactivity_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        int id = item.getItemId();

        if (id == R.id.action_add) {
            Intent intent = new Intent(VersionManagementActivity.this, VersionManagementAMDActivity.class);
            // A blank record is passed so the editor receives a non-null companyVersion in add
            // mode.
            intent.putExtra("Param_TbCompanyVersion", new TbCompanyVersion());
            intent.putExtra("Param_OperateFlag", "OPERATE_FLAG_ADD");
            startActivityForResult(intent, 1);
        }

        return true;
    }

    @Override
    protected List<MOAMenuCatalog> getHeaderCatalogs() {
        // Header catalogs are switched off in initViewFlags, so none are supplied.
        return null;
    }

    @Override
    protected List<MOAMenuCatalog> loadDynamicCatalogs() throws SQLException {
        return versionCommand.GetDynamicMenuCatalogLst();
    }

    // The menu name of each catalog entry holds the version serialized as JSON
    @Override
    protected void onCatalogSelected(MOAMenuCatalog menuCatalog) {
        Intent intent = new Intent(VersionManagementActivity.this, VersionManagementAMDActivity.class);
        // Parsed with the shared Gson operator and passed on as a Serializable extra.
        intent.putExtra("Param_TbCompanyVersion", JsonCommandCommon.GetGsonOperator().fromJson(menuCatalog.getMenuName(), TbCompanyVersion.class));
        intent.putExtra("Param_OperateFlag", "OPERATE_FLAG_UPDATE");

        startActivityForResult(intent, 1);
    }
}
