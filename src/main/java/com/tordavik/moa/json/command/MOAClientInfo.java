/*
 * A serializable bean for what identifies the client device and the installed app. Every field is
 * a plain string, with no checks on its value.
 */
package com.tordavik.moa.json.command;

import java.io.Serializable;

/**
 * 客户端信息
 */
public class MOAClientInfo implements Serializable {
    /**
     * No constructor fills anything, so a field stays null until its setter runs and is serialized
     * as null.
     */
    private String deviceId;
    private String applicationName;
    private String applicationVersion;
    /**
     * System name and version are separate fields, so each holds a single value.
     */
    private String systemName;
    private String systemVersion;
    private String model;
    /**
     * Stored as given; no language format is enforced here.
     */
    private String language;

    public String getDeviceId() {
        return deviceId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getModel() {
        return model;
    }

    public String getLanguage() {
        return language;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
