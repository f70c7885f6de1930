/*
 * Sends mid-game battle commands to a cloud game engine, waits for the engine's reliable ack,
 * resends on timeout, and passes incoming battle events to one registered listener.
 * initReceiveEvent registers the listener on a pool thread. A config switch decides whether it
 * hooks the connection's END_GAME receiver or the engine's CMD_ANDROID_EVENT feed, and the same
 * switch picks the outgoing format. sendMidGameWebRtcMsg queues a send. The synchronized
 * doSendMidGameMsg resets the latch and timeout, sends, then blocks until handleAck counts the
 * latch down for a matching seq or the timeout passes. The outcome is posted to the request's
 * ResultCallback on the main thread; currentSeq, hasAck, ackLatch, listener and midGameEnded are
 * shared between the send and receive paths.
 */
package com.tencent.assistant.zennorio.endgame;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;

import zennorio.http.ResponseCallback;

import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.MidGameJudgeInfo;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.common.utils.CollectionUtils;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;
import com.tencent.assistant.cloudgame.endgame.BattleMessage;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;
import com.tencent.assistant.cloudgame.endgame.model.InitEndgameConfig;
import com.tencent.ehe.R;

import constant.ButtonType;

import org.apache.commons.lang.math.NumberUtils;
import record.GameRecordHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import report.WebRtcMsgReporter;

import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameSession;
import app.zennorio.linker.ConfigSwitch;

import stat.StatReporter;

public class BattleManager {
    private static final String TAG = "BattleManager";

    /**
     * Source-only set of the string keys a mid-game button may carry; mapButtonType and
     * getButtonTextResId translate these keys into a button kind and a text resource.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MidGameButtonType {
        String BUTTON_ACTIVITY = "button_activity";

        String BUTTON_START = "start";

        String BUTTON_AGAIN = "again";

        String BUTTON_NEXT = "next";

        String BUTTON_LATTER = "button_latter";

        String BUTTON_EXIT = "exit";

        String BUTTON_SHARE_ON_FAIL = "share_on_fail";

        String BUTTON_SHARE = "share";

        String BUTTON_VIDEO = "video";

        String BUTTON_REWARD = "reward";

        String BUTTON_SHARE_IMAGE = "share_img";

        String BUTTON_FULL_GAME_EXPERIENCE = "full_game_experience";

        String BUTTON_ASK_EXIT = "ask_exit";

        String BUTTON_SAME_GAME = "same_game";
    }

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile BattleManager instance;
    /**
     * Three threads run sends and listener registration. doSendMidGameMsg is synchronized, so at
     * most one send waits for an ack at a time, and later queued sends block on the monitor.
     */
    private ExecutorService executorService = null;

    /**
     * 单次请求开始时间
     */
    private long startTime;

    /**
     * 等待ack
     */
    private CountDownLatch ackLatch;

    /**
     * Written on a pool thread by initReceiveEventInternal and nulled by clearListener; every
     * handler reached from dispatchEvent checks it for null before use.
     */
    private BattleListener listener;
    /**
     * 等待云游戏端ack的超时时间（毫秒）
     */
    private int ackTimeout;
    /**
     * 最大重发数量
     */
    private int maxRetry;

    /**
     * 收到ack就记录
     */
    private volatile boolean hasAck = false;
    /**
     * Seq of the message now waiting for an ack. handleAck releases the latch only when the ack
     * number equals it, so a late ack for an earlier seq is logged and reported but does not
     * complete the current send.
     */
    private long currentSeq;
    /**
     * Guard read by handleMidGameEnd so that one battle yields one end result.
     */
    private boolean midGameEnded;
    private boolean beginPending;

    /**
     * WebRTC消息打点上报
     */
    private final WebRtcMsgReporter webRtcReporter = new WebRtcMsgReporter();

    /**
     * Starts with a one-count latch so handleAck has a latch to test before the first send; each
     * send replaces it.
     */
    private BattleManager() {
        ackLatch = new CountDownLatch(1);
        executorService = Executors.newFixedThreadPool(3);
    }

    /**
     * Both exit and ask_exit give EXIT. "start" and any unlisted key give DEFAULT. A null key
     * throws NullPointerException, as any switch on a null String does.
     */
    public static int mapButtonType(String btn) {
        int btnType;
        switch (btn) {
            case MidGameButtonType.BUTTON_EXIT:
            case MidGameButtonType.BUTTON_ASK_EXIT:
                btnType = ButtonType.EXIT;
                break;
            case MidGameButtonType.BUTTON_ACTIVITY:
                btnType = ButtonType.ACTIVITY;
                break;
            case MidGameButtonType.BUTTON_LATTER:
                btnType = ButtonType.LATTER;
                break;
            case MidGameButtonType.BUTTON_START:
            default:
                btnType = ButtonType.DEFAULT;
                break;
        }
        return btnType;
    }

