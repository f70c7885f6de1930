/*
 * Reuses the sensor message envelope for display messages; its type parameter is a type variable
 * that shares a class name, so data can hold any type.
 */
package com.privilin.hmcp.business.display.ws;

import com.privilin.hmcp.business.sensor.bean.ws.HmSensorBaseMsg;

/**
 * 泛型 HmScreenOrientationBaseMsg
 * 常用 data 数据HmScreenOrientation
 */
public class HmScreenOrientationBaseMsg<HmScreenOrientation> extends HmSensorBaseMsg<HmScreenOrientation>{

    public HmScreenOrientationBaseMsg(){}

    public HmScreenOrientationBaseMsg(String type, String cid, String accessKey){
        super(type,cid,accessKey);
    }
}
