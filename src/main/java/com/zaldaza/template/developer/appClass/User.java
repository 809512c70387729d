/*
 * Plain holder for a uuid string and a string array of applications; the getter returns the stored
 * array reference itself.
 */
package com.zaldaza.template.developer.appClass;

public class User {
    private String [] applications;
    private String uuid;

    public String[] getApplications() {
        return applications;
    }

    public String getUuid() {
        return uuid;
    }

    public void setApplications(String[] applications) {
        this.applications = applications;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