    /**
     * The text resource of a mid-game button. Like mapButtonType, "start" and any unlisted key get
     * the start button's text.
     */
    public static int getButtonTextResId(String btn) {
        // share and share_on_fail resolve to the same text; a null key throws NullPointerException
        // here too.
        switch (btn) {
            case MidGameButtonType.BUTTON_AGAIN:
                return R.string.endgame_again_text;
            case MidGameButtonType.BUTTON_NEXT:
                return R.string.button_next;
            case MidGameButtonType.BUTTON_LATTER:
                return R.string.endgame_later_button_text;
            case MidGameButtonType.BUTTON_EXIT:
                return R.string.endgame_exit_text;
            case MidGameButtonType.BUTTON_ASK_EXIT:
                return R.string.endgame_ask_exit;
            case MidGameButtonType.BUTTON_SHARE:
            case MidGameButtonType.BUTTON_SHARE_ON_FAIL:
                return R.string.button_share;
            case MidGameButtonType.BUTTON_SHARE_IMAGE:
                return R.string.endgame_share_image;
            case MidGameButtonType.BUTTON_VIDEO:
                return R.string.button_video;
            case MidGameButtonType.BUTTON_REWARD:
                return R.string.button_reward;
            case MidGameButtonType.BUTTON_FULL_GAME_EXPERIENCE:
                return R.string.button_full_game_experience;
            case MidGameButtonType.BUTTON_SAME_GAME:
                return R.string.button_same_game;
            case MidGameButtonType.BUTTON_ACTIVITY:
                return R.string.button_activity;
            case MidGameButtonType.BUTTON_START:
            default:
                return R.string.endgame_start_button_text;
        }
    }

    /**
     * Lazy double-checked singleton: the unsynchronized first check skips locking once the
     * instance exists.
     */
    public static BattleManager getInstance() {
        if (instance == null) {
            synchronized (BattleManager.class) {
                if (instance == null) {
                    instance = new BattleManager();
                }
            }
        }
        return instance;
    }

    /**
     * 收到ack后调用
     */
    private static void notifySuccess(BattleMessage request) {
        // Runs on the main thread through MainThreadRunner.post; onFinished always follows
        // onSuccess, and a request without a callback is silently done.
        ResultCallback callback = request.getCallback();
        if (callback != null) {
            callback.onSuccess();
            callback.onFinished();
        }
    }

    /**
     * 重试后仍未收到ack时调用
     */
    private static void notifyFailure(BattleMessage request) {
        // Same order as notifySuccess: onFailed, then onFinished, on the main thread.
        ResultCallback callback = request.getCallback();
        if (callback != null) {
            callback.onFailed();
            callback.onFinished();
        }
    }

    /**
     * Returns when there is no pool or it has terminated, and otherwise only logs; the pool keeps
     * running, so later sends still queue on it.
     */
    public void releaseExecutor() {
        if (executorService == null || executorService.isTerminated()) {
            return;
        }
        Logger2.info(TAG, "releaseExecutor");
    }

    /**
     * 发送ack
     */
    public void sendAck(GameEngine engine, long ack, int retryTimes) {
        // An ack of 0 is skipped. dispatchEvent passes NumberUtils.toLong(seq), which yields 0 for
        // a missing or non-numeric seq, so such events are never acked.
        if (ack == 0) {
            return;
        }
        JSONObject data = new JSONObject();
        String realData;
        // The switch defaults to true. When on, the ack goes as a flat envelope (seq 0, ack set)
        // through the connection sender and returns early; if the connection or sender is null,
        // nothing is sent.
        if (ConfigSwitch.getBoolean("key_new_eng_game_data_channel_dispatch_system", true)) {
            realData = buildPostDataNew(data, "CG_GAME_EVENT_RELIABLE_ACK", 0, ack, retryTimes);
            ConnectionBridge connection = engine.getConnection();
            if (connection != null) {
                ConnectionBridge.ConnectionSender sender = connection.getSender();
                if (sender != null) {
                    sender.sendMessage(CGConnectionSendDataType.END_GAME, realData);
                }
            }
            return;
        } else {
            // With the switch off, the ack is wrapped in the nested legacy layout and sent as a
            // CMD_ANDROID_EVENT command with seq 0.
            realData = buildLegacyEventJson("CG_GAME_EVENT_RELIABLE_ACK", data, 0, ack, retryTimes);
        }
        Logger2.info(TAG, "send ack data=" + realData);
        engine.sendCommand("CMD_ANDROID_EVENT", 0, realData);
    }

