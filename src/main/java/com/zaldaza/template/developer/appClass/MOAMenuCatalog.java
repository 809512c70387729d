/*
 * Persists menu entries grouped by catalog so a list screen can show them per catalog. ORMLite
 * maps the class to the MOAMenuCatalog table, with the id coming from _IdLong. The DbField_
 * constants give the column names for building queries.
 */
package com.zaldaza.template.developer.appClass;

import com.zaldaza.template.common.database._IdLong;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 保存菜单的分类信息，以便列表显示
 * @name MOAMenuCatalog.java
 */
@DatabaseTable(tableName = "MOAMenuCatalog")
public class MOAMenuCatalog extends _IdLong implements Serializable {
	/**
	 * Fixed serialization version, so serialized forms stay readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	public static final String DbField_catalogName = "catalogName";
	public static final String DbField_menuName = "menuName";
	public static final String DbField_type = "type";
	public static final String DbField_orderNumber = "orderNumber";
	
	//菜单分类名
	@DatabaseField
	protected String catalogName;
	//菜单名
	@DatabaseField
	protected String menuName;
	//URL类型,分本地和外链(web和native)
	@DatabaseField
	protected String type;
	//排序号，区分同一分类中的菜单的显示顺序
	@DatabaseField
	protected int orderNumber;
	
	public String getCatalogName() {
		return catalogName;
	}
	public String getMenuName() {
		return menuName;
	}
	public int getOrderNumber() {
		return orderNumber;
	}
	public String getType() {
		return type;
	}
	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public void setOrderNumber(int orderNumber) {
		this.orderNumber = orderNumber;
	}
	public void setType(String type) {
		this.type = type;
	}
}
