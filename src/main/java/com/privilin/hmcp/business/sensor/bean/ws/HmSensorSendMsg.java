/*
 * Outgoing sensor reading made of sensor type, accuracy and a value array; the constructor stores
 * the array reference it is given.
 */
package com.privilin.hmcp.business.sensor.bean.ws;

public class HmSensorSendMsg {
    public int sensorType;
    public int accuracy;
    public float[] values;

    public HmSensorSendMsg(int sensorType, int accuracy, float[] values){
        this.sensorType = sensorType;
        this.accuracy = accuracy;
        this.values = values;
    }
}
