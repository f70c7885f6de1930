/*
 * Fields of an incoming sensor command: command code, sensor type, sampling period in microseconds
 * and send period in milliseconds.
 */
package com.privilin.hmcp.business.sensor.bean.ws;

public class HmSensorReceivedMsg {
    public int cmd;
    public int sensorType;
    public int samplingPeriodUs;
    public int sendPeriodMs;
}
