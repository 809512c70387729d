/*
 * Converts a version record (company code, operating system, version string and two remarks) to
 * and from a list of MOAWorkFlowData label/value items, and validates it. The CHS_ labels are both
 * the keys TbCompanyVersionToMOAWorkFlowDataList writes and the keys
 * MOAWorkFlowDataListToTbCompanyVersion matches, so the two directions agree only while they share
 * these constants. The flag string "OPERATE_FLAG_ADD" decides which fields are editable when
 * rendered and which are read back. Parsing fills the caller's object in place and returns it only
 * when CheckTbCompanyVersionData passes.
 */
package com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT;

import com.tordavik.moa.json.command.JsonCommandCommon;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TbCompanyVersion implements Serializable {
    private String company;
    private String systemName;
    private String version;
    private String reason;
    private String engReason;
    /**
     * Each label is compared with item keys by exact equals when parsing, so editing one changes
     * both the rendered caption and the key the parser accepts.
     */
    public static String CHS_Company="版本代码";
    public static String CHS_SystemName="操作系统";
    public static String CHS_Version="版本号(必填)";
    public static String CHS_Reason="中文备注(必填)";
    public static String CHS_EngReason="英文备注(必填)";

    /**
     * Any null field throws NullPointerException here, and the calling method turns that into a
     * null result. Company must split on ':' into exactly two parts: "A:B" passes, "A:B:C" gives
     * three, and "A:" gives one because split drops trailing empty strings. Version must split on
     * '.' into three parts: "1.2.3" passes and "1.2" fails.
     */
    private static Boolean CheckTbCompanyVersionData(TbCompanyVersion tbCompanyVersionObjectData)
    {
        if (tbCompanyVersionObjectData.getCompany().length() ==0) {
            return false;
        }
        if (tbCompanyVersionObjectData.getCompany().split(":").length != 2) {
            return false;
        }
        // The system name must equal one of the two constants exactly, including case, so
        // "android" is rejected.
        if (!(SystemName_ANDROID.equals(tbCompanyVersionObjectData.getSystemName()) || SystemName_IOS.equals(tbCompanyVersionObjectData.getSystemName()))) {
            return false;
        }
        // 格式是x.y.z
        if (tbCompanyVersionObjectData.getVersion().length()==0) {
            return false;
        }
        if(tbCompanyVersionObjectData.getVersion().split("\\.").length != 3) {
            return false;
        }
        if(tbCompanyVersionObjectData.getReason().length()==0) {
            return false;
        }
        if(tbCompanyVersionObjectData.getEngReason().length()==0) {
            return false;
        }
        return true;
    }


    /**
     * Walks every item and copies the trimmed value of each recognised key into the given object;
     * unknown keys are skipped and a repeated key overwrites the earlier value. Outside add mode,
     * company and system name keep whatever the caller's object already holds. The same instance
     * is returned on success. A failed check or any exception, such as a null value string,
     * returns null, though the object may already be partly changed.
     */
    public static TbCompanyVersion MOAWorkFlowDataListToTbCompanyVersion(List<MOAWorkFlowData> moaWorkFlowDataList,TbCompanyVersion tbCompanyVersionObjectData,String operateFlag)
    {
        try
        {
            for (MOAWorkFlowData moaWorkFlowData : moaWorkFlowDataList)
            {
                if ("OPERATE_FLAG_ADD".equals(operateFlag)) {
                    if (CHS_Company.equals(moaWorkFlowData.getKeyString())) {
                        tbCompanyVersionObjectData.setCompany(moaWorkFlowData.getValueString().trim());
                        continue;
                    }
                    if (CHS_SystemName.equals(moaWorkFlowData.getKeyString())) {
                        tbCompanyVersionObjectData.setSystemName(moaWorkFlowData.getValueString().trim());
                        continue;
                    }
                }
                if (CHS_Version.equals(moaWorkFlowData.getKeyString())) {
                    tbCompanyVersionObjectData.setVersion(moaWorkFlowData.getValueString().trim());
                    continue;
                }
                if (CHS_Reason.equals(moaWorkFlowData.getKeyString())) {
                    tbCompanyVersionObjectData.setReason(moaWorkFlowData.getValueString().trim());
                    continue;
                }
                if (CHS_EngReason.equals(moaWorkFlowData.getKeyString())) {
                    tbCompanyVersionObjectData.setEngReason(moaWorkFlowData.getValueString().trim());
                    continue;
                }
            }
            if (CheckTbCompanyVersionData(tbCompanyVersionObjectData)) {
                return tbCompanyVersionObjectData;
            }
        }
        catch (Exception e)
        {
            return null;
        }
        return null;
    }

    public static List<MOAWorkFlowData> TbCompanyVersionToMOAWorkFlowDataList(TbCompanyVersion tbCompanyVersionObjectData,String operateFlag)
    {
        // Only "OPERATE_FLAG_ADD" counts as add; any other flag, including null, renders company
        // and system name with data type 14.
        boolean IsAdd = "OPERATE_FLAG_ADD".equals(operateFlag);

        List<MOAWorkFlowData> viewDataList=new ArrayList<MOAWorkFlowData>();

        MOAWorkFlowData viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_Company);
        viewData.setValueString(tbCompanyVersionObjectData.getCompany());
        if (IsAdd) {
            viewData.setDataType(13);
        }
        else {
            viewData.setDataType(14);
        }
        viewData.setOrderNumber(1);
        viewDataList.add(viewData);

        viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_SystemName);
        viewData.setValueString(tbCompanyVersionObjectData.getSystemName());
        if (IsAdd) {
            viewData.setDataType(17);
            // In add mode the system name becomes a choice item. Its Gson-serialised options array
            // holds a fixed literal first, then ANDROID and IOS, which are the only values the
            // check accepts.
            viewData.setValueDataJson(JsonCommandCommon.GetGsonOperator().toJson(new String[]{"<请选择>", SystemName_ANDROID, SystemName_IOS}));
            viewData.setValueRestrictType(0);
        }
        else {
            viewData.setDataType(14);
        }

        viewData.setOrderNumber(2);
        viewDataList.add(viewData);

        viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_Version);
        viewData.setValueString(tbCompanyVersionObjectData.getVersion());
        // Version and both remarks get data type 13 under every flag; order numbers 1 to 5 follow
        // the order the items are added.
        viewData.setDataType(13);
        viewData.setOrderNumber(3);
        viewDataList.add(viewData);

        viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_Reason);
        viewData.setValueString(tbCompanyVersionObjectData.getReason());
        viewData.setDataType(13);
        viewData.setOrderNumber(4);
        viewDataList.add(viewData);

        viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_EngReason);
        viewData.setValueString(tbCompanyVersionObjectData.getEngReason());
        viewData.setDataType(13);
        viewData.setOrderNumber(5);
        viewDataList.add(viewData);

        return viewDataList;
    }

    public static final String SystemName_ANDROID="ANDROID";
    public static final String SystemName_IOS="IOS";
    public String getCompany() {
        return company;
    }

    public String getEngReason() {
        return engReason;
    }

    public String getReason() {
        return reason;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getVersion() {
        return version;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEngReason(String engReason) {
        this.engReason = engReason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
