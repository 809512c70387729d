/*
 * A serializable pair of plain strings naming a menu and one of its methods, with ordinary getters
 * and setters.
 */
package com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT;

import java.io.Serializable;

/**
 * A command of a menu, by the name of the method that serves it.
 */
public class TbMenuCommands implements Serializable {
    private String menuName;
    private String methodName;

    public String getMenuName() {
        return menuName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }
}
