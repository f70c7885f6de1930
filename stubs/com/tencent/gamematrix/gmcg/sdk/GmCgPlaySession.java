package com.tencent.gamematrix.gmcg.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.gamematrix.gmcg.api.GmCgApiService;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventParser;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;
import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.api.GmCgImeInputController;
import com.tencent.gamematrix.gmcg.api.GmCgPlayDcEventListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayPerfListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatus;
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatusListener;
import com.tencent.gamematrix.gmcg.api.GmCgWebrtcLoggable;
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the gmcg SDK: a play session on an allocated device. Nothing is streamed: the
 * session puts a blank view into the host's play view and, once started, reports the states a
 * real session passes through up to the first rendered frame (start, device ready, RTC connecting,
 * RTC connected, first frame), one per main-loop turn. On its data channel the device takes each app
 * event, acknowledges one that carries a sequence number (CG_GAME_EVENT_RELIABLE_ACK, its ack the
 * event's seq) and hands the app the game's events ({@link #sendGameEvent}), all to the app's parsers
 * of CMD_ANDROID_EVENT in the envelope the app sends its own in.
 */
public class GmCgPlaySession {

    private static final GmCgPlayStatus[] START_STATES = {
            GmCgPlayStatus.StatusStart,
            GmCgPlayStatus.StatusDeviceReadyToConnect,
            GmCgPlayStatus.StatusRTCConnecting,
            GmCgPlayStatus.StatusRTCConnected,
            GmCgPlayStatus.StatusFirstFramedRendered,
    };

    private static final String DC_CMD = "CMD_ANDROID_EVENT";
    private static GmCgPlaySession current;
    private static long deviceSeq;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GmCgDeviceInfo device;
    private final GmCgSessionCfg cfg;
    private final ViewGroup playView;
    private final List<GmCgDcEventParser> parsers = new ArrayList<>();
    private GmCgPlayStatusListener statusListener;
    private GmCgPlayPerfListener perfListener;
    private boolean playing;
    private int generation;

    GmCgPlaySession(Activity activity, GmCgDeviceInfo device, GmCgSessionCfg cfg, ViewGroup playView) {
        this.device = device;
        this.cfg = cfg;
        this.playView = playView;
        if (playView != null) {
            playView.addView(new View(activity), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setPlayStatusListener(GmCgPlayStatusListener listener) {
        this.statusListener = listener;
    }

    public void removePlayStatusListener() {
        this.statusListener = null;
    }

    public void setPlayPerfListener(GmCgPlayPerfListener listener) {
        this.perfListener = listener;
    }

    public void setWebrtcLoggable(GmCgWebrtcLoggable loggable) {
    }

    public void setPlayDcEventListener(GmCgPlayDcEventListener listener) {
    }

    /** Enables the host's input method for the play screen. */
    public void setImeInputController(Activity activity, GmCgImeInputController controller) {
        if (controller != null) {
            controller.enableImeInput(true, activity, null, null);
        }
    }

    public void addDcEventParser(GmCgDcEventParser parser) {
        if (!parsers.contains(parser)) {
            parsers.add(parser);
        }
    }

    /** Reports the start states, the last of them the first frame. */
    public void startPlay() {
        playing = true;
        current = this;
        final int started = ++generation;
        for (int i = 0; i < START_STATES.length; i++) {
            final GmCgPlayStatus status = START_STATES[i];
            handler.postDelayed(() -> {
                GmCgPlayStatusListener listener = statusListener;
                if (playing && started == generation && listener != null) {
                    listener.onGmCgPlayStatusUpdate(status, null);
                }
            }, i * 10L);
        }
    }

    public void restartPlay() {
        restartPlay(false);
    }

    public void restartPlay(boolean reconnect) {
        stopPlay();
        startPlay();
    }

    public void stopPlay() {
        if (!playing) {
            return;
        }
        playing = false;
        generation++;
        GmCgPlayStatusListener listener = statusListener;
        if (listener != null) {
            listener.onGmCgPlayStatusUpdate(GmCgPlayStatus.StatusStopped, null);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public GmCgDeviceInfo getDeviceInfo() {
        return device;
    }

    /** Hands the cloud game the login code the player got on a platform (1 WeChat, 2 QQ). */
    public void setZennoRioLoginParam(int platform, String code) {
        cfg.settings.put("loginParam", platform + ":" + code);
    }

    public void sendUserFeedback(boolean withLog) {
    }

    public void sendAppMonitorReq(int type) {
    }

    public void setPlayVideoBitrateRange(int minBitrate, int maxBitrate) {
        cfg.settings.put("minBitrate", minBitrate);
        cfg.settings.put("maxBitrate", maxBitrate);
    }

    public void setPlayStreamQuality(int quality) {
        cfg.settings.put("streamQuality", quality);
    }

    /** The device takes an app event and acknowledges it when it carries a sequence number (an ack has none). */
    public void sendDcEventRequest(GmCgDcEventRequest request) {
        try {
            JSONObject androidEvent = new JSONObject(new JSONObject(request.generateDcEventDataToSend()).optString("androidEvent"));
            JSONObject event = new JSONObject(androidEvent.getJSONObject("data").getString("event"));
            long seq = event.optLong("seq");
            if (seq != 0) {
                deliver(gameEvent("CG_GAME_EVENT_RELIABLE_ACK", 0, seq, new JSONObject()));
            }
        } catch (JSONException e) {
            // not a game event: nothing on the device answers it
        }
    }

    /** The game's side on the device: sends the app a game event of that type and data, numbered by the device. */
    public static void sendGameEvent(String type, JSONObject data) {
        GmCgPlaySession session = current;
        if (session != null) {
            session.deliver(gameEvent(type, ++deviceSeq, 0, data));
        }
    }

    private static String gameEvent(String type, long seq, long ack, JSONObject data) {
        try {
            JSONObject event = new JSONObject().put("type", type).put("seq", seq).put("ack", ack)
                    .put("retry_times", 0).put("data", data);
            JSONObject androidEvent = new JSONObject().put("cmd", "CGSDK_NOTIFY_CLIENT_EVENT")
                    .put("data", new JSONObject().put("event", event.toString()));
            return new JSONObject().put("cmd", DC_CMD).put("androidEvent", androidEvent.toString()).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void deliver(String data) {
        handler.post(() -> {
            if (!playing) {
                return;
            }
            for (GmCgDcEventParser parser : new ArrayList<>(parsers)) {
                if (DC_CMD.equals(parser.provideDcEventCmd())) {
                    parser.parseDcEventDataFromReceive(data);
                }
            }
        });
    }

    /** There is no data channel over HTTP here; the request is answered as failed. */
    public void sendDcEventRequestThroughHttp(GmCgDcEventRequest request, GmCgApiService.ActionResultListener listener) {
        handler.post(() -> listener.onActionResult(GmCgError.ErrorRequestFail));
    }

    public void sendRestartGameReq() {
        restartPlay(true);
    }

    public void enableRemoteMediaStream(boolean enable) {
        cfg.settings.put("remoteMedia", enable);
    }

    public void switchOnVoice(boolean on) {
        cfg.settings.put("voice", on);
    }

    public void onPageStart() {
    }

    public void onPagePause() {
    }

    public void onPageDestroy() {
        stopPlay();
    }

    /** Face recognition needs the maker's identity service, which the stand-in has not. */
    public void startZennoRioFaceRecognition(Activity activity, String openUrl, String bizId, String accessToken,
                                             FaceRecognitionListener listener) {
        handler.post(() -> listener.onResult(GmCgError.ErrorServiceNotUse, null));
    }

    public interface FaceRecognitionListener {
        void onResult(GmCgError state, FaceRecognitionResult result);
    }

    public static class FaceRecognitionResult {
        public String openlink;
    }

    @Override
    public String toString() {
        return "GmCgPlaySession{" + device + ", playing=" + playing + "}";
    }
}
