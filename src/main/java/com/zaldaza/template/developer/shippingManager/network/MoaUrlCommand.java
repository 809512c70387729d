/*
 * Fetches MOABrowserSystem data through the inherited callHttpCommandAutomatically: a list for a
 * company code, or a single record for a menu name.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOABrowserSystem;

import java.sql.SQLException;
import java.util.List;

/**
 * \~chinese MOA系统配置 \~english Moa Url
 */
@SuppressWarnings("all")
public class MoaUrlCommand extends BaseHttpCommand {
    public List<MOABrowserSystem> GetMOABrowserSystemByCompany(String companyCode) throws SQLException {
        return (List<MOABrowserSystem>) callHttpCommandAutomatically(companyCode);

    }

    /**
     * Casts to a single MOABrowserSystem, so a List coming back from the call would fail here with
     * ClassCastException.
     */
    public MOABrowserSystem GetMOABrowserSystemByMenuName(String menuName) throws SQLException {
        return (MOABrowserSystem) callHttpCommandAutomatically(menuName);
    }

    @Override
    public String getMenuName() {
        return "MOAURL";
    }
}
