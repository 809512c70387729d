package com.zaldaza.template.developer.shippingManager.network;

import com.zaldaza.template.common.network.BaseHttpCommand;
import com.zaldaza.template.developer.appClass.MOAAttachment;
import com.zaldaza.template.developer.appClass.MOAToDoNumber;
import com.zaldaza.template.developer.appClass.MOAWorkFlowDelegateCandidateInfo;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDo;
import com.zaldaza.template.developer.util.common.DeveloperInitializer;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * \~chinese MOA 待办中心 \~english MOA待办中心
 */
@SuppressWarnings("all")
public class MOAToDoCenterCommand extends BaseHttpCommand {
    /**
     * A null result passes through the Boolean cast, and a caller that unboxes it gets a
     * NullPointerException. Any other non-Boolean result fails here with ClassCastException.
     */
    public Boolean ClaimMOAWorkFlowToDo(String keyId, MOAWorkFlowToDo obj, String[] editParams) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(keyId, obj, editParams);
    }

    /**
     * Under erasure the List cast is unchecked. An element that is not an
     * MOAWorkFlowDelegateCandidateInfo fails only when a caller reads it.
     */
    public List<MOAWorkFlowDelegateCandidateInfo> GetCirculateList(String keyId, MOAWorkFlowToDo obj, String[] paras) throws SQLException {
        return (List<MOAWorkFlowDelegateCandidateInfo>) callHttpCommandAutomatically(keyId, obj, paras);
    }

    /**
     * GetCirculateList, GetCosponsorList and GetMOAWorkFlowDelegateCandidateInfo have the same
     * parameter list, so swapping calls among the three compiles without complaint.
     */
    public List<MOAWorkFlowDelegateCandidateInfo> GetCosponsorList(String keyId, MOAWorkFlowToDo obj, String[] paras) throws SQLException {
        return (List<MOAWorkFlowDelegateCandidateInfo>) callHttpCommandAutomatically(keyId, obj, paras);
    }

    /**
     * rowSkip and pageSize are boxed Long values passed on without checks, so null or negative
     * values reach the call as given.
     */
    public List<MOAWorkFlowToDo> GetHadDoList(String keyId, Long rowSkip, Long pageSize, String[] editParams) throws SQLException {
        return (List<MOAWorkFlowToDo>) callHttpCommandAutomatically(keyId, rowSkip, pageSize, editParams);
    }

    public List<MOAWorkFlowToDo> GetHadReadList(String keyId, Long rowSkip, Long pageSize, String[] editParams) throws SQLException {
        return (List<MOAWorkFlowToDo>) callHttpCommandAutomatically(keyId, rowSkip, pageSize, editParams);
    }

    public byte[] GetMOAAttachmentData(String keyId, MOAAttachment obj) throws SQLException {
        return (byte[]) callHttpCommandAutomatically(keyId, obj);
    }

    public List<MOAToDoNumber> GetMOAToDoNumberList(Object obj) throws SQLException {
        return (List<MOAToDoNumber>) callHttpCommandAutomatically(obj);
    }

    public List<MOAWorkFlowDelegateCandidateInfo> GetMOAWorkFlowDelegateCandidateInfo(String keyId, MOAWorkFlowToDo obj, String[] paras) throws SQLException {
        return (List<MOAWorkFlowDelegateCandidateInfo>) callHttpCommandAutomatically(keyId, obj, paras);
    }

    public MOAWorkFlowInfo GetMOAWorkFlowInfo(String keyId, MOAWorkFlowToDo obj) throws SQLException {
        return (MOAWorkFlowInfo) callHttpCommandAutomatically(keyId, obj);
    }

    public List<MOAWorkFlowToDo> GetMOAWorkFlowToDo(String keyId, String[] editParams) throws SQLException {
        return (List<MOAWorkFlowToDo>) callHttpCommandAutomatically(keyId, editParams);
    }

    /**
     * Ignores keyId, makes no call and cannot throw SQLException. For any keyId it returns a new
     * array of length 0.
     */
    public String[] GetSystemParams(String keyId) {
        return new String[]{};
    }

    /**
     * Builds its result locally: the key set is copied into a new ArrayList, then into an array
     * sized to fit. With 3 keys the caller gets a length-3 array, and with an empty map a length-0
     * array.
     */
    public String[] GetToDoListParam() {
        List<String> keys = new ArrayList<>(DeveloperInitializer.toDoParamMap.keySet());
        return keys.toArray(new String[0]);
    }

    public List<MOAWorkFlowToDo> GetToReadList(String keyId, Long rowSkip, Long pageSize, String[] editParams) throws SQLException {
        return (List<MOAWorkFlowToDo>) callHttpCommandAutomatically(keyId, rowSkip, pageSize, editParams);
    }

    /**
     * SubmitByType3 and SubmitByType4 differ only in their fourth argument, a String userCode
     * versus an int status. Both pass the MOAWorkFlowInfo form, which the ByType0 and ByType2
     * variants do not take.
     */
    public String[] SubmitByType3(String keyId, MOAWorkFlowToDo toDo, MOAWorkFlowInfo form, String userCode, String remark) throws SQLException {
        return (String[]) callHttpCommandAutomatically(keyId, toDo, form, userCode, remark);
    }

    public String[] SubmitByType4(String keyId, MOAWorkFlowToDo toDo, MOAWorkFlowInfo form, int status, String remark) throws SQLException {
        return (String[]) callHttpCommandAutomatically(keyId, toDo, form, status, remark);
    }

    /**
     * Takes an array of candidates where SubmitCosponsor and SubmitMOAWorkFlowDelegate take one,
     * and forwards an empty or null array unchanged.
     */
    public Boolean SubmitCirculate(String keyId, MOAWorkFlowToDo obj, MOAWorkFlowDelegateCandidateInfo[] delegateInfo, String[] paras) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(keyId, obj, delegateInfo, paras);
    }

    public Boolean SubmitCosponsor(String keyId, MOAWorkFlowToDo obj, MOAWorkFlowDelegateCandidateInfo delegateInfo, String[] paras) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(keyId, obj, delegateInfo, paras);
    }


    public String[] SubmitMOAWorkFlowByType0(String keyId, MOAWorkFlowToDo toDo, int status, String remark) throws SQLException {
        return (String[]) callHttpCommandAutomatically(keyId, toDo, status, remark);
    }

    public String[] SubmitMOAWorkFlowByType2(String keyId, MOAWorkFlowToDo toDo, String userCode, String remark) throws SQLException {
        return (String[]) callHttpCommandAutomatically(keyId, toDo, userCode, remark);
    }

    public Boolean SubmitMOAWorkFlowDelegate(String keyId, MOAWorkFlowToDo obj, MOAWorkFlowDelegateCandidateInfo delegateInfo, String[] paras) throws SQLException {
        return (Boolean) callHttpCommandAutomatically(keyId, obj, delegateInfo, paras);
    }

    @Override
    public String getMenuName() {
        return "MOATODOCENTER";
    }
}
