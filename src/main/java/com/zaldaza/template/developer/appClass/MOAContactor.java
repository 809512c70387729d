/*
 * ORMLite entity for the MOAContactor table. It holds one contact's details, a photo stored as a
 * byte array, pinyin, and menuName with orderNumber; the id comes from _IdLong. The DbField_
 * constants give column names for building queries. The strings start empty and orderNumber starts
 * at 0, so a new object that is never set returns those values rather than null; values loaded
 * from the table replace them.
 */
package com.zaldaza.template.developer.appClass;

import com.zaldaza.template.common.database._IdLong;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "MOAContactor")
public class MOAContactor extends _IdLong implements Serializable {
    /**
     * Fixed so that serialized contacts stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * No field sets a columnName, so each column takes its field's name. Each constant must keep
     * matching its field for queries built from it to work.
     */
    public final static String DbField_name = "name";
    public final static String DbField_position = "position";
    public final static String DbField_email = "email";
    public final static String DbField_mobileNumber = "mobileNumber";
    public final static String DbField_telephoneNumber = "telephoneNumber";
    public final static String DbField_telexNumber = "telexNumber";
    public final static String DbField_roomNumber = "roomNumber";
    public final static String DbField_departmentLongName = "departmentLongName";
    public final static String DbField_photo = "photo";
    public final static String DbField_pinyin = "pinyin";
    public final static String DbField_menuName = "menuName";
    public final static String DbField_orderNumber = "orderNumber";

    // 姓名
    @DatabaseField
    private String name = "";
    // 职位
    @DatabaseField
    private String position = "";
    // 邮件地址
    @DatabaseField
    private String email = "";
    // 手机号码
    @DatabaseField
    private String mobileNumber = "";
    // 座机
    @DatabaseField
    private String telephoneNumber = "";
    // 传真
    @DatabaseField
    private String telexNumber = "";
    // 房间号
    @DatabaseField
    private String roomNumber = "";
    // 部门
    @DatabaseField
    private String departmentLongName = "";
    // 照片
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] photo = null;
    // 拼音
    @DatabaseField
    private String pinyin = "";
    // 菜单名称
    @DatabaseField
    private String menuName = "";
    // 排序字段
    @DatabaseField
    private int orderNumber = 0;

    public String getDepartmentLongName() {
        return departmentLongName;
    }

    public String getEmail() {
        return email;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getOrderNumber() {
        return orderNumber;
    }

    /**
     * Returns the stored array itself, so changing its bytes changes this contact's photo. The
     * value is null until a photo is set.
     */
    public final byte[] getPhoto() {
        return photo;
    }

    /**
     * Empty string unless set or loaded.
     */
    public String getPinyin() {
        return pinyin;
    }

    public String getPosition() {
        return position;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public String getTelexNumber() {
        return telexNumber;
    }

    public void setDepartmentLongName(String departmentLongName) {
        this.departmentLongName = departmentLongName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Stores the given array reference without copying it, so later changes by the caller show
     * through; null is accepted.
     */
    public final void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public void setTelexNumber(String telexNumber) {
        this.telexNumber = telexNumber;
    }
}
