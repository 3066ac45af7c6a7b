package com.hd.plane.licensing;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the licence policy's stored values with a key bound to this app and device, so that
 * they can't be read or copied from one device to another. Each value is bound to its own key
 * name as well.
 */
public class Obfuscator {
    private static final byte[] IV = new byte[16];
    private final SecretKey secret;

    public Obfuscator(byte[] salt, String packageName, String deviceId) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            // The key uses 1024 PBKDF2 iterations and 256 bits of output; a different package or
            // device id gives a different key.
            PBEKeySpec spec = new PBEKeySpec((packageName + deviceId).toCharArray(), salt, 1024, 256);
            secret = new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Invalid environment", e);
        }
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        // A new Cipher is built on every call, so no cipher state carries over from one call to
        // the next.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, secret, new IvParameterSpec(IV));
        return cipher;
    }

    public String obfuscate(String original, String key) {
        try {
            // For example, the value "256" under the key "lastResponse" is encrypted as the text
            // "lastResponse256".
            byte[] plain = (key + original).getBytes(StandardCharsets.UTF_8);
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Invalid environment", e);
        }
    }

    public String unobfuscate(String obfuscated, String key) throws ValidationException {
        try {
            byte[] encrypted = Base64.decode(obfuscated, Base64.NO_WRAP);
            String plain = new String(cipher(Cipher.DECRYPT_MODE).doFinal(encrypted), StandardCharsets.UTF_8);
            // Text that decrypts but does not begin with the key name, such as a value stored
            // under another name, is refused.
            if (!plain.startsWith(key))
                throw new ValidationException("Value was not stored under " + key);
            return plain.substring(key.length());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new ValidationException(e.getMessage());
        }
    }

    public static class ValidationException extends Exception {
        public ValidationException(String message) {
            super(message);
        }
    }
}
