/*
 * Converts a push message (user account, title, message, engMessage, created and expiry time) to
 * and from MOAWorkFlowData items. The account is stored as a code but shown as a name, so both
 * directions take a list of MOACodeName pairs: parsing maps name to code and rendering maps code
 * to name. Dates travel as strings through DateConverter's parseDate and formatDate. Parsing fills
 * the caller's object in place and returns it only when CheckTbPushmessageData passes.
 */
package com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT;

import com.tordavik.moa.json.command.JsonCommandCommon;
import com.zaldaza.template.common.application.DateConverter;
import com.zaldaza.template.developer.appClass.MOACodeName;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TbPushmessage implements Serializable {
    private Date createdTime;
    private String engMessage;
    private Date expiredTime;
    private String id;
    private Boolean isGroup;
    private String message;
    private String mobileUserAccount;
    private String title;
    public static String CHS_MobileUserAccount = "接收者(必选)";
    public static String CHS_CreatedTime = "生效时间(必填)";
    public static String CHS_ExpiredTime = "过期时间(必填)";
    public static String CHS_Title = "标题(必填)";
    public static String CHS_Message = "内容(必填)";
    public static String CHS_EngMessage = "内容(英文)";

    /**
     * Requires a resolved account code and a non-empty title and message. engMessage and both
     * dates are not checked, so a record with null times passes. A null title or message throws
     * here, and the caller returns null.
     */
    private static Boolean CheckTbPushmessageData(TbPushmessage tbPushmessageObjectData)
    {
        if (tbPushmessageObjectData.getMobileUserAccount() == null)
        {
            return false;
        }
        if (tbPushmessageObjectData.getTitle().length()==0)
        {
            return false;
        }
        if (tbPushmessageObjectData.getMessage().length()==0)
        {
            return false;
        }
        return true;
    }
    /**
     * Each item's key is matched against the labels and its trimmed value stored; a repeated key
     * overwrites the earlier value and unknown keys are skipped. The account item is read only for
     * "OPERATE_FLAG_ADD", so under other flags the caller's existing account is kept. Any
     * exception, such as a null value, returns null, while fields set before the failure stay
     * changed.
     */
    public static TbPushmessage MOAWorkFlowDataListToTbPushmessage(List<MOAWorkFlowData> moaWorkFlowDataList,String operateFlag,TbPushmessage tbPushmessageObjectData, List<MOACodeName> codeNameList)
    {
        try
        {
            DateConverter dateConverter=new DateConverter();
            for(MOAWorkFlowData moaWorkFlowData  : moaWorkFlowDataList)
            {
                if (CHS_MobileUserAccount.equals(moaWorkFlowData.getKeyString()) && "OPERATE_FLAG_ADD".equals(operateFlag))
                {
                    // isGroup becomes true as soon as the account key is seen, whether or not a
                    // matching name is then found.
                    tbPushmessageObjectData.setIsGroup(true);
                    // The lookup stops at the first pair whose name equals the untrimmed value
                    // exactly. For example, value "Sales" with pairs (G1, Sales) stores G1. With
                    // no match the account stays as it was, and if that was null the check rejects
                    // the record.
                    for (MOACodeName codeName : codeNameList) {
                        if (codeName.getName().equals(moaWorkFlowData.getValueString())) {
                            tbPushmessageObjectData.setMobileUserAccount(codeName.getCode());
                            break;
                        }
                    }
                    continue;
                }
                if (CHS_Title.equals(moaWorkFlowData.getKeyString()))
                {
                    tbPushmessageObjectData.setTitle(moaWorkFlowData.getValueString().trim());
                    continue;
                }
                if (CHS_Message.equals(moaWorkFlowData.getKeyString()))
                {
                    tbPushmessageObjectData.setMessage(moaWorkFlowData.getValueString().trim());
                    continue;
                }
                if (CHS_EngMessage.equals(moaWorkFlowData.getKeyString()))
                {
                    // A null engMessage value is replaced with an empty string on the input item
                    // itself, so trim cannot throw; the caller's list is changed as a side effect.
                    if (moaWorkFlowData.getValueString() == null)
                    {
                        moaWorkFlowData.setValueString("");
                    }
                    tbPushmessageObjectData.setEngMessage(moaWorkFlowData.getValueString().trim());
                    continue;
                }
                if (CHS_CreatedTime.equals(moaWorkFlowData.getKeyString()))
                {
                    // If DateConverter throws on the trimmed string, the whole parse returns null.
                    tbPushmessageObjectData.setCreatedTime(dateConverter.parseDate(moaWorkFlowData.getValueString().trim()));
                    continue;
                }
                if (CHS_ExpiredTime.equals(moaWorkFlowData.getKeyString()))
                {
                    tbPushmessageObjectData.setExpiredTime(dateConverter.parseDate(moaWorkFlowData.getValueString().trim()));
                    continue;
                }
            }
            if (CheckTbPushmessageData(tbPushmessageObjectData))
            {
                return tbPushmessageObjectData;
            }
        }
        catch (Exception e)
        {
            return null;
        }
        return null;
    }

    public static List<MOAWorkFlowData> TbPushmessageToMOAWorkFlowDataList(TbPushmessage tbPushmessageObjectData,String operateFlag, List<MOACodeName> codeNameList)
    {
        DateConverter dateConverter=new DateConverter();

        // Add and update both make title, message, engMessage and both dates editable, while the
        // account becomes a choice item only for add.
        boolean isAddOrUpdate = "OPERATE_FLAG_ADD".equals(operateFlag) || "OPERATE_FLAG_UPDATE".equals(operateFlag);

        List<MOAWorkFlowData> viewDataList=new ArrayList<MOAWorkFlowData>();
        MOAWorkFlowData viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_Title);
        viewData.setValueString(tbPushmessageObjectData.getTitle());
        if (isAddOrUpdate)
        {
            viewData.setDataType(13);
        }
        else
        {
            viewData.setDataType(14);
        }
        viewData.setOrderNumber(1);
        viewDataList.add(viewData);

        viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_Message);
        viewData.setValueString(tbPushmessageObjectData.getMessage());
        if (isAddOrUpdate)
        {
            viewData.setDataType(13);
        }
        else
        {
            viewData.setDataType(14);
        }
        viewData.setOrderNumber(2);
        viewDataList.add(viewData);

        viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_EngMessage);
        viewData.setValueString(tbPushmessageObjectData.getEngMessage());
        if (isAddOrUpdate)
        {
            viewData.setDataType(13);
        }
        else
        {
            viewData.setDataType(14);
        }
        viewData.setOrderNumber(3);
        viewDataList.add(viewData);

        viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_MobileUserAccount);
        // Choices start with a fixed literal and then hold every name in codeNameList order, so
        // each choice's index is one more than its pair's position.
        List<String> choices = new ArrayList<>();
        choices.add("<请选择>");
        for (MOACodeName codeName : codeNameList) {
            choices.add(codeName.getName());

            // The shown value is the name of any pair whose code equals the stored account; if
            // several match the last one wins, and with none the value string stays unset.
            if (codeName.getCode().equals(tbPushmessageObjectData.getMobileUserAccount())) {
                viewData.setValueString(codeName.getName());
            }
        }
        if ("OPERATE_FLAG_ADD".equals(operateFlag))
        {
            viewData.setDataType(17);
            // Gson serialises the choices as a JSON string array holding the same names the parser
            // later maps back to codes.
            viewData.setValueDataJson(JsonCommandCommon.GetGsonOperator().toJson(choices.toArray(new String[0])));
            viewData.setValueRestrictType(0);
        }
        else
        {
            viewData.setDataType(14);
        }
        viewData.setOrderNumber(4);
        viewDataList.add(viewData);

        viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_CreatedTime);
        // A time is formatted only when present, so an unset time renders with no value string
        // instead of failing.
        if (tbPushmessageObjectData.getCreatedTime() != null)
        {
            viewData.setValueString(dateConverter.formatDate(tbPushmessageObjectData.getCreatedTime()));
        }
        if (isAddOrUpdate)
        {
            // Editable times use data type 11, where the text fields use 13.
            viewData.setDataType(11);
        }
        else
        {
            viewData.setDataType(14);
        }
        viewData.setOrderNumber(5);
        viewDataList.add(viewData);

        viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_ExpiredTime);
        if (tbPushmessageObjectData.getExpiredTime() != null) {
            viewData.setValueString(dateConverter.formatDate(tbPushmessageObjectData.getExpiredTime()));
        }
        if (isAddOrUpdate)
        {
            viewData.setDataType(11);
        }
        else
        {
            viewData.setDataType(14);
        }
        viewData.setOrderNumber(6);
        viewDataList.add(viewData);

        return viewDataList;
    }
    public Date getCreatedTime() {
        return createdTime;
    }

    public String getEngMessage() {
        return engMessage;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsGroup() {
        return isGroup;
    }

    public String getMessage() {
        return message;
    }

    public String getMobileUserAccount() {
        return mobileUserAccount;
    }

    public String getTitle() {
        return title;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setEngMessage(String engMessage) {
        this.engMessage = engMessage;
    }

    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsGroup(Boolean group) {
        isGroup = group;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobileUserAccount(String mobileUserAccount) {
        this.mobileUserAccount = mobileUserAccount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
