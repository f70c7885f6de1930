/*
 * Base implementation of a cloud game engine that subclasses drive by calling its notify methods.
 * It keeps one CGRecord for the session, which the download-info, share-info and SDK-report steps
 * all read and fill. It also keeps the listener and observer lists, and fans each lifecycle event
 * out to them. Heartbeat reporting runs on TaskScheduler, either through NewGamingHeartBeatMgr or
 * through two fixed-rate futures. A configuration switch decides whether the heartbeats start at
 * first frame or from startGamingHeartBeat. startPlay2 arms a first-frame timeout, which
 * notifyFirstFrame or release later cancels by the same tag, and release tears down everything the
 * engine started.
 */
package com.tencent.assistant.cloudgame.api.engine;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.zennorio.api.bean.CGConfigInfo;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.ReportProviderSdkReturnCodeParams;
import com.tencent.assistant.cloudgame.api.bean.share.ShareInfoV2;
import com.tencent.assistant.zennorio.api.download.DownloadInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.login.CloudGameLoginType;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import cleanup.ResourceCleaner;
import event.DcEventReporter;
import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.ConfigSwitch;
import app.zennorio.linker.GameSession;
import logging.Logger2;
import zennorio.tracking.LoginTypeUtil;
import feature.FeatureReporter;
import monitor.FirstFrameTimeoutManager;
import monitor.TimeoutStrategy;
import monitor.TimeoutTask;
import app.prefs.PrefsReader;
import app.progress.ProgressListener;
import app.progress.QueueStateListener;
import report.SdkReporter;
import scheduler.TaskScheduler;
import zennorio.callback.GameInitListener;
import zennorio.callback.ShareListener;
import counter.LeftTimeCounter;
import input.ImeInputListener;

public abstract class AbstractGameEngine implements GameEngine, QueueStateListener {

    private static final String TAG = "AbstractGameEngine";
    /**
     * The single session record is never replaced, so data stored by one step stays visible to the
     * others and to getRecord callers.
     */
    protected final CGRecord record = new CGRecord();
    private final SdkReporter sdkReporter = new SdkReporter();
    protected LeftTimeCounter player;
    /**
     * Created lazily by the add methods, then cleared only by release. Listeners are held weakly,
     * so a collected listener is skipped during notification rather than removed.
     */
    protected List<WeakReference<ProgressListener>> progressListeners;
    /**
     * Unlike the other lists, observers are held strongly, so they stay alive until release clears
     * the list.
     */
    protected List<GameEngine.PlayStatusObserver> playStatusObservers;
    protected List<WeakReference<GameEngine.ReleaseListener>> releaseListeners;
    protected List<WeakReference<GameEngine.DownloadCallback>> downloadCallbacks;
    protected long startTimeMillis;
    protected String sessionId;
    protected long pauseTimeMillis;
    protected ScheduledFuture<?> heartBeatFuture;
    protected ScheduledFuture<?> downloadHeartBeatFuture;
    /**
     * Bound once so that the same Runnable instance is scheduled periodically and also posted once
     * more as a final report when the heartbeat is stopped.
     */
    protected final Runnable heartBeatTask = this::reportHeartBeat;
    protected final Runnable downloadHeartBeatTask = this::reportDownloadHeartBeat;
    /**
     * Receives commands from dispatchCommand whenever canDispatchNow returns false. A concurrent
     * queue lets callers on any thread add to it without locking.
     */
    protected volatile Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();
    /**
     * When the manager reports isUseNewTimer, it runs heartBeatTask itself and heartBeatFuture is
     * not used.
     */
    private final NewGamingHeartBeatMgr heartBeatMgr = new NewGamingHeartBeatMgr(heartBeatTask);
    /**
     * Created on the first requestShareInfo call and reused by later calls and retries. If
     * creation yields null, the next call tries to create it again.
     */
    private GameInitListener shareInfoProvider;

    /**
     * On the future-based path, cancelling is followed by one extra post of heartBeatTask, so a
     * last heartbeat is sent. A null or already-cancelled future posts nothing, so repeated stops
     * report at most once.
     */
    private void stopHeartBeat() {
        if (heartBeatMgr.isUseNewTimer()) {
            heartBeatMgr.cancelHeartBeat();
        } else {
            if (heartBeatFuture != null && !heartBeatFuture.isCancelled()) {
                heartBeatFuture.cancel(true);
                TaskScheduler.getInstance().post(heartBeatTask);
            }
        }
    }

