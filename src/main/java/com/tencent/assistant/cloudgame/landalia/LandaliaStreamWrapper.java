/*
 * Wraps an inner pull stream and forwards calls to it, mostly by posting each call through
 * HandlerUtils so it runs later rather than on the caller's thread. Posted calls check
 * isStreamInvalid twice: once on the caller's thread to return early, and again inside the task,
 * because the inner player can disappear in between. resume, executeSuperResulution and
 * getInnerPlayer call the inner stream directly so they can return its result. The media sink
 * listener is held here and is only handed to the stream by play(params, callback), after that
 * play succeeds.
 */
package com.tencent.assistant.cloudgame.landalia;

import android.text.TextUtils;
import android.util.Log;

import com.landalia.sdk.MediaDefine;
import com.landalia.sdk.LandaLiaEventListener;
import com.landalia.sdk.pull.ILandaLiaPullStream;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.log.CGFeatureTrace;
import logging.Logger2;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import com.tencent.assistant.cloudgame.common.utils.HandlerUtils;

@SuppressWarnings("checkStyle")
public class LandaliaStreamWrapper implements ILandaLiaPullStream {

    private static final String TAG = "LandaliaStreamWrapper";
    /**
     * Null until setMediaSink is called. It is read only inside the task posted by play(params,
     * callback), so a null value there is passed on as null.
     */
    private LandaLiaEventListener.PlayerMediaSinkListener playerMediaSinkListener;
    /**
     * Every method delegates to this stream. A null value is treated as invalid, so calls then
     * return early or return their default result.
     */
    ILandaLiaPullStream stream;

    /**
     * A null stream is accepted here. Methods then return false, 0 or null, or do nothing.
     */
    public LandaliaStreamWrapper(ILandaLiaPullStream stream) {
        this.stream = stream;
    }

    @Override
    public boolean setView(Object view, MediaDefine.RenderFillMode renderFillMode) {
        // This early check is the only way to get false. Once the task is posted, true is returned
        // even if the task later skips.
        if (isStreamInvalid()) {
            return false;
        }
        HandlerUtils.post(() -> {
            // Checked again because the inner player may be released between posting and running.
            if (isStreamInvalid()) {
                return;
            }
            stream.setView(view, renderFillMode);
        });
        return true;
    }

    @Override
    public boolean play() {
        if (isStreamInvalid()) {
            return false;
        }
        HandlerUtils.post(() -> {
            if (isStreamInvalid()) {
                return;
            }
            stream.play();
        });
        // Returns true once the call is posted, not the result of the inner play.
        return true;
    }

    /**
     * Rebuilds the URL with a new trace id, which changes streamUrl. If the inner play fails,
     * callback receives -3706 and no media sink is attached. callback must be non-null in that
     * case.
     */
    public void play(LandaLiaStreamUrlParams streamUrl, ILandaLiaPlayStreamCallback callback) {
        // Both checks run on the caller's thread. When either fails, the callback is never called.
        if (this.isStreamInvalid()) {
            return;
        }
        if (streamUrl == null) {
            return;
        }
        HandlerUtils.post(() -> {
            if (this.isStreamInvalid()) {
                return;
            }
            // Runs inside the task, so the new trace id is made when the task runs, not when play
            // is called.
            String playStreamUrl = LandaLiaStreamUrlParams.recreateLandaLiaPullUrl(streamUrl);
            Logger2.i(TAG, "playStreamUrl= " + playStreamUrl);
            // The pull URL is set before play is called on the inner stream.
            stream.setPullUrl(playStreamUrl);
            if (!stream.play()) {
                callback.onPlayStreamError(
                    CGError.create(CGErrorType.START_GAME_BUT_DEVICE_ERROR, -3706, "landalia play stream fail"));
                return;
            }
            // Uses whichever listener setMediaSink stored by the time the task runs. The sink is
            // only attached after play succeeds.
            stream.setMediaSink(playerMediaSinkListener);
            Log.d(TAG, "play() called with: stream = " + stream + ", playerMediaSinkListener = [" + playerMediaSinkListener + "]");
        });
    }

    @Override
    public void setMediaSink(LandaLiaEventListener.PlayerMediaSinkListener playerMediaSinkListener) {
        // Only stores the listener. The listener reaches the stream on the next play(params,
        // callback).
        this.playerMediaSinkListener = playerMediaSinkListener;
    }

    @Override
    public void sendMessage(byte[] msgData, int tips) {

    }

    @Override
    public void stop() {
        if (isStreamInvalid()) {
            return;
        }
        HandlerUtils.post(() -> {
            if (isStreamInvalid()) {
                return;
            }
            stream.stop();
        });
    }

    @Override
    public boolean resume() {
        if (isStreamInvalid()) {
            return false;
        }
        // Runs on the caller's thread so the inner result can be returned.
        return stream.resume();
    }

    @Override
    public void pause() {
        if (isStreamInvalid()) {
            return;
        }
        HandlerUtils.post(() -> {
            if (isStreamInvalid()) {
                return;
            }
            stream.pause();
        });
    }

