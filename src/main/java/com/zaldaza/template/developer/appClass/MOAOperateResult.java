/*
 * Carries the outcome of an operation as a success flag plus a prompt text. The flag starts false,
 * so a result reads as failed until it is set.
 */
package com.zaldaza.template.developer.appClass;

public class MOAOperateResult {
	private boolean operateFlag;
	private String promt;

	public String getPromt() {
		return promt;
	}

	public boolean isOperateFlag() {
		return operateFlag;
	}

	public void setOperateFlag(boolean operateFlag) {
		this.operateFlag = operateFlag;
	}

	public void setPromt(String promt) {
		this.promt = promt;
	}
}
