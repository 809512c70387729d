/*
 * The income tab of the voyage calculator: it hands CalcTabPage the key "income" and, through
 * loadOutput, asks the calculation command for the income output for the user's input.
 */
package com.zaldaza.template.developer.shippingManager.calculation;

import com.zaldaza.template.developer.appClass.BMS_SERVICE.Vslarch;
import com.zaldaza.template.developer.appClass.ZSJT_CALCULATION.UserInput;
import com.zaldaza.template.developer.shippingManager.network.ZSJTCALCULATIONCommand;

import java.sql.SQLException;

/**
 * 收入: cargo, freight and other income, with the freight and the total.
 */
public class IncomeTabFragment extends CalcTabPage {
    public IncomeTabFragment() {
        super("income");
    }

    @Override
    Object loadOutput(ZSJTCALCULATIONCommand command, UserInput input, Vslarch vslarch) throws SQLException {
        // The ship is not passed on, so the income output depends on the user's input alone.
        return command.GetIncomeOutput(input);
    }
}
