/*
 * Pairs the status code of a web service call with its body as text.
 */
package com.tordavik.moa.webservice;

/**
 * 返回MOAwebservice的字符串类型返回结果
 */
public class MOAResponseString {
    /**
     * Zero until set, since int fields default to 0.
     */
    private int responseCode;
    private String responseBody;

    public String getResponseBody() {
        return responseBody;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
