/*
 * ORMLite entity for the CommonKeyValue table. It stores a key string and a value string, grouped
 * by catalog name and menu name and numbered by serialNumber and orderNumber; the id comes from
 * _IdLong. Only the six @DatabaseField members are persisted. keyColor, valueColor and valueFlag
 * live only in memory and read back as null or 0 on an object loaded from the table.
 */
package com.zaldaza.template.developer.appClass;

import com.zaldaza.template.common.database._IdLong;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

// 通用的对键值对
@DatabaseTable(tableName = "CommonKeyValue")
public class CommonKeyValue extends _IdLong implements Serializable {
    /**
     * Fixed so that serialized objects stay readable as long as the fields are compatible.
     */
    private static final long serialVersionUID = 1L;

    @DatabaseField
    protected String catalogName;
    @DatabaseField
    protected String menuName;
    @DatabaseField
    protected int serialNumber;
    @DatabaseField
    protected int orderNumber;
    @DatabaseField
    protected String keyString;
    @DatabaseField
    protected String valueString;

    /**
     * Not annotated, so not stored; set them after loading when a display needs them.
     */
    private String keyColor;
    private String valueColor;
    private int valueFlag;

    /**
     * The fields carry no columnName, so ORMLite names each column after its field. Each constant
     * must keep matching its field name for queries built from it to hit the right column.
     */
    public final static String DbColumn_CatalogName = "catalogName";
    public final static String DbColumn_MenuName = "menuName";
    public final static String DbColumn_SerialNumber = "serialNumber";
    public final static String DbColumn_OrderNumber = "orderNumber";
    public final static String DbColumn_KeyString = "keyString";
    public final static String DbColumn_ValueString = "valueString";

    public String getCatalogName() {
        return catalogName;
    }

    public String getKeyColor() {
        return keyColor;
    }

    public String getKeyString() {
        return keyString;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public String getValueColor() {
        return valueColor;
    }

    public int getValueFlag() {
        return valueFlag;
    }

    public String getValueString() {
        return valueString;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setKeyColor(String keyColor) {
        this.keyColor = keyColor;
    }

    public void setKeyString(String keyString) {
        this.keyString = keyString;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setValueColor(String valueColor) {
        this.valueColor = valueColor;
    }

    public void setValueFlag(int valueFlag) {
        this.valueFlag = valueFlag;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }
}
