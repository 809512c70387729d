package com.zaldaza.template.developer.util.common;

import java.io.Serializable;

/**
 * One system (menu) of the app: its menu name, its title and which to-do lists it has.
 */
public class DeveloperHelper implements Serializable {
    private String menuName;
    private String title;
    private boolean toDoEnabled;
    private boolean toReadEnabled;
    private boolean hadDoEnabled;
    private boolean hadReadEnabled;
    /**
     * 0: the to-read list comes whole; 1: page by page.
     */
    private int toReadMode;
    /**
     * 0: the done list is a page of its own.
     */
    private int hadDoMode;
    /**
     * The screen that opens the system, by class name.
     */
    private String activityClassName;
    /**
     * The system opens only after the gesture check.
     */
    private boolean verifyEnabled;

    public String getMenuName() {
        return menuName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isToDoEnabled() {
        return toDoEnabled;
    }

    public boolean isToReadEnabled() {
        return toReadEnabled;
    }

    public boolean isHadDoEnabled() {
        return hadDoEnabled;
    }

    public boolean isHadReadEnabled() {
        return hadReadEnabled;
    }

    public int getToReadMode() {
        return toReadMode;
    }

    public int getHadDoMode() {
        return hadDoMode;
    }

    public String getActivityClassName() {
        return activityClassName;
    }

    public boolean isVerifyEnabled() {
        return verifyEnabled;
    }
}
