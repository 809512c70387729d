/*
 * Describes one delegate candidate: their id, name and department, and whether they are ticked in
 * a selection.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;

/**
 * A person a to-do can be handed to; checked marks a choice in a multiple choice.
 */
public class MOAWorkFlowDelegateCandidateInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;

    private String userName;

    private String department;

    /**
     * A Boolean, so it can be null when never set; unboxing a null would throw.
     */
    private Boolean checked;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}
