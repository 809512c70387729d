/*
 * Holds the three strings of an initialize response: the lowest version that forces an app update,
 * the server's version, and the reason for forcing. No version comparison happens in this class.
 */
package com.zaldaza.template.developer.appClass;

public class MOAInitializeOutput {
    // 强制APP更新的最低版本号
    private String forceVersion;
    // 服务器端的版本号
    private String serverVersion;
    // 强制APP更新的原因
    private String forceReason;

    public String getForceReason() {
        return forceReason;
    }

    public String getForceVersion() {
        return forceVersion;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setForceReason(String forceReason) {
        this.forceReason = forceReason;
    }

    public void setForceVersion(String forceVersion) {
        this.forceVersion = forceVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }
}
