package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.MOA_MENU_MANAGEMENT.MenuInfo;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenu;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuCatalog;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuCommands;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenuPermissions;

import java.sql.SQLException;
import java.util.List;

/**
 * Every write method returns a boxed Boolean straight from the reply, so it can be null. Check it
 * before unboxing, or a NullPointerException follows.
 */
public class MOAMenuManagementCommand extends BaseHttpCommand {

    /**
     * 删除菜单
     * @param menuName
     * @return
     * @throws SQLException
     */
    public Boolean DeleteMenu( String menuName)  throws SQLException   {

        // 调用服务器端命令，返回数据为Boolean类型。
		Boolean retValue = (Boolean)this.callHttpCommandAutomatically(menuName);

        return retValue;
    }

    /**
     * 删除菜单的Catalog
     * @param menuName
     * @param catalogName
     * @return
     * @throws SQLException
     */
    public Boolean DeleteMenuCatalog( String menuName,
						  String catalogName ) throws SQLException   {

        // 调用服务器端命令，返回数据为Boolean类型。
		Boolean retValue = (Boolean)this.callHttpCommandAutomatically(menuName,
				catalogName
		);

        // The argument order is menuName then catalogName, and swapping them changes what is
        // sent.
        return retValue;
    }

    /**
     * 删除菜单的权限
     * @param menuName
     * @param groupName
     * @return
     * @throws SQLException
     */
    public Boolean DeleteMenuPermissions( String menuName,
						  String groupName ) throws SQLException   {

        // 调用服务器端命令，返回数据为Boolean类型。
		Boolean retValue = (Boolean)this.callHttpCommandAutomatically(menuName,
				groupName
		);

        // The argument order is menuName then groupName.
        return retValue;
    }

    /**
     * 获取动态菜单的Catalog一览
     * @return
     * @throws SQLException
     */
    public List<MOAMenuCatalog> GetDynamicMenuCatalogLst()  throws SQLException   {

        // 调用服务器端命令，返回数据为List<MOAMenuCatalog>类型。
		List<MOAMenuCatalog> retValue = (List<MOAMenuCatalog>)this.callHttpCommandAutomatically();

        // Takes no arguments, unlike the same-named method in CoseffectZYSYCommand.
        return retValue;
    }

    /**
     * 获取菜单信息
     * @param menuName
     * @return
     * @throws SQLException
     */
    public MenuInfo GetMenuInfo( String menuName)  throws SQLException   {

        // 调用服务器端命令，返回数据为MenuInfo类型。
		MenuInfo retValue = (MenuInfo)this.callHttpCommandAutomatically(menuName);

        return retValue;
    }

    /**
     * 添加菜单
     * @param menuToAdd
     * @return
     * @throws SQLException
     */
    public Boolean InsertMenu( TbMenu menuToAdd)  throws SQLException   {

        // 调用服务器端命令，返回数据为Boolean类型。
		Boolean retValue = (Boolean)this.callHttpCommandAutomatically(menuToAdd);

        return retValue;
    }

    /**
     * 添加菜单的Catalog
     * @param catalogToAdd
     * @return
     * @throws SQLException
     */
    public Boolean InsertMenuCatalog( TbMenuCatalog catalogToAdd)  throws SQLException   {

        // 调用服务器端命令，返回数据为Boolean类型。
		Boolean retValue = (Boolean)this.callHttpCommandAutomatically(catalogToAdd);

        return retValue;
    }

    /**
     * 添加菜单的权限
     * @param permissionToAdd
     * @return
     * @throws SQLException
     */
    public Boolean InsertMenuPermissions( TbMenuPermissions permissionToAdd)  throws SQLException   {

        // 调用服务器端命令，返回数据为Boolean类型。
		Boolean retValue = (Boolean)this.callHttpCommandAutomatically(permissionToAdd);

        return retValue;
    }

    /**
     * 刷新菜单的命令
     * @param menuName
     * @return
     * @throws SQLException
     */
    public String[] RefreshMenuCommands( String menuName)  throws SQLException   {

        // 调用服务器端命令，返回数据为String[]类型。
		String[] retValue = (String[])this.callHttpCommandAutomatically(menuName);

        // A reply that is not a String[] fails at this cast with ClassCastException. A null reply
        // is returned as null.
        return retValue;
    }

    /**
     * 更新菜单
     * @param menuToUpdate
     * @return
     * @throws SQLException
     */
    public Boolean UpdateMenu( TbMenu menuToUpdate)  throws SQLException   {

        // 调用服务器端命令，返回数据为Boolean类型。
		Boolean retValue = (Boolean)this.callHttpCommandAutomatically(menuToUpdate);

        return retValue;
    }

    /**
     * 更新菜单的Catalog
     * @param catalogToUpdate
     * @param oldCatalogName
     * @return
     * @throws SQLException
     */
    public Boolean UpdateMenuCatalog( TbMenuCatalog catalogToUpdate,
						  String oldCatalogName ) throws SQLException   {

        // 调用服务器端命令，返回数据为Boolean类型。
		Boolean retValue = (Boolean)this.callHttpCommandAutomatically(catalogToUpdate,
				oldCatalogName
		);

        // The catalog object and oldCatalogName are sent as two separate arguments, object first.
        return retValue;
    }

    /**
     * 更新菜单的命令
     * @param menuCommandToUpdate
     * @return
     * @throws SQLException
     */
    public Boolean UpdateMenuCommands( TbMenuCommands menuCommandToUpdate)  throws SQLException   {

        // 调用服务器端命令，返回数据为Boolean类型。
		Boolean retValue = (Boolean)this.callHttpCommandAutomatically(menuCommandToUpdate);

        return retValue;
    }

    @Override
    public String getMenuName() {
		// Menu name for all calls in this class.
		return "MOA_MENU_MANAGEMENT";
	}
}
