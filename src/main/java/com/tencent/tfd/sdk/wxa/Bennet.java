/*
 * Converts byte arrays to and from uppercase hexadecimal text, two characters per byte, and
 * replaces substrings only in text that is not empty.
 */
package com.tencent.tfd.sdk.wxa;

import android.text.TextUtils;

import java.util.Locale;

public final class Bennet {
    private byte _hellAccFlag_;


    public static String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 turns a negative byte such as -1 into 255, which gives "ff" rather
            // than a sign-extended value; a single digit such as 0x0A → "a" gets a leading 0 so
            // each byte always takes two characters.
            String hexString = Integer.toHexString(bytes[i] & 255);
            if (hexString.length() < 2) {
                buffer.append(0);
            }
            buffer.append(hexString.toUpperCase(Locale.getDefault()));
        }
        return buffer.toString();
    }


    public static byte[] fromHex(String hex) {
        // Dividing by 2 rounds down, so the last character of an odd-length string is dropped.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int offset = i * 2;
            bytes[i] = Integer.valueOf(hex.substring(offset, offset + 2), 16).byteValue();
        }
        return bytes;
    }


    public static String replaceText(String target, String replacement, String text) {
        // Null or empty text is returned unchanged instead of being passed to replace.
        return !TextUtils.isEmpty(text) ? text.replace(target, replacement) : text;
    }
}
