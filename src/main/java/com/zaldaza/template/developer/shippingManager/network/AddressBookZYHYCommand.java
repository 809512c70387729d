/*
 * Fetches the whole contact list through callHttpCommandAutomatically with no arguments and casts
 * the reply to a list of MOAContactor, under the fixed name returned by getMenuName.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAContactor;

import java.sql.SQLException;
import java.util.List;

public class AddressBookZYHYCommand extends BaseHttpCommand {

    /**
     * 获取所有联系人
     * @return
     * @throws SQLException
     */
    public List<MOAContactor> GetAllContact()  throws SQLException   {

        // 调用服务器端命令，返回数据为List<MOAContactor>类型。
		List<MOAContactor> retValue = (List<MOAContactor>)this.callHttpCommandAutomatically();

        // The cast to a generic list is unchecked, so element types are not verified here, and a
        // null reply is returned as null.
        return retValue;
    }

    @Override
    public String getMenuName() {
		// A constant name that this command returns every time.
		return "ZYHY_CONTACT";
	}
}
