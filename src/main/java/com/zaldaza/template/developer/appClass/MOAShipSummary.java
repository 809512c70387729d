/*
 * Collects the text shown in a ship summary: short summaries of the ship, its position, current
 * movement and voyage, plus two numbered slots for current-movement ports and two for voyage
 * ports, and a list of recent port calls. Each numbered slot spreads one entry over separate name,
 * time and, for movement, mark fields. Nothing ties a slot's fields together, so producers must
 * fill all of them for a slot. Every field starts null, and the accessors pass values through as
 * is.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;
import java.util.List;

public class MOAShipSummary implements Serializable {
	private String shipInfoSummary;// 船舶信息(船速等)摘要
	private String shipLocationSummary;// 船舶当前位置摘要
	private String shipDynamicSummary;// 船舶当前动态摘要
	private String shipVoyageSummary;// 本航次泊港摘要
	/**
	 * Slot 1 (name, time, mark) and slot 2 (the next entry) work as parallel triples; a consumer
	 * showing slot 2 should check its own fields, as slot 1 being set says nothing about it.
	 */
	private String shipDynamicPortName1;//当前动态内容的港口名称
	private String shipDynamicPortTime1;//当前动态内容的时间
	/**
	 * Kept as a free String, so the E, A or S codes are not enforced here.
	 */
	private String shipDynamicPortMark1;//当前动态内容是预抵（E）,已抵（A）,已开（S）
	private String shipDynamicPortName2;//当前动态下一内容的港口名称
	private String shipDynamicPortTime2;//当前动态下一内容的时间
	private String shipDynamicPortMark2;//当前动态下一内容是预抵（E）,已抵（A）,已开（S）
	/**
	 * Voyage fields are plain text, with no link between the voyage number and the port slots
	 * below.
	 */
	private String shipVoyageManageType;//航次管理方式
	private String shipVoyageNo;//航次编号
	private String shipVoyageCargoOwner;//航次货主
	/**
	 * Voyage slots 1 and 2 hold just a name and a time, without the mark the movement slots carry.
	 */
	private String shipVoyagePortName1;//航次动态第一内容的港口名称
	private String shipVoyagePortTime1;//航次动态第一内容的时间
	private String shipVoyagePortName2;//航次动态第二内容的港口名称
	private String shipVoyagePortTime2;//航次动态第二内容的时间
	private String shipVoyageCargoSummary;//航次货物摘要
	/**
	 * Unlike other list-holding classes here it has no initializer, so it is null until set, and
	 * code iterating it must guard against null.
	 */
	private List<MOAShipSummaryPort> shipSummaryPortList;//船舶近期泊港
	
	public String getShipDynamicPortMark1() {
		return shipDynamicPortMark1;
	}
	public String getShipDynamicPortMark2() {
		return shipDynamicPortMark2;
	}
	public String getShipDynamicPortName1() {
		return shipDynamicPortName1;
	}
	public String getShipDynamicPortName2() {
		return shipDynamicPortName2;
	}
	public String getShipDynamicPortTime1() {
		return shipDynamicPortTime1;
	}
	public String getShipDynamicPortTime2() {
		return shipDynamicPortTime2;
	}
	public String getShipDynamicSummary() {
		return shipDynamicSummary;
	}
	public String getShipInfoSummary() {
		return shipInfoSummary;
	}
	public String getShipLocationSummary() {
		return shipLocationSummary;
	}
	/**
	 * Returns the stored list itself, so changes the caller makes show up in this summary.
	 */
	public List<MOAShipSummaryPort> getShipSummaryPortList() {
		return shipSummaryPortList;
	}
	public String getShipVoyageCargoOwner() {
		return shipVoyageCargoOwner;
	}
	public String getShipVoyageCargoSummary() {
		return shipVoyageCargoSummary;
	}
	public String getShipVoyageManageType() {
		return shipVoyageManageType;
	}
	public String getShipVoyageNo() {
		return shipVoyageNo;
	}
	public String getShipVoyagePortName1() {
		return shipVoyagePortName1;
	}
	public String getShipVoyagePortName2() {
		return shipVoyagePortName2;
	}
	public String getShipVoyagePortTime1() {
		return shipVoyagePortTime1;
	}
	public String getShipVoyagePortTime2() {
		return shipVoyagePortTime2;
	}
	public String getShipVoyageSummary() {
		return shipVoyageSummary;
	}
	public void setShipDynamicPortMark1(String shipDynamicPortMark1) {
		this.shipDynamicPortMark1 = shipDynamicPortMark1;
	}
	public void setShipDynamicPortMark2(String shipDynamicPortMark2) {
		this.shipDynamicPortMark2 = shipDynamicPortMark2;
	}
	public void setShipDynamicPortName1(String shipDynamicPortName1) {
		this.shipDynamicPortName1 = shipDynamicPortName1;
	}
	public void setShipDynamicPortName2(String shipDynamicPortName2) {
		this.shipDynamicPortName2 = shipDynamicPortName2;
	}
	public void setShipDynamicPortTime1(String shipDynamicPortTime1) {
		this.shipDynamicPortTime1 = shipDynamicPortTime1;
	}
	public void setShipDynamicPortTime2(String shipDynamicPortTime2) {
		this.shipDynamicPortTime2 = shipDynamicPortTime2;
	}
	public void setShipDynamicSummary(String shipDynamicSummary) {
		this.shipDynamicSummary = shipDynamicSummary;
	}
	public void setShipInfoSummary(String shipInfoSummary) {
		this.shipInfoSummary = shipInfoSummary;
	}
	public void setShipLocationSummary(String shipLocationSummary) {
		this.shipLocationSummary = shipLocationSummary;
	}
	/**
	 * Stores the caller's reference without copying; for Java serialization to succeed the list
	 * implementation must be Serializable too, as ArrayList is.
	 */
	public void setShipSummaryPortList(List<MOAShipSummaryPort> shipSummaryPortList) {
		this.shipSummaryPortList = shipSummaryPortList;
	}
	public void setShipVoyageCargoOwner(String shipVoyageCargoOwner) {
		this.shipVoyageCargoOwner = shipVoyageCargoOwner;
	}
	public void setShipVoyageCargoSummary(String shipVoyageCargoSummary) {
		this.shipVoyageCargoSummary = shipVoyageCargoSummary;
	}
	public void setShipVoyageManageType(String shipVoyageManageType) {
		this.shipVoyageManageType = shipVoyageManageType;
	}
	public void setShipVoyageNo(String shipVoyageNo) {
		this.shipVoyageNo = shipVoyageNo;
	}
	public void setShipVoyagePortName1(String shipVoyagePortName1) {
		this.shipVoyagePortName1 = shipVoyagePortName1;
	}
	public void setShipVoyagePortName2(String shipVoyagePortName2) {
		this.shipVoyagePortName2 = shipVoyagePortName2;
	}
	public void setShipVoyagePortTime1(String shipVoyagePortTime1) {
		this.shipVoyagePortTime1 = shipVoyagePortTime1;
	}
	public void setShipVoyagePortTime2(String shipVoyagePortTime2) {
		this.shipVoyagePortTime2 = shipVoyagePortTime2;
	}
	public void setShipVoyageSummary(String shipVoyageSummary) {
		this.shipVoyageSummary = shipVoyageSummary;
	}
}