    /**
     * Does nothing unless the heartbeat switch is on. Otherwise it starts the 60 s heartbeat and
     * restarts the 10 s download heartbeat, cancelling any running one first so that two never
     * overlap.
     */
    protected void startGamingHeartBeat() {
        if(!isHeartBeatReportEnabled()){
            return;
        }
        Logger2.debug(TAG, "startGamingHeartBeat");
        this.startHeartBeat();
        if (downloadHeartBeatFuture != null && !downloadHeartBeatFuture.isCancelled()) {
            downloadHeartBeatFuture.cancel(true);
        }
        downloadHeartBeatFuture = TaskScheduler.getInstance()
                .scheduleAtFixedRate(downloadHeartBeatTask, 10, 10, TimeUnit.SECONDS);
    }

    @CallSuper
    protected void handleFirstFrame() {
        Logger2.debug(TAG, "handleFirstFrameFirstNotify");
        FeatureReporter.report(CGReportFeature.PLAY_TRACE, TAG, true);
        // When the switch is on, heartbeats are expected to start through startGamingHeartBeat, so
        // this path starts them only when the switch is off.
        if (isHeartBeatReportEnabled()) {
            return;
        }
        this.startHeartBeat();
        downloadHeartBeatFuture = TaskScheduler.getInstance()
                .scheduleAtFixedRate(downloadHeartBeatTask, 10, 10, TimeUnit.SECONDS);
    }

    /**
     * On the future-based path, a running future is cancelled before a new one is scheduled. The
     * first beat comes 60 s after the start, then one every 60 s.
     */
    private void startHeartBeat() {
        if (heartBeatMgr.isUseNewTimer()) {
            heartBeatMgr.startHeartBeat();
        } else {
            if (heartBeatFuture != null && !heartBeatFuture.isCancelled()) {
                heartBeatFuture.cancel(true);
            }
            heartBeatFuture = TaskScheduler.getInstance()
                    .scheduleAtFixedRate(heartBeatTask, 60, 60, TimeUnit.SECONDS);
        }
    }

    protected String getMidasPlatformId() {
        String platformId = ZennoRioEnv.getMidasPlatformId();
        // Both null and empty values fall back to the default platform id.
        if (TextUtils.isEmpty(platformId)) {
            Logger2.info(TAG, "config midasPlatformId is null.use default");
            platformId = "yybcloudgame";
        }
        return platformId;
    }

    /**
     * Also writes the auth-login flag into the record as a side effect. The game type must be a
     * free-login game, and either the record's free-login flag or an auth login type must hold.
     * For example, if free-login is false, the type is auth and the game is listed, the result is
     * true.
     */
    protected boolean canAutoLogin() {
        boolean bFreeLogin = record.isFreeLogin();
        boolean canFreeLogin = LoginTypeUtil.isFreeLoginGame(String.valueOf(record.getGameType()));
        record.setAuthLogin(CloudGameLoginType.isAuthLoginType(record.getLoginType()));
        return (bFreeLogin || record.isAuthLogin()) && canFreeLogin;
    }


    protected void notifyReleaseListeners() {
        if (releaseListeners == null) {
            return;
        }
        // The lists made by the add methods are copy-on-write, so the loop walks a snapshot, and a
        // callback that registers another listener does not disturb it.
        for (WeakReference<GameEngine.ReleaseListener> listener : releaseListeners) {
            GameEngine.ReleaseListener releaseListener = listener.get();
            if (releaseListener == null) {
                continue;
            }
            releaseListener.onRelease();
        }
    }

    protected void notifyDownloadCallbacks(int errCode, String errMsg, DownloadInfo downloadInfo, int retryTime) {
        if (downloadCallbacks == null || downloadCallbacks.isEmpty()) {
            return;
        }
        for (WeakReference<GameEngine.DownloadCallback> cb : downloadCallbacks) {
            GameEngine.DownloadCallback downloadCallback = cb.get();
            if (downloadCallback == null) {
                continue;
            }
            downloadCallback.onDownloadResult(errCode, errMsg, downloadInfo, retryTime);
        }
    }

    protected void notifyProgressListeners(long progress, int errCode) {
        if (progressListeners == null) {
            return;
        }
        for (WeakReference<ProgressListener> progressListenerWeakReference : progressListeners) {
            ProgressListener progressListener = progressListenerWeakReference.get();
            if (progressListener == null) {
                continue;
            }
            // Negative progress is clamped to 0, for example -5 is reported as 0. Because the
            // parameter itself is overwritten, every later listener in the loop sees the clamped
            // value too.
            if (progress < 0) {
                progress = 0;
            }
            progressListener.onUpdate(progress, errCode);
        }
    }

