/*
 * Callback for sensor registration failures; the message is a JSON object keyed by
 * FAILURE_KEY_SENSOR_TYPE.
 */
package com.privilin.hmcp.business.sensor;

/**
 * 物理传感器状态监听器
 */
public interface IHmSensorStatusListener {

    String FAILURE_KEY_SENSOR_TYPE = "sensorType";
    /** 传感器注册失败 */
    void onSensorFailure(String failureMsg);
}
