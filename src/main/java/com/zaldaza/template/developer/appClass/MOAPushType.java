/*
 * Describes one push-notification category by code and name, with a flag for whether the user has
 * it chosen. The object is Serializable so it can be passed along as a whole.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;

public class MOAPushType implements Serializable {
	private String typeCode;
	private String typeName;
	/**
	 * A Boolean wrapper that stays null until set; unboxing getIsChoosed() into a boolean before
	 * then throws a NullPointerException.
	 */
	private Boolean isChoosed;

	public Boolean getIsChoosed() {
		return isChoosed;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setIsChoosed(Boolean isChoosed) {
		this.isChoosed = isChoosed;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