    /**
     * Like the other notify methods below, this does nothing before any observer is registered and
     * skips null entries.
     */
    protected void notifyStop() {
        if (playStatusObservers == null) {
            return;
        }
        for (GameEngine.PlayStatusObserver observer : playStatusObservers) {
            if (observer == null) {
                continue;
            }
            observer.onStop();
        }
    }

    protected void notifyMuteChanged(boolean muted) {
        if (playStatusObservers == null) {
            return;
        }
        for (GameEngine.PlayStatusObserver observer : playStatusObservers) {
            if (observer == null) {
                continue;
            }
            observer.onMuteChanged(muted);
        }
    }

    protected void notifyResume() {
        if (playStatusObservers == null) {
            return;
        }
        for (GameEngine.PlayStatusObserver observer : playStatusObservers) {
            if (observer == null) {
                continue;
            }
            observer.onResume();
        }
    }

    protected void notifyPause() {
        if (playStatusObservers == null) {
            return;
        }
        for (GameEngine.PlayStatusObserver observer : playStatusObservers) {
            if (observer == null) {
                continue;
            }
            observer.onPause();
        }
    }

    protected void notifyBackground() {
        if (playStatusObservers == null) {
            return;
        }
        for (GameEngine.PlayStatusObserver observer : playStatusObservers) {
            if (observer == null) {
                continue;
            }
            observer.onBackground();
        }
    }

    protected void notifyError(CGError error) {
        if (playStatusObservers == null) {
            return;
        }
        for (GameEngine.PlayStatusObserver observer : playStatusObservers) {
            if (observer == null) {
                continue;
            }
            observer.onError(error);
        }
    }

    /**
     * Reaching the first frame sends the provider SDK report (state 0, code "0") and cancels the
     * timeout task scheduled in startPlay2. The cancel tag must match the tag used there.
     */
    protected void notifyFirstFrame() {
        // 首帧调用
        reportFirstFrameTimeout();
        FirstFrameTimeoutManager.getInstance().cancel("云游戏首帧超时");
        // The observer check comes after the cancel, so the timeout is cancelled even when nobody
        // observes.
        if (playStatusObservers == null) return;
        for (GameEngine.PlayStatusObserver observer : playStatusObservers) {
            if (observer == null) {
                continue;
            }
            observer.onFirstFrameRendered();
        }
    }

    protected void notifyConfigLoaded(CGConfigInfo record) {
        if (playStatusObservers == null) {
            return;
        }
        for (GameEngine.PlayStatusObserver observer : playStatusObservers) {
            if (observer == null) {
                continue;
            }
            observer.onConfigLoaded(record);
        }
    }

    /**
     * A mid-game battle has ended: the play-status observers are told the play ended.
     */
    @Override
    public void notifyMidGameEnd() {
        notifyPlayEnded();
    }

    protected void notifyPlayEnded() {
        if (playStatusObservers == null) {
            return;
        }
        for (GameEngine.PlayStatusObserver observer : playStatusObservers) {
            if (observer == null) {
                continue;
            }
            observer.onPlayEnded();
        }
    }

    protected void notifyDownloadStart() {
        if (playStatusObservers == null) {
            return;
        }
        for (GameEngine.PlayStatusObserver observer : playStatusObservers) {
            if (observer == null) {
                continue;
            }
            observer.onDownloadStart();
        }
    }

    protected void notifyNetworkChanged(boolean connected) {
        if (playStatusObservers == null) {
            return;
        }
        for (GameEngine.PlayStatusObserver observer : playStatusObservers) {
            if (observer == null) {
                continue;
            }
            observer.onNetworkChanged(connected);
        }
    }

    protected void notifyPlayTimeEnd() {
        if (playStatusObservers == null) {
            return;
        }
        for (GameEngine.PlayStatusObserver observer : playStatusObservers) {
            if (observer == null) {
                continue;
            }
            observer.onPlayTimeEnd();
        }
    }

    protected void notifyExit() {
        if (playStatusObservers == null) {
            return;
        }
        for (GameEngine.PlayStatusObserver observer : playStatusObservers) {
            if (observer == null) {
                continue;
            }
            observer.onExit();
        }
    }

