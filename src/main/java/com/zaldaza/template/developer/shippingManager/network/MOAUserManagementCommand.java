/*
 * Forwards user, group, login and menu-catalog requests to the inherited
 * callHttpCommandAutomatically, keeping the declared argument order. Each Object result is cast to
 * Boolean, TbMobileUsers, UserInfo, or a List of MOACodeName or MOAMenuCatalog. No fields are
 * declared, and no method here checks its arguments or the result before returning it.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOACodeName;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.MOA_USER_MANAGEMENT.UserInfo;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMobileUsers;

import java.sql.SQLException;
import java.util.List;

/**
 * \~chinese MOA用户管理 \~english MOA用户管理
 */
@SuppressWarnings("all")
public class MOAUserManagementCommand extends BaseHttpCommand {
    /**
     * AddUserToGroup and RemoveUserFromGroup take the same (keyId, groupName) pair, so the types
     * cannot catch a swapped call.
     */
    public Boolean AddUserToGroup(String keyId, String groupName) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(keyId, groupName);
    }

    /**
     * DeleteLoginInfo, DeleteMobileUser and ResetMobileUsersPwd each forward only keyId and return
     * Boolean. The method name is the only thing that tells them apart.
     */
    public Boolean DeleteLoginInfo(String keyId) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(keyId);
    }

    public Boolean DeleteMobileUser(String keyId) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(keyId);
    }

    public TbMobileUsers GetCandidateMobileUser(String keyId, String userCode) throws SQLException {
        return (TbMobileUsers) callHttpCommandAutomatically(keyId, userCode);
    }

    /**
     * Like GetDynamicGroupMenuCatalogLst and GetDynamicMenuCatalogLst, it passes no arguments at
     * all. The List cast does not verify element types.
     */
    public List<MOACodeName> GetCompanyCodeName() throws SQLException {
        return (List<MOACodeName>) callHttpCommandAutomatically();
    }

    public List<MOAMenuCatalog> GetDynamicGroupMenuCatalogLst() throws SQLException {
        return (List<MOAMenuCatalog>) callHttpCommandAutomatically();
    }

    public List<MOAMenuCatalog> GetDynamicGroupUserMenuCatalogLst(String keyId) throws SQLException {
        return (List<MOAMenuCatalog>) callHttpCommandAutomatically(keyId);
    }

    public List<MOAMenuCatalog> GetDynamicMenuCatalogLst() throws SQLException {
        return (List<MOAMenuCatalog>) callHttpCommandAutomatically();
    }

    public UserInfo GetUserInfo(String keyId) throws SQLException {
        return (UserInfo) callHttpCommandAutomatically(keyId);
    }

    public Boolean RemoveUserFromGroup(String keyId, String groupName) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(keyId, groupName);
    }

    public Boolean ResetMobileUsersPwd(String keyId) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(keyId);
    }

    /**
     * SaveMobileUser and UpdateMobileUser both forward one TbMobileUsers object as is, so whatever
     * fields are set on it are what the call receives.
     */
    public Boolean SaveMobileUser(TbMobileUsers obj) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(obj);
    }

    public Boolean UpdateMobileUser(TbMobileUsers users) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(users);
    }

    @Override
    public String getMenuName() {
        return "MOA_USER_MANAGEMENT";
    }
}
