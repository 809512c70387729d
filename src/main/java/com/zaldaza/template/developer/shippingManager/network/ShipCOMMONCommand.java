/*
 * Forwards two calls to the inherited callHttpCommandAutomatically: a no-argument location query,
 * and a Boolean update taking a keyId, a ship code and an int index.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOALocation;

import java.sql.SQLException;
import java.util.List;

/**
 * \~chinese 一般船舶 \~english 公共船
 */
@SuppressWarnings("all")
public class ShipCOMMONCommand extends BaseHttpCommand {
    /**
     * Both levels of the nested List cast are unchecked. Neither the inner lists nor the
     * MOALocation elements are verified until a caller reads them.
     */
    public List<List<MOALocation>> GetPirateLocation1() throws SQLException {
        return (List<List<MOALocation>>) callHttpCommandAutomatically();
    }

    public Boolean SetMOARemindShip1(String keyId, String shipCode, int index) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(keyId, shipCode, index);
    }

    @Override
    public String getMenuName() {
        return "COMMON_SHIP";
    }
}