    protected void notifyReady() {
        if (playStatusObservers == null) {
            return;
        }
        for (GameEngine.PlayStatusObserver observer : playStatusObservers) {
            if (observer == null) {
                continue;
            }
            observer.onReady();
        }
    }

    @Override
    public void addProgressListener(ProgressListener progressListener) {
        if (progressListeners == null) {
            progressListeners = new CopyOnWriteArrayList<>();
        }
        // A null listener is still wrapped and stored, and it is then skipped at notify time.
        // Adding the same listener twice makes it get every update twice.
        progressListeners.add(new WeakReference<>(progressListener));
    }

    @Override
    public void onFinish() {
        // The end of the counted play time is reported to observers as onPlayTimeEnd.
        Logger2.info(TAG, "onPlayTimeEnd");
        notifyPlayTimeEnd();
    }

    @Override
    public void addPlayStatusObserver(GameEngine.PlayStatusObserver playStatusObserver) {
        // Null observers are ignored, but duplicates are not, so an observer added twice gets each
        // event twice.
        if (playStatusObserver == null) {
            return;
        }
        Logger2.info(TAG, "registerZennoRioPlayStatusObservable " + playStatusObserver.getClass().getName());
        if (playStatusObservers == null) {
            playStatusObservers = new CopyOnWriteArrayList<>();
        }
        playStatusObservers.add(playStatusObserver);
    }

    /**
     * When the heartbeat switch is on, both heartbeats are cancelled and each is posted once more
     * as a final report before observers hear onGamePaused.
     */
    protected void notifyGamePaused() {
        if (isHeartBeatReportEnabled()) {
            Logger2.debug(TAG, "设备断开，取消心跳上报，并最后上报一条");
            stopHeartBeat();
        }

        if (isHeartBeatReportEnabled() && downloadHeartBeatFuture != null && !downloadHeartBeatFuture.isCancelled()) {
            Logger2.debug(TAG, "设备断开，取消心跳上报(10s级)，并最后上报一条");
            downloadHeartBeatFuture.cancel(true);
            TaskScheduler.getInstance().post(downloadHeartBeatTask);
        }

        if (playStatusObservers == null) {
            return;
        }
        for (PlayStatusObserver playStatusObserver : playStatusObservers) {
            if (playStatusObserver == null) {
                continue;
            }
            playStatusObserver.onGamePaused();
        }
    }

    protected void notifyStartPlay() {
        if (playStatusObservers == null) {
            return;
        }
        Logger2.info(TAG, "notifyStartPlay");
        for (PlayStatusObserver playStatusObserver : playStatusObservers) {
            if (playStatusObserver == null) {
                continue;
            }
            playStatusObserver.onGameStart();
        }
    }

    protected void notifyGameStop() {
        if (playStatusObservers == null) {
            return;
        }
        for (PlayStatusObserver playStatusObserver : playStatusObservers) {
            if (playStatusObserver == null) {
                continue;
            }
            playStatusObserver.onGameStop();
        }
    }

    protected void notifyQualityChanged(int status) {
        if (playStatusObservers == null) {
            return;
        }
        for (PlayStatusObserver playStatusObserver : playStatusObservers) {
            if (playStatusObserver == null) {
                continue;
            }
            playStatusObserver.onQualityChanged(status);
        }
    }

    @Override
    public int getPlayerState() {
        // Returns the counter's remaining time, or -1 while no counter has been set.
        if (player != null) {
            return player.getLeftTime();
        }
        return -1;
    }

