/*
 * Holds the integer response code and raw body bytes returned by
 * MOAWebservice.getMicroServiceByte.
 */
package com.tordavik.moa.webservice;

/**
 * 返回MOAwebservice的字节类型返回结果
 */
public class MOAResponseByte {
    private int responseCode;
    private byte[] responseBody;

    public byte[] getResponseBody() {
        return responseBody;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseBody(byte[] responseBody) {
        this.responseBody = responseBody;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
