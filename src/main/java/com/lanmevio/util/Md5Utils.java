/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or null when anything throws.
 */
package com.lanmevio.util;

import java.security.MessageDigest;

public class Md5Utils {
    public static String md5(String string) {
        byte[] hash = null;
        String strHash = null;
        try {
            // getBytes() uses the platform default charset. A null string throws here, and the
            // method returns null.
            hash = string.getBytes();
            MessageDigest alg = MessageDigest.getInstance("MD5");
            alg.reset();
            alg.update(hash);
            byte[] digest = alg.digest();
            StringBuffer hexString = new StringBuffer();
            for (byte b : digest) {
                // Masking turns a signed byte into 0..255, and values below 16 get a leading zero.
                // Byte 0x0A becomes "0a", so the result is always 32 characters.
                final int i = 0x00FF & b;
                if (i < 0x10) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(i));
            }
            strHash = hexString.toString();
        } catch (Exception e) {
        }
        return strHash;
    }
}
