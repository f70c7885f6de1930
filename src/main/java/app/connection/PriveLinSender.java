/*
 * Sends client events to the cloud game session as DC event requests, wrapping each payload in a
 * nested JSON envelope and sending it once over the session and once over HTTP. A ready flag
 * starts false; an engine play-status observer sets it false on pause and true on exit. While not
 * ready, sends are queued as tasks, and the exit callback drains the queue after setting the flag.
 * Login codes and log-dump requests go straight to the session without waiting for readiness.
 */
package app.connection;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.cloudgame.api.engine.EmptyPlayStatusObserver;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.gamematrix.gmcg.api.GmCgApiService;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;
import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession;

import vallanix.engine.VallanixGameEngine;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import app.zennorio.linker.GameSession;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class PriveLinSender implements ConnectionBridge.ConnectionSender {
    private GmCgPlaySession session;
    private EmptyPlayStatusObserver readyListener = new EmptyPlayStatusObserver() {  // 游戏会话状态监听器
        @Override
        public void onGamePaused() {
            super.onGamePaused();
            // Pausing turns direct sending off, so later sends wait in the queue.
            PriveLinSender.this.ready.set(false);
        }

        @Override
        public void onExit() {
            super.onExit();
            // The flag is set before draining so that sends arriving during the drain go out
            // directly instead of being queued behind it.
            PriveLinSender.this.ready.set(true);
            PriveLinSender.this.flushPending();
        }
    };
    /**
     * A concurrent queue lets sender threads add tasks while the observer thread drains it.
     */
    private volatile Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>(); // 待发送任务队列
    /**
     * Starts false, so nothing is sent directly until the first exit callback.
     */
    private volatile AtomicBoolean ready = new AtomicBoolean(); // 是否可直接发送

    public PriveLinSender(@NonNull GameEngine engine, GmCgPlaySession session) {
        this.session = session;
        engine.addPlayStatusObserver(readyListener);
    }

    private void sendDcEvent(@NonNull GmCgDcEventRequest event) {
        // With no session every event is dropped silently, including queued ones when they run.
        if (null == session) {
            return;
        }
        // 发送DC事件
        session.sendDcEventRequest(event);
        // 通过HTTP发送DC事件，并设置回调监听器
        session.sendDcEventRequestThroughHttp(
                event,
                new GmCgApiService.ActionResultListener() {
                    @Override
                    public void onActionResult(GmCgError fail) {
                        Logger2.error("PriveLinConnectionSender", "sendDcEventRequestThroughHttp onActionResult , fail.errCode= "
                                        + fail.getErrorCode() + " , errMsg= " + fail.getErrorMsg() + " , detailMsg= " + fail.getDetailErrorMsg());
                    }

                    @Override
                    public void onActionSucceed() {
                        Logger2.debug("PriveLinConnectionSender", "sendDcEventRequestThroughHttp onActionSucceed");
                    }
                });
    }

    private void flushPending() {
        // The emptiness test is repeated after taking the lock; draining holds a lock on the
        // engine class, so it is serialized with any other code locking that class.
        if (null != pendingTasks && !this.pendingTasks.isEmpty()) {
            synchronized (VallanixGameEngine.class) {
                if (null != pendingTasks && !this.pendingTasks.isEmpty()) {
                    while (!this.pendingTasks.isEmpty()) {
                        // Only this method removes tasks, and it does so under the lock, so the
                        // isEmpty check just before remove holds; tasks added during the drain
                        // also run in this loop.
                        this.pendingTasks.remove().run();
                    }
                }
            }
        }
    }

    // 向云游戏会话设置登录参数
    @Override
    public void login(ICGLoginHelper.GameInnerLoginPlatform channel, String code) {
        if (null == session) {
            Logger2.error("PriveLinConnectionSender", "sendLoginDelegateCode session is null");
            return;
        }
        // A null channel makes the enum switch throw NullPointerException; only QQ and WX map to
        // the numeric channels 2 and 1.
        switch (channel) {
            case QQ:
                session.setZennoRioLoginParam(2, code); // QQ渠道
                break;
            case WX:
                session.setZennoRioLoginParam(1, code); // WX渠道
                break;
            default:
                Logger2.error("PriveLinConnectionSender", "loginChannel =" + channel + "not support");
                break;
        }
    }

    // 发送事件数据
    @Override
    public void sendWithExtra(CGConnectionSendDataType type, String cmd, int id, String data) {
        // Without an engine in GameSession every send is dropped, including log dumps.
        if (null == GameSession.getInstance().getEngine()) {
            return;
        }
        Logger2.info("PriveLinConnectionSender", "send " + type.name());

        // 上报日志
        if (type == CGConnectionSendDataType.DUMP_LOG) {
            if (this.session != null) {
                Logger2.info("PriveLinConnectionSender", "sendUserFeedback");
                this.session.sendUserFeedback(true);
            }
            return;
        }

        // 构造 DCEvent 请求
        final GmCgDcEventRequest event = new GmCgDcEventRequest() {
            @Override
            public String provideDcEventCmd() {
                return cmd;
            }

            @Override
            public String generateDcEventDataToSend() {
                JSONObject json = new JSONObject();
                try {
                    json.put("cmd", "CMD_ANDROID_EVENT");
                    JSONObject androidEvent = new JSONObject();
                    androidEvent.put("cmd", "CGSDK_NOTIFY_CLIENT_EVENT");
                    JSONObject dataInfo = new JSONObject();
                    dataInfo.put("event", data);
                    androidEvent.put("data", dataInfo);
                    json.put("androidEvent", androidEvent.toString());
                    return json.toString();
                } catch (JSONException e) {
                }
                // If building the envelope fails, the raw data is sent unwrapped.
                return data;
            }
        };
        // This wrapper adds the caller's sequence id to the same cmd and body; sendMessage passes
        // -1.
        GmCgDcEventRequest customdata = new GmCgDcEventRequest() {
            @Override
            public String generateDcEventDataToSend() {
                return event.generateDcEventDataToSend();
            }

            @Override
            public String provideDcEventCmd() {
                return event.provideDcEventCmd();
            }

            @Override
            public int provideDcEventSeq() {
                return id;
            }
        };
        // 未就绪时加入待发送队列
        if (ready.get()) {
            this.sendDcEvent(customdata);
        } else {
            this.pendingTasks.add(() -> PriveLinSender.this.sendDcEventDirect(customdata));
            // Rechecking after the add covers the flag turning true between the first check and
            // the add, which would otherwise leave the task waiting for the next exit callback.
            if (ready.get()) {
                this.flushPending();
            }
        }
    }

    private void sendDcEventDirect(GmCgDcEventRequest event) {
        this.sendDcEvent(event);
    }

    @Override
    public void sendMessage(CGConnectionSendDataType type, String event) {
        // Plain messages use the fixed cmd CMD_ANDROID_EVENT and sequence -1.
        sendWithExtra(type, "CMD_ANDROID_EVENT", -1, event);
    }
}