    @Override
    public int setPullAddress(String url) {
        if (isStreamInvalid() || TextUtils.isEmpty(url)) {
            // Returns 0 in every case. Empty urls are dropped before posting.
            return 0;
        }
        HandlerUtils.post(() -> {
            if (isStreamInvalid()) {
                return;
            }
            stream.setPullAddress(url);
        });
        return 0;
    }

    @Override
    public void setDeviceInfo(MediaDefine.DeviceInfo deviceInfo) {
        if (isStreamInvalid()) {
            return;
        }
        HandlerUtils.post(() -> {
            if (isStreamInvalid()) {
                return;
            }
            stream.setDeviceInfo(deviceInfo);
        });
    }

    @Override
    public void setPlayParam(MediaDefine.PlayParam playParam) {
        // A null playParam is dropped on the caller's thread, before anything is posted.
        if (isStreamInvalid() || playParam == null) {
            return;
        }
        HandlerUtils.post(() -> {
            if (isStreamInvalid()) {
                return;
            }
            stream.setPlayParam(playParam);
        });
    }

    @Override
    public void sendMessage(MediaDefine.ChannelType channelType, byte[] bytes, int tips) {
        // Null or empty payloads are dropped before posting.
        if (isStreamInvalid() || bytes == null || bytes.length <= 0) {
            return;
        }
        HandlerUtils.post(() -> {
            if (isStreamInvalid()) {
                return;
            }
            stream.sendMessage(channelType, bytes, tips);
        });
    }

    @Override
    public void setPullUrl(String streamUrl) {

    }

    @Override
    public Object getInnerPlayer() {
        // Checks only for null here, because isStreamInvalid itself calls getInnerPlayer. Errors
        // are logged and give null.
        if (stream == null) {
            return null;
        }
        try {
            return stream.getInnerPlayer();
        } catch (Throwable throwable) {
            Logger2.e(TAG, "getInnerPlayer " + throwable.getMessage());
            return null;
        }
    }

    @Override
    public void setSuperResulutionParams(boolean enableSuperResolution, int limitWidth, int limitHeight) {
        if (isStreamInvalid()) {
            return;
        }
        HandlerUtils.post(() -> {
            if (isStreamInvalid()) {
                return;
            }
            stream.setSuperResulutionParams(enableSuperResolution, limitWidth, limitHeight);
        });
    }

    @Override
    public int executeSuperResulution(int type, boolean enableSuperResolution, int limitWidth, int limitHeight,
        int viewMode) {
        // 0 is returned here as well, so a caller cannot tell a skipped call from a real result of
        // 0.
        if (isStreamInvalid()) {
            return 0;
        }
        // Runs on the caller's thread. Any Throwable is logged and gives 0.
        try {
            return stream.executeSuperResulution(type, enableSuperResolution, limitWidth, limitHeight, viewMode);
        } catch (Throwable throwable) {
            Logger2.e(TAG, "executeSuperResulution " + throwable.getMessage());
        }
        return 0;
    }

    @Override
    public void setAudioRecordListener(LandaLiaEventListener.AudioRecordListener audioRecordListener) {
        // Logged before the validity check, so the log appears even when nothing is forwarded.
        Logger2.i(TAG, "setAudioRecordListener");
        if (isStreamInvalid()) {
            return;
        }
        HandlerUtils.post(() -> {
            if (isStreamInvalid()) {
                return;
            }
            stream.setAudioRecordListener(audioRecordListener);
            Logger2.i(TAG, "setAudioRecordListener finish");
        });
    }

    @Override
    public void audioRecordStart() {
        Logger2.i(TAG, "audioRecordStart");
        if (isStreamInvalid()) {
            // An invalid stream is reported as an audio feature error both here and inside the
            // posted task, giving one report for each place the check fails.
            CGFeatureTrace.fError(CGReportFeature.AUDIO, TAG, "stream is invalid when audioRecordStart");
            return;
        }
        HandlerUtils.post(() -> {
            if (isStreamInvalid()) {
                CGFeatureTrace.fError(CGReportFeature.AUDIO, TAG, "stream is invalid when audioRecordStart");
                return;
            }
            // The trace end is recorded before the start call.
            CGFeatureTrace.fEnd(CGReportFeature.AUDIO, TAG);
            stream.audioRecordStart();
        });
    }

    @Override
    public void audioRecordStop() {
        if (isStreamInvalid()) {
            return;
        }
        HandlerUtils.post(() -> {
            if (isStreamInvalid()) {
                return;
            }
            stream.audioRecordStop();
        });
    }

    /**
     * Invalid means there is no stream, or the stream's inner player is null.
     */
    private boolean isStreamInvalid() {
        // Calls the inner stream's getInnerPlayer directly instead of this class's getInnerPlayer,
        // so an exception it throws is not caught here and reaches the caller.
        if (this.stream == null) {
            return true;
        }
        return this.stream.getInnerPlayer() == null;
    }
}
