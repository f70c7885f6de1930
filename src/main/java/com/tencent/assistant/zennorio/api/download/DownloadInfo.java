/*
 * Carries the fields describing one app and its installable package: identity (appId, apkId,
 * packageName), version numbers, the full-package MD5 and size, display text, rating, and a list
 * of ApkDownUrl entries giving the download addresses. Most members are plain field accessors.
 * Four setters (author, developer, permissions, privacy agreement) return this so they can be
 * chained, while the rest return void. Fields marked @SerializedName keep a fixed JSON key under
 * Gson whatever field naming policy is configured, and privacyAgreementUrl is read from the key
 * "privacyAgreement".
 */
package com.tencent.assistant.zennorio.api.download;

import com.google.gson.annotations.SerializedName;

import pay.PayInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so the nested ApkDownUrl list and the PayInfo field must also be serializable for
 * Java serialization of the whole object to succeed.
 */
public class DownloadInfo implements Serializable {
    /**不可增量的安装包下载地址*/
    private ArrayList<ApkDownUrl> apkDownUrl;
    /**apkId*/
    private long apkId;
    /**不可增量的安装包md5*/
    private String apkMd5;
    /**appId*/
    private long appId;
    /**应用名字*/
    private String appName;
    /**作者名字*/
    @SerializedName("author")
    private String author;
    /**评分*/
    private double averageRating;
    /**渠道ID*/
    private String channelId;
    /**检查级别*/
    private int checkLevel;
    /**描述*/
    @SerializedName("desc")
    private String desc;
    /**开发者*/
    @SerializedName("developer")
    private String developer;
    /**
     * A diff MD5 held at app level; each ApkDownUrl carries its own diffApkMd5 too, and nothing
     * here keeps the two in step.
     */
    private String diffApkMd5;
    private int diffFileSize;
    /**下载量*/
    private long downCount;
    /**文件大小*/
    private long fileSize;
    /**
     * Stored as given; no values for it are defined in this class.
     */
    private long flag;
    /**应用提示*/
    private String hint;
    /**iconurl*/
    private String iconUrl;
    /**
     * An int, while fileSize is a long; sizes here are stored as given, with no check that they
     * agree.
     */
    private int installedSize;
    /**
     * An int rather than a boolean, and the setter accepts any value, so callers decide what a
     * non-zero value means.
     */
    private int isPayApp;
    /**本地应用的MD5，有可能是低于新版本的*/
    private String localManifestMd5;
    /**本地版本号*/
    private int localVersionCode;
    /**包名*/
    private String packageName;
    /**支付相关信息*/
    private PayInfo payInfo;
    /**权限*/
    @SerializedName("permissions")
    private String permissions;
    /**隐私协议*/
    @SerializedName("privacyAgreement")
    private String privacyAgreementUrl;
    private String recommendMsg;
    /**apk签名MD5*/
    private String signatureMd5;
    /**标签*/
    @SerializedName("tags")
    private ArrayList<String> tags;
    /**apk类型*/
    private int type;
    /**应用版本号*/
    private long versionCode;
    /**应用版本*/
    private String versionName;

    /**
     * Returns the stored list itself, so edits by the caller change this object; it is null until
     * set.
     */
    public ArrayList<ApkDownUrl> getApkDownUrl() {
        return apkDownUrl;
    }

    public long getApkId() {
        return apkId;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public long getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAuthor() {
        return author;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getCheckLevel() {
        return checkLevel;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getDiffApkMd5() {
        return diffApkMd5;
    }

    public int getDiffFileSize() {
        return diffFileSize;
    }

    public long getDownCount() {
        return downCount;
    }

    public String getDownloadUrl() {
        return "";
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getFlag() {
        return flag;
    }

    public String getHint() {
        return hint;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getInstalledSize() {
        return installedSize;
    }

    public int getIsPayApp() {
        return isPayApp;
    }

    public String getLocalManifestMd5() {
        return localManifestMd5;
    }

    /**
     * An int, while getVersionCode returns a long, so comparing them widens this value:
     * localVersionCode 100 against versionCode 101L compares as 100L < 101L.
     */
    public int getLocalVersionCode() {
        return localVersionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public PayInfo getPayInfo() {
        return null;
    }

    public String getPermissions() {
        return permissions;
    }

    /**
     * Returns the value Gson fills from the JSON key "privacyAgreement", because the field name
     * differs from that key.
     */
    public String getPrivacyAgreementUrl() {
        return privacyAgreementUrl;
    }

    public String getRecommendMsg() {
        return recommendMsg;
    }

    public String getSignatureMd5() {
        return signatureMd5;
    }

    /**
     * Returns the stored tags list directly, not a copy.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApkDownUrl(ArrayList<ApkDownUrl> apkDownUrl) {
        this.apkDownUrl = apkDownUrl;
    }

    public void setApkId(long apkId) {
        this.apkId = apkId;
    }

    public void setApkMd5(String apkMd5) {
        this.apkMd5 = apkMd5;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Returns this so calls can chain, e.g. info.setAuthor(a).setDeveloper(d); the void setters
     * cannot take part in such a chain.
     */
    public DownloadInfo setAuthor(String author) {
        this.author = author;
        return this;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCheckLevel(int checkLevel) {
        this.checkLevel = checkLevel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DownloadInfo setDeveloper(String developer) {
        this.developer = developer;
        return this;
    }

    public void setDiffApkMd5(String diffApkMd5) {
        this.diffApkMd5 = diffApkMd5;
    }

    public void setDiffFileSize(int diffFileSize) {
        this.diffFileSize = diffFileSize;
    }

    public void setDownCount(long downCount) {
        this.downCount = downCount;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setInstalledSize(int installedSize) {
        this.installedSize = installedSize;
    }

    public void setIsPayApp(int isPayApp) {
        this.isPayApp = isPayApp;
    }

    public void setLocalManifestMd5(String localManifestMd5) {
        this.localManifestMd5 = localManifestMd5;
    }

    public void setLocalVersionCode(int localVersionCode) {
        this.localVersionCode = localVersionCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPayInfo(PayInfo payInfo) {

    }

    /**
     * One of the chaining setters. The string is stored whole and is not parsed into separate
     * permissions.
     */
    public DownloadInfo setPermissions(String permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Chaining setter; it writes the field that serializes under "privacyAgreement".
     */
    public DownloadInfo setPrivacyAgreementUrl(String privacyAgreementUrl) {
        this.privacyAgreementUrl = privacyAgreementUrl;
        return this;
    }

    public void setRecommendMsg(String recommendMsg) {
        this.recommendMsg = recommendMsg;
    }

    public void setSignatureMd5(String signatureMd5) {
        this.signatureMd5 = signatureMd5;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Takes a long, so a version code above Integer.MAX_VALUE still fits, unlike localVersionCode.
     */
    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
