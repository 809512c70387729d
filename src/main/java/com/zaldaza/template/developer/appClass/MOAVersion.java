/*
 * Holds a version string and a forced version string, both null until set; nothing here parses,
 * compares or checks them.
 */
package com.zaldaza.template.developer.appClass;

/**
 * @Description:版本号
 */
public class MOAVersion
{
	/** 版本号 */
	private String version;
	
	/** 强制版本号 */
	private String forceVersion;
	
	/** getter */
	public String getForceVersion()
	{
		return forceVersion;
	}
	
	/** getter */
	public String getVersion()
	{
		return version;
	}
	
	/** setter */
	public void setForceVersion(String forceVersion)
	{
		this.forceVersion = forceVersion;
	}
	
	/** setter */
	public void setVersion(String version)
	{
		this.version = version;
	}
}
