/*
 * Lists users as menu catalogs from MOAUserManagementCommand, with a search box that filters them
 * as the user types. The last "::"-separated field of each catalog name serves as the person's
 * name. That name is used for filtering and is passed to UserManagementViewActivity when a user is
 * picked, with the catalog's menu name as the account value. A RESULT_TYPE 1 result under request
 * code 1 reloads the list, and the options menu opens the candidate-add and group screens.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.userManagement;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.menu.catalog.AsyncTaskDialog;
import com.zaldaza.template.developer.shippingManager.network.MOAUserManagementCommand;

import java.sql.SQLException;
import java.util.List;

/**
 * 用户管理列表
 */
public class UserManagementActivity extends AsyncTaskDialog {

    /**
     * Assigned in onCreate; loadDynamicCatalogs depends on it.
     */
    private MOAUserManagementCommand command;

    private EditText searchEditText;
    private ImageButton searchButton;


    /**
     * Emptying the box fires afterTextChanged with an empty string, which restores the full list
     * and hides this button.
     */
    private void clearSearch(View view) {
        searchEditText.setText("");
    }

    /**
     * 过滤目录
     */
    private void filterCatalogs(String searchText) {
        // Empty text hides the clear button and restores the unfiltered list through
        // resetCatalogs.
        if (searchText.length() == 0) {
            searchButton.setVisibility(View.INVISIBLE);
            resetCatalogs();
        } else {
            searchButton.setVisibility(View.VISIBLE);
            // Rebuilt from allCatalogs on every change, so deleting characters widens the result
            // again. Example: with names "A::Tom Lee" and "B::Ann Wu", searching "Lee" keeps only
            // the first; contains is case-sensitive.
            filteredCatalogs.clear();
            for (MOAMenuCatalog catalog : allCatalogs) {                        //遍历目录，找出目录里面符合搜索条件的人员
                String[] fields = catalog.getCatalogName().split("::");          //获取人员名字的数组
                // A name without "::" splits into a single element, so the whole name is matched.
                if (fields[fields.length - 1].contains(searchText))             //名字包含搜索内容
                    filteredCatalogs.add(catalog);
            }
        }
        // Runs on both branches so the view shows either the reset or the filtered list.
        notifyCatalogsChanged();
    }

    @Override
    protected void onCatalogSelected(MOAMenuCatalog catalog) {
        // Uses the same split rule as filterCatalogs, so the name passed on matches what was
        // searched.
        String[] fields = catalog.getCatalogName().split("::");
        Intent itt = new Intent(this, UserManagementViewActivity.class);
        itt.putExtra("Param_Param1", fields[fields.length - 1]);
        itt.putExtra("Param_AccountValue", catalog.getMenuName());
        // Request code 1 is the one onActivityResult reacts to.
        startActivityForResult(itt, 1);
    }

    @Override
    protected List<MOAMenuCatalog> getHeaderCatalogs() {
        return null;
    }

    @Override
    protected List<MOAMenuCatalog> loadDynamicCatalogs() throws SQLException {
        return command.GetDynamicMenuCatalogLst();
    }

    @Override
    protected void initViewFlags() {
        showSearch = false;
        showMenuCatalogs = true;
        showHeaderCatalogs = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent, missing extras, another request code or any other RESULT_TYPE leaves
        // the list unchanged.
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
        skipRestore = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_developer_usermanagementactivity);
        setTitleBar("用户管理", Boolean.TRUE);
        initCatalogView();
        catalogsLoaded = true;
        command = new MOAUserManagementCommand();
        searchEditText = findViewById(R.id.searchEditText);
        // Cleared before the watcher is attached, so this does not trigger filtering.
        searchEditText.setText("");
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterCatalogs(s.toString());               //搜索框绑定过滤的触角
            }
        });
        searchButton = findViewById(R.id.searchImageButton);            //清空的按钮
        // The clear button is visible only while filterCatalogs has seen non-empty text.
        searchButton.setOnClickListener(v-> clearSearch(v));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.developer_usermanagementactivity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, recognised or not, returns true after super has seen it.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();

        if (id == R.id.action_add) {
            // UserManagementCandidateActivity starts the add form from the previous activity with
            // request code 1, so when this screen is that activity the add result arrives in
            // onActivityResult here.
            MoaApplication.getInstance().startActivityByClass(UserManagementCandidateActivity.class);
            return true;
        }
        if (id == R.id.action_group) {
            MoaApplication.getInstance().startActivityByClass(UserManagementGroupActivity.class);
            return true;
        }
        return true;
    }
}
