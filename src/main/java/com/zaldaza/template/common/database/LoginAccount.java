/*
 * The OrmLite entity for the saved login, kept in the LoginAccount table, with its id inherited
 * from _IdLong. Each annotated field maps to a column named after the field.
 */
package com.zaldaza.template.common.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The account saved at login: "ORG_user", its password or code, the session uuid, whether the
 * session is still open, and the menus the login allows.
 */
@DatabaseTable(tableName = "LoginAccount")
public class LoginAccount extends _IdLong {
    @DatabaseField
    private String account;
    @DatabaseField
    private String password;
    @DatabaseField
    private String uuid;
    /**
     * Stays in the row as false after logout.
     */
    @DatabaseField
    private boolean loggedIn;
    /**
     * The menus the account may open, comma-separated.
     */
    @DatabaseField
    private String applications;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String getApplications() {
        return applications;
    }

    /**
     * Takes the comma-joined text; splitting it is left to the reader.
     */
    public void setApplications(String applications) {
        this.applications = applications;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
