/*
 * Typed client named "ZSJT_CALCULATION" whose one-line methods forward their arguments in order to
 * the inherited callHttpCommandAutomatically and cast the returned Object. GetInitOutput and
 * GetHelp send nothing, GetIncomeOutput sends only a UserInput, and GetCostOutput, GetPortOutput
 * and GetResultOutput send a UserInput followed by a Vslarch. A reply whose type does not match
 * the declared result throws ClassCastException at the cast.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.BMS_SERVICE.Vslarch;
import com.zaldaza.template.developer.appClass.MOAAttachment;
import com.zaldaza.template.developer.appClass.ZSJT_CALCULATION.CostOutput;
import com.zaldaza.template.developer.appClass.ZSJT_CALCULATION.IncomeOutput;
import com.zaldaza.template.developer.appClass.ZSJT_CALCULATION.InitOutput;
import com.zaldaza.template.developer.appClass.ZSJT_CALCULATION.PortOutput;
import com.zaldaza.template.developer.appClass.ZSJT_CALCULATION.ResultOutput;
import com.zaldaza.template.developer.appClass.ZSJT_CALCULATION.UserInput;

import java.sql.SQLException;

public class ZSJTCALCULATIONCommand extends BaseHttpCommand {

    @Override
    public String getMenuName() {
        return "ZSJT_CALCULATION";
    }

    /**
     * Argument order is input first, then vslarch; the same order is used by GetPortOutput and
     * GetResultOutput.
     */
    public CostOutput GetCostOutput(UserInput input, Vslarch vslarch)throws SQLException { return (CostOutput)this.callHttpCommandAutomatically(input, vslarch); }

    /**
     * Returns the reply as an MOAAttachment; a null reply passes through the cast unchanged.
     */
    public MOAAttachment GetHelp()throws SQLException { return (MOAAttachment)this.callHttpCommandAutomatically(); }

    public IncomeOutput GetIncomeOutput(UserInput input)throws SQLException { return (IncomeOutput)this.callHttpCommandAutomatically(input); }

    public InitOutput GetInitOutput()throws SQLException { return (InitOutput)this.callHttpCommandAutomatically(); }

    public PortOutput GetPortOutput(UserInput input, Vslarch vslarch)throws SQLException  { return (PortOutput)this.callHttpCommandAutomatically(input, vslarch); }

    public ResultOutput GetResultOutput(UserInput input, Vslarch vslarch)throws SQLException  { return (ResultOutput)this.callHttpCommandAutomatically(input, vslarch); }

}
