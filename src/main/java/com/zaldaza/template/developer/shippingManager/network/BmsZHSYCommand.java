package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.NetworkCommand;

import java.sql.SQLException;

/**
 * Calls sent under application name "ZHSY_BMS". The reply is cast to String.
 */
public class BmsZHSYCommand extends NetworkCommand {

    @Override
    public String getApplication() {
        return "ZHSY_BMS";
    }

    public String GetBindAccountByUuid(String param1)throws SQLException { return (String)this.callHttpCommandAutomatically(param1); }

}
