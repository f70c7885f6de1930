/*
 * Holds the request to switch a running cloud machine to another stream type. It carries the user,
 * cloud id, target type, client location, last routing address and a bit-rate option. Under
 * fastjson, cloudId is written as cid.
 */
package com.privilin.hmcp.beans;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 获取切换流类型参数
 */
public class GetSwitchStreamTypeParameters implements IParameter {
    /**
     * 用户信息
     */
    public UserInfo2 userInfo;

    /**
     * 云端机id
     */
    @JSONField(name = "cid")
    public String cloudId;

    /**
     * 目标流类型
     */
    public String streamType;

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
     * 上次的rip链接地址
     */
    public String routingIp;

    /**
     * Boxed and null by default, so an unset option stays distinct from false.
     */
    public Boolean enlargeBitRate = null;


    /**
     * Prints every field, with unset strings shown as 'null'.
     */
    @Override
    public String toString() {
        return "GetSwitchStreamTypeParameters{" +
                "userInfo=" + userInfo +
                ", cloudId='" + cloudId + '\'' +
                ", streamType='" + streamType + '\'' +
                ", clientISP='" + clientISP + '\'' +
                ", clientProvince='" + clientProvince + '\'' +
                ", clientCity='" + clientCity + '\'' +
                ", routingIp='" + routingIp + '\'' +
                ", enlargeBitRate=" + enlargeBitRate +
                '}';
    }
}
