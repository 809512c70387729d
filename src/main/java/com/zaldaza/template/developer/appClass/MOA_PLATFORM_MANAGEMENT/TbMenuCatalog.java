/*
 * Serializable holder that links a menu name to a catalog name with a type and an order number,
 * with no logic beyond getters and setters.
 */
package com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT;

import java.io.Serializable;

public class TbMenuCatalog implements Serializable {
    private String catalogName;
    private String menuName;
    /**
     * Being a primitive int, this is 0 when never set and can never be null.
     */
    private int orderNumber;
    private String type;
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
