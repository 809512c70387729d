/*
 * Converts a mobile user record to and from a list of MOAWorkFlowData label/value items, and
 * validates the editable fields. TbMobileUsersToMOAWorkFlowDataList renders six items in a fixed
 * order: company and work number always get data type 14, and the other four switch to 13 for add
 * or update. MOAWorkFlowDataListToTbMobileUsers reads back only name, department, mail and mobile.
 * Company, work number and account value therefore keep whatever the caller's object already held.
 * The CHS_ labels are the shared keys between the two directions.
 */
package com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT;

import com.zaldaza.template.common.application.EmailValidator;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TbMobileUsers implements Serializable {
    private String accountValue;
    private String company;
    private String department;
    private String mail;
    private String mobile;
    private String name;
    private String workNo;
    /**
     * These labels are the exact keys the parser compares with equals, so an item key must match
     * character for character, including its bracketed suffix.
     */
    public static String CHS_Company = "登录入口(必填)";
    public static String CHS_WorkNo = "账号(必填)";
    public static String CHS_Name = "姓名(必填)";
    public static String CHS_Department = "部门(必填，用::分隔)";
    public static String CHS_Mail = "邮箱(必填)";
    public static String CHS_Mobile = "手机号";
    /**
     * Name and department must be non-empty, and mail must pass EmailValidator.isValid. Mobile is
     * not checked, so an empty mobile is accepted. A null name or department throws here, and the
     * caller returns null.
     */
    private static Boolean CheckTbMobileUsersData(TbMobileUsers tbMobileUsersObjectData)
    {
        if (tbMobileUsersObjectData.getName().length()==0)
        {
            return false;
        }
        if (tbMobileUsersObjectData.getDepartment().length()==0)
        {
            return false;
        }
        if (EmailValidator.isValid(tbMobileUsersObjectData.getMail())==false)
        {
            return false;
        }
        return true;
    }

    /**
     * Takes no operate flag, so the same four keys are read in every mode. Each matching item's
     * trimmed value is stored in the given object; a later duplicate key overwrites an earlier
     * one, and other keys, including the company and work number labels, are skipped. Returns that
     * same object when the check passes. Otherwise, or on any exception such as a null value
     * string, it returns null after possibly changing some fields.
     */
    public static TbMobileUsers MOAWorkFlowDataListToTbMobileUsers(List<MOAWorkFlowData> moaWorkFlowDataList,TbMobileUsers tbMobileUsersObjectData)
    {
        try
        {
            for(MOAWorkFlowData moaWorkFlowData  : moaWorkFlowDataList)
            {
                if (CHS_Name.equals(moaWorkFlowData.getKeyString()))
                {
                    tbMobileUsersObjectData.setName(moaWorkFlowData.getValueString().trim());
                    continue;
                }
                if (CHS_Department.equals(moaWorkFlowData.getKeyString()))
                {
                    tbMobileUsersObjectData.setDepartment(moaWorkFlowData.getValueString().trim());
                    continue;
                }
                if (CHS_Mail.equals(moaWorkFlowData.getKeyString()))
                {
                    tbMobileUsersObjectData.setMail(moaWorkFlowData.getValueString().trim());
                    continue;
                }
                if (CHS_Mobile.equals(moaWorkFlowData.getKeyString()))
                {
                    tbMobileUsersObjectData.setMobile(moaWorkFlowData.getValueString().trim());
                    continue;
                }
            }
            if (CheckTbMobileUsersData(tbMobileUsersObjectData))
            {
                return tbMobileUsersObjectData;
            }
        }
        catch (Exception e)
        {
            return null;
        }
        return null;

    }

    public static List<MOAWorkFlowData> TbMobileUsersToMOAWorkFlowDataList(TbMobileUsers tbMobileUsersObjectData,String operateFlag)
    {

        // Both "OPERATE_FLAG_ADD" and "OPERATE_FLAG_UPDATE" give name, department, mail and mobile
        // data type 13; any other flag, including null, gives 14.
        boolean isAddOrUpdate = "OPERATE_FLAG_ADD".equals(operateFlag) || "OPERATE_FLAG_UPDATE".equals(operateFlag);

        List<MOAWorkFlowData> viewDataList=new ArrayList<MOAWorkFlowData>();


        MOAWorkFlowData viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_Company);
        viewData.setValueString(tbMobileUsersObjectData.getCompany());
        // Company and work number get data type 14 in every mode, in line with the parser, which
        // never reads them back.
        viewData.setDataType(14);
        viewData.setOrderNumber(1);
        viewDataList.add(viewData);

        viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_WorkNo);
        viewData.setValueString(tbMobileUsersObjectData.getWorkNo());
        viewData.setDataType(14);
        viewData.setOrderNumber(2);
        viewDataList.add(viewData);

        viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_Name);
        viewData.setValueString(tbMobileUsersObjectData.getName());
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
        viewData.setKeyString(CHS_Department);
        viewData.setValueString(tbMobileUsersObjectData.getDepartment());
        if (isAddOrUpdate)
        {
            viewData.setDataType(13);
        }
        else
        {
            viewData.setDataType(14);
        }
        viewData.setOrderNumber(4);
        viewDataList.add(viewData);

        viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_Mail);
        viewData.setValueString(tbMobileUsersObjectData.getMail());
        if (isAddOrUpdate)
        {
            viewData.setDataType(13);
        }
        else
        {
            viewData.setDataType(14);
        }
        viewData.setOrderNumber(5);
        viewDataList.add(viewData);

        viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_Mobile);
        viewData.setValueString(tbMobileUsersObjectData.getMobile());
        if (isAddOrUpdate)
        {
            viewData.setDataType(13);
        }
        else
        {
            viewData.setDataType(14);
        }
        // Order numbers run 1 to 6 in the same sequence the items are added.
        viewData.setOrderNumber(6);
        viewDataList.add(viewData);

        return viewDataList;
    }
    public String getAccountValue() {
        return accountValue;
    }

    public String getCompany() {
        return company;
    }

    public String getDepartment() {
        return department;
    }

    public String getMail() {
        return mail;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getWorkNo() {
        return workNo;
    }

    public void setAccountValue(String accountValue) {
        this.accountValue = accountValue;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }
}
