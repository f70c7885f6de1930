/*
 * Plays one pull stream for a cloud game session. attachLandaLiaStream must come first: it
 * supplies the stream wrapper, URL params and play view, and loads the frame rate. Without it,
 * every start path reports -3706 to the outer callback. Each start calls playStreamUrlAsync with
 * innerPlayStreamCallback, which replays after a delay and finally reports failure outward. When
 * view sizing is on, the start is deferred through playView.post so the container size can be
 * applied to the params first. playParam is shared state: the frame-rate setters and
 * onDefinitionChanged edit it, and only onDefinitionChanged pushes it to the stream.
 */
package com.tencent.assistant.cloudgame.landalia;

import android.view.View;

import com.landalia.sdk.MediaDefine;
import com.tencent.assistant.zennorio.api.bean.Definition;
import com.tencent.assistant.zennorio.api.bean.LandaLiaTrainInfoMessage;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;
import com.tencent.assistant.cloudgame.landalia.bitrateconfig.LandaLiaBitrateRange;

import app.zennorio.linker.GameSession;
import lifecycle.LifecycleListener;

/**
 * Drives a single LandaLia stream for the cloud game controller interface. Playback starts only
 * from onStart, reConnect, restartPlayWithResolutionChange and startPlayLandaLiaStream. Most other
 * lifecycle hooks are empty.
 */
public class LandaLiaController implements LifecycleListener {
    private static final int MAX_PLAY_STREAM_RETRY_COUNTS = 5;
    private static final long DELAY_PLAY_STREAM_MILLS = 3 * 1000;
    private static final String TAG = "LandaLiaController";

    /**
     * Used only by setUsePlay60Fps. DEFAULT_MAX_FPS is the constructor default and the fallback
     * when no train info exists.
     */
    private static final int MAX_60_FPS = 60;
    private static final int DEFAULT_MAX_FPS = 30;

    private GameEngine engine;

