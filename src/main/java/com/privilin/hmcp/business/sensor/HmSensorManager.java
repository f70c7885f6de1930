/*
 * Turns sensor configuration messages received over a WebSocket into Android sensor registrations,
 * then streams each registered sensor's readings back over the same socket and records analytics
 * events. A list message or a single start/stop message is parsed with fastjson, and each start
 * entry goes through processSensorInternal, which registers this object as listener and stores
 * per-type throttling state in mLocalDataMap. onSensorChanged reads that state to space sends by
 * sendPeriodMs and to batch readings for periodic reporting. stopAllSensors and unregisterSensor
 * remove entries again, and registration failures reach the optional status listener as a small
 * JSON string.
 */
package com.privilin.hmcp.business.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.privilin.hmcp.beans.ReportInfo;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.sensor.bean.HmSensorLocalData;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorAccuracyReportInfo;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorActionListReportInfo;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorActionReportInfo;
import com.privilin.hmcp.business.sensor.bean.report.HmSensorDataReportInfo;
import com.privilin.hmcp.business.sensor.bean.ws.HmSensorBaseMsg;
import com.privilin.hmcp.business.sensor.bean.ws.HmSensorReceivedMsg;
import com.privilin.hmcp.business.sensor.bean.ws.HmSensorSendMsg;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import qr.x_2;

/** 负责处理物理信息的类 */
public class HmSensorManager implements SensorEventListener {

    private final String TAG = HmSensorManager.class.getSimpleName();

    /** ws 消息类型，物理传感器消息 */
    private final String SENSOR_ORIGIN_DATA_MSG_KEY = "sensor";

    /** ws 消息类型，请求物理传感器配置列表 */
    private final String SENSOR_GET_SENSOR_LIST_MSG_KEY = "getSensorList";

    /** 数据来源类型 */
    public @interface SourceFrom {
        /** 列表中的数据 */
        int LIST = 0;
        /** 从单个消息获取到的数据 */
        int SINGLE = 1;
    }

    // 传感器控制类
    private SensorManager mSensorManager;

    // 监听项集合
    private final Map<Integer, HmSensorLocalData> mLocalDataMap = new HashMap<>();

    // 设备旋转信息获取
    private WindowManager mWindowManager = null;

    // ws
    private IWebSocket mWebSocketManager;

    /**
     * Optional; while null, registration failures are only logged and recorded as events, not
     * passed on.
     */
    private IHmSensorStatusListener mIHmSensorStatusListener;

    /**
     * When either argument is null the constructor returns early and leaves the sensor, window and
     * socket fields null; later calls then skip registering, rotation correction and sending
     * through their own null checks.
     */
    private HmSensorManager(Context context, IWebSocket manager) {
        if (context == null || manager == null) {
            LogUtils.e(TAG, "HmSensorManager init failed : Context is"
                    + context + ",IWebSocket is " + manager);
            return;
        }

        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWebSocketManager = manager;
    }

    public static HmSensorManager newInstance(Context context,IWebSocket manager){
        return new HmSensorManager(context,manager);
    }

    /**
     * May be replaced at any time; setting null turns the failure callback off.
     */
    public void setSensorStatusListener(IHmSensorStatusListener listener){
        mIHmSensorStatusListener = listener;
    }

    /**
     * 解析 websocket 消息。
     *
     * @param sensorConfig 消息体。
     */
    public void processSensorList(String sensorConfig) {
        LogUtils.d(TAG, "start processSensorList : " + sensorConfig);
        if (TextUtils.isEmpty(sensorConfig)) {
            return;
        }

        // A parse error is logged and leaves baseMsg null, so malformed JSON ends the method
        // without registering or recording anything.
        HmSensorBaseMsg<List<HmSensorReceivedMsg>> baseMsg = null;
        try {
            baseMsg = JSON.parseObject(sensorConfig,
                    new TypeReference<HmSensorBaseMsg<List<HmSensorReceivedMsg>>>() {
                    });
        } catch (Exception e) {
            LogUtils.e(TAG, "parse json exception : " + e);
        }
        if (null == baseMsg || null == baseMsg.data) {
            return;
        }

        // 组装上报信息
        HmSensorActionListReportInfo actionReportListInfo = new HmSensorActionListReportInfo();
        List<HmSensorActionReportInfo> tempActionList = new ArrayList<>();
        List<HmSensorReceivedMsg> sensorList = baseMsg.data;
        // Every entry goes to processSensorInternal, which ignores nulls; only non-null entries
        // join the summary, so the summary can be shorter than the received list.
        for (int i = 0; i < sensorList.size(); i++) {
            HmSensorReceivedMsg sensorBean = sensorList.get(i);
            processSensorInternal(sensorBean, SourceFrom.LIST);
            if (null != sensorBean) {
                HmSensorActionReportInfo actionReportInfo = new HmSensorActionReportInfo(sensorBean.sensorType,
                        sensorBean.samplingPeriodUs, sensorBean.sendPeriodMs);
                tempActionList.add(actionReportInfo);
            }
        }
        // 上报云端
        actionReportListInfo.sensors.addAll(tempActionList);
        // One summary event per list message, recorded even when the list is empty or some
        // registrations failed.
        reportImmediately("13297", actionReportListInfo);
    }

