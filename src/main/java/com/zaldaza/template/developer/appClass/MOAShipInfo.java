/*
 * Stores one ship as an ORMLite row in the MOAShipInfo table, with its codes, call sign, Chinese,
 * pinyin and English names, type, owning company and a chosen flag; the id comes from _IdLong. The
 * DbField_ constants name the columns for queries.
 */
package com.zaldaza.template.developer.appClass;

import com.zaldaza.template.common.database._IdLong;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "MOAShipInfo")
public class MOAShipInfo extends _IdLong implements Serializable{
	public static final String DbField_shipCode = "shipCode";
	public static final String DbField_shipCallSign = "shipCallSign";
	public static final String DbField_shipChsName = "shipChsName";
	/**
	 * Lets the pinyin column be queried apart from the Chinese name.
	 */
	public static final String DbField_shipChsNamePinYin = "shipChsNamePinYin";
	public static final String DbField_shipEngName = "shipEngName";
	public static final String DbField_shipType = "shipType";
	public static final String DbField_shipCompany = "shipCompany";
	public static final String DbField_shipCompanyCode = "shipCompanyCode";
	public static final String DbField_menuName = "menuName";
	public static final String DbField_shipChoose = "shipChoose";
	
	/**
	 * Fields other than menuName and shipChoose start as empty strings, so getters on a new
	 * instance return "" rather than null.
	 */
	@DatabaseField
	protected String shipCode = "";
	// 呼号
	@DatabaseField
	protected String shipCallSign = "";
	// 中文船名
	@DatabaseField
	protected String shipChsName = "";
	// 中文拼音
	@DatabaseField
	protected String shipChsNamePinYin = "";
	// 英文船名
	@DatabaseField
	protected String shipEngName = "";
	@DatabaseField
	protected String shipType = "";
	// 所属公司
	@DatabaseField
	protected String shipCompany = "";
	// 所属公司代码
	@DatabaseField
	protected String shipCompanyCode = "";
	/**
	 * Unlike the neighbouring string fields it has no initializer, so it is null on a new
	 * instance.
	 */
	@DatabaseField
	protected String menuName;
	/**
	 * The created column is NOT NULL with default true, yet the Java field is a Boolean that
	 * starts null and is private rather than protected, so subclasses must go through the
	 * accessors.
	 */
	@DatabaseField(canBeNull = false, defaultValue = "true")
	private Boolean shipChoose;
	
	public String getMenuName() {
		return menuName;
	}
	public String getShipCallSign() {
		return shipCallSign;
	}
	/**
	 * May return null for an object built in code and never given a value; unboxing that null
	 * throws.
	 */
	public Boolean getShipChoose() {
		return shipChoose;
	}
	public String getShipChsName() {
		return shipChsName;
	}
	public String getShipChsNamePinYin() {
		return shipChsNamePinYin;
	}
	public String getShipCode() {
		return shipCode;
	}
	public String getShipCompany() {
		return shipCompany;
	}
	public String getShipCompanyCode() {
		return shipCompanyCode;
	}
	public String getShipEngName() {
		return shipEngName;
	}
	public String getShipType() {
		return shipType;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public void setShipCallSign(String shipCallSign) {
		this.shipCallSign = shipCallSign;
	}
	public void setShipChoose(Boolean shipChoose) {
		this.shipChoose = shipChoose;
	}
	public void setShipChsName(String shipChsName) {
		this.shipChsName = shipChsName;
	}
	public void setShipChsNamePinYin(String shipChsNamePinYin) {
		this.shipChsNamePinYin = shipChsNamePinYin;
	}
	public void setShipCode(String shipCode) {
		this.shipCode = shipCode;
	}
	public void setShipCompany(String shipCompany) {
		this.shipCompany = shipCompany;
	}
	public void setShipCompanyCode(String shipCompanyCode) {
		this.shipCompanyCode = shipCompanyCode;
	}
	public void setShipEngName(String shipEngName) {
		this.shipEngName = shipEngName;
	}
	public void setShipType(String shipType) {
		this.shipType = shipType;
	}
}
