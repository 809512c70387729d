/*
 * Carries one labelled form row: key text, value text, an edit flag and two int numbers.
 * MOAMeetting and MOAUser build lists of these rows and match them back by exact key text.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;

public class CommonInputKeyValue implements Serializable
{
    private int orderNumber;
    /**
     * The MOAMeetting and MOAUser conversions set orderNumber but not this field, so their rows
     * keep 0 here.
     */
    private int serialNumber;

    public String getKeyString()
    {
        return keyString;
    }

    public int getOrderNumber()
    {
        return orderNumber;
    }

    public int getSerialNumber()
    {
        return serialNumber;
    }

    public String getValueString()
    {
        return valueString;
    }

    public boolean isEditState()
    {
        return editState;
    }

    public void setEditState(boolean editState)
    {
        this.editState = editState;
    }

    public void setKeyString(String keyString)
    {
        this.keyString = keyString;
    }

    public void setOrderNumber(int orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    public void setSerialNumber(int serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public void setValueString(String valueString)
    {
        this.valueString = valueString;
    }

    private String keyString;
    private String valueString;

    private boolean editState;

    public CommonInputKeyValue()
    {

    }
}
