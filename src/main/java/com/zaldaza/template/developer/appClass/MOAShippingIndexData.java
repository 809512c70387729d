/*
 * Holds one shipping-index reading: code, name, time, value, difference, percentage and a colour
 * number. Every text field starts as "" and the colour as 0, so a new object has no nulls. The
 * class does not implement Serializable, unlike its neighbours.
 */
package com.zaldaza.template.developer.appClass;

/**
 * 航指数据
 * 
 */
public class MOAShippingIndexData {
	/**
	 * Values are stored as text, so any arithmetic or sorting on them needs parsing by the
	 * consumer, and an unset value is "" rather than null.
	 */
	private String indexCode = "";
	private String indexName = "";
	private String indexTime = "";
	private String indexValue = "";
	private String indexDifValue = "";
	// index_percent 表示环比
	private String indexPercent = "";
	/**
	 * A plain int with nothing here saying what each number means; an unset object reports 0.
	 */
	private int indexColor = 0;

	public String getIndexCode() {
		return indexCode;
	}

	public int getIndexColor() {
		return indexColor;
	}

	public String getIndexDifValue() {
		return indexDifValue;
	}

	public String getIndexName() {
		return indexName;
	}

	// 环比
	public String getIndexPercent() {
		return indexPercent;
	}

	public String getIndexTime() {
		return indexTime;
	}

	public String getIndexValue() {
		return indexValue;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}

	public void setIndexColor(int indexColor) {
		this.indexColor = indexColor;
	}

	public void setIndexDifValue(String indexDifValue) {
		this.indexDifValue = indexDifValue;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public void setIndexPercent(String indexPercent) {
		this.indexPercent = indexPercent;
	}

	public void setIndexTime(String indexTime) {
		this.indexTime = indexTime;
	}

	public void setIndexValue(String indexValue) {
		this.indexValue = indexValue;
	}
}
