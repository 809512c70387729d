/*
 * Sends the pre-login SMS-code request through the BaseHttpCommand mechanism. The remote command
 * name comes from sendSmsCode itself, and the login name goes out encrypted with AES in ECB mode
 * with PKCS5 padding, then hex-encoded.
 */
package com.zaldaza.template.common.network;

import com.tordavik.moa.cipher.AESUtil;
import com.tordavik.moa.cipher.ByteUtil;
import com.tordavik.moa.cipher.MD5Util;

import java.sql.SQLException;

/**
 * Requests that go out before login; the login name travels AES-encrypted (hex), keyed by the
 * company code.
 */
public class EncryptedRequest extends BaseHttpCommand {

    /**
     * Asks the company's service to send a login code by SMS; gives the service's answer.
     */
    public String sendSmsCode(String clientId, String loginName) throws Exception {
        // The clientId travels in clear as the first parameter and also feeds the key.
        return (String) callHttpCommandAutomatically(clientId, encrypt(clientId, loginName));
    }

    /**
     * The key is the company code's 16-character MD5 digest.
     */
    public static String encrypt(String clientId, String text) throws Exception {
        String key = MD5Util.GetMD5Password(clientId, 16);
        return ByteUtil.ParseByte2HexStr(AESUtil.encrypt(text, key, AESUtil.Transformation_ECB_PKCS5Padding));
    }
}
