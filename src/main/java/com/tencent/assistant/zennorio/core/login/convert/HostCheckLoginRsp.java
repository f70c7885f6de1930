/*
 * Holds a host login check response as a serializable bean with a numeric code and subcode, an
 * error message and a HostCheckLoginData payload field.
 */
package com.tencent.assistant.zennorio.core.login.convert;

import hostlogin.HostCheckLoginData;

import java.io.Serializable;

/**
 * Java serialization of an instance also serializes the payload field, so a non-null
 * HostCheckLoginData must itself be serializable or writing fails with NotSerializableException.
 */
public class HostCheckLoginRsp implements Serializable {
    private int code;
    private String errmsg;
    private HostCheckLoginData data;
    private int subcode;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public HostCheckLoginData getData() {
        return null;
    }

    public void setData(HostCheckLoginData data) {
    }

    public int getSubcode() {
        return subcode;
    }

    public void setSubcode(int subcode) {
        this.subcode = subcode;
    }
}
