package com.zalsabex.property.util.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 加密工具: the MD5 digest of request signs, the RC4 + Base64 form in which passwords are sent
 * and door-machine passwords arrive, and the salted PBKDF2 form in which the sign-in password is
 * kept on the device.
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
     * The reverse of RC4B64encrpty, for the password of a door machine and the remembered sign-in
     * password.
     */
    public static String DecodePW(String data) {
        final byte[] bytes = rc4(Base64.decode(data, Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Salted PBKDF2 of a password with a new random salt, as "salt:hash" (both Base64), the form
     * kept in place of the password itself.
     */
    public static String PBKDF2encode(String pwd) {
        final byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return pbkdf2(pwd, salt);
    }

    /**
     * True when pwd is the password that PBKDF2encode turned into stored.
     */
    public static boolean PBKDF2check(String pwd, String stored) {
        final int colon = stored.indexOf(':');
        return colon > 0 && MessageDigest.isEqual(stored.getBytes(StandardCharsets.UTF_8),
                pbkdf2(pwd, Base64.decode(stored.substring(0, colon), Base64.NO_WRAP)).getBytes(StandardCharsets.UTF_8));
    }

    private static String pbkdf2(String pwd, byte[] salt) {
        try {
            final byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pwd.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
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
