/*
 * Groups three results into one return object: a list of MOAWorkFlowDelegateCandidateInfo entries,
 * one MOAWorkFlowToDoAndInfo and one MOAOperateResult. It only stores and returns them. Each
 * getter yields null until its setter is called, and setters keep the references they are given.
 */
package com.zaldaza.template.developer.appClass.ZSJT_UTILITY_BILL;

import com.zaldaza.template.developer.appClass.MOAOperateResult;
import com.zaldaza.template.developer.appClass.MOAWorkFlowDelegateCandidateInfo;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDoAndInfo;

import java.util.List;

public class BillReceiptOutput {
    /**
     * May be null or empty regardless of the other two fields; nothing here ties their values
     * together.
     */
    private List<MOAWorkFlowDelegateCandidateInfo> candidateInfoLst;
    private MOAWorkFlowToDoAndInfo moaWorkFlowToDoAndInfo;
    private MOAOperateResult operateResult;

    public List<MOAWorkFlowDelegateCandidateInfo> getCandidateInfoLst() {
        return candidateInfoLst;
    }

    public MOAWorkFlowToDoAndInfo getMoaWorkFlowToDoAndInfo() {
        return moaWorkFlowToDoAndInfo;
    }

    public MOAOperateResult getOperateResult() {
        return operateResult;
    }

    public void setCandidateInfoLst(List<MOAWorkFlowDelegateCandidateInfo> candidateInfoLst) {
        this.candidateInfoLst = candidateInfoLst;
    }

    public void setMoaWorkFlowToDoAndInfo(MOAWorkFlowToDoAndInfo moaWorkFlowToDoAndInfo) {
        this.moaWorkFlowToDoAndInfo = moaWorkFlowToDoAndInfo;
    }

    public void setOperateResult(MOAOperateResult operateResult) {
        this.operateResult = operateResult;
    }
}
