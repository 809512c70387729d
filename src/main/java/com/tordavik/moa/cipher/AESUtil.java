/*
 * Encrypts and decrypts byte content with AES in two ways. One way derives the key from a password
 * through a seeded SHA1PRNG source and a KeyGenerator. The other uses the bytes of a key string
 * directly under a caller-chosen transformation, and for any mode other than ECB it adds an IV
 * built from that same string by getVector. Each decrypt overload repeats the key derivation of
 * its matching encrypt overload, so the password, seed size and charset (or the key string and
 * transformation) must match on both sides.
 */
package com.tordavik.moa.cipher;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
	/**
	 * Algorithm name used for the KeyGenerator, for every SecretKeySpec and as the whole
	 * transformation in the password-based overloads.
	 */
	public static String AES="AES";
	public static String SecureRandomAlgorithm_SHA1PRNG="SHA1PRNG";
	@Deprecated
	public static String CharSet="UTF-8"; //默认编码
	
	/**
	 * The keyHex overloads test a transformation for the substring "/ECB/" to decide whether an IV
	 * is passed to Cipher.init.
	 */
	public static String Transformation_ECB_PKCS5Padding="AES/ECB/PKCS5Padding";
	public static String Transformation_CBC_PKCS5Padding="AES/CBC/PKCS5Padding";

	/**
	 * Fixes the charset to UTF-8 and otherwise behaves like the four-argument decrypt.
	 */
	@Deprecated
	public static byte[] decrypt(byte[] content, String password,int seedSizeBit) throws UnsupportedEncodingException,InvalidKeyException,NoSuchAlgorithmException,BadPaddingException,IllegalBlockSizeException,NoSuchPaddingException {
		return decrypt(content, password, seedSizeBit,"UTF-8");
	}
	/**
	 * seedSizeBit is passed to KeyGenerator.init as the key size, so it must be a size the AES
	 * generator accepts, such as 128, 192 or 256; any other value makes init throw.
	 */
	public static byte[] decrypt(byte[] content, String password,int seedSizeBit,String charSet) throws UnsupportedEncodingException,InvalidKeyException,NoSuchAlgorithmException,BadPaddingException,IllegalBlockSizeException,NoSuchPaddingException {
		KeyGenerator kgen=KeyGenerator.getInstance(AES);
		
		SecureRandom random = SecureRandom.getInstance(SecureRandomAlgorithm_SHA1PRNG);
		// The password bytes in charSet are the only seed the key generator draws from, so a
		// different charset for a non-ASCII password gives different seed bytes than on the
		// encrypt side.
		random.setSeed(password.getBytes(charSet));
		kgen.init(seedSizeBit, random);
		SecretKey secretKey = kgen.generateKey();
		byte[] key = secretKey.getEncoded();
		SecretKey keyDecode = new SecretKeySpec(key, AES);
		// Plain "AES" leaves mode and padding to the provider default, the same call encrypt
		// makes, so both sides use the same transformation.
		Cipher cipher = Cipher.getInstance(AES);
		cipher.init(Cipher.DECRYPT_MODE, keyDecode);
		return cipher.doFinal(content);
	}

    /**
     * The key is keyHex.getBytes() taken as is, in the platform default charset, so for example a
     * 16-character ASCII keyHex gives a 16-byte AES-128 key; a byte length other than 16, 24 or 32
     * makes init throw InvalidKeyException.
     */
    public static byte[] decrypt(byte[] content,String keyHex,String transformation) throws InvalidAlgorithmParameterException,InvalidKeyException,NoSuchAlgorithmException,BadPaddingException,IllegalBlockSizeException,NoSuchPaddingException{
        byte[] rawKey = keyHex.getBytes();
        SecretKeySpec key = new SecretKeySpec(rawKey, AES);
        
        String ivString=getVector(keyHex);
        
        byte[] ivBytes = ivString.getBytes();
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        
        Cipher cipher = Cipher.getInstance(transformation);
        
        // ECB takes no IV, and the JCE rejects an IV for ECB with
        // InvalidAlgorithmParameterException, so the IV is passed only for other modes such as
        // CBC.
        if(transformation.contains("/ECB/"))
        	cipher.init(Cipher.DECRYPT_MODE, key);
        else
        	cipher.init(Cipher.DECRYPT_MODE, key,iv);

        byte[] decrypted = cipher.doFinal(content);
        return decrypted;
    }
	
	/**
	 * Fixes the charset to UTF-8 and otherwise behaves like the four-argument encrypt.
	 */
	@Deprecated
	public static byte[] encrypt(String content, String password,int seedSizeBit) throws UnsupportedEncodingException,InvalidKeyException,NoSuchAlgorithmException,BadPaddingException,IllegalBlockSizeException,NoSuchPaddingException {
		return encrypt(content, password, seedSizeBit,"UTF-8");
	}
	/**
	 * Mirrors the four-argument decrypt step for step; charSet is used both for the seed bytes and
	 * for encoding content.
	 */
	public static byte[] encrypt(String content, String password,int seedSizeBit,String charSet) throws UnsupportedEncodingException,InvalidKeyException,NoSuchAlgorithmException,BadPaddingException,IllegalBlockSizeException,NoSuchPaddingException {
		KeyGenerator kgen=KeyGenerator.getInstance(AES);
		SecureRandom random = SecureRandom.getInstance(SecureRandomAlgorithm_SHA1PRNG);
		random.setSeed(password.getBytes(charSet));
		kgen.init(seedSizeBit, random);
		
		SecretKey secretKey = kgen.generateKey();
		byte[] key = secretKey.getEncoded();
		SecretKey keyDecode = new SecretKeySpec(key, AES);
		Cipher cipher = Cipher.getInstance(AES);
		byte[] byteContent = content.getBytes(charSet);
		cipher.init(Cipher.ENCRYPT_MODE, keyDecode);// 初始化
		return cipher.doFinal(byteContent);
	}

	/**
	 * Fixes the charset to UTF-8 and otherwise behaves like the four-argument keyHex encrypt.
	 */
	@Deprecated
	public static byte[] encrypt(String content,String keyHex,String transformation) throws UnsupportedEncodingException,InvalidAlgorithmParameterException,InvalidKeyException,NoSuchAlgorithmException,BadPaddingException,IllegalBlockSizeException,NoSuchPaddingException{
		return encrypt(content, keyHex, transformation,"UTF-8");
	}
	/**
	 * Builds the key and IV exactly as the keyHex decrypt does, so decrypting the output with the
	 * same keyHex and transformation returns the content bytes in charSet.
	 */
	public static byte[] encrypt(String content,String keyHex,String transformation,String charSet) throws UnsupportedEncodingException,InvalidAlgorithmParameterException,InvalidKeyException,NoSuchAlgorithmException,BadPaddingException,IllegalBlockSizeException,NoSuchPaddingException{
        byte[] rawKey = keyHex.getBytes();
        SecretKeySpec key = new SecretKeySpec(rawKey, AES);

        String ivString=getVector(keyHex);
        
        byte[] ivBytes = ivString.getBytes();
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        
        Cipher cipher = Cipher.getInstance(transformation);
        byte[] byteContent = content.getBytes(charSet);

        if(transformation.contains("/ECB/"))
        	cipher.init(Cipher.ENCRYPT_MODE, key);  // 加密
        else
        	cipher.init(Cipher.ENCRYPT_MODE, key,iv);  // 加密
        
        byte[] encrypted = cipher.doFinal(byteContent);	//返回加密的字节流
        return encrypted;
    }

    //得到16字节向量（将字符串逆序）
    private static String getVector(String vectorString){
    	while(vectorString.length()<16)
    		vectorString=new StringBuilder(vectorString).append(vectorString).toString();
    	StringBuffer vectorSb=new StringBuffer();
    	for(int i=0;i<16;i++)
    		vectorSb.append(vectorString.charAt(vectorString.length()-1-i));
    	String ivString=vectorSb.toString();
    	return ivString;
    }
}
