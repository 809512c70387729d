/*
 * Passes a menu name to the inherited callHttpCommandAutomatically and casts the result,
 * unchecked, to List<MOAMenuCatalog>; getMenuName returns a fixed string of its own.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;

import java.sql.SQLException;
import java.util.List;

/**
 * \~chinese 菜单目录
 */
@SuppressWarnings("all")
public class MoaMenuCatalogCommand extends BaseHttpCommand {
    public List<MOAMenuCatalog> GetCatalogByMenuName(String menuName) throws SQLException {
        return (List<MOAMenuCatalog>) callHttpCommandAutomatically(menuName);
    }

    @Override
    public String getMenuName() {
        return "MOAMENUCATALOG";
    }
}
