/*
 * Forwards a device string to the inherited callHttpCommandAutomatically and casts the result,
 * unchecked, to List<MOAWorkFlowData>. getMenuName returns this class's fixed name.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;

import java.sql.SQLException;
import java.util.List;

@SuppressWarnings("all")
public class ZsjtBDCommand extends BaseHttpCommand {
    public List<MOAWorkFlowData> GetDWXXDataTime(String device) throws SQLException {
        return (List<MOAWorkFlowData>) callHttpCommandAutomatically(device);
    }

    @Override
    public String getMenuName() {
        return "ZSJT_BD";
    }

}
