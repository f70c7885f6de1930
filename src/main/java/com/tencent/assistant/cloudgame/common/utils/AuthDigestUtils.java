package com.tencent.assistant.cloudgame.common.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.zennorio.linker.ZennoRioEnv;

/**
 * Signs a cloud-game command: an HMAC-SHA256 over the command, body, time and content type, keyed
 * with the session key, as lowercase hex.
 */
public final class AuthDigestUtils {

    private AuthDigestUtils() {
    }

    public static String getAuthSecretDigest(String cmd, String body, long timeSec, String contentType) throws Exception {
        String key = ZennoRioEnv.getSessionKey();
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec((key == null || key.isEmpty() ? "cg" : key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] digest = mac.doFinal((cmd + "\n" + body + "\n" + timeSec + "\n" + contentType).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
