/*
 * Adapts an ILandaLiaPullStream so that its control calls are carried out by private counterparts
 * that hold the real stream call. Boolean and int results of the posted calls report only that
 * work was handed off, not what the stream did. Playback starts with playStreamUrlAsync, which
 * builds the URL, plays, and only then attaches the media sink stored by setMediaSink. resume,
 * executeSuperResulution and getInnerPlayer instead call the stream directly on the caller's
 * thread.
 */
package com.tencent.assistant.cloudgame.landalia;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.sdk.MediaDefine;
import com.landalia.sdk.LandaLiaEventListener;
import com.landalia.sdk.pull.ILandaLiaPullStream;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;

import logging.Logger2;
import feature.FeatureReporter;

/**
 * Wraps a LandaLia pull stream. A null stream is accepted, and every call then does nothing. Most
 * calls check the stream on the caller's thread, post the work through MainThreadRunner, and check
 * again when the task runs.
 */
public class LandaLiaPullStreamWrapper implements ILandaLiaPullStream {

    private static final String TAG = "LandaliaStreamWrapper";

    /**
     * Read when the posted playStreamUrl task runs, so a listener set after that point reaches the
     * stream only on a later playStreamUrl.
     */
    private LandaLiaEventListener.PlayerMediaSinkListener mediaSinkListener;

    /**
     * Not final and read afresh by every check, so each call sees whatever stream is held at that
     * moment.
     */
    ILandaLiaPullStream pullStream;

    public LandaLiaPullStreamWrapper(@Nullable ILandaLiaPullStream stream) {
        pullStream = stream;
    }

    // The wrapped stream is only usable while it still holds an inner player.
    private boolean isStreamInvalid() {
        if (pullStream == null) {
            return true;
        }
        if (pullStream.getInnerPlayer() == null) {
            return true;
        }
        return false;
    }

    @Override
    public void pause() {
        if (isStreamInvalid()) {
            return;
        }
        MainThreadRunner.run(this::runPause);
    }

    private void runPause() {
        // The second check covers the stream losing its inner player between posting and running.
        if (isStreamInvalid()) {
            return;
        }
        pullStream.pause();
    }

    @Override
    public boolean play() {
        if (isStreamInvalid()) {
            return false;
        }
        MainThreadRunner.run(this::runPlay);
        // True only means the task was posted; runPlay discards the stream's own play() result.
        return true;
    }

    private void runPlay() {
        if (isStreamInvalid()) {
            return;
        }
        pullStream.play();
    }

    @Override
    public boolean resume() {
        if (isStreamInvalid()) {
            return false;
        }
        // Runs on the caller's thread and returns the stream's own result, unlike the posted
        // calls.
        return pullStream.resume();
    }

    @Override
    public void setPlayParam(MediaDefine.PlayParam playParam) {
        if (isStreamInvalid()) {
            return;
        }
        // A null parameter is dropped silently rather than passed to the stream.
        if (playParam == null) {
            return;
        }
        MainThreadRunner.run(() -> this.runSetPlayParam(playParam));
    }

    private void runSetPlayParam(MediaDefine.PlayParam playParam) {
        if (isStreamInvalid()) {
            return;
        }
        pullStream.setPlayParam(playParam);
    }

    @Override
    public int setPullAddress(String pullAddress) {
        if (isStreamInvalid()) {
            return 0;
        }
        if (pullAddress == null || TextUtils.isEmpty(pullAddress)) {
            return 0;
        }
        MainThreadRunner.run(() -> this.runSetPullAddress(pullAddress));
        // Returns 0 whether the stream is invalid, the address is empty, or the task was posted;
        // runSetPullAddress ignores the stream's own return value.
        return 0;
    }

    private void runSetPullAddress(String pullAddress) {
        if (isStreamInvalid()) {
            return;
        }
        this.pullStream.setPullAddress(pullAddress);
    }

    /**
     * Runs on the MainThreadRunner task posted by playStreamUrlAsync. The URL is set before
     * play(), and the sink is attached only after play() returns true; on failure the listener
     * gets a device error and no sink is attached.
     */
    private void playStreamUrl(LandaLiaStreamUrlParams urlParams, ErrorListener errorListener) {
        if (isStreamInvalid()) {
            return;
        }

        String url = LandaLiaStreamUrlParams.recreateLandaLiaPullUrl(urlParams);
        Logger2.info(TAG, "playStreamUrl= " + url);

        pullStream.setPullUrl(url);
        boolean ret = pullStream.play();

        if (!ret) {
            errorListener.onError(CGError.create(CGErrorType.START_GAME_BUT_DEVICE_ERROR, -3706, "landalia play stream fail"));
            return;
        }
        pullStream.setMediaSink(mediaSinkListener);
        Log.d(TAG, "play() called with: stream = " + pullStream + ", playerMediaSinkListener = [" + mediaSinkListener + "]");
    }

    /**
     * A null urlParams or an invalid stream returns without calling errorListener; the listener
     * hears only of a failed play().
     */
    public void playStreamUrlAsync(LandaLiaStreamUrlParams urlParams, @NonNull ErrorListener errorListener) {
        if (isStreamInvalid()) {
            return;
        }
        if (urlParams == null) {
            return;
        }
        MainThreadRunner.run(() -> this.playStreamUrl(urlParams, errorListener));
    }

    @Override
    public void sendMessage(byte[] data, int len) {
    }

