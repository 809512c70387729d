/*
 * Converts a menu record of name and caption to and from a MOAWorkFlowData item list, and checks
 * that both fields are non-empty. The flag decides editability: name is read back and rendered
 * editable only for "OPERATE_FLAG_ADD", while caption is also editable for "OPERATE_FLAG_UPDATE".
 */
package com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT;

import com.zaldaza.template.developer.appClass.MOAWorkFlowData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TbMenu implements Serializable {
    private String caption;
    private String name;
    public static String CHS_Name="菜单名(必填)";
    public static String CHS_Caption="菜单说明(必填)";

    /**
     * Both fields must be non-empty after the parse trims them; a null field throws, and the
     * caller turns that into a null result.
     */
    private static Boolean CheckTbMenuData(TbMenu tbMenuObjectData)
    {
        if (tbMenuObjectData.getName().length()==0)
        {
            return false;
        }
        if (tbMenuObjectData.getCaption().length()==0)
        {
            return false;
        }
        return true;
    }

    /**
     * Takes the flag before the object, unlike TbCompanyVersion's converter. Outside add mode the
     * name item is ignored, so the caller's existing name is kept. The filled object itself is
     * returned, or null when the check fails or any exception occurs.
     */
    public static TbMenu MOAWorkFlowDataListToTbMenu(List<MOAWorkFlowData> moaWorkFlowDataList,String operateFlag,TbMenu tbMenuObjectData)
    {
        try
        {
            for(MOAWorkFlowData moaWorkFlowData  : moaWorkFlowDataList)
            {
                if (CHS_Name.equals(moaWorkFlowData.getKeyString()) && "OPERATE_FLAG_ADD".equals(operateFlag))
                {
                    tbMenuObjectData.setName(moaWorkFlowData.getValueString().trim());
                    continue;
                }
                if (CHS_Caption.equals(moaWorkFlowData.getKeyString()))
                {
                    tbMenuObjectData.setCaption(moaWorkFlowData.getValueString().trim());
                    continue;
                }
            }
            if (CheckTbMenuData(tbMenuObjectData))
            {
                return tbMenuObjectData;
            }
        }
        catch (Exception e)
        {
            return null;
        }
        return null;

    }
    public static List<MOAWorkFlowData> TbMenuToMOAWorkFlowDataList(TbMenu tbMenuObjectData,String operateFlag)
    {
        List<MOAWorkFlowData> viewDataList=new ArrayList<MOAWorkFlowData>();

        MOAWorkFlowData viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_Name);
        viewData.setValueString(tbMenuObjectData.getName());
        if ("OPERATE_FLAG_ADD".equals(operateFlag))
        {
            viewData.setDataType(13);
        }
        else {
            viewData.setDataType(14);
        }
        viewData.setOrderNumber(1);
        viewDataList.add(viewData);

        viewData=new MOAWorkFlowData();
        viewData.setKeyString(CHS_Caption);
        viewData.setValueString(tbMenuObjectData.getCaption());
        // Caption uses data type 13 for add or update and name only for add; every other flag
        // renders both with 14.
        if ("OPERATE_FLAG_ADD".equals(operateFlag) || "OPERATE_FLAG_UPDATE".equals(operateFlag))
        {
            viewData.setDataType(13);
        }
        else
        {
            viewData.setDataType(14);
        }
        viewData.setOrderNumber(2);
        viewDataList.add(viewData);

        return viewDataList;
    }
    public String getCaption()
    {
        return this.caption;
    }
    public String getName()
    {
        return this.name;
    }
    public void setCaption(String caption)
    {
        this.caption = caption;
    }
    public void setName(String name)
    {
        this.name = name;
    }
}
