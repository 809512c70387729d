/*
 * Serializable holder for one TbMobileUsers record and two separate group-name lists, a chosen
 * list and a full one, each with its own getter and setter. Fields start null, and setters store
 * the given references without checks.
 */
package com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.MOA_USER_MANAGEMENT;

import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMobileUsers;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

    private List<String> chooseGroupNameLst;

    /**
     * Kept apart from chooseGroupNameLst; setting one list never changes the other.
     */
    private List<String> groupNameLst;

    private TbMobileUsers tbMobileUsers;

    public List<String> getChooseGroupNameLst() {
        return chooseGroupNameLst;
    }

    public List<String> getGroupNameLst() {
        return groupNameLst;
    }

    public TbMobileUsers getTbMobileUsers() {
        return tbMobileUsers;
    }

    public void setChooseGroupNameLst(List<String> chooseGroupNameLst) {
        this.chooseGroupNameLst = chooseGroupNameLst;
    }

    public void setGroupNameLst(List<String> groupNameLst) {
        this.groupNameLst = groupNameLst;
    }

    public void setTbMobileUsers(TbMobileUsers tbMobileUsers) {
        this.tbMobileUsers = tbMobileUsers;
    }
}
