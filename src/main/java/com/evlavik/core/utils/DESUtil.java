/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding, turning UTF-8 text into
 * Base64 ciphertext and back. Both public methods return null for null text and delegate to
 * cipher. cipher builds a new Cipher on each call and turns key or padding errors into
 * IllegalStateException.
 */
package com.evlavik.core.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

/**
 * DES加解密（证件号等存储字段）
 */
public class DESUtil {

    public static String encrypt(String key, String text) {
        if (text == null) {
            return null;
        }
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(data);
    }

    public static String decrypt(String key, String text) {
        if (text == null) {
            return null;
        }
        // Malformed Base64 throws IllegalArgumentException here, outside cipher's try, so that
        // exception is not wrapped.
        byte[] data = cipher(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(text));
        return new String(data, StandardCharsets.UTF_8);
    }

    private static byte[] cipher(int mode, String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // DESKeySpec reads the first eight key bytes: a shorter key throws
            // InvalidKeyException, and extra bytes are ignored.
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("DES " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }
}
