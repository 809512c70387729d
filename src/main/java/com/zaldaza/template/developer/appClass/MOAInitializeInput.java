/*
 * Request data naming a push provider type and the channel id issued by that push service.
 * PushProvider_Baidu is the only provider value defined here.
 */
package com.zaldaza.template.developer.appClass;

public class MOAInitializeInput {
    // Push 提供者的类型
    public static final String PushProvider_Baidu = "baidu";

    private String pushProvider;
    // 推送服务的ChannelId
    private String channelID;

    public String getChannelID() {
        return channelID;
    }

    public String getPushProvider() {
        return pushProvider;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setPushProvider(String pushProvider) {
        this.pushProvider = pushProvider;
    }
}
