/*
 * Gathers the parameters of the V2 cloud-machine request: identity and user data, stream and
 * resolution wishes, client location, archive source, demo-test ids, component launch data and
 * device info. Callers set the public fields directly. Only timeZone and h264SeiDataReportEnable
 * get starting values, and several options are boxed so they can stay null when not set. toString
 * prints everything for logs, except the two fields it checks for null.
 */
package com.privilin.hmcp.beans;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Under fastjson, cloudId is written as cid and appName as pkgName, which differs from the pakName
 * key in GetCloudServiceParameters. timeZone is computed once, when an instance is built, as the
 * short standard-time name of the default zone in US English. It therefore ignores daylight saving
 * and does not follow a zone change made after construction.
 */
public class GetCloudServiceParametersV2 implements IParameter {

    /**
     * 应用自定义数据
     */
    public String extraId;

    /**
     * Printed through its own toString inside this object's toString.
     */
    public UserInfo2 userInfo;

    /**
     * 云端机ID
     */
    @JSONField(name = "cid")
    public String cloudId;

    /**
     * 游戏包名
     */
    @JSONField(name = "pkgName")
    public String appName;
    /**
     * 游戏渠道
     */
    public String appChannel;

    public String channel;
    /**
     * 实名认证之后返回的 token
     */
    public String cToken;

    /**
     * 游戏配置信息
     */
    public String configInfo;

    /**
     * 环境类型
     */
    public String envType;

    /**
     * 优先级
     */
    public long priority;

    /**
     * 设备剩余续玩时长(ms)
     */
    public long playingTime;

    /**
     * 游戏进入方向
     */
    public int orientation;

    /**
     * 设备类型
     */
    public int clientType;

    /**
     * 客户端分辨率
     */
    public String resolution;


    public String payStr;

    /**
     * 码率
     */
    public int bitRate;

    /**
     * 帧率
     */
    public int frameRate;


    /**
     * 码率名称
     */
    public String resolutionName;

    /**
     * 码率描述
     */
    public String resolutionValue;

    /**
     * 设备类型
     */
    public String deviceType;

    /**
     * 是否为归档
     */
    public boolean isArchive;

    /**
     * 协议类型
     */
    public String protoData;

    /**
     * 无输入超时时长
     */
    public long noInputTimeout;

    /**
     * 客户端运营商
     */
    public String clientISP;

    /**
     * 客户端省份
     */
    public String clientProvince;

    /**
     * 客户端所在城市
     */
    public String clientCity;

    /**
     * 同步刷新
     */
    public boolean syncRefresh;

    public boolean ahead;

    /**
     * 客户端窗口分辨率
     */
    public String viewResolution;

    /**
     * 上次的rip链接地址
     */
    public String routingIp;

    /**
     * 当前客户端可接受的流类型
     */
    public List<String> streamingTypes;

    /**
     * 是否支持2k
     */
    public boolean support2k;

    /**
     * ime类型
     */
    public int imeType;

    /**
     * client ime类型
     */
    public int clientImeType;

    /**
     * 是否h264seiData上报使能
     */
    public boolean h264SeiDataReportEnable = false;

