package com.gd.platform.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Stand-in for the publisher SDK's record encoding: AES under this class's key, as Base64 text. */
public class AES {
    private static final SecretKeySpec KEY =
            new SecretKeySpec("gd-coin-records!".getBytes(StandardCharsets.UTF_8), "AES");

    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(
                run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decode(String text) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, KEY);
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