    /**
     * 解析 websocket 消息。
     *
     * @param msgData 消息内容。
     */
    public void processSensorSingle(String msgData) {
        LogUtils.d(TAG, "start processSensorSingle : " + msgData);
        if (TextUtils.isEmpty(msgData)) {
            return;
        }

        HmSensorBaseMsg<HmSensorReceivedMsg> baseMsg = null;
        try {
            baseMsg = JSON.parseObject(msgData
                    , new TypeReference<HmSensorBaseMsg<HmSensorReceivedMsg>>() {
                    });
        } catch (Exception e) {
            LogUtils.e(TAG, "processSensorSingle : parse json exception : " + e);
        }
        if (null == baseMsg || null == baseMsg.data) {
            LogUtils.e(TAG, "processSensorSingle content is empty!");
            return;
        }

        HmSensorReceivedMsg sensorMsg = baseMsg.data;
        // cmd 为 1 表示开启传感器
        if (1 == sensorMsg.cmd) {
            processSensorInternal(sensorMsg, SourceFrom.SINGLE);
        } else {
            // Any cmd other than 1 stops the sensor: the stop event is recorded first, then the
            // listener is unregistered and the local state dropped.
            int sensorType = sensorMsg.sensorType;
            // 上报主动关闭传感器信息
            HmSensorActionReportInfo actionReportInfo = new HmSensorActionReportInfo(
                    sensorType);
            reportImmediately("13293", actionReportInfo);
            unregisterSensor(sensorType);
        }
    }

    /**
     * Handles one start request and returns early on a null message, a missing SensorManager, a
     * sensor that cannot be resolved or a negative sampling period; only a full pass stores local
     * data, registers and records the success event.
     */
    private void processSensorInternal(HmSensorReceivedMsg sensorMsg, @SourceFrom int sourceFrom) {
        if (sensorMsg == null) {
            // then the sensor description is not appear
            return;
        }

        int sensorType = sensorMsg.sensorType;
        int sendPeriodMs = sensorMsg.sendPeriodMs;
        // The start event below carries this adjusted period, not the received one.
        int samplingPeriodUs = processSamplingPeriodUs(sensorMsg.samplingPeriodUs);

        LogUtils.d(TAG, "start processSensorInternal,sensorType is " + sensorType
                + ",samplingPeriodUs is " + samplingPeriodUs +
                ",sendPeriodMs is " + sendPeriodMs);

        // 上报开启传感器信息
        reportImmediately("13290", new HmSensorActionReportInfo(sensorType, samplingPeriodUs, sendPeriodMs));

        // Without a SensorManager only the start event is recorded; no failure is signalled.
        if (mSensorManager == null) {
            return;
        }
        // A null result counts as the sensor being unavailable: the status listener is told and a
        // failure event recorded.
        Sensor mSensor = x_2.a(mSensorManager, sensorType);
        if (mSensor == null) {
            LogUtils.e(TAG, "sensorType is " + sensorType + ",getDefaultSensor failed!");
            // 通知监听方物理传感器注册失败
            onFailedProcess(sensorType);
            // 上报开启传感器失败信息
            reportImmediately("13292",
                    new HmSensorActionReportInfo(sensorType, samplingPeriodUs, sendPeriodMs));
            return;
        }

        // 采样周期非法则不注册
        if (samplingPeriodUs < 0) {
            // Rejected with no callback and no event; on API S and later a negative input is
            // already raised to the configured minimum whenever that minimum is not lower, so this
            // mostly applies on older releases.
            return;
        }

        LogUtils.d(TAG, "sensorType =" + sensorType + " register succeed!");
        // A fresh local data object resets both timestamps and drops any batched readings for this
        // type, so restarting a sensor restarts its throttling.
        HmSensorLocalData mSensorLocalData = new HmSensorLocalData(sendPeriodMs,
                new HmSensorDataReportInfo());
        mLocalDataMap.put(sensorType, mSensorLocalData);
        // Clears any existing registration of this listener for this sensor before registering
        // again with the new period.
        mSensorManager.unregisterListener(this, mSensor);
        // No result is checked here, so the success event below is recorded whatever this call
        // does.
        x_2.d(mSensorManager, this, mSensor, samplingPeriodUs);
        // 上报开启传感器成功信息
        reportImmediately("13291", new HmSensorActionReportInfo(sensorType, samplingPeriodUs, sendPeriodMs, sourceFrom));
    }

