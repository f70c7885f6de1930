/*
 * Declares the contract of a cloud game engine: setting up and queueing a game, controlling play,
 * exposing its view, connection, record and counter, and registering listeners. The nested
 * interfaces are the callback types those registrations and requests use. AbstractGameEngine
 * implements the registration methods and fans lifecycle events out to PlayStatusObserver through
 * its notify methods.
 */
package com.tencent.assistant.cloudgame.api.engine;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.zennorio.api.bean.CGConfigInfo;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.zennorio.api.download.DownloadInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable;

import lifecycle.LifecycleListener;
import app.progress.ProgressListener;
import app.queue.QueueService;
import counter.LeftTimeCounter;

public interface GameEngine {

    int getState();

    View getView();

    void startGame();

    void cancelQueue();

    void addProgressListener(ProgressListener progressListener);

    void addPlayStatusObserver(GameEngine.PlayStatusObserver playStatusObserver);

    boolean onBackPressed(@NonNull Activity activity);

    void pauseGame();

    String getSessionId();

    void resumeGame();

    /**
     * In AbstractGameEngine this returns the remaining time from the counter, or -1 when there is
     * none.
     */
    int getPlayerState();

    @Nullable
    LifecycleListener getStats();

    void initGame(@NonNull GameInitParams params, QueueService.QueueCallback callback);

    @Deprecated
    void fetchGameConfig(String name, GameEngine.StringCallback callback);

    void exitGame();

    void addErrorCallback(GameEngine.ErrorCallback errorCallback);

    void release();

    void addDeviceEventObservable(ICGDeviceEventObservable observer);

    void sendRestartGameReq();

    @Nullable
    ConnectionBridge getConnection();

    boolean isPlaying();

    // 设置码率范围
    void setPlayVideoBitrateRange(int min, int max);

    /**
     * AbstractGameEngine keeps release listeners only as weak references, so the caller must hold
     * a strong reference for the listener to be called.
     */
    void addReleaseListener(GameEngine.ReleaseListener releaseListener);

    void reportEvent(String code, String tag, String event, String payload);

    void startFaceRecognition(Activity activity, String userName, String idCard, String authSign, CGErrorListener errorListener);

    @NonNull
    CGRecord getRecord();

    @Nullable
    LeftTimeCounter getPlayer();

    void sendCommand(String cmd, int code, String jsonData);

    void notifyMidGameEnd();

    @NonNull
    ICGPlatform getPlatform();

    /**
     * In AbstractGameEngine a callback added after download info is cached is called immediately
     * with that info.
     */
    void addDownloadCallback(DownloadCallback callback);

    /**
     * Called at the start of AbstractGameEngine.release, before the listener lists are cleared.
     */
    interface ReleaseListener {
        void onRelease();
    }

    interface ErrorCallback {
        void onError(CGError cgError);
    }

    interface StringCallback {
        void onResult(String s);
    }

    interface ResultCallback {
        void onSuccess();

        void onFailed(@NonNull CGError cgError);
    }

    /**
     * retryCount is the attempt number that succeeded, or 0 when cached info is replayed to a
     * newly added callback.
     */
    interface DownloadCallback {
        void onDownloadResult(int code, String message, DownloadInfo downloadInfo, int retryCount);
    }

    /**
     * AbstractGameEngine holds observers strongly until release and calls them on the caller's
     * thread in registration order. onQualityChanged receives queue status values unchanged.
     */
    interface PlayStatusObserver {
        void onStop();

        void onReady();

        void onDownloadStart();

        void onFirstFrameRendered();

        void onExit();

        void onGamePaused();

        void onPause();

        void onResume();

        void onMuteChanged(boolean isMute);

        void onConfigLoaded(CGConfigInfo configInfo);

        void onBackground();

        void onQualityChanged(int status);

        void onError(CGError error);

        void onNetworkChanged(boolean isOnline);

        void onGameStart();

        void onGameStop();

        void onPlayTimeEnd();

        void onPlayEnded();
    }
}
