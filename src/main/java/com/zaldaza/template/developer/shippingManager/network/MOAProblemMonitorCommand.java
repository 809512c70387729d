package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDoAndInfo;

import java.sql.SQLException;
import java.util.List;

public class MOAProblemMonitorCommand extends BaseHttpCommand {

    /**
     * 获取动态菜单的Catalog一览
     * @return
     * @throws SQLException
     */
    public List<MOAMenuCatalog> GetDynamicMenuCatalogLst( )  throws SQLException   {

        // 调用服务器端命令，返回数据为List<MOAMenuCatalog>类型。
		List<MOAMenuCatalog> retValue = (List<MOAMenuCatalog>) this.callHttpCommandAutomatically();

        // Takes no arguments, and shares its name with methods in CoseffectZYSYCommand and
        // MOAMenuManagementCommand.
        return retValue;
    }


    /**
     * 获取推送消息的用户消息
     * @param catalogName
     * @param startPage
     * @param pageSize
     * @return
     * @throws SQLException
     */
    public MOAWorkFlowToDoAndInfo GetPushMessageUserMsg( String catalogName,
						  Long startPage,
						  Long pageSize ) throws SQLException   {

        // 调用服务器端命令，返回数据为MOAWorkFlowToDoAndInfo类型。
		MOAWorkFlowToDoAndInfo retValue = (MOAWorkFlowToDoAndInfo)this.callHttpCommandAutomatically(catalogName,
				startPage,
				pageSize
		);

        // startPage and pageSize are boxed Long, so null is accepted and sent unchanged.
        return retValue;
    }

    @Override
    public String getMenuName() {
		return "MOA_PROBLEM_MONITOR";
	}
}
