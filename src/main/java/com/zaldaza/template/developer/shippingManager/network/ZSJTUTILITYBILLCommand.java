/*
 * Forwards bill and VAT queries and submissions to the inherited callHttpCommandAutomatically,
 * casting the result to MOAWorkFlowToDoAndInfo, BillReceiptOutput, InitOutput or MOAOperateResult.
 * InitOutput here is the ZSJT_UTILITY_BILL type, not the MOAVersion returned by the ship classes'
 * GetInitOutput.
 */
package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAOperateResult;
import com.zaldaza.template.developer.appClass.MOAWorkFlowDelegateCandidateInfo;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDoAndInfo;
import com.zaldaza.template.developer.appClass.ZSJT_UTILITY_BILL.BillReceiptOutput;
import com.zaldaza.template.developer.appClass.ZSJT_UTILITY_BILL.InitOutput;

import java.sql.SQLException;

/**
 * \~chinese 费用账单管理
 */
@SuppressWarnings("all")
public class ZSJTUTILITYBILLCommand extends BaseHttpCommand {
    public MOAWorkFlowToDoAndInfo GetBillQueryOutput(String keyId) throws SQLException {
        return (MOAWorkFlowToDoAndInfo) callHttpCommandAutomatically(keyId);
    }

    public BillReceiptOutput GetBillReceiptOutput(String keyId) throws SQLException {
        return (BillReceiptOutput) callHttpCommandAutomatically(keyId);

    }

    public InitOutput GetInitOutput() throws SQLException {
        return (InitOutput) callHttpCommandAutomatically();
    }

    /**
     * The int index comes before keyId and both are forwarded in that order, so call sites must
     * pass them the same way.
     */
    public MOAWorkFlowToDoAndInfo GetVATQueryOutput(int index, String keyId) throws SQLException {
        return (MOAWorkFlowToDoAndInfo) callHttpCommandAutomatically(index, keyId);

    }

    /**
     * Takes no keyId. candidate, comment and definedData are forwarded in that order, and comment
     * and definedData are both Strings, so the types do not keep them apart.
     */
    public MOAOperateResult SubmitBillReceipt(MOAWorkFlowDelegateCandidateInfo candidate, String comment, String definedData) throws SQLException {
        return (MOAOperateResult) callHttpCommandAutomatically(candidate, comment, definedData);
    }

    public MOAOperateResult SubmitVatRegistraction(String keyId) throws SQLException {
        return (MOAOperateResult) callHttpCommandAutomatically(keyId);
    }

    @Override
    public String getMenuName() {
        return "ZSJT_UTILITY_BILL";
    }
}
