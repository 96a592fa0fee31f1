/*
 * Hashes text with MD5 repeatedly, feeding each 32-character lowercase hex digest back in as UTF-8
 * text.
 */
package com.elsanex.elvfu.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密
 */
public class MD5Utils {

    /**
     * 对 text（UTF-8）做 times 次 MD5，每次对上一次的小写十六进制结果再加密
     */
    public static String md5(String text, int times) {
        String result = text;
        // A times of 0 or less returns text unchanged. A times of 2 returns the MD5 of the hex
        // string of md5(text).
        for (int i = 0; i < times; i++) {
            result = md5(result);
        }
        return result;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps the byte unsigned, so -1 formats as ff rather than as a
                // sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this is not reached in
            // practice.
            throw new IllegalStateException(e);
        }
    }
}
