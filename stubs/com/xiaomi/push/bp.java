package com.xiaomi.push;

import java.security.SecureRandom;

/**
 * Stand-in for the push SDK's random-string helper (obfuscated name bp).
 */
public class bp {

    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random id of len letters and digits. */
    public static String a(int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
