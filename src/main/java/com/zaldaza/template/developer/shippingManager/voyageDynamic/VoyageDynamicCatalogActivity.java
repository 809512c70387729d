/*
 * Shows the voyage-dynamics catalog menu by filling in AsyncTaskDialog's hooks. It sets fixed
 * divider flags, supplies no header or dynamic catalogs of its own, and routes each selected
 * catalog by its type string.
 */
package com.zaldaza.template.developer.shippingManager.voyageDynamic;

import android.content.Intent;
import android.os.Bundle;

import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.common.commonActivity.UpdateAndQueryCommonKeyValueActivity;
import com.zaldaza.template.developer.menu.catalog.AsyncTaskDialog;
import com.zaldaza.template.developer.helper.util.CatalogUtil;

import java.util.ArrayList;
import java.util.List;

public class VoyageDynamicCatalogActivity extends AsyncTaskDialog {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleBar("航次动态", true);

    }

    @Override
    protected void initViewFlags() {
        // Only the bottom divider is enabled; the colour block and the middle divider are turned
        // off.
        showBottomDivider = true;
        showColorBlock = false;
        showMiddleDivider = false;
    }

    @Override
    protected List<MOAMenuCatalog> getHeaderCatalogs() {
        return null;
    }

    @Override
    protected List<MOAMenuCatalog> loadDynamicCatalogs() {
        return null;
    }

    @Override
    protected void onCatalogSelected(MOAMenuCatalog moaMenuCatalog) {
        String type = moaMenuCatalog.getType();
        // Only this type opens a screen, passing the menu name, the catalog name and an empty list
        // as Param_Param1. Promt entries do nothing, and every other type shows a not-supported
        // notice.
        if (type.equals("UpdateAndQueryCommonKeyValue")) {
            Intent intent = new Intent(this, UpdateAndQueryCommonKeyValueActivity.class);
            intent.putExtra("Param_MenuName", catalogMenuName);
            intent.putExtra("Param_CatalogName", moaMenuCatalog.getCatalogName());
            intent.putExtra("Param_Param1", new ArrayList<>());
            startActivity(intent);
        } else if (!type.equals("Promt")) {
            CatalogUtil.showNotSupported();
        }
    }


}
