/*
 * Holds the settings for an OkHttp client: pool and request limits, timeouts, cookie use, HTTPS
 * and verification flags, trust CA and client certificate material. getId reduces most of these to
 * an MD5 fingerprint and caches it on the first call. Setters called after that do not change the
 * id, so every setting must be in place before getId is first called.
 */
package com.tordavik.moa.webservice;

import com.tordavik.moa.cipher.MD5Util;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * OkHttp请求参数
 */
public class OkHttpParam {
    /**
     * Defaults apply until the setters are used; the class itself records no units for the
     * duration and timeout values.
     */
    public OkHttpParam() {
        maxRequests = 100;
        maxRequestsPerHost = 100;
        maxIdleConnections = 30;
        keepAliveDuration = 60;
        connectTimeout = 10;
        readTimeout = 60;
        writeTimeout = 60;
        useCookie = false;
        isHttps = true;
        isServer = true;
    }

    //⑤ maxRequests：并发最大请求数量
    private int maxRequests;

    /**
     * 每一台主机的最大请求数量
     */
    private int maxRequestsPerHost;

    /**
     * ① maxIdleConnections：连接池最大保存空闲连接数
     * ② keepAliveDuration：长连接存活超时时间
     */
    private int maxIdleConnections;
    private long keepAliveDuration;

    /**
     * ③ connectTimeout：设置连接超时时间
     */
    private long connectTimeout;

    /**
     * ④ readTimeout：设置读取超时时间
     */
    private long readTimeout;

    /**
     * ⑥ writeTimeout：设置写入超时时间
     */
    private long writeTimeout;

    /**
     * 是否使用Cookie功能
     */
    private boolean useCookie;

    /**
     * 相应控制
     */
    private boolean isHttps;//是否为https
    private boolean isServer;//true：指定服务器验证，false：指定客户端验证

    /**
     * https的指定受信任证书
     */
    private byte[] trustCa;

    /**
     * 指定受信任证书的实际类，自行配置
     */
    private String trustType;

    /**
     * 受信任证书可能有的密码
     */
    private String trustPassword;

    /**
     * 扩展信息
     */
    private byte[] clientCert;
    private String clientType;
    private String clientPassword;

    public byte[] getClientCert() {
        return clientCert;
    }

    public String getClientPassword() {
        return clientPassword;
    }

    public String getClientType() {
        return clientType;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Null until getId first runs, then holds the cached fingerprint.
     */
    private String id;
    /**
     * Joins the numeric and flag settings, then the CA and client certificate digests, with ":".
     * With all defaults and no certificates the source is
     * "100:100:30:60:10:60:60:false:true:null:null". isServer, trustType, trustPassword,
     * clientType and clientPassword are not included, so two instances that differ only in those
     * get the same id.
     */
    public String getId() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        if(id==null){
            String source="";
            source+= maxRequests;
            source+=":";
            source+= maxRequestsPerHost;
            source+=":";
            source+= maxIdleConnections;
            source+=":";
            source+= keepAliveDuration;
            source+=":";
            source+= connectTimeout;
            source+=":";
            source+= readTimeout;
            source+=":";
            source+= writeTimeout;
            source+=":";
            source+= useCookie;
            source+=":";
            source+= isHttps;
            source+=":";

            source+=getTrustCaStr();
            source+=":";
            source+=getClientCertStr();

            // A length of 0 makes MD5Util return the full hex digest.
            id=MD5Util.GetMD5Password(source,0);
        }
        return id;
    }

    /**
     * Hashes the certificate bytes so a large certificate adds only a short digest to the id
     * source; no certificate adds the literal "null".
     */
    private String getClientCertStr() throws NoSuchAlgorithmException {
        String id="null";
        if(clientCert!=null)
            id=MD5Util.GetMD5Password(clientCert,0);
        return id;
    }

    /**
     * Same as getClientCertStr, applied to the trust CA bytes.
     */
    private String getTrustCaStr() throws NoSuchAlgorithmException {
        String id="null";
        if(trustCa!=null)
            id=MD5Util.GetMD5Password(trustCa,0);
        return id;
    }

    public long getKeepAliveDuration() {
        return keepAliveDuration;
    }

    public int getMaxIdleConnections() {
        return maxIdleConnections;
    }

    public int getMaxRequests() {
        return maxRequests;
    }

    public int getMaxRequestsPerHost() {
        return maxRequestsPerHost;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public byte[] getTrustCa() {
        return trustCa;
    }

    public String getTrustPassword() {
        return trustPassword;
    }

    public String getTrustType() {
        return trustType;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public boolean isHttps() {
        return isHttps;
    }


    public boolean isServer() {
        return isServer;
    }

    public boolean isUseCookie() {
        return useCookie;
    }

    /**
     * Only the array reference is stored, so changes to the caller's array later still reach this
     * object, though not an id that is already cached.
     */
    public void setClientCert(byte[] clientCert) {

        this.clientCert = clientCert;
    }

    public void setClientPassword(String clientPassword) {

        this.clientPassword = clientPassword;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setHttps(boolean isHttps) {
        this.isHttps = isHttps;
    }

    public void setKeepAliveDuration(long keepAliveDuration) {

        this.keepAliveDuration = keepAliveDuration;
    }

    public void setMaxIdleConnections(int maxIdleConnections) {
        this.maxIdleConnections = maxIdleConnections;
    }

    public void setMaxRequests(int maxRequests) {
        this.maxRequests = maxRequests;
    }

    public void setMaxRequestsPerHost(int maxRequestsPerHost) {
        this.maxRequestsPerHost = maxRequestsPerHost;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setServer(boolean server) {
        isServer = server;
    }

    /**
     * Only the array reference is stored, as with setClientCert, so an id that is already cached
     * does not follow later changes.
     */
    public void setTrustCa(byte[] trustCa) {
        this.trustCa = trustCa;
    }

    public void setTrustPassword(String trustPassword) {
        this.trustPassword = trustPassword;
    }

    public void setTrustType(String trustType) {
        this.trustType = trustType;
    }

    public void setUseCookie(boolean useCookie) {
        this.useCookie = useCookie;
    }

    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
    }
}
