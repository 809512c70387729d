/*
 * Describes one port call in a ship's recent history: port, operation, arrival and departure
 * times, cargo and whether the ship is there now. Times are text, and the arrived flag starts
 * false.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;

public class MOAShipSummaryPort implements Serializable {
	
	private String portName;//港口名称
	private String operateType;//操作类型
	private String operateSummary;//操作摘要
	/**
	 * Stored as text, so nothing here checks that departure follows arrival.
	 */
	private String inPortTime;//到港时间
	private String outPortTime;//离港时间
	private String cargoInfo;//货物情况
	/**
	 * A primitive, so it is never null and defaults to false when not set.
	 */
	private boolean isArrived;//是目前在靠港的港口(默认false)

	
	public String getCargoInfo() {
		return cargoInfo;
	}
	public String getInPortTime() {
		return inPortTime;
	}
	public String getOperateSummary() {
		return operateSummary;
	}
	public String getOperateType() {
		return operateType;
	}
	public String getOutPortTime() {
		return outPortTime;
	}
	public String getPortName() {
		return portName;
	}
	/**
	 * JavaBeans introspection names this property arrived, not isArrived, because of the is/set
	 * accessor pair.
	 */
	public boolean isArrived() {
		return isArrived;
	}
	public void setArrived(boolean isArrived) {
		this.isArrived = isArrived;
	}
	public void setCargoInfo(String cargoInfo) {
		this.cargoInfo = cargoInfo;
	}
	public void setInPortTime(String inPortTime) {
		this.inPortTime = inPortTime;
	}
	public void setOperateSummary(String operateSummary) {
		this.operateSummary = operateSummary;
	}
	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}
	public void setOutPortTime(String outPortTime) {
		this.outPortTime = outPortTime;
	}
	public void setPortName(String portName) {
		this.portName = portName;
	}
	
}