    /**
     * 上报信令消息
     */
    public void reportWebRtcMsg(GameEngine engine, final String type, long seq) {
        // Same report with an empty suffix.
        this.reportWebRtcMsgWithSuffix(engine, type, seq, "");
    }

    public void reportWebRtcMsgWithSuffix(GameEngine engine, final String type, long seq, String suffix) {
        // The report is sent through WebRtcMsgReporter with the engine's record. Success and
        // failure are only logged, so a failed report never affects the send or its retries.
        this.webRtcReporter.report(engine.getRecord(), type, seq, suffix, new ResponseCallback<Object>() {
            @Override
            public void onResponse(Object ignore) {
                Logger2.debug(TAG, "report success, type=" + type);
            }

            @Override
            public void onError(CGError errInfo) {
                Logger2.error(TAG, "reportWebRtcMsg fail, type=" + type + ", err=" + errInfo.toString());
            }
        });
    }

    public void setBeginPending(boolean beginPending) {
        this.beginPending = beginPending;
    }

    /**
     * Written by callers; doSendMidGameMsg also clears the flag whenever a MIDGAME_BEGIN command
     * is sent.
     */
    public void setMidGameEnded(boolean midGameEnded) {
        this.midGameEnded = midGameEnded;
    }

    /**
     * 在线程池中注册接收事件的监听
     */
    public boolean initReceiveEvent(GameEngine engine, BattleListener listener) {
        // true means only that the registration task was queued; it runs later on the pool. A pool
        // that rejects the task (for example after shutdown) lands in the catch and gives false.
        try {
            executorService.execute(() -> initReceiveEventInternal(listener, engine));
            return true;
        } catch (Throwable e) {
            Logger2.error(TAG, "initReceiveEvent fail " + e.getMessage());
            return false;
        }
    }

    /**
     * 清空监听器
     */
    public void clearListener() {
        // Events that arrive later are dropped by the handlers' null checks; the receiver
        // registration on the engine stays in place.
        listener = null;
    }

    public void sendMidGameWebRtcMsg(BattleMessage request, InitEndgameConfig config) {
        // If the pool is shut down, the request fails at once. Only onFailed is called, on the
        // caller's thread and without onFinished, unlike the posted notifyFailure path.
        if (!executorService.isTerminated() && !executorService.isShutdown()) {
            executorService.execute(() -> doSendMidGameMsg(request, config));
            return;
        }
        if (request.getCallback() != null) {
            request.getCallback().onFailed();
        }
        Logger2.error(TAG, "sendMidGameWebRtcMsg executorService is terminated");
    }

    /**
     * Each step resets per-send state before the message leaves, so an ack from an earlier send
     * cannot satisfy this one. maxRetry numbers the retry reports, and startTime is set once so
     * cost figures cover all attempts.
     */
    private synchronized void doSendMidGameMsg(BattleMessage request, InitEndgameConfig config) {
        hasAck = false;
        if ("CG_GAME_EVENT_MIDGAME_BEGIN".equals(request.getCmd())) {
            // A new battle begins: its end is awaited again.
            midGameEnded = false;
        }
        // Fetched for every message, because the timeout comes from the current engine record.
        fetchAckTimeout();
        // A new latch is required because the previous one may already be at zero from an earlier
        // ack, and await would then return at once.
        ackLatch = new CountDownLatch(1);
        maxRetry = request.getMaxRetryTimes();
        reportWebRtcMsg(request.getEngine(), request.getReportType(), request.getSeq());
        startTime = System.currentTimeMillis();

        sendMidGameMsgReal(request, maxRetry, config);
    }

