/*
 * Collects error details as string-keyed entries through chainable put calls; a null errorCode is
 * stored as an empty string so the key is still present.
 */
package com.privilin.hmcp.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误信息
 */
public class ErrorInfo {

    private final Map<String, Object> map = new HashMap<>();

    public ErrorInfo() {
    }

    public ErrorInfo put(String key, Object obj) {
        if ("errorCode".equals(key) && obj == null) {
            obj = "";
        }
        map.put(key, obj);
        return this;
    }

    public Map<String, Object> getErrorMap() {
        // Returns the live map, so changes made through it show up in this object.
        return map;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" +
                "map=" + map +
                '}';
    }
}
