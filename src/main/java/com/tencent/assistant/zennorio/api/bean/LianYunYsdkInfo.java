/*
 * Describes ysdk version data as a framework build number and two version strings. Instances come
 * only from the private constructor, either through DEFAULT_INFO or through Builder. The builder's
 * append methods write into one instance via the package-private static setters, and create
 * returns that same instance.
 */
package com.tencent.assistant.zennorio.api.bean;

import androidx.annotation.NonNull;

/**
 * ysdk的版本信息
 */
public class LianYunYsdkInfo {

    /**
     * ysdk 框架的编译版本号
     */
    private int ysdkFrameworkVersion;

    /**
     * ysdk 插件版本号
     */
    private String ysdkPluginVersion;

    /**
     * ysdk 版本号
     */
    private String ysdkVersion;

    /**
     * 默认的info信息
     */
    public static final LianYunYsdkInfo DEFAULT_INFO =
        new LianYunYsdkInfo();

    /**
     * Named framework version values; PRE_LOGIN is 10.
     */
    public interface LianYunYsdkFrameworkVersionConstants{
        int PRE_LOGIN =10;
    }
    /**
     * Starts both strings as empty rather than null; the framework version stays 0.
     */
    private LianYunYsdkInfo(){
        this.ysdkVersion  = "";
        this.ysdkPluginVersion = "";
    }

    public static class Builder{

        private LianYunYsdkInfo lianYunYsdkInfo;


        /**
         * Each Builder owns exactly one instance from the start.
         */
        public Builder(){
            lianYunYsdkInfo = new LianYunYsdkInfo();
        }

        public Builder appendYsdkFrameworkVersion(int ysdkFrameworkVersion) {
            LianYunYsdkInfo.setYsdkFrameworkVersion(lianYunYsdkInfo, ysdkFrameworkVersion);
            return this;
        }

        /**
         * NonNull here is only an annotation, so a null passed in still gets stored.
         */
        public Builder appendYsdkPluginVersion(@NonNull String ysdkPluginVersion) {
            LianYunYsdkInfo.setYsdkPluginVersion(lianYunYsdkInfo, ysdkPluginVersion);
            return this;
        }

        public Builder appendYsdkVersion(@NonNull String ysdkVersion) {
            LianYunYsdkInfo.setYsdkVersion(lianYunYsdkInfo, ysdkVersion);
            return this;
        }


        /**
         * Returns the builder's own object, not a copy: calling create twice gives the same
         * instance, and append calls made afterwards change what was already returned.
         */
        public LianYunYsdkInfo create(){
            return lianYunYsdkInfo;
        }

    }


    public int getYsdkFrameworkVersion() {
        return ysdkFrameworkVersion;
    }

    public String getYsdkPluginVersion() {
        return ysdkPluginVersion;
    }

    public String getYsdkVersion() {
        return ysdkVersion;
    }

    /**
     * Static package-private setters let Builder write the private fields while the class offers
     * no public setters.
     */
    static void setYsdkFrameworkVersion(LianYunYsdkInfo lianYunYsdkInfo, int ysdkFrameworkVersion){
        lianYunYsdkInfo.ysdkFrameworkVersion = ysdkFrameworkVersion;
    }


    static void setYsdkPluginVersion(LianYunYsdkInfo lianYunYsdkInfo, String ysdkPluginVersion){
        lianYunYsdkInfo.ysdkPluginVersion = ysdkPluginVersion;
    }

    static void setYsdkVersion(LianYunYsdkInfo lianYunYsdkInfo, String ysdkVersion){
        lianYunYsdkInfo.ysdkVersion = ysdkVersion;
    }
    @Override
    public String toString() {
        return "LianYunYsdkInfo{" +
            "ysdkVersion='" + ysdkVersion + '\'' +
            ", ysdkFrameworkVersion=" + ysdkFrameworkVersion +
            ", ysdkPluginVersion='" + ysdkPluginVersion + '\'' +
            '}';
    }
}