    /**
     * Makes one attempt, with maxTryTime being the number of resends still allowed. retry_times is
     * maxRetryTimes minus maxTryTime; for example, with maxRetryTimes 2 the attempts carry 0, 1
     * and 2, so at most three sends. retryIfNoAck recurses back into this method for each resend.
     */
    private void sendMidGameMsgReal(BattleMessage request, int maxTryTime, InitEndgameConfig config) {
        Logger2.info(TAG, "sendMidGameWebRtcMsgReal, seq=" + request.getSeq() + ", cmd=" + request.getCmd());
        currentSeq = request.getSeq();
        // Kept in a one-element array so that retryIfNoAck can decrement the count it passes on to
        // the next attempt.
        int[] tryTime = new int[]{maxTryTime};
        JSONObject realDataJSONObject = buildBaseParams(request.getEntranceId(), request.getPinchYybOpenId(),
                request.getPinchGuid(), request.getClientVersion(), request.getEventType(), request.getCmd(), config);
        appendExtraParams(request, realDataJSONObject);
        if (ConfigSwitch.getBoolean("key_new_eng_game_data_channel_dispatch_system", true)) {
            String eventData = buildPostDataNew(realDataJSONObject, request.getCmd(), request.getSeq(), 0,
                    request.getMaxRetryTimes() - maxTryTime);
            Logger2.info(TAG, "realDataJSONObject: eventData= " + maskAccessToken(eventData, realDataJSONObject));
            ConnectionBridge connection = request.getEngine().getConnection();
            if (connection != null) {
                ConnectionBridge.ConnectionSender sender = connection.getSender();
                if (sender != null) {
                    // The int cast keeps only the low 32 bits of seq for the command argument; the
                    // full seq still travels inside eventData.
                    sender.sendWithExtra(CGConnectionSendDataType.END_GAME, "CMD_ANDROID_EVENT",
                            (int) request.getSeq(), eventData);
                }
            }
        } else {
            String eventData = buildLegacyEventJson(request.getCmd(), realDataJSONObject, request.getSeq(), 0,
                    request.getMaxRetryTimes() - maxTryTime);
            Logger2.info(TAG, "ackTimeout=" + ackTimeout + ", seq" + request.getSeq() + "begin event data="
                    + maskAccessToken(eventData, realDataJSONObject));
            Logger2.debug(TAG, "realDataJSONObject: "
                    + maskAccessToken(realDataJSONObject.toString(), realDataJSONObject));
            request.getEngine().sendCommand("CMD_ANDROID_EVENT", (int) request.getSeq(), eventData);
        }
        try {
            // Returns when handleAck counts down or after ackTimeout ms. The boolean result is
            // ignored and hasAck decides instead; an interrupt is logged and treated like a
            // timeout.
            ackLatch.await(ackTimeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Logger2.exception(TAG, "countDownLatch exception", e);
        }

        // true means retryIfNoAck has already resent or reported failure, so success must not also
        // be signalled.
        if (retryIfNoAck(request, tryTime, config)) {
            return;
        }
        Logger2.info(TAG, "notify ack succ, cmd=" + request.getCmd());
        // The cost is measured from startTime in doSendMidGameMsg, so it includes every retry
        // wait.
        if (!TextUtils.isEmpty(request.getStatKey())) {
            StatReporter.getInstance().reportCost(request.getStatKey(), "succ",
                    String.valueOf(System.currentTimeMillis() - startTime));
        }
        MainThreadRunner.post(() -> notifySuccess(request));
    }

    /**
     * 日志中隐去access token
     */
    private static String maskAccessToken(String text, JSONObject data) {
        // Replaces every occurrence of the token text in the log string with ***; a missing or
        // empty token leaves the text as is.
        String token = data.optString("yyb_access_token");
        return TextUtils.isEmpty(token) ? text : text.replace(token, "***");
    }

    /**
     * Returns true when no ack came and the outcome has been handled here. With maxRetry 2: the
     * first timeout leaves 1 and reports "1_RETRY"; the second leaves 0 and reports "2_RETRY"; the
     * third leaves -1, so the failure stat is reported and notifyFailure is posted.
     */
    private boolean retryIfNoAck(BattleMessage request, int[] tryTime, InitEndgameConfig config) {
        if (!hasAck) {
            tryTime[0]--;
            if (tryTime[0] >= 0) {
                Logger2.info(TAG, "current is=" + (maxRetry - tryTime[0]) + ", cmd =" + request.getCmd());
                reportWebRtcMsg(request.getEngine(), maxRetry - tryTime[0] + "_RETRY", request.getSeq());
                sendMidGameMsgReal(request, tryTime[0], config);
            } else {
                Logger2.info(TAG, "notify ack failed , cmd=" + request.getCmd());
                if (!TextUtils.isEmpty(request.getStatKey())) {
                    StatReporter.getInstance().reportCost(request.getStatKey(), "failed",
                            String.valueOf(System.currentTimeMillis() - startTime));
                }
                MainThreadRunner.post(() -> notifyFailure(request));
            }
            return true;
        }
        return false;
    }

    private void putUserInfo(String pinchYybOpenId, String pinchGuid, InitEndgameConfig config, JSONObject realDataJSONObject,
            LoginUserInfo userInfo) throws JSONException {
        // open_id falls back to the device guid when the account has no openId.
        String openId = userInfo.getOpenId();
        realDataJSONObject.put("open_id", TextUtils.isEmpty(openId) ? ZennoRioEnv.getGuid() : openId);
        realDataJSONObject.put("activity_id", config.getActivityID());
        realDataJSONObject.put("midgame_source", config.getMidGameSource());
        realDataJSONObject.put("yyb_access_token", userInfo.getAccessToken());
        realDataJSONObject.put("source", "0");
        // Primary accounts get login_platform 1 and all others get 2; yyb_appid is filled the same
        // way in both cases.
        if (LoginUserInfo.isPrimaryAccount(userInfo)) {
            realDataJSONObject.put("login_platform", 1);
            realDataJSONObject.put("yyb_appid", userInfo.getAppId());
        } else {
            realDataJSONObject.put("login_platform", 2);
            realDataJSONObject.put("yyb_appid", userInfo.getAppId());
        }

        // The pinch fields are added only when non-null and non-empty, so the receiver sees them
        // as absent rather than blank.
        if (pinchYybOpenId != null && !pinchYybOpenId.isEmpty()) {
            realDataJSONObject.put("pinch_yyb_open_id", pinchYybOpenId);
        }
        if (pinchGuid != null && !pinchGuid.isEmpty()) {
            realDataJSONObject.put("pinch_guid", pinchGuid);
        }
    }

    /**
     * Runs after buildBaseParams, so an extra key that matches a base field replaces its value.
     * Entries with an empty key or a null value are skipped, and a JSONException on one entry is
     * logged while the rest are still added.
     */
    private void appendExtraParams(@NonNull BattleMessage request, @NonNull JSONObject realDataJSONObject) {
        Map<String, Object> params = request.getExtraParams();
        if (CollectionUtils.isEmpty(params)) {
            return;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (TextUtils.isEmpty(key) || value == null) {
                continue;
            }
            try {
                realDataJSONObject.put(key, value);
            } catch (JSONException e) {
                Logger2.error(TAG, "appendExtraParams exception " + e.getMessage());
            }
        }
    }

    /**
     * Returns an empty object when config or its user info is null, and the message then goes out
     * with empty data. entrance_id and midgame_id both take the entrance value, and scene is added
     * only for MIDGAME_INIT. cmd must be non-null once user info exists.
     */
    @NonNull
    private JSONObject buildBaseParams(String entrance, String pinchYybOpenId, String pinchGuid,
            String clientVersion, String eventType, String cmd, InitEndgameConfig config) {
        JSONObject realDataJSONObject = new JSONObject();
        if (config == null) {
            return realDataJSONObject;
        }
        LoginUserInfo userInfo = config.getEndgameCallback().getUserInfo();
        if (userInfo == null) {
            return realDataJSONObject;
        }
        try {
            realDataJSONObject.put("guid", ZennoRioEnv.getGuid());
            realDataJSONObject.put("entrance_id", entrance);
            realDataJSONObject.put("midgame_id", entrance);
            realDataJSONObject.put("biz_id", "yyb");
            if (!TextUtils.isEmpty(eventType)) {
                realDataJSONObject.put("event_type", eventType);
            }
            realDataJSONObject.put("tag", config.getActivityID());
            putUserInfo(pinchYybOpenId, pinchGuid, config, realDataJSONObject, userInfo);
            if (!TextUtils.isEmpty(clientVersion)) {
                realDataJSONObject.put("yyb_client_version", clientVersion);
            }
            CGRecord record = GameRecordHolder.getRecord();
            if (record != null && !TextUtils.isEmpty(record.getPartyRoomId())) {
                realDataJSONObject.put("v_room_id", record.getPartyRoomId());
            }
            if (cmd.equals("CG_GAME_EVENT_MIDGAME_INIT")) {
                realDataJSONObject.put("scene", config.getInitScene());
            }
        } catch (JSONException e) {
            // On a JSONException, the fields put so far are kept and the partly filled object is
            // returned.
            Logger2.debug(TAG, e.toString());
        }
        return realDataJSONObject;
    }

    /**
     * Builds the legacy nesting {cmd:CMD_ANDROID_EVENT,
     * androidEvent:{cmd:CGSDK_NOTIFY_CLIENT_EVENT, data:{event:"…"}}}. The innermost event is a
     * JSON string rather than an object, and parseAndroidEvent unwraps the same levels on receipt.
     */
    private String buildLegacyEventJson(String type, JSONObject data, long seq, long ack, int retryTimes) {
        JSONObject androidEvent = new JSONObject();
        JSONObject androidEventWrapper = new JSONObject();
        JSONObject eventObj = new JSONObject();
        JSONObject cgsdkEventPropertyWrapper = new JSONObject();
        try {
            cgsdkEventPropertyWrapper.put("type", type);
            cgsdkEventPropertyWrapper.put("data", data);
            cgsdkEventPropertyWrapper.put("seq", seq);
            cgsdkEventPropertyWrapper.put("ack", ack);
            cgsdkEventPropertyWrapper.put("retry_times", retryTimes);
            eventObj.put("event", cgsdkEventPropertyWrapper.toString());
            androidEventWrapper.put("cmd", "CGSDK_NOTIFY_CLIENT_EVENT");
            androidEventWrapper.put("data", eventObj);
            androidEvent.put("cmd", "CMD_ANDROID_EVENT");
            androidEvent.put("androidEvent", androidEventWrapper);
        } catch (JSONException e) {
            Logger2.debug(TAG, "JSONException=" + e.getMessage());
        }
        return androidEvent.toString();
    }

    /**
     * Flat envelope used by the new channel; handleReceiveEventData parses incoming messages of
     * this shape directly into dispatchEvent.
     */
    private String buildPostDataNew(JSONObject data, String type, long seq, long ack, int retryTimes) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("seq", seq);
            json.put("ack", ack);
            json.put("retry_times", retryTimes);
            json.put("data", data);
        } catch (JSONException e) {
            Logger2.error(TAG, "assemblePostDataNew " + e.getMessage());
        }
        return json.toString();
    }

    private void handleMidGameAbnormal(JSONObject data, String seq, String ack, int retryTimes) {
        // A missing err_code reads as 0, and a non-numeric seq becomes 0 when passed to the
        // listener.
        int errCode = data.optInt("err_code");
        String msgType = data.optString("message_type");
        Logger2.info(TAG, "CG_GAME_EVENT_MIDGAME_ABNORMAL ack=" + ack + ", seq=" + seq + ", retry_times=" + retryTimes
                + ", errorCode=" + errCode + ", msgType=" + msgType);
        if (listener != null) {
            listener.onError(errCode, msgType, NumberUtils.toLong(seq), retryTimes);
        }
    }

    private void handleMidGameEnd(JSONObject data, String seq, int retryTimes) {
        // After one end result has been delivered, duplicate end events are dropped, including the
        // engine notification, until the next battle begins or setMidGameEnded(false) is called.
        if (midGameEnded) {
            return;
        }
        // toResultType maps the mission code to a result string. The full data is also parsed into
        // BattleResultData for the listener.
        int missionCode = data.optInt("missionCode");
        String resultState = toResultType(missionCode);
        BattleResultData battleResultData = BattleResultData.parseJson(data.toString());
        Logger2.debug(TAG, "result=" + data);
        // The ended flag is set only when a listener takes the result. Without one, repeated end
        // events still reach the engine each time.
        if (listener != null) {
            midGameEnded = true;
            listener.onMidGameEnd(battleResultData, resultState, NumberUtils.toLong(seq), retryTimes);
        }
        // The engine comes from GameSession, not from a request. isLastLevel defaults to false
        // when the key is missing.
        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine != null) {
            boolean isLastLevel = isLastLevel(data);
            Logger2.debug(TAG, "handleMidGameEnd, isLastLevel = " + isLastLevel);
            engine.getRecord().setLastLevel(isLastLevel);
            engine.notifyMidGameEnd();
        }
    }

    private void handleMidGameStatus(JSONObject data, String status) {
        // Only WAITING and LOAD_SKIN are forwarded, and any other status is ignored. dispatchEvent
        // still acks every status event.
        if (listener == null) {
            return;
        }
        if ("WAITING".equals(status)) {
            // optDouble yields NaN when progress_rate is missing, and that NaN is passed on
            // unchanged.
            double progressRate = data.optDouble("progress_rate");
            Logger2.info(TAG, "CG_GAME_EVENT_MIDGAME_STATUS status=" + status + ", progressRate=" + progressRate);
            listener.onWaitingProgress(status, progressRate);
        } else if ("LOAD_SKIN".equals(status)) {
            String skinResourceId = data.optString("value");
            listener.onStatusData("LOAD_SKIN", skinResourceId);
        }
    }

    private void parseAndroidEvent(String entireData) {
        // Legacy receive path: it peels androidEvent, then data, then the event string built as in
        // buildLegacyEventJson. A missing level throws, and the exception is logged and the event
        // dropped.
        try {
            JSONObject jsonRet = new JSONObject(entireData);
            JSONObject cgsdkEvent = new JSONObject(jsonRet.optString("androidEvent"));
            JSONObject cgsdkEventProperty = cgsdkEvent.optJSONObject("data");
            JSONObject cgsdkEventPropertyWrapped = new JSONObject(cgsdkEventProperty.optString("event"));
            dispatchEvent(cgsdkEventPropertyWrapped);
        } catch (Exception e) {
            Logger2.exception(TAG, "Exception=", e);
        }
    }

    private void dispatchEvent(JSONObject eventObj) {
        // seq and ack are read as strings, empty when absent, and each handler converts them
        // itself.
        String seq = eventObj.optString("seq");
        String ack = eventObj.optString("ack");
        int retryTimes = eventObj.optInt("retry_times");
        JSONObject data = eventObj.optJSONObject("data");
        String type = eventObj.optString("type");
        // Shared by both receive paths. Only STATUS events are acked from here, and ACK events go
        // to handleAck. An event whose data is null throws in the STATUS branch, and both callers
        // catch and log that.
        switch (type) {
            case "CG_GAME_EVENT_MIDGAME_ABNORMAL":
                handleMidGameAbnormal(data, seq, ack, retryTimes);
                break;
            case "CG_GAME_EVENT_MIDGAME_END":
                handleMidGameEnd(data, seq, retryTimes);
                break;
            case "CG_GAME_EVENT_RELIABLE_ACK":
                handleAck(ack, seq, retryTimes);
                break;
            case "CG_GAME_EVENT_MIDGAME_STATUS":
                String status = data.optString("status");
                Logger2.debug(TAG, "status= " + status);
                handleMidGameStatus(data, status);
                sendAck(GameSession.getInstance().getEngine(), NumberUtils.toLong(seq), retryTimes);
                break;
            // A notify with no data is dropped; otherwise the listener gets msg, then control
            // drops into default, which only breaks.
            case "CG_GAME_EVENT_MIDGAME_BATTLE_NTF":
                if (data == null) {
                    return;
                }
                String msg = data.optString("msg");
                if (listener != null) {
                    listener.onBattleNotify(msg);
                }
            default:
                break;
        }
    }

    private void handleReceiveEventData(String data) {
        // New-channel receive path; parse errors, and exceptions thrown by the handlers it
        // reaches, are logged and the event is dropped.
        try {
            Logger2.debug(TAG, "handleReceiveEventDataNew, data = data");
            JSONObject eventObj = new JSONObject(data);
            dispatchEvent(eventObj);
        } catch (Exception e) {
            Logger2.exception(TAG, "Exception=", e);
        }
    }

    private void onReceive(String entireData) {
        // A cheap substring check before any JSON parsing: a payload containing either marker
        // anywhere gets through, and all others are ignored.
        if (!entireData.contains("CG_GAME_EVENT_RELIABLE_ACK") && !entireData.contains("CG_GAME_EVENT_MIDGAME")) {
            Logger2.debug(TAG, "receive other msg, donot handle");
            return;
        }
        Logger2.debug(TAG, "canJuCmd onReceive=" + entireData);

        parseAndroidEvent(entireData);
    }

    private void handleAck(String ack, String seq, int retry_times) {
        // The listener hears of every ack, including duplicates. Long.parseLong throws on an empty
        // or non-numeric ack, and the receive paths catch that.
        if (listener != null) {
            listener.onAckReceived(Long.parseLong(ack));
        }

        // 如果计数已经为0，说明已经收到过ack
        if (ackLatch.getCount() <= 0L) {
            Logger2.error(TAG, "ack data=" + ack + ", currentSeq=" + currentSeq + ", is already received, ignore!");
            return;
        }
        long cost = System.currentTimeMillis() - startTime;
        long realAck = Long.parseLong(ack);
        // 上报
        StatReporter.getInstance().reportCost("start_challenge_ack", ack, String.valueOf(cost));
        if (listener != null) {
            listener.onAckReport(retry_times + "_ACK", realAck);
        }
        if (currentSeq == realAck) {
            // Set before countDown so the woken sender reads hasAck as true, since the field is
            // volatile.
            hasAck = true;
            ackLatch.countDown();
        }
        Logger2.info(TAG, "ack data=" + ack + ", currentSeq=" + currentSeq + ", seq=" + seq + ", cost=" + cost
                + "ms, retry_times=" + retry_times + ", ackNum=" + realAck + ", hasAck=" + hasAck);
    }

    private void fetchAckTimeout() {
        // The timeout comes from the engine record's mid-game info. A missing engine or info, or a
        // value of 0, falls back to 700 ms, and a negative value is kept and makes await return at
        // once.
        ackTimeout = 0;
        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine != null) {
            MidGameJudgeInfo midGameJudgeInfo = engine.getRecord().getMidGameInfo();
            if (midGameJudgeInfo != null) {
                ackTimeout = midGameJudgeInfo.getDataChannelTimeout();
            }
        }
        if (ackTimeout == 0) {
            // 默认使用700ms
            ackTimeout = 700;
        }
    }

    private void initReceiveEventInternal(BattleListener listener, GameEngine engine) {
        Logger2.debug(TAG, "initReceiveEvent");
        // The listener is stored before registration, so events delivered right after hooking the
        // channel already find it.
        this.listener = listener;
        // The same switch as the send paths, so incoming and outgoing messages use the same
        // channel format.
        if (ConfigSwitch.getBoolean("key_new_eng_game_data_channel_dispatch_system", true)) {
            registerNewDataChannelEvent(engine, listener);
        } else {
            registerLegacyReceiveEvent(engine);
        }
    }

    private void registerLegacyReceiveEvent(GameEngine engine) {
        // Hands onReceive to the engine for CMD_ANDROID_EVENT payloads, which then pass the text
        // filter and the nested parsing.
        engine.fetchGameConfig("CMD_ANDROID_EVENT", this::onReceive);
    }

    private void registerNewDataChannelEvent(GameEngine engine, BattleListener listener) {
        // Without a connection, registration fails and is reported to the passed listener (not the
        // field) with code -2098 and method "init". That listener must therefore be non-null.
        ConnectionBridge connection = engine.getConnection();
        if (connection == null) {
            Logger2.error(TAG, "registerNewEndGameDataChannelEvent but connection is null");
            listener.onError(-2098, "init", 0L, 0);
            return;
        }
        Logger2.debug(TAG, "registerNewEndGameDataChannelEvent start");
        connection.<Object, CGConnectionReceiveDataType, String>getReceiver().onReceiveReply(
                CGConnectionReceiveDataType.END_GAME.name(),
                new ConnectionBridge.ConnectionReceiver.ConnectionMessageCallback<Object, CGConnectionReceiveDataType, String>() {
                    @Override
                    public void onMessage(ConnectionBridge.ConnectionMessage<Object, CGConnectionReceiveDataType, String> message) {
                        // Null messages and empty payloads are skipped before parsing.
                        if (message == null) {
                            return;
                        }
                        String receiveData = message.getMessageData();
                        if (TextUtils.isEmpty(receiveData)) {
                            return;
                        }
                        handleReceiveEventData(receiveData);
                    }
                });
        Logger2.debug(TAG, "registerNewEndGameDataChannelEvent end");
    }

    private boolean isLastLevel(JSONObject data) {
        return data.optBoolean("isLastLevel", false);
    }

    /**
     * Mapping: -1001 gives fail_die, -1002 gives fail_outtime, 1001 gives succ, and any other code
     * (including 0 for a missing missionCode) gives fail_other.
     */
    public static String toResultType(int missionCode) {
        String resultState;
        if (missionCode == -1001) {
            resultState = "fail_die";
        } else if (missionCode == -1002) {
            resultState = "fail_outtime";
        } else if (missionCode == 1001) {
            resultState = "succ";
        } else {
            resultState = "fail_other";
        }
        return resultState;
    }

    /**
     * Called directly from the receive path rather than being posted to the main thread, unlike
     * ResultCallback.
     */
    public interface BattleListener {
        void onAckReceived(long ack);

        void onStatusData(String status, String value);

        void onError(int errorCode, String method, long seq, int retryTimes);

        void onWaitingProgress(String status, double progressRate);

        void onAckReport(String status, long seq);

        void onMidGameEnd(BattleResultData result, String resultType, long seq, int retryTimes);

        void onBattleNotify(String msg);
    }

    /**
     * For each send, either onSuccess or onFailed is followed by onFinished on the main thread.
     * The only exception is the shut-down pool case in sendMidGameWebRtcMsg, where onFailed alone
     * is called.
     */
    public interface ResultCallback {
        void onSuccess();

        void onFailed();

        void onFinished();
    }
}
