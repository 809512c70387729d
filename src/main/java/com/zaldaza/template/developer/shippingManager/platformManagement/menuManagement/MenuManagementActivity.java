/*
 * Lists menu catalogs fetched from the server and opens the screens that change them.
 * initViewFlags sets the inherited AsyncTaskDialog to show only the server catalogs, with caching
 * off. loadDynamicCatalogs supplies those catalogs through the command object created in onCreate.
 * Selecting a catalog opens MenuManagementViewActivity with a class name cut from the catalog
 * name, and the add action opens MenuManagementAMDActivity with an empty TbMenu. Both launches use
 * request code 1, and a returned RESULT_TYPE of 1 triggers refreshCatalogs.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.menuManagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenu;
import com.zaldaza.template.developer.menu.catalog.AsyncTaskDialog;
import com.zaldaza.template.developer.shippingManager.network.MOAMenuManagementCommand;

import java.sql.SQLException;
import java.util.List;

public class MenuManagementActivity extends AsyncTaskDialog
{
    private MOAMenuManagementCommand command;

    @Override
    protected void onCatalogSelected(MOAMenuCatalog catalog) {
        Intent intentForDetail=new Intent(this,MenuManagementViewActivity.class);
        // For a catalog name such as "Orders (OrderActivity)", the substring starts after the
        // first '(' and ends before the last ')', giving "OrderActivity". The name is therefore
        // expected to contain both parentheses.
        String catalogName=catalog.getCatalogName();
        // The class name is the text between the parentheses of the catalog name
        String className=catalogName.substring(catalogName.indexOf("(")+1,catalogName.lastIndexOf(")"));
        intentForDetail.putExtra("Param_Param1",className);
        intentForDetail.putExtra("Param_MenuName",catalog.getMenuName());
        startActivityForResult(intentForDetail,1);
    }

    @Override
    protected List<MOAMenuCatalog> getHeaderCatalogs() {
        // The local list is disabled in initViewFlags, so no local catalogs are supplied.
        return null;
    }

    @Override
    protected List<MOAMenuCatalog> loadDynamicCatalogs() throws SQLException {
        // The SQLException declared here passes straight through to the inherited loader that
        // calls this method.
        return command.GetDynamicMenuCatalogLst();
    }

    @Override
    protected void initViewFlags() {
        showHeaderCatalogs=false;
        showMenuCatalogs = true;
        cacheEnabled = false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("菜单管理",true);
        command = new MOAMenuManagementCommand();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that closes without calling setResult returns null data. One example is
        // MenuManagementAMDActivity left by back before a successful upload.
        if(null==data) return;
        Bundle bundle = data.getExtras();
        if(null==bundle) return;
        // getInt returns 0 when the key is absent, so any result without RESULT_TYPE 1, or with
        // another request code, leaves the list as it is.
        if(requestCode==1 && bundle.getInt("RESULT_TYPE")==1){
            refreshCatalogs();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.developer_menumanagementactivity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored, and this method returns true for every item.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_add) {
            Intent intentAddNewMenu=new Intent(this,MenuManagementAMDActivity.class);
            // An empty TbMenu paired with OPERATE_FLAG_ADD makes the edit screen call InsertMenu
            // instead of UpdateMenu.
            intentAddNewMenu.putExtra("Param_TbMenu",new TbMenu());
            intentAddNewMenu.putExtra("Param_OperateFlag", "OPERATE_FLAG_ADD");
            startActivityForResult(intentAddNewMenu,1);
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
