/*
 * Holds one crew member's profile: a photo as raw bytes and the remaining details as Strings.
 * Dates and times are kept as text, with no parsing or format check here. All fields start null,
 * and the accessors pass values straight through.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;

/**
 * 船员个人信息
 * @name MOAShipCrew.java
 */
public class MOAShipCrew implements Serializable {
	/**
	 * The getter and setter hand over the same array reference, so changing the returned bytes
	 * changes this object's photo.
	 */
	private byte[] photo;
	private String name;
	private String jiGuan;
	/**
	 * Kept as text in whatever format the producer supplies; comparing or sorting dates needs
	 * parsing outside this class.
	 */
	private String birthday;
	private String duty;
	private String onShipTime;
	private String school;
	private String major;
	private String eduLevel;
	private String curDutyAtSea;
	/**
	 * Text like the other time fields.
	 */
	private String workTime;
	private String politics;
	/**
	 * A String rather than a number, so any leading zeros survive.
	 */
	private String workNo;
	private String mobile;

	public String getBirthday() {
		return birthday;
	}

	public String getCurDutyAtSea() {
		return curDutyAtSea;
	}

	public String getDuty() {
		return duty;
	}

	public String getEduLevel() {
		return eduLevel;
	}

	public String getJiGuan() {
		return jiGuan;
	}

	public String getMajor() {
		return major;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getOnShipTime() {
		return onShipTime;
	}

	public byte[] getPhoto() {
		return photo;
	}

	public String getPolitics() {
		return politics;
	}

	public String getSchool() {
		return school;
	}

	public String getWorkNo() {
		return workNo;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCurDutyAtSea(String curDutyAtSea) {
		this.curDutyAtSea = curDutyAtSea;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public void setEduLevel(String eduLevel) {
		this.eduLevel = eduLevel;
	}

	public void setJiGuan(String jiGuan) {
		this.jiGuan = jiGuan;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOnShipTime(String onShipTime) {
		this.onShipTime = onShipTime;
	}

	public void setPhoto(byte[] photo) {
		this.photo = photo;
	}

	public void setPolitics(String politics) {
		this.politics = politics;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setWorkNo(String workNo) {
		this.workNo = workNo;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

}
