package com.zalsabex.property.util.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具: the MD5 digest of request signs, and the RC4 + Base64 form in which passwords are sent
 * and door-machine passwords arrive.
 */
public class Decodeutils {

    /**
     * The RC4 key agreed with the server. The maker's key is not part of the sources; like the
     * sign salt it stays a placeholder here.
     */
    private static final String RC4_KEY = "<RC4_KEY>";

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String MD5encode(String origin) {
        try {
            final byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(origin.getBytes(StandardCharsets.UTF_8));
            final StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * RC4 with the agreed key, then Base64 without line breaks.
     */
    public static String RC4B64encrpty(String data) {
        final byte[] bytes = rc4(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * The reverse of RC4B64encrpty, for the password of a door machine.
     */
    public static String DecodePW(String data) {
        final byte[] bytes = rc4(Base64.decode(data, Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] rc4(byte[] input) {
        final byte[] key = RC4_KEY.getBytes(StandardCharsets.UTF_8);
        final int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            final int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        final byte[] output = new byte[input.length];
        for (int k = 0, i = 0, j = 0; k < input.length; k++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            final int t = s[i];
            s[i] = s[j];
            s[j] = t;
            output[k] = (byte) (input[k] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return output;
    }
}
