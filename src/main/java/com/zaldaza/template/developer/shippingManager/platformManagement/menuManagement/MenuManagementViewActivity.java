/*
 * Shows one menu's details, fetched from the server by menuName, as rows in a list, and offers
 * action-bar entries to view its permissions, catalogs and commands, refresh its commands, edit it
 * or delete it. On every resume startQueryMenu runs GetMenuInfo in a LoadingTask, and showMenuInfo
 * stores the result in menuInfo and turns it into list rows; the navigation actions then read that
 * stored menuInfo. A RESULT_TYPE 1 reply from the update screen (request code 1) or a successful
 * delete sets resultChanged and a RESULT_TYPE 1 result, so the calling screen learns the menu
 * changed. Refresh and delete each run their own LoadingTask and report through dialogs, and a
 * successful refresh queries the menu again.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.menuManagement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.MOA_MENU_MANAGEMENT.MenuInfo;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenu;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuCatalog;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuCommands;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuPermissions;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.WorkFlowInfoAdapter;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.MOAMenuManagementCommand;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

public class MenuManagementViewActivity extends BaseActivity{
    /**
     * Created with no content in onCreate; showMenuInfo replaces its content after each successful
     * query.
     */
    private WorkFlowInfoAdapter infoAdapter;
    private String title;
    private String menuName;
    /**
     * Holds the last successful query result. A failed query leaves the previous value and rows in
     * place.
     */
    private MenuInfo menuInfo;
    /**
     * One instance serves the query, the command refresh and the delete, all keyed by menuName.
     */
    private MOAMenuManagementCommand command;
    /**
     * Set when the update screen reports RESULT_TYPE 1 or after a delete succeeds. It is read only
     * when the home button is pressed; the system back button gets the result set with it.
     */
    private Boolean resultChanged;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_listview_1);
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null){
            // title is shown only in the title bar. menuName is the key for every server call. Both
            // stay null when the intent carries no extras.
            title = (String)bundle.getSerializable("Param_Param1");
            menuName = (String)bundle.getSerializable("Param_MenuName");
        }
        this.setTitleBar(title, true);
        command = new MOAMenuManagementCommand();
        resultChanged = false;
        // The list starts empty; rows arrive only once the query started in onResume finishes.
        infoAdapter = new WorkFlowInfoAdapter(this, null);
        ListView listView = (ListView)findViewById(R.id.listview1_listview);
        listView.setAdapter(infoAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies that carry extras and come from the update screen (request code 1) are
        // acted on. Any other RESULT_TYPE leaves resultChanged and the result unchanged. The list
        // itself is queried again by onResume, which runs after this on return.
        if(data != null){
            Bundle bundle = data.getExtras();
            if(bundle != null){
                if(requestCode == 1){
                    int result = bundle.getInt("RESULT_TYPE");
                    if(result == 1){
                        resultChanged = true;
                        setResult(RESULT_OK, new Intent().putExtra("RESULT_TYPE", 1));
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Querying here rather than in onCreate reloads the rows on the first start and after
        // every return from a child screen, so edits made there show up.
        super.onResume();
        startQueryMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.developer_menumanagementviewactivity_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (item.getItemId() == android.R.id.home) {
            // When nothing changed, no result is set here, so whatever result was set earlier
            // stays in place.
            if(resultChanged){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("RESULT_TYPE", 1);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            }
            // Leaves through the same path as the system back button, so the result set above goes
            // with it.
            onBackPressed();
            return true;
        } else if(id == R.id.action_menu_permission && menuInfo != null){
            Intent intent = new Intent(this, MenuManagementPermissionActivity.class);
            intent.putExtra("Param_MenuName", menuName);
            // menuInfo is assigned only after a query succeeds. The permission, catalog, command
            // and update actions read it, so until then they do nothing.
            intent.putExtra("Param_TbMenuPermissions", (Serializable)menuInfo.getTbMenuPermissionsLst());
            intent.putExtra("Param_Param1", (Serializable)menuInfo.getChooseGroupNameLst());
            startActivity(intent);
        } else if(id == R.id.action_menu_catalog && menuInfo != null){
            Intent intent = new Intent(this, MenuManagementCatalogActivity.class);
            intent.putExtra("Param_MenuName", menuName);
            intent.putExtra("Param_TbMenuCatalog", (Serializable)menuInfo.getTbMenuCatalogLst());
            startActivity(intent);
        } else if(id == R.id.action_menu_command && menuInfo != null){
            // An empty command list makes this entry do nothing.
            if(menuInfo.getTbMenuCommandsLst().size() > 0) {
                Intent intent = new Intent(this, MenuManagementCommandActivity.class);
                intent.putExtra("Param_TbMenuCommands", (Serializable) menuInfo.getTbMenuCommandsLst());
                startActivity(intent);
            }
        } else if(id == R.id.action_refresh_command){
            // Needs only menuName, so it works even before a query has succeeded.
            startRefreshCommands();
        } else if(id == R.id.action_update_menu && menuInfo != null){
            Intent intent = new Intent(this, MenuManagementAMDActivity.class);
            intent.putExtra("Param_TbMenu", menuInfo.getTbMenu());
            intent.putExtra("Param_OperateFlag", "OPERATE_FLAG_UPDATE");
            // Request code 1 is the one onActivityResult checks for the update screen's reply.
            startActivityForResult(intent, 1);
        } else if(id == R.id.action_delete_menu){
            // Deletion starts only from the dialog's positive button, through onDeleteConfirmed;
            // the negative button just closes the dialog.
            DialogHelper commonFunction = new DialogHelper();
            AlertDialog.Builder alertDialog = commonFunction.createBuilder(R.string.common_operate_confirm);
            alertDialog.setMessage(R.string.common_confirm_upload);
            alertDialog.setPositiveButton(R.string.common_promt_confirm, (dialog, which) -> onDeleteConfirmed(dialog, which));
            alertDialog.setNegativeButton(R.string.common_promt_cancel, null);
            alertDialog.show();
        }

        // Every item, including ones no branch matches, is reported as handled.
        return true;
    }

    /**
     * The background step is queryMenuInfo and its result goes to showMenuInfo; the same pattern
     * is used for refresh and delete.
     */
    private void startQueryMenu(){
        LoadingTask backTask = new LoadingTask();
        backTask.setMessage(R.string.common_query_data);
        backTask.execute(
                taskObject -> queryMenuInfo(taskObject),
                (result, taskObject) -> showMenuInfo(result, taskObject),
                null);
    }
    private MenuInfo queryMenuInfo(LoadingTask taskObject) throws SQLException{
        // Runs in the LoadingTask's background step. A SQLException is thrown out to LoadingTask.
        return command.GetMenuInfo(menuName);
    }
    private void exitAfterAlert(DialogInterface dialog, int which){
        onBackPressed();
    }
    /**
     * A null result means the query failed. Otherwise the menu's own rows are built in view mode
     * and three rows are appended: permission group names, command method names and catalogs, each
     * row listing its entries one per line.
     */
    private void showMenuInfo(MenuInfo menuInfo, LoadingTask taskObject){
        if(menuInfo != null){
            this.menuInfo = menuInfo;
            List<MOAWorkFlowData> lst = TbMenu.TbMenuToMOAWorkFlowDataList(menuInfo.getTbMenu(), "OPERATE_FLAG_VIEW");
            // the extra rows continue the order numbers of the menu's own rows
            int index = lst.get(lst.size() - 1).getOrderNumber() + 1;
            MOAWorkFlowData menuPermissionData = new MOAWorkFlowData();
            menuPermissionData.setKeyString("权限组");
            StringBuilder menuPermissionDesc = new StringBuilder();
            for(TbMenuPermissions p : menuInfo.getTbMenuPermissionsLst()){
                // A newline goes only before the second and later names, so the text has no
                // leading or trailing newline and an empty list gives an empty string.
                if(menuPermissionDesc.length() > 0) {
                    menuPermissionDesc.append("\n");
                }
                menuPermissionDesc.append(p.getGroupName());
            }
            menuPermissionData.setValueString(menuPermissionDesc.toString());
            // All three appended rows use data type 14.
            menuPermissionData.setDataType(14);
            menuPermissionData.setOrderNumber(index);
            lst.add(menuPermissionData);
            index += 1;

            MOAWorkFlowData menuCommandData = new MOAWorkFlowData();
            menuCommandData.setKeyString("命令组");
            StringBuilder menuCommandDesc = new StringBuilder();
            for(TbMenuCommands c : menuInfo.getTbMenuCommandsLst()){
                if(menuCommandDesc.length() > 0) {
                    menuCommandDesc.append("\n");
                }
                menuCommandDesc.append(c.getMethodName());
            }
            menuCommandData.setValueString(menuCommandDesc.toString());
            menuCommandData.setDataType(14);
            menuCommandData.setOrderNumber(index);
            lst.add(menuCommandData);
            index += 1;

            MOAWorkFlowData menuCatalog = new MOAWorkFlowData();
            menuCatalog.setKeyString("目录组");
            StringBuilder menuCatalogDesc = new StringBuilder();
            for(TbMenuCatalog c : menuInfo.getTbMenuCatalogLst()){
                if(menuCatalogDesc.length() > 0) {
                    menuCatalogDesc.append("\n");
                }
                // Each catalog becomes two lines, "order.name" and then a type label with the
                // type, and consecutive catalogs are separated by another newline.
                menuCatalogDesc.append(c.getOrderNumber());
                menuCatalogDesc.append(".");
                menuCatalogDesc.append(c.getCatalogName());
                menuCatalogDesc.append("\n");
                menuCatalogDesc.append("类型：");
                menuCatalogDesc.append(c.getType());
            }
            menuCatalog.setValueString(menuCatalogDesc.toString());
            menuCatalog.setDataType(14);
            menuCatalog.setOrderNumber(index);
            lst.add(menuCatalog);

            MOAWorkFlowInfo workFlowInfo = new MOAWorkFlowInfo();
            workFlowInfo.setContentLst(lst);
            // Replaces the adapter's content with the built rows.
            infoAdapter.showInfo(workFlowInfo, false, 0, 0);
        } else if(!LoginState.suppressAlerts){
            DialogHelper commonFunction = new DialogHelper();
            AlertDialog.Builder alertDialog = commonFunction.createBuilder(R.string.common_title_alert);
            alertDialog.setMessage(R.string.common_query_data_fail);
            alertDialog.setPositiveButton(R.string.common_promt_known, (dialog, which) -> exitAfterAlert(dialog, which));
            alertDialog.show();
        }
    }
    private void startRefreshCommands(){
        LoadingTask backTask = new LoadingTask();
        backTask.setMessage(R.string.common_update_data);
        backTask.execute(
                taskObject -> refreshMenuCommands(taskObject),
                (result, taskObject) -> onRefreshDone(result, taskObject),
                null);
    }
    /**
     * Runs in the LoadingTask's background step, like queryMenuInfo.
     */
    private String[] refreshMenuCommands(LoadingTask taskObject) throws SQLException{
        return command.RefreshMenuCommands(menuName);
    }
    private void onRefreshDone(String[] result, LoadingTask taskObject){
        // result[0] is the success flag, result[1] the server's message
        if(result != null && result.length == 2){
            // On "Y" the dialog's button calls onQueryRetry, which queries the menu again so the
            // command row shows the refreshed commands. Any other flag shows the server's message
            // from result[1] as it is.
            if("Y".equals(result[0])) {
                DialogHelper commonFunction = new DialogHelper();
                AlertDialog.Builder alertDialog = commonFunction.createBuilder(R.string.common_title_alert);
                alertDialog.setMessage(R.string.common_update_data_success);
                alertDialog.setPositiveButton(R.string.common_promt_known, (dialog, which) -> onQueryRetry(dialog, which));
                alertDialog.show();
            } else {
                DialogHelper commonFunction = new DialogHelper();
                commonFunction.showMessage(getString(R.string.common_title_alert), result[1]);
            }
        } else if(!LoginState.suppressAlerts){
            DialogHelper commonFunction = new DialogHelper();
            commonFunction.showAlert(R.string.common_title_alert, R.string.common_update_data_fail);
        }
    }
    private void onQueryRetry(DialogInterface dialog, int which){
        startQueryMenu();
    }
    private void onDeleteConfirmed(DialogInterface dialog, int which){
        startDeleteMenu();
    }
    /**
     * Same LoadingTask pattern as the query, with deleteMenu as the background step and
     * onDeleteDone receiving its result.
     */
    private void startDeleteMenu(){
        LoadingTask backTask = new LoadingTask();
        backTask.setMessage(R.string.common_uploading_data);
        backTask.execute(
                taskObject -> deleteMenu(taskObject),
                (result, taskObject) -> onDeleteDone(result, taskObject),
                null);
    }
    private Boolean deleteMenu(LoadingTask taskObject) throws SQLException{
        return command.DeleteMenu(menuName);
    }
    /**
     * Sets RESULT_TYPE 1 whatever resultChanged holds, because the menu is gone after a successful
     * delete.
     */
    private void finishWithResult(DialogInterface dialog, int which){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("RESULT_TYPE", 1);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
    private void onDeleteDone(Boolean result, LoadingTask taskObject){
        // A null result is treated as a failure, the same as false.
        if(result != null && result.booleanValue()){
            // Also set so that the home button reports the change if the screen is still open when
            // it is pressed.
            resultChanged = true;
            DialogHelper commonFunction = new DialogHelper();
            AlertDialog.Builder alertDialog = commonFunction.createBuilder(R.string.common_title_alert);
            alertDialog.setMessage(R.string.common_title_delete_success);
            alertDialog.setPositiveButton(R.string.common_promt_known, (dialog, which) -> finishWithResult(dialog, which));
            alertDialog.show();
        } else if(!LoginState.suppressAlerts){
            DialogHelper commonFunction = new DialogHelper();
            commonFunction.showAlert(R.string.common_title_alert, R.string.common_title_delete_fail);
        }
    }
}
