/*
 * Typed client named "MOAHARDWAREBIND". Each method forwards its arguments in order to the
 * inherited callHttpCommandAutomatically and casts the reply, to String or Boolean.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;

import java.sql.SQLException;

public class MoaHardwareBindCommand extends BaseHttpCommand {

    @Override
    public String getMenuName() {
        return "MOAHARDWAREBIND";
    }

    public String ApplySystemBindByParam(String param1, String param2, String param3, Object misc)throws SQLException {
        return (String) this.callHttpCommandAutomatically(param1, param2, param3, misc);
    }

    public Boolean BindHardware(String param1, String param2, String param3)throws SQLException {
        // The result is a boxed Boolean, so callers must check for null before unboxing it.
        return (Boolean) this.callHttpCommandAutomatically(param1, param2, param3);
    }

    public Boolean GetHardwareBindRandom(String param1)throws SQLException {
        return (Boolean) this.callHttpCommandAutomatically(param1);
    }

}
