/*
 * Forwards adds and updates of one TbCompanyVersion, plus a no-argument menu-catalog query, to the
 * inherited callHttpCommandAutomatically. Each result is cast to Boolean or List<MOAMenuCatalog>.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbCompanyVersion;

import java.sql.SQLException;
import java.util.List;

/**
 * \~chinese MOA版本管理
 */
@SuppressWarnings("all")
public class MOAVersionManagementCommand extends BaseHttpCommand {
    public Boolean AddCompanyVersion(TbCompanyVersion obj) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(obj);
    }

    /**
     * Same signature as GetDynamicMenuCatalogLst in MOAUserManagementCommand. The two differ only
     * in their class and in the name that class's getMenuName returns.
     */
    public List<MOAMenuCatalog> GetDynamicMenuCatalogLst() throws SQLException {
        return (List<MOAMenuCatalog>) callHttpCommandAutomatically();
    }

    public Boolean UpdateCompanyVersion(TbCompanyVersion versions) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(versions);
    }

    @Override
    public String getMenuName() {
        return "MOA_VERSION_MANAGEMENT";
    }
}
