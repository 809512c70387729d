/*
 * The cost tab of the voyage calculator: it hands CalcTabPage the key "cost" and, through
 * loadOutput, asks the calculation command for the cost output for the user's input and the chosen
 * ship.
 */
package com.zaldaza.template.developer.shippingManager.calculation;

import com.zaldaza.template.developer.appClass.BMS_SERVICE.Vslarch;
import com.zaldaza.template.developer.appClass.ZSJT_CALCULATION.UserInput;
import com.zaldaza.template.developer.shippingManager.network.ZSJTCALCULATIONCommand;

import java.sql.SQLException;

/**
 * 变动成本: fuel prices, commission and other costs, with the fuel burnt and the total.
 */
public class CostTabFragment extends CalcTabPage {
    public CostTabFragment() {
        super("cost");
    }

    @Override
    Object loadOutput(ZSJTCALCULATIONCommand command, UserInput input, Vslarch vslarch) throws SQLException {
        // Unlike the income tab, the cost output is given the ship as well as the input.
        return command.GetCostOutput(input, vslarch);
    }
}
