/*
 * Sends client events to the cloud game over the session's data channel and over HTTP, and
 * forwards login parameters to the session. Each send wraps the payload in a nested JSON envelope.
 * It goes out at once if the engine has reported an RTC connection; otherwise it is queued until
 * onRTCConnected drains the queue. A status observer registered in the constructor keeps the
 * connection flag, and DUMP_LOG turns into a user feedback request instead of an event.
 */
package com.tencent.assistant.cloudgame.privelin.connection;

import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;
import com.tencent.assistant.cloudgame.api.connection.ICGConnection;
import com.tencent.assistant.cloudgame.api.engine.DefaultCGPlayStatusObservable;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import logging.Logger2;
import com.tencent.assistant.cloudgame.privelin.VallanixGameEngine;
import com.tencent.gamematrix.gmcg.api.GmCgApiService;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;
import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class PriveLinConnectionSender implements ICGConnection.ICGConnectionSender {
    private static final String TAG = "PriveLinConnectionSender";
    private static final String DEFAULT_CMD = "CMD_ANDROID_EVENT";
    private static final String DEFAULT_CLIENT_CMD = "CGSDK_NOTIFY_CLIENT_EVENT";
    private static final String CMD = "cmd";
    private static final String ANDROID_EVENT = "androidEvent";
    private static final String DATA = "data";
    private static final String EVENT = "event";
    /**
     * Sequence number used by the two-argument send.
     */
    private static final int DEFALUT_SEQ = -1;
    private GmCgPlaySession gmCgPlaySession;
    /**
     * Holds sends made while RTC is down; each entry performs one request when run.
     */
    private volatile Queue<Runnable> dcEventQueue = new ConcurrentLinkedQueue<>();
    private volatile AtomicBoolean isWebRtcConnected = new AtomicBoolean();
    private DefaultCGPlayStatusObservable playStatusObservable = new DefaultCGPlayStatusObservable() {
        @Override
        public void onRTCConnected() {
            super.onRTCConnected();
            // The flag is set before the drain, so sends that check it from now on go out directly
            // instead of being queued.
            isWebRtcConnected.set(true);

            sendDcEventRequestWhenDcConnectionReady();
        }

        @Override
        public void onRTCDisconnected() {
            super.onRTCDisconnected();
            isWebRtcConnected.set(false);
        }
    };

    public PriveLinConnectionSender(ICGEngine engine, GmCgPlaySession gmCgPlaySession) {
        this.gmCgPlaySession = gmCgPlaySession;
        // isWebRtcConnected stays false until the engine calls onRTCConnected on this observer, so
        // sends before that are queued.
        engine.registerCGPlayStatusObservable(playStatusObservable);
    }

    @Override
    public void send(CGConnectionSendDataType sendDataType, String sourceData) {
        send(sendDataType, DEFAULT_CMD, DEFALUT_SEQ, sourceData);
    }

    public void send(CGConnectionSendDataType sendDataType, String cmd, int seq, String sourceData) {
        // Nothing is sent or queued when the global manager has no engine, even if this sender
        // holds a session.
        ICGEngine CGEngine = CGManager.getInstance().getCGEngine();
        if (CGEngine == null) {
            return;
        }

        Logger2.i("PriveLinConnectionSender", "send " + sendDataType.name());
        // DUMP_LOG never reaches the data channel: it asks the session for user feedback and
        // returns, and does nothing without a session.
        if (sendDataType == CGConnectionSendDataType.DUMP_LOG) {
            if (gmCgPlaySession != null) {
                Logger2.i(TAG, "sendUserFeedback");
                gmCgPlaySession.sendUserFeedback(true);
            }
            return;
        }

        // The envelope is built each time generateDcEventDataToSend is called. Example: sourceData
        // "hi" gives
        // {"cmd":"CMD_ANDROID_EVENT","androidEvent":"{\"cmd\":\"CGSDK_NOTIFY_CLIENT_EVENT\",\"data\":{\"event\":\"hi\"}}"},
        // with keys in any order.
        final GmCgDcEventRequest sourceRequest = new GmCgDcEventRequest() {
            @Override
            public String provideDcEventCmd() {
                return cmd;
            }

            @Override
            public String generateDcEventDataToSend() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The outer cmd is always the default command; the cmd argument is only
                    // returned by provideDcEventCmd.
                    jsonObject.put(CMD, DEFAULT_CMD);

                    JSONObject androidEventJSONObject = new JSONObject();
                    androidEventJSONObject.put(CMD, DEFAULT_CLIENT_CMD);
                    JSONObject dataJSONObject = new JSONObject();
                    dataJSONObject.put(EVENT, sourceData);
                    androidEventJSONObject.put(DATA, dataJSONObject);

                    // androidEvent holds the inner object as a string, not as a nested JSON
                    // object.
                    jsonObject.put(ANDROID_EVENT, androidEventJSONObject.toString());
                    return jsonObject.toString();
                } catch (JSONException e) {
                }
                // If building the JSON fails, the raw sourceData is sent unwrapped.
                return sourceData;
            }
        };

        // Adds the sequence number to sourceRequest; the other two methods delegate to it.
        GmCgDcEventRequest dcEventRequest = new GmCgDcEventRequest() {
            @Override
            public String provideDcEventCmd() {
                return sourceRequest.provideDcEventCmd();
            }

            @Override
            public int provideDcEventSeq() {
                return seq;
            }

            @Override
            public String generateDcEventDataToSend() {
                return sourceRequest.generateDcEventDataToSend();
            }
        };

        // Requests queued here wait until the next onRTCConnected, or are drained here if the
        // connection came up while queuing.
        if (isWebRtcConnected.get()) {
            sendDcEventRequest(dcEventRequest);
        } else {
            dcEventQueue.add(() -> sendDcEventRequest(dcEventRequest));
            // This second check covers a connect that fired between the first check and the add,
            // whose drain would have found the queue empty.
            if (isWebRtcConnected.get()) {
                sendDcEventRequestWhenDcConnectionReady();
            }
        }
    }

    /**
     * Runs queued sends in insertion order on the calling thread. The emptiness check is repeated
     * inside the lock because another thread may have drained the queue while this one waited.
     */
    private void sendDcEventRequestWhenDcConnectionReady() {
        if (dcEventQueue == null || dcEventQueue.isEmpty()) {
            return;
        }
        // Locks VallanixGameEngine's class object, so the drain also excludes any other code locking
        // that class.
        synchronized (VallanixGameEngine.class) {
            if (dcEventQueue == null || dcEventQueue.isEmpty()) {
                return;
            }
            while (!dcEventQueue.isEmpty()) {
                Runnable innerRunnable = dcEventQueue.remove();
                // If a runnable throws, the loop stops and later entries stay queued until the
                // next drain.
                innerRunnable.run();
            }
        }
    }

    /**
     * Each request goes out twice, over the data channel and over HTTP; only the HTTP outcome is
     * logged, and a failure is neither retried nor queued again.
     */
    private void sendDcEventRequest(GmCgDcEventRequest dcEventRequest) {
        if (gmCgPlaySession == null) {
            return;
        }

        gmCgPlaySession.sendDcEventRequest(dcEventRequest);
        gmCgPlaySession.sendDcEventRequestThroughHttp(dcEventRequest, new GmCgApiService.ActionResultListener() {
            @Override
            public void onActionSucceed() {
                Logger2.d(TAG, "sendDcEventRequestThroughHttp onActionSucceed");
            }

            @Override
            public void onActionResult(GmCgError error) {
                Logger2.e(TAG, "sendDcEventRequestThroughHttp onActionResult , fail.errCode= " + error.getErrorCode() + " , errMsg= " + error.getErrorMsg()
                        + " , detailMsg= " + error.getDetailErrorMsg());
            }
        });
    }

    /**
     * Maps the login channel to the session's numeric code, WX to 1 and QQ to 2; any other channel
     * is only logged.
     */
    public void sendLoginDelegateCode(ICGLoginHelper.GameInnerLoginPlatform loginChannel, String code) {
        if (gmCgPlaySession == null) {
            Logger2.e(TAG, "sendLoginDelegateCode session is null");
            return;
        }

        switch (loginChannel) {
            case WX:
                gmCgPlaySession.setZennoRioLoginParam(1, code);
                break;

            case QQ:
                gmCgPlaySession.setZennoRioLoginParam(2, code);
                break;

            default:
                Logger2.e(TAG, "loginChannel =" + loginChannel + "not support");
                break;
        }
    }

    /**
     * Passes the value to the session unchanged; without a session it only logs.
     */
    public void sendInGameLoginYybParam(String yybParam) {
        if (gmCgPlaySession == null) {
            Logger2.e(TAG, "sendInGameLoginYybParam but session is null");
            return;
        }

        gmCgPlaySession.setInGameLoginYybParam(yybParam);
    }
}
