/*
 * Declares the contract of a cloud game engine: setting up and starting a session, reporting
 * connection, download, error and game-state changes to callbacks, controlling the stream
 * lifecycle, and forwarding touch, mouse and key input. Callers hand in callbacks through setters
 * such as setConnectionCallback, setErrorCallback and setGameEventListener. Results of startGame
 * and queryData come back through ResultCallback rather than as return values. The nested
 * CloudScene enum turns a scene into the integer and label codes used for reports and display.
 */
package com.tencent.assistant.cloudgame.api.engine;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.IStageListener;
import com.tencent.assistant.zennorio.api.bean.CGConfigInfo;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.zennorio.api.bean.VideoFrameWrapper;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.zennorio.api.download.DownloadInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable;

import playtime.PlayTimeCounter;

public interface ICGEngine {


    void initSession(String sessionId, String cloudAppId, String requestId, String from);

    /**
     * Returns nothing, so any result string reaches the caller only through the given
     * ResultCallback.
     */
    void startGame(Activity activity, String cloudAppId, String sessionId, String from, ResultCallback callback);

    /**
     * 云端场景类型
     */
    public enum CloudScene{
        /** 云游戏 */
        CLOUD_GAME,
        /** 云应用 */
        CLOUD_APPLICATION,
        /** 云手机 */
        CLOUD_PHONE,
        /** PC */
        PC;

        /**
         * Report code: CLOUD_PHONE gives 2, CLOUD_APPLICATION gives 1, and CLOUD_GAME, PC and null
         * all give 0, so PC cannot be told apart from a cloud game in reports.
         */
        public static int getCloudSceneIntForReport(CloudScene scene){
            if(scene == null){
                return 0;
            }
            if(scene == CLOUD_PHONE){
                return 2;
            }
            if(scene == CLOUD_APPLICATION){
                return 1;
            }
            return 0;
        }
        /**
         * Display label: CLOUD_PHONE and CLOUD_APPLICATION get their own labels, while null,
         * CLOUD_GAME and PC all fall through to the cloud game label.
         */
        public static String getCloudSceneStr(CloudScene scene){
            if(scene == null){
                return "云游戏";
            }
            if(scene == CLOUD_PHONE){
                return "云手机";
            }
            if(scene == CLOUD_APPLICATION){
                return "云应用";
            }
            return "云游戏";
        }
        /**
         * Two-valued code: only CLOUD_PHONE gives 1, and every other scene, including
         * CLOUD_APPLICATION and null, gives 0. For CLOUD_PHONE this is 1 here but 2 from
         * getCloudSceneIntForReport, so the two methods are not interchangeable.
         */
        public static int getCloudSceneInt(CloudScene scene){
            if(scene == null){
                return 0;
            }
            if(scene == CLOUD_PHONE){
                return 1;
            }
            return 0;
        }
    }

    // =============================================== CONNECTION EVENT ===========================================

    void setConnectionCallback(ConnectionCallback callback);

    /**
     * May return null, so callers must check before using the bridge.
     */
    @Nullable
    ConnectionBridge getConnection();

    void sendRestartGameReq();

    /**
     * Registered through setConnectionCallback; onConnected passes a ConnectionBridge, while
     * onDisconnected carries no data.
     */
    interface ConnectionCallback {

        void onConnected(ConnectionBridge connection);

        void onDisconnected();
    }

    // =============================================== DATA CALL BACK ===========================================
    /**
     * 数据回调
     */
    interface ResultCallback {
        /**
         * Single abstract method, so callers can pass a lambda; the result arrives as a raw string
         * that the receiver must interpret.
         */
        void onResult(String result);
    }

    // =============================================== ERROR CALL BACK ===========================================

    void setErrorCallback(ErrorCallback callback);

    /**
     * 错误回调
     */
    interface ErrorCallback {
        /**
         * 错误回调
         *
         * @param errorInfo 错误信息
         */
        void onError(CGError errorInfo);
    }

    /**
     * Every GameEventListener method below is abstract except onLoadingDone, which has an empty
     * default, so that is the only one an implementer may leave out.
     */
    void setGameEventListener(GameEventListener listener);

    /**
     * 游戏事件通知
     */
    interface GameEventListener {
        /**
         * 游戏启动
         */
        void onGameStart();

        /**
         * 游戏配置更新
         */
        void onConfigUpdate(CGConfigInfo info);

        /**
         * 状态回退
         */
        void onResetState();

