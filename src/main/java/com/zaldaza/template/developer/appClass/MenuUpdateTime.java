/*
 * Maps one row of the ORMLite table MenuUpdatetime, pairing a menu name with an update time kept
 * as text, and takes its id from _IdLong. The DbField_ constants equal the field names, which
 * ORMLite uses as column names by default, so queries can name the columns through them.
 */
package com.zaldaza.template.developer.appClass;

import com.zaldaza.template.common.database._IdLong;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * @Description:MenuUpdateTime 菜单更新时间
 */
@DatabaseTable(tableName = "MenuUpdatetime")
public class MenuUpdateTime extends _IdLong implements Serializable
{
	/** 字段常量：模块名称 */
	public static final String DbField_menuName = "menuName";
	/** 字段常量：更新时间 */
	public static final String DbField_updateTime = "updateTime";
	
	
	/** 字段：模块名称 */
	@DatabaseField
	private String menuName;
	
	/** 字段：更新时间 */
	@DatabaseField
	private String updateTime;
	
	/**
	 * Fixed at 1, so serialized copies stay readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/** getter */
	public String getMenuName()
	{
		return menuName;
	}
	
	/** getter */
	public String getUpdateTime()
	{
		return updateTime;
	}
	
	/** setter */
	public void setMenuName(String menuName)
	{
		this.menuName = menuName;
	}
	
	/** setter */
	public void setUpdateTime(String updateTime)
	{
		this.updateTime = updateTime;
	}
	
}
