/*
 * Wraps the push-message server calls made under the fixed name from getMenuName: add, update and
 * delete one message, list code and name pairs, and list messages in a date range. Each method
 * forwards its parameters in order to callHttpCommandAutomatically and casts the reply.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOACodeName;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbPushmessage;

import java.sql.SQLException;
import java.util.List;

public class MOAMessageManagementCommand extends BaseHttpCommand {

    /**
     * 添加推送消息
     * @param newPushMessage
     * @return
     * @throws SQLException
     */
    public Boolean AddPushMessage( TbPushmessage newPushMessage)  throws SQLException   {

        // 调用服务器端命令，返回数据为Boolean类型。
		Boolean retValue = (Boolean)this.callHttpCommandAutomatically(newPushMessage);

        // The Boolean reply is passed through as it is, so callers may get null as well as true or
        // false.
        return retValue;
    }

    /**
     * 删除推送消息
     * @param pushMessageId
     * @return
     * @throws SQLException
     */
    public Boolean DeletePushMessage( String pushMessageId)  throws SQLException   {

        // 调用服务器端命令，返回数据为Boolean类型。
		Boolean retValue = (Boolean)this.callHttpCommandAutomatically(pushMessageId);

        // Only the message id string is sent.
        return retValue;
    }

    /**
     * 获取推送消息的代码和名称
     * @return
     * @throws SQLException
     */
    public List<MOACodeName> GetPushMessageCodeName()  throws SQLException   {

        // 调用服务器端命令，返回数据为List<MOACodeName>类型。
		List<MOACodeName> retValue = (List<MOACodeName>)this.callHttpCommandAutomatically();

        // Sent with no arguments; the list cast is unchecked.
        return retValue;
    }

    /**
     * 获取推送消息一览
     * @param startDate
     * @param endDate
     * @return
     * @throws SQLException
     */
    public List<TbPushmessage> GetPushMessageList( Long startDate,
						  Long endDate ) throws SQLException   {

        // 调用服务器端命令，返回数据为List<TbPushmessage>类型。
		List<TbPushmessage> retValue = (List<TbPushmessage>)this.callHttpCommandAutomatically(startDate,
				endDate
		);

        // startDate goes before endDate. Both are boxed Long, so null compiles and is forwarded.
        return retValue;
    }

    /**
     * 更新推送消息
     * @param newPushMessage
     * @return
     * @throws SQLException
     */
    public Boolean UpdatePushMessage( TbPushmessage newPushMessage)  throws SQLException   {

        // 调用服务器端命令，返回数据为Boolean类型。
		Boolean retValue = (Boolean)this.callHttpCommandAutomatically(newPushMessage);

        // Sends the same argument type as AddPushMessage; only the method being called tells the
        // two apart here.
        return retValue;
    }

    @Override
    public String getMenuName() {
		// This constant is returned by every call to getMenuName on this command.
		return "MOA_MESSAGE_MANAGEMENT";
	}
}
