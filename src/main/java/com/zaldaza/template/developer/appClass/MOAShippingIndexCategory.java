/*
 * Names one category of shipping index by code and display name. Both fields start as empty
 * strings, so they are non-null until a setter is passed null.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;

public class MOAShippingIndexCategory implements Serializable {
	// 航指的分类
	// 指数类别代码
	private String indexCategoryCode = "";
	// 指数类别名称
	private String indexCategoryName = "";

	public String getIndexCategoryCode() {
		return indexCategoryCode;
	}

	public String getIndexCategoryName() {
		return indexCategoryName;
	}

	public void setIndexCategoryCode(String indexCategoryCode) {
		this.indexCategoryCode = indexCategoryCode;
	}

	public void setIndexCategoryName(String indexCategoryName) {
		this.indexCategoryName = indexCategoryName;
	}

}