    private void runSendMessage(MediaDefine.ChannelType channelType, byte[] data, int len) {
        if (isStreamInvalid()) {
            return;
        }
        pullStream.sendMessage(channelType, data, len);
    }

    @Override
    public void sendMessage(MediaDefine.ChannelType channelType, byte[] data, int len) {
        if (isStreamInvalid()) {
            return;
        }
        // Null or empty data is dropped; len is passed on as given and not compared with
        // data.length.
        if (data == null || data.length <= 0) {
            return;
        }
        MainThreadRunner.run(() -> runSendMessage(channelType, data, len));
    }

    @Override
    public void stop() {
        if (isStreamInvalid()) {
            return;
        }
        // stopStream checks again, so a stream that lost its inner player after posting is not
        // stopped.
        MainThreadRunner.run(this::stopStream);
    }

    private void stopStream() {
        if (isStreamInvalid()) {
            return;
        }
        this.pullStream.stop();
    }

    @Override
    public boolean setView(Object view, MediaDefine.RenderFillMode fillMode) {
        if (isStreamInvalid()) {
            return false;
        }
        MainThreadRunner.run(() -> this.runSetView(view, fillMode));
        // True only means setView was posted; the stream's own setView result is not returned.
        return true;
    }

    private void runSetView(Object view, MediaDefine.RenderFillMode fillMode) {
        if (isStreamInvalid()) {
            return;
        }
        this.pullStream.setView(view, fillMode);
    }

    // Only stored here; handed to the stream once playback starts.
    @Override
    public void setMediaSink(LandaLiaEventListener.PlayerMediaSinkListener listener) {
        mediaSinkListener = listener;
    }

    @Override
    public void setSuperResulutionParams(boolean useLargeAlg, int width, int height) {
        if (isStreamInvalid()) {
            return;
        }
        // Width and height go through unchecked; they are only captured for the posted task.
        MainThreadRunner.run(() -> this.runSetSuperResulutionParams(useLargeAlg, width, height));
    }

    private void runSetSuperResulutionParams(boolean useLargeAlg, int width, int height) {
        if (isStreamInvalid()) {
            return;
        }
        this.pullStream.setSuperResulutionParams(useLargeAlg, width, height);
    }

    @Override
    public int executeSuperResulution(int idx, boolean useLargeAlg, int width, int height, int taskPerSecond) {
        if (isStreamInvalid()) {
            return 0;
        }
        try {
            return pullStream.executeSuperResulution(idx, useLargeAlg, width, height, taskPerSecond);
        } catch (Throwable e) {
            Logger2.error(TAG, "executeSuperResulution " + e.getMessage());
            return 0;
        }
    }

    @Override
    public void setPullUrl(String url) {

    }

    @Override
    public Object getInnerPlayer() {
        // Tests only for null, not isStreamInvalid, because that check itself calls
        // getInnerPlayer; a Throwable from the stream is logged and gives null.
        if (pullStream == null) {
            return null;
        }
        try {
            return pullStream.getInnerPlayer();
        } catch (Throwable e) {
            Logger2.error(TAG, "getInnerPlayer " + e.getMessage());
            return null;
        }
    }

    @Override
    public void audioRecordStart() {
        Logger2.info(TAG, "audioRecordStart");
        // Both checks report an invalid stream to FeatureReporter, so a missed recording start is
        // recorded whether it fails before posting or when the task runs.
        if (isStreamInvalid()) {
            FeatureReporter.reportError(CGReportFeature.AUDIO, TAG, "stream is invalid when audioRecordStart");
            return;
        }
        MainThreadRunner.run(this::runAudioRecordStart);
    }

    private void runAudioRecordStart() {
        if (isStreamInvalid()) {
            FeatureReporter.reportError(CGReportFeature.AUDIO, TAG, "stream is invalid when audioRecordStart");
            return;
        }
        // The start is reported on the posted task just before the stream call, not when
        // audioRecordStart is called.
        FeatureReporter.reportStart(CGReportFeature.AUDIO, TAG);
        pullStream.audioRecordStart();
    }

    @Override
    public void audioRecordStop() {
        // Unlike audioRecordStart, an invalid stream here is ignored without any report.
        if (isStreamInvalid()) {
            return;
        }
        MainThreadRunner.run(this::runAudioRecordStop);
    }

    private void runAudioRecordStop() {
        if (isStreamInvalid()) {
            return;
        }
        pullStream.audioRecordStop();
    }

    @Override
    public void setAudioRecordListener(LandaLiaEventListener.AudioRecordListener listener) {
        Logger2.info(TAG, "setAudioRecordListener");
        if (isStreamInvalid()) {
            return;
        }
        MainThreadRunner.run(() -> this.runSetAudioRecordListener(listener));
    }

    private void runSetAudioRecordListener(LandaLiaEventListener.AudioRecordListener listener) {
        if (isStreamInvalid()) {
            return;
        }
        pullStream.setAudioRecordListener(listener);
        // Logged after the stream call, so a missing finish line shows the posted task never
        // reached the stream.
        Logger2.info(TAG, "setAudioRecordListener finish");
    }

    @Override
    public void setDeviceInfo(MediaDefine.DeviceInfo info) {
        if (isStreamInvalid()) {
            return;
        }
        // info is not checked for null; it is passed to the stream as given.
        MainThreadRunner.run(() -> this.runSetDeviceInfo(info));
    }

    private void runSetDeviceInfo(MediaDefine.DeviceInfo info) {
        if (isStreamInvalid()) {
            return;
        }
        pullStream.setDeviceInfo(info);
    }
}