        /**
         * 初始化完成
         */
        void onGameReady();


        /**
         * loading结束
         */
        default void onLoadingDone() {
        }

        /**
         * 第一帧渲染成功
         */
        void onFirstFrameRendered();

        /**
         * 流启动
         */
        void onStreamStart();

        /**
         * 流重新启动
         */
        void onReconnecting();

        /**
         * 触摸事件可用
         */
        void onTouchEnabled(boolean enabled);

        /**
         * 游戏退出
         */
        void onGameExit();

        /**
         * 通道关闭
         */
        void onStreamStop();

        /**
         * 游戏重启
         */
        void onGameReload();

        /**
         * 排队数量更新
         */
        void onQueueUpdate(int count);

        /**
         * 游戏失败返回错误信息
         */
        void onError(CGError errcode);

        /**
         * 音频开关状态更新
         */
        void onMuteChanged(boolean mute);

        /**
         * 游戏暂停
         */
        void onGamePause();

        /**
         * 游戏继续
         */
        void onGameResume();

        /**
         * 游戏退出
         */
        void onGameQuit();

        /**
         * 会话结束
         */
        void onSessionEnd();
    }

    // =============================================== DOWNLOAD CALLBACk  ===========================================

    void setDownloadCallback(DownloadCallback2 downloadCallback);

    /**
     * Progress, file path, download details and a return code arrive together in one call, so a
     * single callback carries both progress and status.
     */
    public interface DownloadCallback2 {
        void onDownloadProgress(int progress, String filePath, DownloadInfo info, int retCode);
    }

    // =============================================== ERROR NOTIFY CALLBACk  ===========================================
    interface ErrorNotifyListener {
        /**
         * 错误通知
         *
         * @param errorInfo 错误信息
         */
        void onErrorNotify(@NonNull CGError errorInfo);

        /**
         * 弹窗消失时对应的回调
         */
        void onDismiss();
    }

    // =============================================== LIFECYCLE CALLBACk  ===========================================

    @NonNull
    ICGPlatform getPlatform();

    boolean isRunning();

    /**
     * Status is a bare int whose values are not defined by this interface.
     */
    int getStatus();

    void prepareStream();

    void resumeGame();

    void pauseGame();

    void resetState();

    void release();

    void addStageListener(IStageListener listener);

    int getQueueCount();

    // =============================================== PLAY TIME COUNTER  ===========================================
    @Nullable
    PlayTimeCounter getStateListener();




    // =============================================== REPORT  ===========================================
    void reportError(String tag, int status, String msg);

    /**
     * @param playVideoBitrateMin 播放码率自动调整范围（最小值）
     * @param playVideoBitrateMax 播放码率自动调整范围（最大值）
     */
    void setPlayVideoBitrateRange(int playVideoBitrateMin, int playVideoBitrateMax);


    /**
     * Has an empty default body, so an implementation that does not override it silently drops
     * touch events passed here.
     */
    default void dispatchTouchEvent(MotionEvent motionEvent){}



    /**
     * Deprecated but still abstract, so every implementation must still provide it; the answer
     * goes back through the given callback.
     */
    @Deprecated
    void queryData(String callbackId, ResultCallback callback);

    void setNetworkLatencyListener(latency.NetworkLatencyListener listener);


    void renderVideoFrame(VideoFrameWrapper frame);


    /**
     * Annotated non-null, so callers may use the record without a check, unlike the nullable input
     * listener below.
     */
    @NonNull
    CGRecord getRecord();



    @Nullable
    input.ImeInputListener getInputListener();

    /**
     * 初始化云游戏相关协议
     *
     * @param params   游戏信息，如openId，云端GameId等相关信息
     * @param callback 回调
     */
    void initGame(@NonNull GameInitParams params, app.queue.QueueService.QueueCallback callback);



    /**
     * All arguments are Java shorts, so coordinates must fit in -32768 to 32767 before the call.
     */
    void sendTouchEvent(short x, short y, short type, short action);


    void setDeviceEventObservable(ICGDeviceEventObservable observable);

    /**
     * The same short range limits x, y, button and key state.
     */
    void sendWinMouseEvent(short x, short y, short button, short keyState, boolean swap);

    void sendWinKeyEvent(short keyVal, short keyState);


    void cancelQueue();

    boolean dispatchBackPressed(@NonNull Activity activity);

    String getSessionId();

    /**
     * 获取渲染的view
     */
    @Deprecated
    ViewGroup getVideoView();

}
