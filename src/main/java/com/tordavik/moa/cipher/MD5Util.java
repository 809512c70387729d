/*
 * Hashes bytes with MD5 and returns the hex form, optionally shortened to a requested length by
 * taking evenly spaced characters.
 */
package com.tordavik.moa.cipher;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static String GetMD5Password(String sourceString, int outputLong) throws UnsupportedEncodingException,NoSuchAlgorithmException {
        // Encodes the string as UTF-8 so the same text always hashes to the same bytes.
        byte[] source=sourceString.getBytes("UTF-8");
        return GetMD5Password(source,outputLong);
    }

    public static String GetMD5Password(byte[] source,int outputLong) throws NoSuchAlgorithmException {
        String MD5String="";
        MessageDigest algorithm=MessageDigest.getInstance("MD5");

        byte[] md5=algorithm.digest(source);
        MD5String=ByteUtil.ParseByte2HexStr(md5);

        // A length of zero, a negative length or one longer than the hex string means the full hex
        // string is returned.
        if(outputLong>MD5String.length() || outputLong<=0)
            outputLong=MD5String.length();

        // For a 32-char hex string and outputLong 8, skip is 4, so chars 0, 4, …, 28 are taken;
        // with 10, skip is 3 and chars 0 to 27 are taken.
        int skip=MD5String.length()/outputLong;
        String outString="";

        for(int i=0,p=0;i<outputLong;i++)
        {
            outString+=MD5String.charAt(p);
            p+=skip;
        }

        return outString;
    }
}
