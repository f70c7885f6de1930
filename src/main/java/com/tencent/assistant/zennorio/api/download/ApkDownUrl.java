/*
 * Describes one APK download option: a list of full-package URLs, plus an optional diff package
 * with its own URL, MD5 and size, and byte flags for the address type and proactive update. It is
 * a Serializable bean whose accessors neither copy nor check anything.
 */
package com.tencent.assistant.zennorio.api.download;

import java.io.Serializable;
import java.util.ArrayList;

public class ApkDownUrl implements Serializable {
    /**增量包md5*/
    private String diffApkMd5;
    /**增量包下载地址*/
    private String diffApkUrl;
    /**增量包大小*/
    private int diffFileSize;
    /**是否使用主动更新*/
    private byte isUsedProactiveUpdate;
    /**新类型*/
    private long newType;
    /**apk下载地址类型*/
    private byte type;
    /**链接*/
    private ArrayList<String> urlList;

    public String getDiffApkMd5() {
        return diffApkMd5;
    }

    public String getDiffApkUrl() {
        return diffApkUrl;
    }

    public int getDiffFileSize() {
        return diffFileSize;
    }

    public byte getIsUsedProactiveUpdate() {
        return isUsedProactiveUpdate;
    }

    public long getNewType() {
        return newType;
    }

    public byte getType() {
        return type;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object; it stays null until
     * setUrlList or deserialization fills it.
     */
    public ArrayList<String> getUrlList() {
        return urlList;
    }

    public void setDiffApkMd5(String diffApkMd5) {
        this.diffApkMd5 = diffApkMd5;
    }

    public void setDiffApkUrl(String diffApkUrl) {
        this.diffApkUrl = diffApkUrl;
    }

    public void setDiffFileSize(int diffFileSize) {
        this.diffFileSize = diffFileSize;
    }

    public void setIsUsedProactiveUpdate(byte isUsedProactiveUpdate) {
        this.isUsedProactiveUpdate = isUsedProactiveUpdate;
    }

    public void setNewType(long newType) {
        this.newType = newType;
    }

    public void setType(byte type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list by reference, not as a copy.
     */
    public void setUrlList(ArrayList<String> urlList) {
        this.urlList = urlList;
    }
}