    /**
     * An empty code is logged and dropped. The parameters are built on the scheduler thread, so
     * record fields and the login user are read when the task runs, not when this is called.
     */
    protected void reportProviderSdkReturnCode(int state, @NonNull String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            Logger2.warn(TAG, "reportProviderSdkReturnCode but errorCode is empty");
            return;
        }
        TaskScheduler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ReportProviderSdkReturnCodeParams params = new ReportProviderSdkReturnCodeParams();
                params.setGuid(ZennoRioEnv.getAppId());
                params.setProvider(getPlatform().getPlatFormString());
                params.setErrorCode(errorCode);
                params.setState(state);
                params.setGameId(record.getGameId());
                params.setEntranceId(record.getEntranceId());
                ICGLoginHelper cgLoginHelper = GameSession.getInstance().getLoginHelper();
                // The openId is filled only when both a login helper and its user info exist, and
                // is otherwise left unset.
                if (cgLoginHelper != null) {
                    LoginUserInfo userInfo = cgLoginHelper.getUserInfo();
                    if (userInfo != null) {
                        params.setOpenId(userInfo.getOpenId());
                    }
                }
                sdkReporter.report(params);
            }
        });
    }

    protected void reportFirstFrameTimeout() {
        this.reportProviderSdkReturnCode(0, "0");
    }

    @CallSuper
    protected void reportHeartBeat() {
        Logger2.info(TAG, "reportGamingHeartBeat");
    }

    /** Reports a stutter of the stream: its latency and kind (0 none, 1 light, 2 heavy). */
    protected void reportShutterLatency(long latencyMs, int stutterType) {
        FeatureReporter.reportEvent(CGReportFeature.PLAY_TRACE, "stutter " + latencyMs + "ms type " + stutterType);
    }

    @CallSuper
    protected void reportDownloadHeartBeat() {
        Logger2.info(TAG, "reportGamingHeartBeatForDownload");
    }

    /**
     * The cached download info is cleared first, so addDownloadCallback does not replay old data
     * while the new request is in flight. The retry count travels with the request into the result
     * handler.
     */
    protected void requestDownloadInfo(int retryTime) {
        record.setDownloadInfo(null);
        AbstractGameEngine gameEngine = this;
        GameSession.getInstance().getConfig().getNetwork().createStatusChecker()
                .onEvent(record.getPackageName(), (errCode, errMsg, downloadInfo) -> gameEngine.onDownloadInfoResult(retryTime, errCode, errMsg, downloadInfo));
    }

    private void onDownloadInfoResult(int retryTime, int errCode, String errMsg, DownloadInfo downloadInfo) {
        Logger2.info(TAG, "requireDownLoadInfo : errCode = " + errCode + " , errMsg = " + errMsg);
        // Failures retry while retryTime is below 3. Starting from 0 that makes at most four
        // requests (0, 1, 2, 3). After the last failure no callback is notified.
        if (errCode != 0) {
            if (retryTime < 3) {
                requestDownloadInfo(retryTime + 1);
            }
            return;
        }
        Logger2.info(TAG, "requireDownLoadInfo downloadUrl = " + downloadInfo.getDownloadUrl());
        // The info is stored before callbacks run, so callbacks added later get it replayed by
        // addDownloadCallback.
        record.setDownloadInfo(downloadInfo);
        notifyDownloadCallbacks(errCode, errMsg, downloadInfo, retryTime);
    }

    protected void requestShareInfo(int retryTime) {
        if (shareInfoProvider == null) {
            shareInfoProvider = GameSession.getInstance().getConfig().getNetwork().createTaskQueue();
        }
        GameInitListener provider = shareInfoProvider;
        if (provider == null) {
            return;
        }
        // Retries follow the same rule as download info: at most three retries after the first
        // attempt. Success only stores the ShareInfoV2 in the record, and no listener is told.
        provider.initGame(record.getGameInitParams(), new ShareListener() {
            @Override
            public void onShareError(CGError error) {
                Logger2.info(TAG, "onGetShareInfoFailed : code = " + error.code + " , errMsg = " + error.message);
                if (retryTime < 3) {
                    requestShareInfo(retryTime + 1);
                }

            }

            @Override
            public void onShare(ShareInfoV2 info) {
                Logger2.info(TAG, "onGetShareInfoV2 succ");
                record.setShareInfoV2(info);
            }
        });
    }

    @Override
    @CallSuper
    public void release() {
        // Release listeners are notified first, while the lists are still populated. Everything
        // else is torn down after that.
        notifyReleaseListeners();
        if (player != null) {
            player.stop();
        }
        if (progressListeners != null) {
            progressListeners.clear();
        }
        if (playStatusObservers != null) {
            playStatusObservers.clear();
        }
        if (releaseListeners != null) {
            releaseListeners.clear();
        }
        if (downloadCallbacks != null) {
            downloadCallbacks.clear();
        }
        // Stopping here sends a final heartbeat and a final download heartbeat, the same way
        // notifyGamePaused does.
        stopHeartBeat();
        if (downloadHeartBeatFuture != null && !downloadHeartBeatFuture.isCancelled()) {
            downloadHeartBeatFuture.cancel(true);
            TaskScheduler.getInstance().post(downloadHeartBeatTask);
        }
        if (player != null) {
            player.stop();
        }
        // Shared cleanup follows: cached resources are cleared, the bandwidth-cut info in the
        // record is reset, any pending first-frame timeout is cancelled, and buffered DC events
        // are flushed.
        ResourceCleaner.INSTANCE.clear();
        record.getBandWidthCutInfo().reset();
        FirstFrameTimeoutManager.getInstance().cancel("云游戏首帧超时");
        DcEventReporter.getInstance().flush();
    }

    /**
     * Runs the command at once when canDispatchNow allows it. Otherwise it queues a task that
     * captures the same arguments. With the base canDispatchNow, commands always run directly.
     */
    public void dispatchCommand(final String cmd, final int code, final String jsonData, final boolean needUseHttp) {
        if (canDispatchNow()) {
            handleCommand(cmd, code, jsonData, needUseHttp);
        } else {
            pendingTasks.add(new Runnable() {
                @Override
                public void run() {
                    handleCommand(cmd, code, jsonData, needUseHttp);
                }
            });
        }
    }

    protected boolean canDispatchNow() {
        return true;
    }

    /**
     * The base only logs the command. The code argument is not part of the log line.
     */
    public void handleCommand(String cmd, int code, String jsonData, boolean needUseHttp) {
        Logger2.info(TAG, "cmd=" + cmd + ", jsonData=" + jsonData + ", needUseHttp=" + needUseHttp);
    }

    @Override
    public void addReleaseListener(GameEngine.ReleaseListener listener) {
        if (releaseListeners == null) {
            releaseListeners = new CopyOnWriteArrayList<>();
        }
        releaseListeners.add(new WeakReference<>(listener));
    }

    public static boolean isHeartBeatReportEnabled() {
        // Reads the "heart_beat_report_opt" switch, which counts as on when it is not configured.
        return ConfigSwitch.isOn("heart_beat_report_opt", true);
    }

    @Override
    public void addDownloadCallback(GameEngine.DownloadCallback downloadCallback) {
        // Null callbacks are ignored. If download info is already cached, the new callback gets it
        // at once with code 0, an empty message and retry count 0.
        if (downloadCallback == null) {
            return;
        }
        if (downloadCallbacks == null) {
            downloadCallbacks = new CopyOnWriteArrayList<>();
        }
        downloadCallbacks.add(new WeakReference<>(downloadCallback));
        if (record != null) {
            DownloadInfo downloadInfo = record.getDownloadInfo();
            if (downloadInfo != null) {
                downloadCallback.onDownloadResult(0, "", downloadInfo, 0);
            }
        }
    }

    @Override
    public void addErrorCallback(GameEngine.ErrorCallback callback) {

    }

    @Override
    @Nullable
    public LeftTimeCounter getPlayer() {
        return player;
    }

    @Override
    public void startFaceRecognition(Activity activity, String name, String idcard, String sign, CGErrorListener errorListener) {
        Logger2.info(TAG, "startZennoRioFaceRecognition ");
    }

    @Override
    public void sendCommand(String cmd, int code, String jsonData) {
        Logger2.info(TAG, "cmd=" + cmd + ", jsonData=" + jsonData);
    }

    @Nullable
    public ImeInputListener getVideoInfo() {
        return null;
    }

    @NonNull
    @Override
    public CGRecord getRecord() {
        return record;
    }

    @Override
    public void onStatus(int status) {
        notifyQualityChanged(status);
    }

    @CallSuper
    public void onFocusChanged(boolean hasWindowFocus) {

    }

    @Override
    @CallSuper
    public boolean onBackPressed(@NonNull Activity activity) {
        // The base treats back press as a start of play, tells observers onGameStart and returns
        // true. Overrides must call super.
        notifyStartPlay();
        return true;
    }

    @CallSuper
    public boolean startPlay2(@NonNull Activity activity, GameEngine.ResultCallback callback) {
        Logger2.debug(TAG, "startPlay() called");

        // 默认60秒首帧超时
        PrefsReader prefs = GameSession.getInstance().getPerfCollector();
        // The timeout comes from the "key_first_frame_overtime_mills" preference. It falls back to
        // 60000 ms when no preference reader exists or the key is missing.
        long millis = prefs != null ? prefs.getLong("key_first_frame_overtime_mills", 60000L) : 60000L;
        // The tag given here is the one notifyFirstFrame and release use to cancel this task, so
        // all three must stay identical.
        TimeoutTask firstFrameTimeoutTask = new TimeoutTask.Builder()
                .setTimeout(millis)
                .setTag("云游戏首帧超时")
                .setStrategy(TimeoutStrategy.of(1))
                .build();
        FirstFrameTimeoutManager.getInstance().schedule(firstFrameTimeoutTask);
        return false;
    }
}
