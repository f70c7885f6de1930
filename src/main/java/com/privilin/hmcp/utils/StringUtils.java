package com.privilin.hmcp.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import res.LoginStateStore;

import com.privilin.hmcp.business.ResourceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {
    /**
     * BASE64编码后的字符串
     *
     * @param data String
     * @return String
     */
    public static String encodeToBase64String(String data) {
        String result = "";
        if (!TextUtils.isEmpty(data)) {
            // getBytes() uses the platform default charset, which is UTF-8 on Android. NO_WRAP
            // keeps the output on one line.
            result = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
        }
        return result;
    }

    /**
     * BASE64编码后的字符串
     *
     * @param data byte[]
     * @return String
     */
    public static String encodeToBase64String(byte[] data) {
        String result = "";
        if (data != null && data.length != 0) {
            result = Base64.encodeToString(data, Base64.NO_WRAP);
        }
        return result;
    }

    /**
     * 输出标志为错误信息的html
     *
     * @param errorMsg String
     * @return String
     */
    public static String formatStringWithHtml(String errorMsg) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<font color='#FF0032'>");
        stringBuilder.append(errorMsg);
        stringBuilder.append("</font>");
        return stringBuilder.toString();
    }


    /**
     * 时间的格式化（时、分、秒）
     *
     * @param c Context
     * @param t int 毫秒
     * @return String
     */
    public static String formatTime(Context c, int t) {
        int temp = t / 1000;
        StringBuffer sb = new StringBuffer();
        int h = temp / 3600;
        if (h > 0) {
            sb.append(ResourceManager.getQuantityString(LoginStateStore.hours, h, h));
        }
        int p = temp % 3600;
        if (p / 60 > 0) {
            sb.append(ResourceManager.getQuantityString(LoginStateStore.minutes, p / 60, p / 60));
        }
        p = temp % 60;
        if (p > 0) {
            sb.append(ResourceManager.getQuantityString(LoginStateStore.seconds, p, p));
        }
        return sb.toString();
    }

    /**
     * 去除字符串中空格，回车，换行符，制表符
     *
     * @param str String
     * @return String
     */
    public static String replaceSpaceStr(String str) {
        if (str != null) {
            // \s matches spaces as well as tabs and line breaks; a null input returns "".
            Pattern p = Pattern.compile("\\s*");
            Matcher m = p.matcher(str);
            str = m.replaceAll("");
        } else {
            str = "";
        }
        return str;
    }

    /**
     * 去除制表符、回车、换行符
     *
     * @param str String
     * @return String
     */
    public static String replaceSpecialStr(String str) {
        return replaceSpecialStr(str, null);
    }

    /**
     * 用url替换baseUrl中第一个"|"
     *
     * @param baseUrl String
     * @param url     String
     * @return String
     */
    public static String replaceString(String baseUrl, String url) {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        if (TextUtils.isEmpty(url)) {
            return baseUrl;
        }
        // The pipe is escaped because a bare "|" means alternation. Example: "a|b|c" with "x"
        // gives "axb|c". A "$" or "\" in url is inserted literally.
        Pattern p = Pattern.compile("\\|");
        Matcher m = p.matcher(baseUrl);
        return m.replaceFirst(Matcher.quoteReplacement(url));
    }


    /**
     * 将制表符、回车、换行符替换为specialParam
     *
     * @param str          String
     * @param specialParam String
     * @return String
     */
    public static String replaceSpecialStr(String str, String specialParam) {
        if (str != null) {
            // Spaces are kept; a null specialParam removes the matches. The replacement follows
            // Matcher rules, so "$" and "\" are special.
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(str);
            if (specialParam == null) {
                specialParam = "";
            }
            str = m.replaceAll(specialParam);
        } else {
            str = "";
        }
        return str;
    }
}