    private View playView;
    private ErrorListener outerPlayStreamCallback;
    /**
     * Retry policy: the check runs before the increment, so counts 0 through 5 each schedule a
     * replay (six retries, 3 s apart). The next error reports -3707 to the outer callback. The
     * count is reset only by attachLandaLiaStream.
     */
    private ErrorListener innerPlayStreamCallback = new ErrorListener() {
        @Override
        public void onError(CGError commonError) {
            if (retryCountWhenPlayStreamFail > MAX_PLAY_STREAM_RETRY_COUNTS) {
                if (outerPlayStreamCallback != null) {
                    outerPlayStreamCallback.onError(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                            -3707, "landalia play retry fail"));
                }
                return;
            }
            retryCountWhenPlayStreamFail++;
            // The lambda reads the stream and params fields when it runs, not when it is posted,
            // so a wrapper attached during the delay is the one replayed.
            MainThreadRunner.postDelayed(() -> {
                // attachLandaLiaStream may have set a null stream; report it instead of retrying.
                if (stream == null) {
                    if (outerPlayStreamCallback != null) {
                        outerPlayStreamCallback.onError(
                                CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                                        -3706, "landalia engine is null"));
                    }
                    return;
                }
                // Stopping first ends the failed attempt before the same wrapper replays. Passing
                // innerPlayStreamCallback again keeps later failures in the same retry count.
                stream.stop();
                stream.playStreamUrlAsync(params, innerPlayStreamCallback);
            }, DELAY_PLAY_STREAM_MILLS);

        }
    };

    private LandaLiaPullStreamWrapper stream;
    private LandaLiaStreamUrlParams params;
    private int retryCountWhenPlayStreamFail;
    /**
     * The one PlayParam object is reused and edited in place; only its resolution is fixed, at
     * 720P.
     */
    private MediaDefine.PlayParam playParam = new MediaDefine.PlayParam();
    private boolean isUsePlayViewSize;
    private boolean isPlayViewSizeInit;

    /**
     * Starts at 720P and 30 fps. The engine is only used by onCreate.
     */
    public LandaLiaController(GameEngine cgEngine, ErrorListener outerPlayStreamCallback) {
        this.playParam.resolution = MediaDefine.StreamResolution.VIDEO_720P;
        playParam.maxFPS = DEFAULT_MAX_FPS;
        this.engine = cgEngine;
        this.outerPlayStreamCallback = outerPlayStreamCallback;
    }

    /**
     * Can only raise maxFPS to 60; passing false leaves it unchanged. attachLandaLiaStream
     * overwrites maxFPS through updateFPSData, so a call made before attaching is lost.
     */
    public void setUsePlay60Fps(boolean is60Fps) {
        if (is60Fps) {
            playParam.maxFPS = MAX_60_FPS;
        }
    }

    public void startPlay() {
    }

    public void stopPlay() {
    }

    @Override
    public void onStart() {
        startPlayLandaLiaStream();
    }

    @Override
    public void onStop() {
        // The wrapper is kept after stopping, so onStart or reConnect can replay it without
        // another attach.
        if (stream != null) {
            stream.stop();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {
        engine.release();
    }

    public void pausePlay() {

    }

    public void resumePlay() {

    }

    public void reConnect() {
        startPlayLandaLiaStream();
    }

    @Override
    public void onDefinitionChanged(Definition definition) {
        if (definition == null) {
            return;
        }
        // Before attach there is no stream to update, so definition changes are dropped rather
        // than stored.
        if (stream == null || params == null) {
            return;
        }
        LandaLiaTrainInfoMessage.CodecEnum codecEnum;
        // Only a codec equal to the H265 codec index selects H265; any other value, including
        // null, falls back to H264.
        if (LandaLiaTrainInfoMessage.CodecEnum.H265.getCodecIndex().equals(params.getCodec())) {
            codecEnum = LandaLiaTrainInfoMessage.CodecEnum.H265;
        } else {
            codecEnum = LandaLiaTrainInfoMessage.CodecEnum.H264;
        }
        // 按编码和清晰度设置最低码率和最高码率
        playParam.minBitrate = LandaLiaBitrateRange.getMinBitrate(codecEnum, definition);
        playParam.maxBitrate = LandaLiaBitrateRange.getMaxBitrate(codecEnum, definition);
        // This is the only place playParam reaches the stream, so FPS changes made elsewhere take
        // effect at the next definition change.
        stream.setPlayParam(playParam);
    }

    public void resetOrientation() {

    }

    @Override
    public void onFocusChanged(boolean enable) {
        Logger2.info(TAG, "switchVoice " + enable);
        // Focus changes before attach are ignored; audio recording follows focus, starting on true
        // and stopping on false.
        if (stream != null) {
            if (enable) {
                stream.audioRecordStart();
            } else {
                stream.audioRecordStop();
            }
        }

    }

    public void enableSr(boolean enable, boolean readRatio) {
        return;
    }

    public void setRemoteAudioVolume(double nVolume) {

    }

    public void enableRemoteMediaStreamWithScene(boolean enable, int scene) {

    }

    public void restartPlayWithResolutionChange() {
        Logger2.info(TAG, "restartPlayWithResolutionChange");
        // Stopping before restarting lets the sized path recompute the URL from the view's current
        // size.
        if (stream != null) {
            stream.stop();
        }
        startPlayLandaLiaStream();
    }

    /**
     * Replaces all stream state at once. The retry count goes back to 0, so each attached stream
     * gets the full retry budget.
     */
    public void attachLandaLiaStream(boolean usePlayViewSize, View playView, LandaLiaPullStreamWrapper landaLiaStreamWrapper, LandaLiaStreamUrlParams params) {
        this.isUsePlayViewSize = usePlayViewSize;
        this.stream = landaLiaStreamWrapper;
        this.params = params;
        this.playView = playView;
        this.retryCountWhenPlayStreamFail = 0;
        this.isPlayViewSizeInit = false;
        //更新到Playparams中
        updateFPSData();
    }

    /**
     * Attaches with view sizing off, so the params are played as given.
     */
    public void attachLandaLiaStream(View playView, LandaLiaPullStreamWrapper landaLiaStreamWrapper, LandaLiaStreamUrlParams params) {
        attachLandaLiaStream(false, playView, landaLiaStreamWrapper, params);
    }

    public void startPlayLandaLiaStream() {
        if (stream == null) {
            if (outerPlayStreamCallback != null) {
                // Reported as a device error with code -3706, the same code the retry path uses
                // for a missing stream.
                CGError error = CGError.create(CGErrorType.START_GAME_BUT_DEVICE_ERROR, -3706, "stream instance is null");
                outerPlayStreamCallback.onError(error);
            }
            return;
        }
        // 不需要计算播放框的尺寸，则直接播放流
        if (!isUsePlayViewSize) {
            startPlayInner();
            return;
        }
        // Even when sizing is requested, a missing view falls back to playing the params
        // unchanged.
        if (playView == null) {
            startPlayInner();
            return;
        }
        // The post runs after pending layout work on the view's queue, so width and height are
        // more likely to be measured. If either is still 0, the screen size is used instead; for
        // example, a 0 by 0 view plays at full screen dimensions.
        playView.post(() -> {
            int playContainerWidth = playView.getWidth();
            int playContainerHeight = playView.getHeight();
            Logger2.info(TAG, "playContainerWidth= " + playContainerWidth + " , playContainerHeight= " + playContainerHeight);
            if (playContainerWidth <= 0 || playContainerHeight <= 0) {
                playContainerWidth = DensityUtil.getScreenWidth(playView.getContext());
                playContainerHeight = DensityUtil.getScreenHeight(playView.getContext());
            }
            // The size is handed to the shared params object, which is then logged and played. A
            // later retry replays these same params.
            LandaLiaStreamUrlParams.updateLandaLiaPullUrlWithWidthAndHeight(playContainerWidth, playContainerHeight, params);
            Logger2.info(TAG, "newPullStreamUrl= " + params);
            stream.playStreamUrlAsync(params, innerPlayStreamCallback);
            isPlayViewSizeInit = true;
        });
    }

    private void startPlayInner() {
        stream.playStreamUrlAsync(params, innerPlayStreamCallback);
    }

    /**
     * Takes the frame rate from the session's train info, or 30 when that info is absent. This
     * overwrites any earlier setUsePlay60Fps call.
     */
    private void updateFPSData() {
        LandaLiaTrainInfoMessage landaLiaTrainInfoMessage = GameSession.getInstance().getTrainDetail()
                .getLandaLiaTrainInfoMessage();
        if (landaLiaTrainInfoMessage == null) {
            playParam.maxFPS = DEFAULT_MAX_FPS;
        } else {
            playParam.maxFPS = landaLiaTrainInfoMessage.getFrameRate();
        }
    }
}
