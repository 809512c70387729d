/*
 * Turns bytes into uppercase hexadecimal text, two digits per byte.
 */
package com.tordavik.moa.cipher;

public class ByteUtil {
    /**
     * 二进制转十六进制字符串(大写)
     */
    public static String ParseByte2HexStr(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        for (byte b : buf) {
            // Masking with 0xFF stops negative bytes widening to negative ints; example: -1 gives
            // FF.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
