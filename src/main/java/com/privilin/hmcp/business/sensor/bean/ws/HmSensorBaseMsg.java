/*
 * Generic message envelope with identifier strings, a type string and a typed payload. The
 * no-argument constructor leaves every field null; the other leaves mid and data null.
 */
package com.privilin.hmcp.business.sensor.bean.ws;

public class HmSensorBaseMsg<T> {
    public String mid;
    public String cid;
    public String bid;
    public String type;
    public T data;

    public HmSensorBaseMsg(){}

    public HmSensorBaseMsg(String type, String cid, String bid){
        this.type = type;
        this.cid = cid;
        this.bid = bid;
    }
}
