/*
 * The port tab of the voyage calculator: it hands CalcTabPage the key "port" and, through
 * loadOutput, asks the calculation command for the port output for the user's input and the chosen
 * ship.
 */
package com.zaldaza.template.developer.shippingManager.calculation;

import com.zaldaza.template.developer.appClass.BMS_SERVICE.Vslarch;
import com.zaldaza.template.developer.appClass.ZSJT_CALCULATION.UserInput;
import com.zaldaza.template.developer.shippingManager.network.ZSJTCALCULATIONCommand;

import java.sql.SQLException;

/**
 * 挂港: the ports' days, fees and distances, with their totals and the days at sea.
 */
public class PortTabFragment extends CalcTabPage {
    public PortTabFragment() {
        super("port");
    }

    @Override
    Object loadOutput(ZSJTCALCULATIONCommand command, UserInput input, Vslarch vslarch) throws SQLException {
        // The ship goes with the input, as for the cost tab.
        return command.GetPortOutput(input, vslarch);
    }
}
