/*
 * Converts a meeting record with a name and a comma-separated user list to and from a list of
 * CommonInputKeyValue rows for a key-value form. The static label strings also serve as row keys:
 * building writes them into keyString, and parsing matches rows against them by exact equality.
 * Parsing trims values, puts the current user in front of the user list, requires a non-empty name
 * and returns null otherwise.
 */
package com.zaldaza.template.developer.appClass;

import com.zaldaza.template.common.application.MoaApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MOAMeetting implements Serializable
{
    /**
     * Both labels are public and non-final, so reassigning one between building and parsing a list
     * stops its row from matching, and that field keeps its default.
     */
    public static String CHS_Name = "名称(必填)，例如会议，培训或者活动等。";
    public static String CHS_User = "除您之外的管理者，协助您对用户进行签到(请输入航运管家账号,用英文逗号隔开)";

    /**
     * 检查MOAMeetting数据是否可用
     *
     * @param moaMeeting moaMeeting
     * @return Boolean
     */
    private static Boolean CheckMOAMeettingData(MOAMeetting moaMeeting)
    {
        boolean defaultValue = false;
        // Only the name is required; the user list is not checked.
        if (moaMeeting.getName().length() == 0)
        {
            return defaultValue;
        }
        return true;
    }

    /**
     * 将List<CommonInputKeyValue>转换为MOAMeetting
     *
     * @param list list
     * @return MOAMeetting
     */
    public static MOAMeetting CommonInputKeyValueListToMOAMeetting(List<CommonInputKeyValue> list)
    {
        MOAMeetting value = new MOAMeetting();
        try
        {
            // Rows with unknown keys are ignored, and a repeated key overwrites the earlier value,
            // so the last matching row wins.
            for (CommonInputKeyValue node : list)
            {
                if (CHS_Name.equals(node.getKeyString()))
                {
                    value.setName(node.getValueString().trim());
                }
                else if (CHS_User.equals(node.getKeyString()))
                {
                    // The current user goes in front of the typed accounts. For example, " a,b "
                    // becomes userId + ",a,b", and an empty entry leaves a trailing comma.
                    value.setUser(MoaApplication.getInstance().getCurrentUser() + "," + node.getValueString().trim());
                }
            }
            if (CheckMOAMeettingData(value))
            {
                return value;
            }
        }
        catch (Exception exp)
        {}
        // Reached both when the name is empty and when an exception was swallowed, such as a null
        // list or a null value in a matched row; callers cannot tell the two cases apart.
        return null;
    }

    /**
     * 将MOAMeetting转换为List<CommonInputKeyValue>
     *
     * @param moaMeetting moaMeetting
     * @return List<CommonInputKeyValue>
     */
    public static List<CommonInputKeyValue> MOAMeettingToCommonInputKeyValueList(MOAMeetting moaMeetting)
    {
        List<CommonInputKeyValue> list = new ArrayList<CommonInputKeyValue>();
        // Only name and user become rows; mid is not carried, so a record rebuilt from this list
        // has mid back at "".
        CommonInputKeyValue node = new CommonInputKeyValue();
        node.setKeyString(CHS_Name);
        node.setValueString(moaMeetting.getName());
        node.setEditState(true);
        node.setOrderNumber(1);
        list.add(node);

        node = new CommonInputKeyValue();
        node.setKeyString(CHS_User);
        node.setValueString(moaMeetting.getUser());
        node.setEditState(true);
        node.setOrderNumber(2);
        list.add(node);

        return list;
    }

    private String mid = "";

    public String getMid()
    {
        return mid;
    }

    public void setMid(String mid)
    {
        this.mid = mid;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getUser()
    {
        return user;
    }

    public void setUser(String user)
    {
        this.user = user;
    }

    private String name = "";
    private String user = "";

}
