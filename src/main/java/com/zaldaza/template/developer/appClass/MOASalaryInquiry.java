/*
 * Bundles a salary result as two lists of key/value rows plus one total row. All three fields
 * start as non-null empty values, so readers can iterate or read the total before anything is set.
 * The setters replace them wholesale.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MOASalaryInquiry implements Serializable {
	/**
	 * Package-private, so classes in this package can reach the lists without the getters; each
	 * starts as an empty ArrayList.
	 */
	List<CommonKeyValue> basicSalaryLst = new ArrayList<CommonKeyValue>();
	List<CommonKeyValue> assessSalaryLst = new ArrayList<CommonKeyValue>();
	/**
	 * Starts as a freshly built CommonKeyValue rather than null, so getTotal() is non-null until
	 * setTotal(null).
	 */
	CommonKeyValue total = new CommonKeyValue();
	
	public List<CommonKeyValue> getAssessSalaryLst() {
		return assessSalaryLst;
	}
	public List<CommonKeyValue> getBasicSalaryLst() {
		return basicSalaryLst;
	}
	public CommonKeyValue getTotal() {
		return total;
	}
	public void setAssessSalaryLst(List<CommonKeyValue> assessSalaryLst) {
		this.assessSalaryLst = assessSalaryLst;
	}
	public void setBasicSalaryLst(List<CommonKeyValue> basicSalaryLst) {
		this.basicSalaryLst = basicSalaryLst;
	}
	public void setTotal(CommonKeyValue total) {
		this.total = total;
	}
}
