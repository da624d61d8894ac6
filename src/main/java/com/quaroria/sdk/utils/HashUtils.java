/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lower-case hex characters; null input or a digest
 * failure gives an empty string.
 */
package com.quaroria.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Identifiers leave the device only as lower-case hex MD5.
 */
public class HashUtils {

    public static String hash(String value) {
        if (value == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // b & 0xff stops sign extension, so byte -1 prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
