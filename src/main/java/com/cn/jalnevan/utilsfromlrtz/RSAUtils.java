package com.cn.jalnevan.utilsfromlrtz;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of the sensitive request fields with the server's public key.
 */
public class RSAUtils {

    /**
     * Base64 of the X.509 encoded 1024-bit public key.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCAuge+heyJszBosSvksDIfwR8a6VnmRAT3vzg8nyoXp67w4KXkBdgFcDnAstJLbLZBn9fWL6fFeGnfqMM40no/h/KyGS5MmPl+dIkmGVN1cbW3pPZtDENmSGGxVELsvD71KwNT1XEyD1hl8FU1ZephgPbcw1KaFWT/l+6II94TlQIDAQAB";

    /**
     * RSA/ECB/PKCS1Padding encryption of the UTF-8 bytes of data, as Base64 without line breaks.
     */
    public static String getRsaString(String data) {
        try {
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(data.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
