package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.NetworkCommand;

import java.sql.SQLException;

/**
 * Calls sent under application name "ZSJT_BMS". The reply is cast to String.
 */
public class BmsZSJTCommand extends NetworkCommand {

    @Override
    public String getApplication() {
        return "ZSJT_BMS";
    }

    public String GetBindAccountByUuid(String param1)throws SQLException { return (String)this.callHttpCommandAutomatically(param1); }

}
