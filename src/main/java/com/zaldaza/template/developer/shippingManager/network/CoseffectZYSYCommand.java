/*
 * Wraps five server calls made under the fixed name from getMenuName. Each method passes its
 * parameters to callHttpCommandAutomatically in the order they are declared, then casts the reply
 * to its return type. The calls cover a submit that returns a String array, per-catalog lists of
 * salary, to-do-and-info and key-value data, and the dynamic menu catalog list. A null reply
 * passes through every cast as null.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.CommonKeyValue;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.appClass.MOASalaryInquiry;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDo;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDoAndInfo;

import java.sql.SQLException;
import java.util.List;

public class CoseffectZYSYCommand extends BaseHttpCommand {

    /**
     * 提交
     * @param contType
     * @param contENContent
     * @param toDo
     * @param workFlowInfo
     * @param requestType
     * @return
     * @throws SQLException
     */
    public String[] SubmitBySubmitType1InputType1( String contType,
						  String contENContent,
						  MOAWorkFlowToDo toDo,
						  MOAWorkFlowInfo workFlowInfo,
						  int requestType ) throws SQLException   {

        // 调用服务器端命令，返回数据为String[]类型。
		String[] retValue = (String[])this.callHttpCommandAutomatically(contType,
				contENContent,
				toDo,
				workFlowInfo,
				requestType
		);

        return retValue;
    }

    /**
     * 按Catalog名获取工资查询数据
     * @param catalogName
     * @param userId
     * @return
     * @throws SQLException
     */
    public List<MOASalaryInquiry> GetMOASalaryInquiryDataByCatalogName( String catalogName,
						  Object userId ) throws SQLException   {

        // 调用服务器端命令，返回数据为List<MOASalaryInquiry>类型。
		List<MOASalaryInquiry> retValue = (List<MOASalaryInquiry>)this.callHttpCommandAutomatically(catalogName,
				userId
		);

        // userId is typed Object, so the compiler accepts any value, including null. The list cast
        // is unchecked.
        return retValue;
    }

    /**
     * 按Catalog名获取待办和信息数据
     * @param catalogName
     * @param userName
     * @return
     * @throws SQLException
     */
    public List<MOAWorkFlowToDoAndInfo> GetMOAWorkFlowToDoAndInfoDataByCatalogName( String catalogName,
						  Object userName ) throws SQLException   {

        // 调用服务器端命令，返回数据为List<MOAWorkFlowToDoAndInfo>类型。
		List<MOAWorkFlowToDoAndInfo> retValue = (List<MOAWorkFlowToDoAndInfo>)this.callHttpCommandAutomatically(catalogName,
				userName
		);

        // catalogName is sent first, then userName, which is also typed Object.
        return retValue;
    }

    /**
     * 获取动态菜单的Catalog一览
     * @param requestParam
     * @return
     * @throws SQLException
     */
    public List<MOAMenuCatalog> GetDynamicMenuCatalogLst( Object requestParam )  throws SQLException   {

        // 调用服务器端命令，返回数据为List<MOAMenuCatalog>类型。
		List<MOAMenuCatalog> retValue = (List<MOAMenuCatalog>)this.callHttpCommandAutomatically(requestParam);

        // The single Object parameter is forwarded as the only argument.
        return retValue;
    }

    /**
     * 按Catalog名获取键值数据
     * @param catalogId
     * @param link
     * @return
     * @throws SQLException
     */
    public List<CommonKeyValue> GetCommonKeyValueDataByCatalogName( String catalogId,
						  Object link ) throws SQLException   {

        // 调用服务器端命令，返回数据为List<CommonKeyValue>类型。
		List<CommonKeyValue> retValue = (List<CommonKeyValue>)this.callHttpCommandAutomatically(catalogId,
				link
		);

        // catalogId is sent first, then link. The reply is cast unchecked to a list of
        // CommonKeyValue.
        return retValue;
    }

    @Override
    public String getMenuName() {
		// This constant is returned by every call to getMenuName on this command.
		return "ZYSY_COSEFFECT";
	}
}
