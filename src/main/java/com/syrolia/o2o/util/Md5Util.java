/*
 * Computes uppercase hexadecimal MD5 digests of strings, plus a chained form that hashes twice and
 * cuts its input to 16 characters before each round.
 */
package com.syrolia.o2o.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 一些跟MD5相关的操作封装
 */
public class Md5Util {

    /**
     * 计算字符串的MD5，返回大写的十六进制串
     *
     * @param str
     * @return
     */
    public static String md5Upper(String str) {
    	StringBuffer md5str = new StringBuffer("");

    	try {

    		MessageDigest md = MessageDigest.getInstance("MD5");

    		// getBytes uses the platform default charset, so non-ASCII input hashes according to
    		// that encoding.
    		md.update(str.getBytes());

    		byte b[] = md.digest();

    		int i;

    	 for (int offset = 0; offset < b.length; offset++) {
    		    i = b[offset];

    		// Java bytes are signed, so -1 becomes 255; values under 16 get a leading zero, so
    		// each byte gives two digits, 32 in all.
    		if(i<0) i+=256;

    		if(i<16) md5str.append("0");

    		md5str.append(Integer.toHexString(i));

    	}

    	} catch (NoSuchAlgorithmException e) {

    		e.printStackTrace();

    	}

    	return md5str.toString().toUpperCase();

    	}

    /**
     * 重复执行MD5加密两次
     * @param content 原始字符串
     * @return 加密后的字符串
     */
    public static String hashRepeatedly(String content) {
        // Round two sees round one's 32-character hex, so only its first 16 characters are hashed;
        // a blank input makes round one return null.
        for (int i = 0; i < 2; i++) {
            content = md5Truncated(content);
        }
        return content;
    }


    /**
     * 超过16个字符则截取前16个字符后计算MD5，空串返回null
     */
    private static String md5Truncated(String content) {
        return FormatUtils.isBlank(content)
                ? null
                : md5Upper(content.length() > 16 ? content.substring(0, 16) : content);
    }
}
