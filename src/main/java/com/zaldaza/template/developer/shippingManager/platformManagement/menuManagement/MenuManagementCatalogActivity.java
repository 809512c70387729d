/*
 * Shows the catalogs of one menu, received in the intent extras together with the menu name, and
 * applies add, update and delete requests to the server. Each public request method runs its
 * server call on a LoadingTask and passes the catalog involved to a result handler. A handler
 * changes the local catalogs list and pushes it back to the adapter only after the server returns
 * true, so the list follows what was saved. On failure the list is left untouched and an alert
 * shows, unless LoginState.suppressAlerts is set.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.menuManagement;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuCatalog;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.MOAMenuManagementCommand;

import java.sql.SQLException;
import java.util.List;

public class MenuManagementCatalogActivity extends BaseActivity {
    /**
     * This is the list from the extras, changed in place by the result handlers. It is null when
     * no extras arrive.
     */
    private List<TbMenuCatalog> catalogs;
    private String menuName;
    private MOAMenuManagementCommand command;
    private CatalogAdapter adapter;

    private Boolean deleteCatalog(TbMenuCatalog catalog,LoadingTask task) throws SQLException {
        // The server call identifies a catalog by its menu name and catalog name together.
        return command.DeleteMenuCatalog(catalog.getMenuName(), catalog.getCatalogName());
    }

    private void onDeleteResult(TbMenuCatalog catalog,Boolean result,LoadingTask task){
        if (result!=null&&result) {
            // The row is removed locally only after the server confirms. The list is then re-set
            // on the adapter so the view refreshes.
            catalogs.remove(catalog);
            adapter.setItems(catalogs);
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_title_delete_success);
        } else if (!LoginState.suppressAlerts) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_title_delete_fail);
        }
    }

    public void requestDelete(final TbMenuCatalog catalog) {
        LoadingTask deleteTask = new LoadingTask();
        deleteTask.setMessage(R.string.common_uploading_data);
        deleteTask.execute(task -> deleteCatalog(catalog, task),(result, task)->onDeleteResult(catalog,result, task),null);
    }

    private Boolean addCatalog(TbMenuCatalog catalog,LoadingTask task) throws SQLException {
        return command.InsertMenuCatalog(catalog);
    }

    private void onAddResult(TbMenuCatalog catalog,Boolean result,LoadingTask task){
        if (result!=null&&result) {
            // A new catalog is placed at the top of the list instead of being appended.
            catalogs.add(0, catalog);
            adapter.setItems(catalogs);
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_title_add_success);
        } else if (!LoginState.suppressAlerts) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_title_add_fail);
        }
    }

    public void requestAdd(final TbMenuCatalog catalog) {
        LoadingTask addTask = new LoadingTask();
        addTask.setMessage(R.string.common_uploading_data);
        addTask.execute(task -> addCatalog(catalog, task),(result, task)->onAddResult(catalog,result, task),null);
    }

    private Boolean updateCatalog(TbMenuCatalog catalog, String oldCatalogName, LoadingTask task) throws SQLException {
        // The old name is passed separately because catalog may already carry the new name.
        return command.UpdateMenuCatalog(catalog, oldCatalogName);
    }

    private void onUpdateResult(String oldCatalogName,TbMenuCatalog catalog,Boolean result,LoadingTask task){
        if (result!=null&&result) {
            // Removing inside the for-each loop works only because the loop breaks immediately,
            // before the iterator advances again. Only the first entry whose name matches the old
            // name is removed.
            for (TbMenuCatalog aCatalog:catalogs) {
                if (oldCatalogName.equals(aCatalog.getCatalogName())) {
                    catalogs.remove(aCatalog);
                    break;
                }
            }
            // The edited catalog is re-added at index 0, so an updated row moves to the top. For
            // example, renaming B in [A, B, C] gives [B', A, C].
            catalogs.add(0, catalog);
            adapter.setItems(catalogs);
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_title_update_success);
        } else if (!LoginState.suppressAlerts) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_title_update_fail);
        }
    }

    public void requestUpdate(final TbMenuCatalog catalog, final String oldCatalogName) {
        LoadingTask updateTask = new LoadingTask();
        updateTask.setMessage(R.string.common_uploading_data);
        updateTask.execute(task -> updateCatalog(catalog, oldCatalogName, task),(result, task)->onUpdateResult(oldCatalogName,catalog,result, task),null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_listview_1);
        setTitleBar("菜单目录信息", true);

        Intent intentMain = getIntent();
        Bundle mBundle = intentMain.getExtras();
        if (mBundle != null) {
            menuName = (String) mBundle.getSerializable("Param_MenuName");
            catalogs = (List<TbMenuCatalog>) mBundle.getSerializable("Param_TbMenuCatalog");
        }

        command = new MOAMenuManagementCommand();
        // The adapter receives this activity and the menu name. setItems is then given the extras
        // list, which may be null.
        adapter = new CatalogAdapter(MenuManagementCatalogActivity.this,menuName);
        ListView listView = findViewById(R.id.listview1_listview);
        listView.setAdapter(adapter);
        adapter.setItems(catalogs);
    }

}
