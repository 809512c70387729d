/*
 * Gives the current user's name, taken from the application's login account.
 */
package com.zaldaza.template.common.application;

/**
 * The logged-in user as the service's commands name it.
 */
public class UserSession {

    /**
     * The login account ("ORG_user").
     */
    public String getUserName() {
        return MoaApplication.getInstance().getLoginAccount();
    }
}
