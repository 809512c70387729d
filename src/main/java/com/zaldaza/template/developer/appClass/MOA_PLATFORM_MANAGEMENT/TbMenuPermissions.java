/*
 * Serializable pair of a group name and a menu name, with plain accessors and no validation or
 * conversion.
 */
package com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT;

import java.io.Serializable;

public class TbMenuPermissions implements Serializable {
    private String groupName;
    private String menuName;
    public String getGroupName() {
        return groupName;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
