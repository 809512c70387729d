/*
 * Typed client for the "ZSJT_BMS" command: GetBindAccountByUuid passes its argument to the
 * inherited callHttpCommandAutomatically and casts the reply to String.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;

import java.sql.SQLException;

public class BmsZSJTCommand extends BaseHttpCommand {

    @Override
    public String getMenuName() {
        return "ZSJT_BMS";
    }

    public String GetBindAccountByUuid(String param1)throws SQLException { return (String)this.callHttpCommandAutomatically(param1); }

}
