/*
 * Converts a user profile between its fields and a five-row CommonInputKeyValue form list, using
 * the static labels as row keys in both directions. Building emits editable rows numbered 1 to 5.
 * Parsing matches rows by exact key text, trims each value, fills the account from the current
 * login and then checks that work number, name and company are non-empty. Parsing returns null
 * when a required field is empty or when any exception occurs.
 */
package com.zaldaza.template.developer.appClass;

import com.zaldaza.template.common.application.MoaApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MOAUser implements Serializable
{

    public String getAccountValue()
    {
        return accountValue;
    }

    public String getCompany()
    {
        return company;
    }

    public String getDepartment()
    {
        return department;
    }

    public String getName()
    {
        return name;
    }

    public String getSubdepartment()
    {
        return subdepartment;
    }

    public String getWorkNo()
    {
        return workNo;
    }

    public void setAccountValue(String accountValue)
    {
        this.accountValue = accountValue;
    }

    public void setCompany(String company)
    {
        this.company = company;
    }

    public void setDepartment(String department)
    {
        this.department = department;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setSubdepartment(String subdepartment)
    {
        this.subdepartment = subdepartment;
    }

    public void setWorkNo(String workNo)
    {
        this.workNo = workNo;
    }

    /**
     * These public, non-final labels are also the lookup keys; changing one after a list is built
     * leaves its row unmatched on parsing, and that field stays "".
     */
    public static String CHS_Company = "公司(必填)";
    public static String CHS_Department = "部门(如无,可不填)";
    public static String CHS_WorkNo = "工号(必填)";
    public static String CHS_Name = "姓名(必填)";
    public static String CHS_Subdepartment = "科室(如无,可不填)";

    /**
     * 检查MOAUser数据是否可用
     *
     * @param moaUser moaUser
     * @return Boolean
     */
    private static Boolean CheckMOAUserData(MOAUser moaUser)
    {
        // Checks run in the order workNo, name, company and stop at the first empty one;
        // department and subdepartment may be empty. For example, workNo "A1" with name "" fails
        // at the name check without looking at company.
        boolean defaultValue = false;
        if (moaUser.getWorkNo().length() == 0)
        {
            return defaultValue;
        }
        if (moaUser.getName().length() == 0)
        {
            return defaultValue;
        }
        if (moaUser.getCompany().length() == 0)
        {
            return defaultValue;
        }
        return true;
    }

    /**
     * 将List<CommonInputKeyValue>转换为MOAUser
     *
     * @param list list
     * @return MOAUser
     */
    public static MOAUser CommonInputKeyValueListToMOAUser(List<CommonInputKeyValue> list)
    {
        MOAUser value = new MOAUser();
        try
        {
            // The else-if chain lets each row fill at most one field; unknown keys are skipped,
            // and a repeated key keeps its last value.
            for (CommonInputKeyValue node : list)
            {
                if (MOAUser.CHS_WorkNo.equals(node.getKeyString()))
                {
                    // Trimming turns an all-space entry into "", which then fails the required
                    // check for work number, name or company.
                    value.setWorkNo(node.getValueString().trim());
                }
               else if (MOAUser.CHS_Name.equals(node.getKeyString()))
                {
                    value.setName(node.getValueString().trim());
                }
                else if (MOAUser.CHS_Company.equals(node.getKeyString()))
                {
                    value.setCompany(node.getValueString().trim());
                }
                else if (MOAUser.CHS_Department.equals(node.getKeyString()))
                {
                    value.setDepartment(node.getValueString().trim());
                }
                else if (MOAUser.CHS_Subdepartment.equals(node.getKeyString()))
                {
                    value.setSubdepartment(node.getValueString().trim());
                }
            }
            // The account comes from the current login, never from the list. It is not part of the
            // required-field check.
            value.setAccountValue(MoaApplication.getInstance().getLoginAccount());
            if (CheckMOAUserData(value))
            {
                return value;
            }
        }
        catch (Exception exp)
        {

        }
        // Returned both for a failed check and for any swallowed exception, for example a null
        // list, a null value string in a matched row or a failure while getting the login account.
        return null;
    }

    /**
     * 将MOAUser转换为List<CommonInputKeyValue>
     *
     * @param moaUser moaUser
     * @return List<CommonInputKeyValue>
     */
    public static List<CommonInputKeyValue> MOAUserToCommonInputKeyValueList(MOAUser moaUser)
    {
        // Five editable rows in the order work number, name, company, department, subdepartment.
        // The account value is left out, so parsing the list back takes it from the login again.
        List<CommonInputKeyValue> list = new ArrayList<CommonInputKeyValue>();
        CommonInputKeyValue node = new CommonInputKeyValue();
        node.setKeyString(MOAUser.CHS_WorkNo);
        node.setValueString(moaUser.getWorkNo());
        // All five rows are marked editable, and their order numbers 1 to 5 follow their position
        // in the list.
        node.setEditState(true);
        node.setOrderNumber(1);
        list.add(node);

        node = new CommonInputKeyValue();
        node.setKeyString(MOAUser.CHS_Name);
        node.setValueString(moaUser.getName());
        node.setEditState(true);
        node.setOrderNumber(2);
        list.add(node);

        node = new CommonInputKeyValue();
        node.setKeyString(MOAUser.CHS_Company);
        node.setValueString(moaUser.getCompany());
        node.setEditState(true);
        node.setOrderNumber(3);
        list.add(node);

        node = new CommonInputKeyValue();
        node.setKeyString(MOAUser.CHS_Department);
        node.setValueString(moaUser.getDepartment());
        node.setEditState(true);
        node.setOrderNumber(4);
        list.add(node);

        node = new CommonInputKeyValue();
        node.setKeyString(MOAUser.CHS_Subdepartment);
        node.setValueString(moaUser.getSubdepartment());
        node.setEditState(true);
        node.setOrderNumber(5);
        list.add(node);

        return list;
    }

    /**
     * Every field starts as "", so a fresh or partly filled profile can be checked with length()
     * and built into rows without null values, unless a setter stored null.
     */
    private String workNo = "";
    private String name = "";
    private String company = "";
    private String accountValue = "";
    private String department = "";
    private String subdepartment = "";

}