    /**
     * 所在时区
     */
    public String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US);

    /**
     * 归档来源用户ID
     */
    public String archiveFromUserId;

    /**
     * 归档来源bid
     */
    public String archiveFromBid;

    /**
     * 异常判断左边值
     */
    public float anomalousLeft;

    /**
     * 异常判断右边值
     */
    public float anomalousRight;

    /**
     * 是否开启demo测试
     */
    public boolean demoTest;

    /**
     * demo测试interface标示
     */
    public Integer demoTestInterfaceId;

    /**
     * demo测试instance标示
     */
    public Integer demoTestInstanceId;

    /**
     * Boxed with a null start, so an unset value can be told apart from an explicit false.
     */
    public Boolean enlargeBitRate = null;

    /**
     * 是否免流量
     */
    public boolean freeFlowTag;

    /**
     * Stays null until a keep-alive length in seconds is set. As an Integer it can hold no value
     * at all, unlike the primitive timeouts above.
     */
    public Integer keepAliveTimeSeconds = null;

    /**
     * sdk能力
     */
    public long[] sdkAbility;

    /**
     * 组件类型
     */
    public int componentType;

    /**
     * 组件操作行为
     */
    public String action;

    /**
     * 组件名
     */
    public String componentName;

    /**
     * intent 扩展数据
     */
    public IntentExtraData extraData;

    /**
     * 设备像素比
     */
    public Integer devicePixelRatio = null;

    /**
     * 是否禁止自动切换流类型
     */
    public Boolean disableAutoStream = null;

    /**
     * The one string field that toString prints without quotes.
     */
    public String gameId;

    /**
     * 推流模式
     */
    public int streamingMode;

    /**
     * 客户端sdk机型信息
     */
    public JSONObject sdkUserDeviceInfo;

    /**
     * 是否是重连
     */
    public boolean isReapply;

    /**
     * A raw Map with no key or value types, so it accepts any entries; toString prints it with the
     * map's own formatting.
     */
    public Map richData;


    /**
     * Builds one line for logs. sdkAbility and sdkUserDeviceInfo are the only fields left out when
     * null. sdkAbility goes through Arrays.toString so its contents appear: {3, 7} becomes ",
     * sdkAbility=[3, 7]". Every other field is printed even when unset, with strings in quotes, so
     * a null cToken shows as cToken='null'.
     */
    @Override
    public String toString() {
        return "GetCloudServiceParametersV2{" +
                "extraId='" + extraId + '\'' +
                ", userInfo=" + userInfo +
                ", cloudId='" + cloudId + '\'' +
                ", appName='" + appName + '\'' +
                ", appChannel='" + appChannel + '\'' +
                ", channel='" + channel + '\'' +
                ", cToken='" + cToken + '\'' +
                ", configInfo='" + configInfo + '\'' +
                ", envType='" + envType + '\'' +
                ", priority=" + priority +
                ", playingTime=" + playingTime +
                ", orientation=" + orientation +
                ", clientType=" + clientType +
                ", resolution='" + resolution + '\'' +
                ", payStr='" + payStr + '\'' +
                ", bitRate=" + bitRate +
                ", frameRate=" + frameRate +
                ", resolutionName='" + resolutionName + '\'' +
                ", resolutionValue='" + resolutionValue + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", isArchive=" + isArchive +
                ", protoData='" + protoData + '\'' +
                ", noInputTimeout=" + noInputTimeout +
                ", clientISP='" + clientISP + '\'' +
                ", clientProvince='" + clientProvince + '\'' +
                ", clientCity='" + clientCity + '\'' +
                ", syncRefresh=" + syncRefresh +
                ", ahead=" + ahead +
                ", viewResolution='" + viewResolution + '\'' +
                ", routingIp='" + routingIp + '\'' +
                ", streamingTypes=" + streamingTypes +
                ", support2k=" + support2k +
                ", imeType=" + imeType +
                ", clientImeType=" + clientImeType +
                ", archiveFromUserId='" + archiveFromUserId + '\'' +
                ", archiveFromBid='" + archiveFromBid + '\'' +
                ", anomalousLeft=" + anomalousLeft +
                ", anomalousRight=" + anomalousRight +
                ", demoTest=" + demoTest +
                ", demoTestInterfaceId=" + demoTestInterfaceId +
                ", demoTestInstanceId=" + demoTestInstanceId +
                ", freeFlowTag=" + freeFlowTag +
                (sdkAbility != null ? ", sdkAbility=" + Arrays.toString(sdkAbility) : "") +
                ", componentType=" + componentType +
                ", action='" + action + '\'' +
                ", componentName='" + componentName + '\'' +
                ", extraData=" + extraData +
                ", h264SeiDataReportEnable=" + h264SeiDataReportEnable +
                (sdkUserDeviceInfo != null ? ", sdkUserDeviceInfo=" + sdkUserDeviceInfo.toString() : "") +
                ", isReapply=" + isReapply +
                ", richData=" + richData +
                ", timeZone='" + timeZone + '\'' +
                ", enlargeBitRate=" + enlargeBitRate +
                ", keepAliveTimeSeconds=" + keepAliveTimeSeconds +
                ", devicePixelRatio=" + devicePixelRatio +
                ", disableAutoStream=" + disableAutoStream +
                ", gameId=" + gameId +
                ", streamingMode=" + streamingMode +
                '}';
    }
}