    /**
     * Example on API S and later with a configured minimum of 5000: 1000 becomes 5000, 20000
     * stays, and the GAME, UI and NORMAL delay codes pass unchanged; 0, the fastest-delay code, is
     * not exempt and becomes 5000. Below API S the value is returned as received.
     */
    private int processSamplingPeriodUs(int samplingPeriodUs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (samplingPeriodUs != SensorManager.SENSOR_DELAY_GAME
                    && samplingPeriodUs != SensorManager.SENSOR_DELAY_UI
                    && samplingPeriodUs != SensorManager.SENSOR_DELAY_NORMAL) {
                if (samplingPeriodUs <= getSensorSampleMin()) {
                    samplingPeriodUs = getSensorSampleMin();
                }
            }
        }
        return samplingPeriodUs;
    }

    /**
     * Builds a one-field JSON such as {"sensorType":4} for type 4; a JSONException is only printed
     * and the listener still gets the resulting string.
     */
    private void onFailedProcess(int sensorType) {
        if (null != mIHmSensorStatusListener) {
            JSONObject object = new JSONObject();
            try {
                object.put(IHmSensorStatusListener.FAILURE_KEY_SENSOR_TYPE, sensorType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mIHmSensorStatusListener.onSensorFailure(object.toString());
        }
    }

    /**
     * Serialises info with fastjson and records it under eventName; null info is ignored.
     */
    public void reportImmediately(String eventName, ReportInfo info) {
        if (info == null) {
            return;
        }
        String jsonContent = JSON.toJSONString(info);
        LogUtils.d(TAG, "jsonContent reportImmediately " + eventName);
        CountlyUtil.recordEvent(eventName, jsonContent);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Every accuracy change of any registered sensor is recorded at once, with no throttling.
        HmSensorAccuracyReportInfo reportInfo = new HmSensorAccuracyReportInfo(sensor.getType(), accuracy);
        reportImmediately("13298", reportInfo);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events for types without local data, for example after unregisterSensor removed the
        // entry, are logged and dropped.
        int eventType = event.sensor.getType();
        HmSensorLocalData sensorLocalData = mLocalDataMap.get(eventType);
        if (sensorLocalData == null) {
            LogUtils.e(TAG, "eventType=" + eventType + " has not been registered!");
            return;
        }
        int sendPeriodMs = sensorLocalData.sendPeriodMs;
        long nowTimeMS = System.currentTimeMillis();
        HmSensorDataReportInfo reportInfo = sensorLocalData.report;
        // 先发送
        if (sensorLocalData.timeStamp == 0L) {
            // The first event only starts the clock, so it is sent only when sendPeriodMs is zero
            // or negative.
            sensorLocalData.timeStamp = nowTimeMS;
        }

        // Example: timeStamp 1000 and sendPeriodMs 100; an event at 1050 is skipped, one at 1120
        // is sent and moves timeStamp to 1120, so sends are spaced at least one period after the
        // last send.
        if ((nowTimeMS - sensorLocalData.timeStamp) >= sendPeriodMs) {
            sensorLocalData.timeStamp = nowTimeMS;
            // Correction changes event.values in place before sending and before the copy below,
            // so the socket message and the batched report both hold corrected values.
            correctData(eventType, event.values);
            // 发送物理信息指定给 PC 端
            sendSensorData(new HmSensorSendMsg(eventType, event.accuracy, event.values));

            // 组装上报物理计数
            if (isSensorDataReport() && reportInfo != null) {
                reportInfo.type = eventType;
                List<HmSensorDataReportInfo.InnerData> reportDataList = reportInfo.data;
                if (reportDataList != null) {
                    HmSensorDataReportInfo.InnerData innerData = new HmSensorDataReportInfo.InnerData();
                    innerData.timestamp = nowTimeMS;
                    // The batch keeps its own snapshot, independent of later changes to the
                    // event's array.
                    innerData.value = Arrays.copyOf(event.values, event.values.length);
                    reportDataList.add(innerData);
                }
            }
        }


        // 后上报，上报时间间隔由配置决定
        if (!isSensorDataReport() || reportInfo == null) {
            return;
        }
        List<HmSensorDataReportInfo.InnerData> dataList = reportInfo.data;
        if (dataList == null) {
            return;
        }

        if (dataList.isEmpty()) {
            // 数据为0 不上报
            return;
        }
        // The report clock starts at the first event that finds batched data; with an interval of
        // 5000 and a clock of 2000, the batch is recorded and cleared at the first event at 7000
        // or later.
        if (sensorLocalData.reportTimeStamp == 0L) {
            sensorLocalData.reportTimeStamp = nowTimeMS;
        }
        if ((nowTimeMS - sensorLocalData.reportTimeStamp)
                >= HmSensorConfig.getInstance().getCountlyDataIntervalMs()) {
            sensorLocalData.reportTimeStamp = nowTimeMS;
            reportImmediately("13296", reportInfo);
            // This is the same list as reportInfo.data, so the next interval starts with an empty
            // batch.
            sensorLocalData.report.data.clear();
        }
    }

    /**
     * Only gyroscope data changes, and only when the display rotation is 180 or 270 degrees, by
     * negating X and Y; other rotations and types pass through unchanged.
     */
    private void correctData(int eventType, float[] dataValues) {
        if (!needCorrect(eventType)) {
            return;
        }
        if (mWindowManager != null) {
            int rotation = mWindowManager.getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_180:
                case Surface.ROTATION_270:
                    if (eventType == Sensor.TYPE_GYROSCOPE) {
                        // 180和270 X、Y轴取反
                        minusData(0, dataValues);
                        minusData(1, dataValues);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Skips indexes past the end, e.g. a one-element array leaves index 1 alone.
     */
    private void minusData(int index, float[] dataValues) {
        if (index > dataValues.length - 1) {
            return;
        }
        dataValues[index] = -dataValues[index];
    }

    private boolean needCorrect(int eventType) {
        switch (eventType) {
            case Sensor.TYPE_GYROSCOPE:
                return true;
            default:
                return false;
        }
    }

    /**
     * 向 PC 端发送传感器监听到的数据。
     *
     * @param mSensorSendData 传感器内容。
     */
    private void sendSensorData(HmSensorSendMsg mSensorSendData) {
        // Wraps the reading in a "sensor" envelope carrying the cloud ID and access key from
        // CountlyUtil.
        HmSensorBaseMsg<HmSensorSendMsg> baseMsg =
                newMsgInstance(SENSOR_ORIGIN_DATA_MSG_KEY);
        baseMsg.data = mSensorSendData;
        sendWsMsg(JSON.toJSONString(baseMsg));
    }

    /**
     * 向 PC 端发送消息。
     *
     * @param content 消息内容。
     */
    private void sendWsMsg(String content) {
        // Without a socket manager the message is dropped silently.
        if (mWebSocketManager != null) {
            mWebSocketManager.sendTextMessage(
                    WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER,
                    content);
        }
    }

    /**
     * 向 PC 端请求传感器配置列表。
     */
    public void sendToGetSensorList() {
        LogUtils.d(TAG, "getSensorList from screen_ws");
        // The mid is "A" followed by the current milliseconds, e.g. "A12345" at 12345 ms.
        HmSensorBaseMsg<String> baseMsg =
                newMsgInstance(SENSOR_GET_SENSOR_LIST_MSG_KEY);
        // data 为空字符串
        baseMsg.data = "";
        // mid 以 A 加当前时间戳生成
        baseMsg.mid = "A" + System.currentTimeMillis();

        sendWsMsg(JSON.toJSONString(baseMsg));
    }

    /**
     * 取消所有监听的传感器。
     */
    public void stopAllSensors() {
        LogUtils.d(TAG, "stop all the sensors");
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        // A stop event is recorded for each type still in the map after all registrations are
        // removed; clearing the map then makes onSensorChanged drop any late events.
        Set<Integer> keySet = mLocalDataMap.keySet();
        for (Integer type : keySet) {
            HmSensorActionReportInfo actionReportInfo = new HmSensorActionReportInfo(type);
            reportImmediately("13293", actionReportInfo);
        }

        mLocalDataMap.clear();
    }

    /**
     * 取消单个监听的传感器。
     *
     * @param sensorType 传感器类型。
     */
    private void unregisterSensor(int sensorType) {
        LogUtils.d(TAG, "unregister the sensor which type is " + sensorType);
        if (mSensorManager != null) {
            Sensor mSensor = x_2.a(mSensorManager, sensorType);
            if (mSensor != null) {
                mSensorManager.unregisterListener(this, mSensor);
            }
        }
        // Removed even when the sensor cannot be resolved, so further events for this type are
        // ignored.
        mLocalDataMap.remove(sensorType);
    }

    /**
     * Returns a raw envelope so callers can assign data of any type without a cast.
     */
    private HmSensorBaseMsg newMsgInstance(String type) {
        return new HmSensorBaseMsg(type, CountlyUtil.mCloudID, CountlyUtil.mAccessKey);
    }

    /**
     * Batching and periodic reporting run only while the switch equals 1; it is read on every
     * sensor event, so a change applies from the next event.
     */
    private boolean isSensorDataReport(){
        return HmSensorConfig.getInstance().getSensorCountlySwitch() == 1;
    }

    private int getSensorSampleMin(){
        return HmSensorConfig.getInstance().getSensorSamplingMinUs();
    }

}
