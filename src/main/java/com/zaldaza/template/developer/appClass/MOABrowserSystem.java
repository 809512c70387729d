/*
 * Serializable description of one system entry: display name, URL, a pad-only flag, a prompt text
 * with its own flag, and a flag for opening in a browser. Every field starts as an empty string or
 * false, so the getters return non-null values until a setter stores null.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;

public class MOABrowserSystem extends MOAVersion implements Serializable {
    private String name = "";     // 系统名称
    private String url = "";     // 系统对应的URL地址
    /**
     * A Boolean wrapper, so unboxing it throws if a setter has stored null.
     */
    private Boolean padOnly = false;     // 该系统是否仅限PAD上使用
    private String promt = "";     // 该系统访问提示信息
    private Boolean promtFlag = false;
    private Boolean browserFlag = false;     // 该系统是否需要使用浏览器打开

    public Boolean getBrowserFlag() {
        return browserFlag;
    }

    public String getName() {
        return name;
    }

    public Boolean getPadOnly() {
        return padOnly;
    }

    public String getPromt() {
        return promt;
    }

    public Boolean getPromtFlag() {
        return promtFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setBrowserFlag(Boolean browserFlag) {
        this.browserFlag = browserFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPadOnly(Boolean padOnly) {
        this.padOnly = padOnly;
    }

    public void setPromt(String promt) {
        this.promt = promt;
    }

    public void setPromtFlag(Boolean promtFlag) {
        this.promtFlag = promtFlag;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
