/*
 * Groups several MOASingleCharts with a type string that names a chart layout or an error state. A
 * new instance has an empty list and the type DataError, so a result counts as a data error until
 * a producer sets both.
 */
package com.zaldaza.template.developer.appClass;

import java.util.ArrayList;
import java.util.List;

public class MOAMultipleCharts {
	/**
	 * Candidate values for type; compare them with equals, as they are Strings.
	 */
	public static String CommonType1 = "CommonType1";
	public static String CommonType2 = "CommonType2";
	public static String MiddleType1 = "MiddleType1";
	public static String SpecialType1 = "SpecialType1";
	public static String DataError = "DataError";
	public static String BindError = "BindError";
	
	/**
	 * Starts as an empty list rather than null; the setter swaps in the caller's list reference as
	 * is.
	 */
	private List<MOASingleCharts> singleChartsLst = new ArrayList<MOASingleCharts>();
	
	/**
	 * Defaults to DataError, so an object whose type was never set is treated as failed data
	 * rather than a chart layout.
	 */
	private String type = DataError;

	public List<MOASingleCharts> getSingleChartsLst() {
		return singleChartsLst;
	}

	public String getType() {
		return type;
	}

	public void setSingleChartsLst(List<MOASingleCharts> singleChartsLst) {
		this.singleChartsLst = singleChartsLst;
	}

	public void setType(String type) {
		this.type = type;
	}
}
