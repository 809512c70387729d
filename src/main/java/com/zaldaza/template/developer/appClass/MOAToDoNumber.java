/*
 * Holds pending and to-read counts for one source system, keyed by an int flag and a name, plus
 * whether each count should be shown. The counts are ints starting at 0, while the show flags are
 * Boolean wrappers that start null.
 */
package com.zaldaza.template.developer.appClass;

/**
 * 待办数量
 */
public class MOAToDoNumber {
	/**
	 * An unset flag is 0, so an object never given a system flag looks like system 0.
	 */
	private int systemFlag;//系统标识
	private int toDoNumber;//待办数量
	private String systemName;//系统名称
	/**
	 * Stays null until set; unboxing getToDoNumberFlag() into a boolean before then throws a
	 * NullPointerException, so callers must check for null or set it first.
	 */
	private Boolean toDoNumberFlag;//是否显示待办数量
	private int toReadNumber;//待阅数量
	private Boolean toReadNumberFlag;//是否显示待阅
	
	public int getSystemFlag() {
		return systemFlag;
	}
	public String getSystemName() {
		return systemName;
	}
	public int getToDoNumber() {
		return toDoNumber;
	}
	public Boolean getToDoNumberFlag() {
		return toDoNumberFlag;
	}
	public int getToReadNumber() {
		return toReadNumber;
	}
	public Boolean getToReadNumberFlag() {
		return toReadNumberFlag;
	}
	public void setSystemFlag(int systemFlag) {
		this.systemFlag = systemFlag;
	}
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
	public void setToDoNumber(int toDoNumber) {
		this.toDoNumber = toDoNumber;
	}
	public void setToDoNumberFlag(Boolean toDoNumberFlag) {
		this.toDoNumberFlag = toDoNumberFlag;
	}
	public void setToReadNumber(int toReadNumber) {
		this.toReadNumber = toReadNumber;
	}
	public void setToReadNumberFlag(Boolean toReadNumberFlag) {
		this.toReadNumberFlag = toReadNumberFlag;
	}
	
	
	
}
