/*
 * Models a download-info reply: an integer code and subcode, an error message, and a
 * DownloadInfoData payload reached through getData().getDownloadInfo(). Nothing here checks any
 * field, so data may be null, and callers should test code and data before going deeper.
 */
package com.tencent.assistant.zennorio.api.download;

import java.io.Serializable;

public class DownloadInfoRsp implements Serializable {
    private int code;
    private DownloadInfoData data;
    private String errmsg;
    private int subcode;

    public int getCode() {
        return code;
    }

    public DownloadInfoData getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getSubcode() {
        return subcode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DownloadInfoData data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setSubcode(int subcode) {
        this.subcode = subcode;
    }
}
