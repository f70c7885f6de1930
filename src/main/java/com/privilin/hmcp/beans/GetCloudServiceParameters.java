/*
 * Collects the parameters of the first-version cloud-machine request as public fields that callers
 * fill in directly, and toString prints all of them, including the signature. Under fastjson the
 * annotated fields use other keys: cloudId is written as cid, appName as pakName and signature as
 * sign.
 */
package com.privilin.hmcp.beans;

import com.alibaba.fastjson.annotation.JSONField;

public class GetCloudServiceParameters implements IParameter {
    // 云端机id
    @JSONField(name = "cid")
    public String cloudId;
    /**
     * Has no JSONField name, so it keeps the key appId.
     */
    public int appId;

    // 游戏包名
    @JSONField(name = "pakName")
    public String appName;

    // 游戏渠道
    public String appChannel;

    // 签名
    @JSONField(name = "sign")
    public String signature;

    // 优先级
    public int priority;

    // 设备剩余续玩时长(ms)
    public long playingTime;

    // 续玩确认信息
    public int confirm;

    // 游戏进入方向
    public int orientation;

    // 设备类型
    public int clientType;

    public String knockKnock;

    // 客户端分辨率
    public String resolution;

    public int opType;

    public String payStr;

    // 码率
    public int bitRate;

    // 环境类型
    public String envType;

    // 是否为归档
    public boolean isArchive;

    // 同步刷新
    public boolean syncRefresh;

    // 客户端运营商
    public String clientISP;

    // 客户端省份
    public String clientProvince;

    // 客户端所在城市
    public String clientCity;

    // 客户端窗口分辨率
    public String viewResolution;

    // 上次的rip链接地址
    public String routingIp;

    /**
     * Boxed and null by default, so "not set" stays distinct from false. devicePixelRatio below
     * follows the same rule.
     */
    public Boolean enlargeBitRate = null;

    // 设备像素比
    public Integer devicePixelRatio = null;

    /**
     * Prints each value as it is, with quotes around strings. An unset string therefore shows as
     * 'null' and an unset number as 0; for example, a null cloudId prints cloudId='null'.
     */
    @Override
    public String toString() {
        return "GetCloudServiceParameters{" +
                "cloudId='" + cloudId + '\'' +
                ", appId=" + appId +
                ", appName='" + appName + '\'' +
                ", appChannel='" + appChannel + '\'' +
                ", signature='" + signature + '\'' +
                ", priority=" + priority +
                ", playingTime=" + playingTime +
                ", confirm=" + confirm +
                ", orientation=" + orientation +
                ", clientType=" + clientType +
                ", knockKnock='" + knockKnock + '\'' +
                ", resolution='" + resolution + '\'' +
                ", opType=" + opType +
                ", payStr='" + payStr + '\'' +
                ", bitRate=" + bitRate +
                ", envType='" + envType + '\'' +
                ", isArchive=" + isArchive +
                ", syncRefresh=" + syncRefresh +
                ", clientISP='" + clientISP + '\'' +
                ", clientProvince='" + clientProvince + '\'' +
                ", clientCity='" + clientCity + '\'' +
                ", viewResolution='" + viewResolution + '\'' +
                ", routingIp='" + routingIp + '\'' +
                ", enlargeBitRate=" + enlargeBitRate +
                ", devicePixelRatio=" + devicePixelRatio +
                '}';
    }
}
