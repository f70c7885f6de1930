/*
 * Runs one cloud-game session on a pulled media stream, from device queueing through playback to
 * teardown. initGame queues for a device through the allocator and keeps the result. startPlay2
 * then builds the pull stream, surface, stream URL and connection bridge on the UI thread. Player
 * callbacks drive the rest: the message channel queues the initial cloud prop message, a received
 * connection id triggers stream verification, the first VIDEO_STREAM_READY reports the first
 * frame, and stream errors end in quit, reconnect or logging. The atomic flags hold per-session
 * state; resetFlags clears them, and release hands teardown to releaseInner on the main thread.
 */
package com.tencent.assistant.cloudgame.landalia;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.sdk.MediaDefine;
import com.landalia.sdk.LandaLiaEventListener;
import com.landalia.sdk.PlayMediaStatistics;
import com.landalia.sdk.pull.ILandaLiaPullStream;
import com.landalia.sdk.pull.LandaLiaPullEventListener;
import com.landalia.sdk.pull.LandaLiaPullStream;
import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.zennorio.api.bean.CGHeartBeatPlayPerfInfo;
import com.tencent.assistant.zennorio.api.bean.CustomTerminalInfo;
import com.tencent.assistant.zennorio.api.bean.Definition;
import com.tencent.assistant.zennorio.api.bean.DefinitionInfo;
import com.tencent.assistant.zennorio.api.bean.ExperienceFreeze;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.zennorio.api.bean.LandaLiaTrainInfoMessage;
import com.tencent.assistant.zennorio.api.bean.PrivilegeCardInfo;
import com.tencent.assistant.zennorio.api.bean.VideoFrameWrapper;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionReceiveDataType;
import com.tencent.assistant.cloudgame.api.connection.CGConnectionSendDataType;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge.ConnectionMessage;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge.ConnectionReceiver;
import com.tencent.assistant.cloudgame.api.connection.ConnectionBridge.ConnectionReceiver.ConnectionMessageCallback;
import com.tencent.assistant.cloudgame.api.engine.AbstractGameEngine;
import com.tencent.assistant.cloudgame.api.engine.GameEngine.ErrorCallback;
import com.tencent.assistant.cloudgame.api.engine.GameEngine.ResultCallback;
import com.tencent.assistant.cloudgame.api.engine.GameEngine.StringCallback;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.keyboard.CGKeyboardType;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;
import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable;
import com.tencent.assistant.cloudgame.api.tracer.TraceType;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import com.tencent.assistant.cloudgame.common.utils.DensityUtil;
import com.tencent.assistant.cloudgame.common.utils.MainThreadRunner;
import com.tencent.assistant.zennorio.core.model.gameevent.ZennoRioState;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import zennorio.allocator2.LandaLiaAllocator;
import com.tencent.assistant.cloudgame.landalia.bitrateconfig.LandaLiaBitrateRange;
import app.landalia.connection.LandaLiaConnection;
import cloudprop.CloudPropJson;
import cloudprop.CloudPropMessage;
import app.allocation.AllocationResult;
import media.InboundPacket;
import zennorio.landalia.LandaLiaStartQueueParams;
import event.DcEventReporter;
import feature.FeatureReporter;
import lifecycle.LifecycleListener;
import heartbeat.DeviceHeartbeatManager;
import com.tencent.assistant.cloudgame.landalia.keyboard.LandaLiaImeAdapter;
import input.ImeInputListener;
import input.ImeEngineCore;
import logging.Logger2;
import login.NewLoginHelper;
import perf.CumulativeDelayMonitor;
import landalia.LandaLiaStateInfo;
import zennorio.perf.PlayPerfDialog;
import playtime.PlayTimeCounter;
import app.prefs.PrefsReader;
import app.queue.QueueInfo;
import app.queue.QueueService;
import app.queue.QueueService.DeviceQueueCallback;
import app.queue.QueueService.QueueCallback;
import zennorio.report.GameTechReporter;
import zennorio.report.PerfMonitor;
import app.landalia.DeviceReleaser;
import app.landalia.LandaLiaLinkReporter;
import app.landalia.StreamVerifier;
import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.ConfigSwitch;
import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.GameSession;
import app.zennorio.linker.PerfReportInfo;
import app.zennorio.linker.QueueController;
import state.ZennoRioStateReporter;
import com.tencent.assistant.cloudgame.metahub.gamepref.LandaLiaPlayPerfInfoCollector;
import tb.Task;
import trace.TraceManager;
import tracking.NetworkStateHelper;
import zennorio.tracking.ReportDelegate;
import zennorio.util.ErrorTypeMapper;
import zennorio.util.DnsIpLookup;
import window.WindowHelper;

/**
 * Besides the engine contract, this class is the message callback for its own connection bridge,
 * where it handles only connection ids, and the audio-record listener of the wrapped pull stream.
 */
public class LandaLiaGameEngine extends AbstractGameEngine implements
        ConnectionMessageCallback<InboundPacket, CGConnectionReceiveDataType, String>,
        LandaLiaEventListener.AudioRecordListener {

    private static final String TAG = "LandaLiaGameEngine";

    /**
     * This is static, so it is shared by every engine instance. Zero means no previous render yet;
     * handleFirstFrame and release reset it so that the first render after either one produces no
     * frame interval.
     */
    private static long lastRenderTime;

    /**
     * This static report is used only for the gaming heartbeat sent in release. Per-tick reports
     * are built fresh by buildPerfReport and do not touch it.
     */
    private static final PerfReportInfo perfReportInfo;

    /**
     * Created in initPullStream and still null before playback starts. reconnectTimeout, the RETRY
     * handling and releaseInner check for null before using it.
     */
    private LandaLiaPullStreamWrapper pullStream;

    /**
     * The allocator's result, stored in onDevice. It supplies the session id for buildCgDeviceId
     * and extra URL parameters. releaseInner uses it to decide whether to report a failed enter,
     * then clears it.
     */
    private AllocationResult deviceInfo;

    private LandaLiaImeAdapter imeAdapter;

    private SurfaceView surfaceView;

    private LandaLiaController streamController;

    private LandaLiaPlayPerfInfoCollector statsReporter;

    /**
     * Starts PerfMonitor on the first statistics tick after it is cleared. addErrorCallback and
     * release both clear it.
     */
    private boolean statsStarted = false;

    private LandaLiaLinkReporter linkReporter;

    private DeviceReleaser deviceReleaser;

    private StreamVerifier streamVerifier;

    /**
     * Becomes true once handleFirstFrame has run, so later VIDEO_STREAM_READY states, such as
     * those after a reconnect, do not report another first frame.
     */
    private AtomicBoolean firstFrameNotified = new AtomicBoolean();

    /**
     * Lets only one connection id per connection start verification. STOPED and RETRY clear it so
     * the next connection can verify again.
     */
    private AtomicBoolean connecting = new AtomicBoolean();

    /**
     * Set on the first frame. If it is still false at release while a device was allocated, a
     * failed enter is reported.
     */
    private AtomicBoolean enterReported = new AtomicBoolean();

    private AtomicBoolean verified = new AtomicBoolean();

    /**
     * Set once by releaseInner under a lock. It also turns a pending reconnectTimeout into a
     * no-op.
     */
    private AtomicBoolean released = new AtomicBoolean();

    /**
     * Counts reconnectTimeout ticks since the last VIDEO_STREAM_READY, which resets it to zero.
     */
    private int reconnectCount;

    /**
     * Cleared when the player reports a hardware-decode error as IGNORE. buildPerfReport copies it
     * into each heartbeat.
     */
    private boolean hwDecodeEnabled = true;

    /**
     * Given to the stream controller so that its failures reach the engine's error listeners.
     */
    private ErrorListener errorCallback = new ErrorListener() {
        @Override
        public void onError(CGError error) {
            notifyError(error);
        }
    };

    private LandaLiaStreamUrlParams landaLiaStreamParams;

    // Set once the init cloud prop message has been queued for sending.
    private AtomicBoolean initCloudPropSent = new AtomicBoolean();

    private ConnectionBridge connectionBridge;

    private QueueService gameQueuePerformer;

    private LandaLiaDeviceEventDispatcher remoteEventDispatcher;

    private GetLandaLiaVersionPerformer versionPerformer;

    private QueueCallback queueStarter;

    // Restarts the stream; gives up with an error after three attempts.
    private Runnable reconnectTimeout = new Runnable() {
        @Override
        public void run() {
            // An early return happens when the engine is released or there is no stream.
            if (null == pullStream || released.get()) {
                Logger2.debug(TAG, "stream is destroy or isRelease");
                return;
            }
            Logger2.debug(TAG, "reconnectTask");
            reconnectCount++;
            // Worked example: a RETRY at 0s reconnects and posts this task for 5s. Ticks at 5s,
            // 20s and 35s set the count to 1, 2 and 3 and reconnect each time. The tick at 50s
            // sets it to 4, reports an interrupt and does not post again.
            if (reconnectCount > 3) {
                reportProviderSdkReturnCode(-2088, "-1");
                notifyError(
                        CGError.create(CGErrorType.CG_GAME_INTERRUPT, -2088, "reconnect times out of limits"));
            } else {
                Logger2.debug(TAG, "reconnectTask execute");
                // reconnect
                pullStream.stop();
                streamController.reConnect();

                // The task posts itself again while attempts remain; VIDEO_STREAM_READY removes
                // it.
                MainThreadRunner.postDelayed(this, 15 * 1000L);
            }
        }
    };

    static {
        perfReportInfo = new PerfReportInfo();
    }

    public LandaLiaGameEngine() {
        streamController = new LandaLiaController(this, this.errorCallback);
        linkReporter = new LandaLiaLinkReporter();
        deviceReleaser = new DeviceReleaser();
        streamVerifier = new StreamVerifier();
        remoteEventDispatcher = new LandaLiaDeviceEventDispatcher();
        versionPerformer = new GetLandaLiaVersionPerformer();
    }

    /**
     * Clears all per-session state so an engine reused by a second initGame starts like a new one.
     */
    private void resetFlags() {
        this.reconnectCount = 0;
        this.firstFrameNotified.set(false);
        this.connecting.set(false);
        this.enterReported.set(false);
        this.verified.set(false);
        this.released.set(false);

        this.hwDecodeEnabled = true;

        this.initCloudPropSent.set(false);
    }

    /**
     * Builds the cloud prop JSON and sends it as APP_CUSTOM data. The session id field is tried
     * first and the session config's open id second. The method gives up when both are empty or
     * the chosen value is longer than 64 characters. Otherwise it writes the value back into
     * sessionId, which then fills both the open id and the session id of the message. Nothing is
     * sent while no connection bridge exists.
     */
    private void sendInitCloudProp() {
        Logger2.debug(TAG, "sendInitCloudPropMsg");
        String sdkName = getMidasPlatformId();
        String openId = sessionId;
        if (TextUtils.isEmpty(openId)) {
            openId = GameSession.getInstance().getConfig().getOpenId();
        }
        if (TextUtils.isEmpty(openId) || openId.length() > 64) {
            Logger2.error(TAG, "configMidas fail! cgPayIdentity is empty or length longer then 64");
            return;
        }
        this.sessionId = openId;
        CloudPropMessage cloudProp = new CloudPropJson.Builder().setCookie(ZennoRioEnv.getCookie())
                .setOpenId(this.sessionId).setSdkName(sdkName).setSessionId(this.sessionId)
                .build();
        Logger2.info(TAG, "initPropJson= " + cloudProp);
        if (null != connectionBridge) {
            connectionBridge.getSender().sendMessage(CGConnectionSendDataType.APP_CUSTOM, cloudProp.toJson());
        }
    }

    /**
     * Runs at most once per session, guarded by initCloudPropSent. The task goes on the config's
     * primary queue, and it sends the message only when that queue runs it.
     */
    private void scheduleInitCloudProp() {
        if (initCloudPropSent.get()) {
            return;
        }
        addCloudMsg(true, new Task() {
            @Override
            public void execute() {
                sendInitCloudProp();
            }
        });
        // The flag is set after addCloudMsg returns, whether or not a config and queue were found,
        // so a later channel-ready event does not queue the message again.
        initCloudPropSent.set(true);
    }

    /**
     * When primary is true the task goes to the config's in-queue, otherwise to its wait queue.
     * Without a config or queue the task is dropped silently.
     */
    private void addCloudMsg(boolean primary, Task task) {
        Logger2.info(TAG, "addCloudMsg");
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null) {
            return;
        }
        Queue<Task> queue;
        if (primary) {
            queue = config.getInQueue();
        } else {
            queue = config.getWaitQueue();
        }
        if (queue != null) {
            queue.add(task);
        }
    }

    @Override
    @Nullable
    public ImeInputListener getVideoInfo() {
        // The IME adapter is created only in startPlayWithActivity, so this returns null before
        // play starts.
        if (imeAdapter == null) {
            Logger2.error(TAG, "landaLiaImeAdapter is null");
            return null;
        }
        ImeEngineCore imeEngine = imeAdapter.getImeEngine();
        if (imeEngine == null) {
            Logger2.error(TAG, "imeEngine is null");
            return null;
        }

        return imeEngine.getInputListener();
    }

    @Override
    protected void handleFirstFrame() {
        super.handleFirstFrame();

        // Closes the innermost open trace first, then ends the overall trace with a success
        // result.
        TraceManager.getInstance().endTrace();

        TraceManager.getInstance().endTraceWithResult(CGError.success(), 100);

        // 首帧上报
        this.firstFrameNotified.set(true);
        notifyFirstFrame();

        // 游戏状态上报，首帧上报
        {
            this.enterReported.set(true);
            ZennoRioState firstFrameState = ZennoRioState.fromAdditionalState(ZennoRioState.AdditionalState.FIRST_FRAME);
            ZennoRioStateReporter.getInstance().addGameState(firstFrameState);
        }

        // Clears the render clock so onVideoRend does not measure an interval across the wait for
        // the first frame.
        lastRenderTime = 0L;
    }

    /**
     * Each new registration resets statsStarted, so the next statistics tick starts PerfMonitor
     * again. The callback is immediately given a success result.
     */
    @Override
    public void addErrorCallback(ErrorCallback callback) {
        super.addErrorCallback(callback);
        this.statsStarted = false;

        callback.onError(CGError.success());
    }

    @Override
    public void reportEvent(String category, String action, String label, String label2) {
    }

    @Override
    public void setPlayVideoBitrateRange(int min, int max) {
    }

    protected void resetPlayState() {
        requestDownloadInfo(0);
        requestShareInfo(0);
    }

    @NonNull
    @Override
    public ICGPlatform getPlatform() {
        return ICGPlatform.LANDALIA;
    }

    @Override
    public void cancelQueue() {
        // Resets the allocator's queue if initGame has created one; before that there is nothing
        // to cancel.
        if (null != gameQueuePerformer) {
            gameQueuePerformer.reset();
        }
    }

    @Override
    public void release() {
        // Only the parts that run on the calling thread are here. The stream, device and bridge
        // teardown is posted to the main thread as releaseInner.
        super.release();
        Logger2.debug(TAG, "release");

        if (gameQueuePerformer != null) {
            gameQueuePerformer.reset();
        }

        if (versionPerformer != null) {
            versionPerformer.stop();
        }

        MainThreadRunner.post(this::releaseInner);

        WindowHelper.getInstance().detach();

        statsStarted = false;

        PerfMonitor.getInstance().stop();

        lastRenderTime = 0L;

        // The gaming heartbeat is sent only when the record's freeze config asks for freeze
        // reporting and the record is not marked midgame.
        ExperienceFreeze experienceFreeze = record.getExperienceFreeze();
        if (null != experienceFreeze && experienceFreeze.isReportFreezeInfo() && !record.isMidgame()) {
            // 正在游戏中，上报心跳
            GameTechReporter.reportGamingHeartBeat(this, perfReportInfo);
        }

        if (statsReporter != null) {
            statsReporter.release();
        }
    }

    @Override
    public void addDeviceEventObservable(ICGDeviceEventObservable observable) {
        Logger2.debug(TAG, "registerCgPlayDeviceObservable");
        remoteEventDispatcher.addObservable(observable);
    }

    @Override
    public void sendRestartGameReq() {
        // The bridge exists only after initPullStream, so restart requests made before play are
        // dropped.
        if (null == connectionBridge) {
            return;
        }
        // The restart is counted before the request is sent, and the game's package name travels
        // as the payload.
        DcEventReporter.getInstance().report(true, "restartCounts", 1);
        connectionBridge.getSender().sendMessage(CGConnectionSendDataType.RESTART_GAME, record.getPackageName());
    }

    @Override
    public void onMessage(ConnectionMessage<InboundPacket, CGConnectionReceiveDataType, String> connectMessage) {
        CGConnectionReceiveDataType receiveDataType = connectMessage.getMessage();
        Logger2.info(TAG, "onReceive " + receiveDataType.name());
        // Only the conn id is handled here. Other data types go to the LandaLiaRemoteEventReceiver
        // registered in initPullStream.
        if (receiveDataType.equals(CGConnectionReceiveDataType.LANDALIA_CONN_ID)) {
            handleConnIdReceived(connectMessage);
        }
    }

    /**
     * Runs on the UI thread. The IME adapter must exist before streaming starts, and the
     * first-frame trace begins only after the stream is set up, so it covers the wait for the
     * first frame.
     */
    private void startPlayWithActivity(@NonNull Activity activity, ResultCallback callback) {
        // 准备键盘
        this.imeAdapter = new LandaLiaImeAdapter(activity, this);

        this.startPlayByStream(record.getGameInitParams());

        resetPlayState();

        TraceManager.getInstance().beginTrace(TraceType.FIRST_FRAME);

        if (null != callback) {
            callback.onSuccess();
        }
    }

    /**
     * Re-attaches the window helper to the activity and restarts play without a result callback;
     * the return value is always the true from startPlay2.
     */
    @Override
    public boolean onBackPressed(@NonNull Activity activity) {
        super.onBackPressed(activity);
        WindowHelper.getInstance().attach(activity);
        return startPlay2(activity, null);
    }

    @Override
    protected void reportHeartBeat() {
        super.reportHeartBeat();
        DeviceHeartbeatManager.getInstance().register(this);
    }

    @Override
    protected void reportDownloadHeartBeat() {
        super.reportDownloadHeartBeat();
        DeviceHeartbeatManager.getInstance().unregister(this);
    }

    /**
     * Starts a session: it clears the flags, loads the init params into the record, sets up the
     * play-time counter and creates a new allocator for this request. The open id is empty when
     * there is no login helper or user. The allocator's callbacks are passed to startCallback,
     * except that a successful device is also stored and reported as a successful enter before
     * onComplete.
     */
    @Override
    public void initGame(@NonNull GameInitParams params, QueueCallback startCallback) {
        Logger2.debug(TAG, "landaLia startQueue");

        this.queueStarter = startCallback;

        resetFlags();

        this.record.parseGameInitParams(params);
        this.record.setSkipSetResolution(params.isSkipResolution());

        ICGLoginHelper loginHelper = GameSession.getInstance().getLoginHelper();
        String openId = "";
        if (loginHelper != null) {
            LoginUserInfo userInfo = loginHelper.getUserInfo();
            if (userInfo != null) {
                openId = userInfo.getOpenId();
            }
        }

        String gameId = params.getProviderGameIdWithPlatform(ICGPlatform.LANDALIA);

        LandaLiaStartQueueParams request = new LandaLiaStartQueueParams();
        request.setGuid(ZennoRioEnv.getAppId());
        request.setGameId(gameId);
        request.setOpenId(openId);

        request.setPrivilegeCardInfo(PrivilegeCardInfo.SimplePrivilegeCardInfo.generateSimplePrivilegeCardInfo(params.getPrivilegeCardInfo()));

        request.setEntranceId(params.getEntranceId());

        initMaxPlayTimer();

        gameQueuePerformer = new LandaLiaAllocator(request);
        gameQueuePerformer.registerCallback(new DeviceQueueCallback<AllocationResult>() {
            @Override
            public void onDevice(AllocationResult deviceInfo) {
                Logger2.debug(TAG, "startQueue onDeviceAllocated");
                // A queue that ended without a device fails the start as the allocator's retries do.
                if (deviceInfo == AllocationResult.FAILED) {
                    startCallback.onError(CGError.create(CGErrorType.DEVICE_ALLOCATE, -2084, "landaLia start queue fail"));
                    return;
                }
                LandaLiaGameEngine.this.deviceInfo = deviceInfo;
                LandaLiaGameEngine.this.reportLandaLiaEnter(true, params, deviceInfo);
                startCallback.onComplete();
            }

            @Override
            public void onError(CGError error) {
                Logger2.debug(TAG, "startQueue onError " + error.toString());
                startCallback.onError(error);
            }

            @Override
            public void onCode(int code) {
                Logger2.info(TAG, "startQueue onDetectorResult " + code);
                startCallback.onCode(code);
            }

            @Override
            public void onQueueInfo(QueueInfo queueInfo, QueueController info) {
                Logger2.info(TAG, "startQueue onQueueUpdate " + queueInfo.toString());
                startCallback.onQueueInfo(queueInfo, info);
            }
        });
    }

    @Nullable
    @Override
    public ConnectionBridge getConnection() {
        return this.connectionBridge;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public View getView() {
        return this.surfaceView;
    }

    @Override
    public void fetchGameConfig(String key, StringCallback callback) {

    }

    @Override
    public void startGame() {
    }

    @Override
    public void pauseGame() {
    }

    @Override
    public void resumeGame() {
    }

    @Override
    public void exitGame() {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Nullable
    @Override
    public LifecycleListener getStats() {
        // The stream controller acts as the lifecycle listener for stats.
        return streamController;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public void startAudioRecord() {
        Logger2.debug(TAG, "startAudioRecord");
        FeatureReporter.start(CGReportFeature.AUDIO, TAG);
        MainThreadRunner.post(this::startAudioRecordInner);
    }

    @Override
    public void stopAudioRecord() {
        Logger2.debug(TAG, "stopAudioRecord");
        MainThreadRunner.post(this::stopAudioRecordInner);
    }

    private void startAudioRecordInner() {
        remoteEventDispatcher.setAudioRecording(true);
        Logger2.debug(TAG, "startAudioRecord finish");
    }

    private void stopAudioRecordInner() {
        remoteEventDispatcher.setAudioRecording(false);
    }

    /**
     * Creates a new perf collector for this play and binds each report it emits to the device
     * heartbeat through sendPerfReport. The lambda's parameter hides the static perfReportInfo
     * field. Stream setup is handed to the UI thread, so this returns true before playback exists.
     */
    @Override
    public boolean startPlay2(@NonNull Activity activity, ResultCallback callback) {
        super.startPlay2(activity, callback);
        this.statsReporter = new LandaLiaPlayPerfInfoCollector(this);
        this.statsReporter.setGmCgPlayPerfObservable(perfReportInfo -> sendPerfReport(perfReportInfo));
        activity.runOnUiThread(() -> startPlayOnUi(activity, callback));
        return true;
    }

    private void startPlayOnUi(Activity activity, ResultCallback callback) {
        startPlayWithActivity(activity, callback);
    }

    /**
     * Receives the pull stream's callbacks and sends each one to the engine's handling for network
     * state, statistics, the message channel, player state and errors.
     */
    private class PlayerListener implements LandaLiaPullEventListener.IPlayerListener {

        /**
         * Holds the latest network state, so the next statistics tick can derive the heartbeat
         * bandwidth from it.
         */
        private MediaDefine.NetSateInfo netStateInfo;

        @Override
        public void OnNetStateInfo(MediaDefine.NetSateInfo info) {
            Logger2.info(TAG, "OnNetStateInfo begin...");
            if (info == null) {
                return;
            }

            // 记录网络状态
            netStateInfo = info;
            // The snapshot copies the SDK's network fields into the monitor's own type and is
            // built only when a monitor is present.
            CumulativeDelayMonitor monitor = GameSession.getInstance().getStageAdapterHolder();
            if (monitor != null) {
                LandaLiaStateInfo snapshot = new LandaLiaStateInfo();
                snapshot.linkUsage = info.linkusage;
                snapshot.capacity = info.capacity;
                snapshot.codecRate = info.codecrate;
                snapshot.maxRate = info.maxrate;
                snapshot.minRate = info.minrate;
                snapshot.qosRtt = info.qosrtt;
                snapshot.lossRatio = info.lossratio;
                snapshot.inorderRatio = info.inorderratio;
                Logger2.info(TAG, "OnNetStateInfo: " + snapshot.toString());
                monitor.onLandaLiaStateInfo(snapshot);
            }
        }

        @Override
        public void OnPlayerStaticInfo(PlayMediaStatistics sts) {
            LandaLiaPullEventListener.IPlayerListener.super.OnPlayerStaticInfo(sts);
            Logger2.info(TAG, "OnPlayerStaticInfo() called with: sts = [" + sts + "]");

            if (null != statsReporter) {
                PerfReportInfo reportInfo = buildPerfReport(sts, this.netStateInfo);
                statsReporter.onGmCgPlayPerfUpdate(reportInfo);
            }

            // 性能统计
            if (!statsStarted) {
                // This runs before the null checks on sts, so PerfMonitor starts on the first tick
                // even when that tick carries no statistics.
                statsStarted = true;
                PerfMonitor.getInstance().start();
            }

            int networkType = NetworkStateHelper.getNetworkType();
            if (sts == null) {
                return;
            }
            PlayMediaStatistics.PlayerDelayInfo playerDelayInfo = sts.delayInfo;
            if (null == playerDelayInfo) {
                return;
            }
            CumulativeDelayMonitor monitor = GameSession.getInstance().getStageAdapterHolder();
            if (null != monitor) {
                monitor.updateDelay(false, playerDelayInfo.player2serverDelay + playerDelayInfo.publisher2serverDelay, 0L);
                monitor.updateFreeze(false, sts.avgLagCount, sts.avgLagTime);
                monitor.updateBitrate(totalBitrate(sts));
            }

            // network type 1 is reported as 1, type 0 as 2, anything else as 0
            int networkInfo = 0;
            if (networkType == 1) {
                networkInfo = 1;
            } else if (networkType == 0) {
                networkInfo = 2;
            }

            reportFullDelay(playerDelayInfo.fullDelay, networkInfo);
        }

        @Override
        public void OnPlayerMsgChannelReady(int channelNum) {
            Logger2.debug(TAG, "OnPlayerMsgChannelReady");

            notifyExit();

            // 启动窗口状态感知
            WindowHelper.getInstance().start();

            scheduleInitCloudProp();
        }

        @Override
        public void OnPlayerMsgChannelRecv(String channelName, byte[] data, int len) {
            if (null != data && data.length > 0) {
                Logger2.info(TAG, "OnPlayerMsgChannelRecv " + channelName);

                if (null == connectionBridge) {
                    return;
                }

                InboundPacket packet = new InboundPacket(channelName, data);
                connectionBridge.getReceiver().onReceiveSource(packet);
            }
        }

        @Override
        public void OnPlayerState(MediaDefine.PlayStreamState playStreamState) {
            if (null == playStreamState) {
                Logger2.error(TAG, "OnPlayerState but state is null");
                return;
            }
            handlePlayerState(playStreamState);
        }

        @Override
        public void OnPlayerError(MediaDefine.PullStreamError streamError, int nActionCode, MediaDefine.ErrorType errorType) {
            if (null == streamError || null == errorType) {
                return;
            }

            handleStreamError(streamError, errorType, nActionCode);
        }
    }

    /**
     * Creates the SDK stream with this config and a PlayerListener, and wraps it. It then builds
     * the connection bridge on the wrapper and registers two receivers: this engine for connection
     * ids and LandaLiaRemoteEventReceiver for the other data types. The bridge and receivers must
     * exist before channel messages arrive, or those messages are dropped.
     */
    private void initPullStream(MediaDefine.MediaLogConfig config) {
        TraceManager.getInstance().beginTrace(TraceType.INIT_PROVIDER_SDK);
        ILandaLiaPullStream pullStream = LandaLiaPullStream.createLandaLiaPullStream(
                ZennoRioEnv.getApplication(),
                config,
                new PlayerListener()
        );
        TraceManager.getInstance().endTrace();

        this.pullStream = new LandaLiaPullStreamWrapper(pullStream);
        this.pullStream.setAudioRecordListener(this);

        connectionBridge = new LandaLiaConnection(this, this.pullStream);

        connectionBridge.<InboundPacket, CGConnectionReceiveDataType, String>getReceiver().onReceive(this);
        connectionBridge.<InboundPacket, CGConnectionReceiveDataType, String>getReceiver().onReceive(new LandaLiaRemoteEventReceiver());

        // Of the sink callbacks, only render events are used; audio and video frames are ignored.
        this.pullStream.setMediaSink(new LandaLiaEventListener.PlayerMediaSinkListener() {

            @Override
            public void onAudioFrame(byte[] data, int numberOfChannels, int samplesPerSec) {

            }

            @Override
            public void onVideoFrame(LandaLiaEventListener.VideoFrame videoFrame) {

            }

            @Override
            public void onVideoRend() {
                long renderTimestamp = SystemClock.elapsedRealtime();
                VideoFrameWrapper frameWrapper = new VideoFrameWrapper();
                // Worked example: renders at 1000 ms and then 1016 ms give one frame with a 16 ms
                // interval. The first render after a reset only records its timestamp.
                if (lastRenderTime != 0L) {
                    frameWrapper.setFrameIntervalMs(renderTimestamp - lastRenderTime);
                    frameWrapper.setTimestamp(renderTimestamp);
                    if (null != statsReporter) {
                        statsReporter.onGmFrameDrawn(frameWrapper);
                    }
                }

                lastRenderTime = renderTimestamp;
            }
        });
    }

    /**
     * Success marks the stream verified and starts a fresh version request. Failure reports the
     * result's codes and raises it as the session error.
     */
    private void onVerifyResult(CGError result) {
        Logger2.debug(TAG, "onVerifyResult " + result.toString());
        if (CGError.isSuccess(result)) {
            Logger2.debug(TAG, "verify ok");
            this.verified.set(true);

            versionPerformer.reset();
            versionPerformer.requestVersion(this);

        } else {
            // verify fail
            this.reportProviderSdkReturnCode(result.code, "" + result.getDetailCode());
            this.notifyError(result);
        }
    }

    private void handleConnIdReceived(ConnectionMessage<InboundPacket, CGConnectionReceiveDataType, String> connectMessage) {
        // A duplicate connection id is ignored while a verification is under way.
        if (this.connecting.get()) {
            return;
        }
        this.connecting.set(true);

        final String connId = connectMessage.getMessageData();

        // On an empty id the flag stays set, so later ids are ignored until STOPED or RETRY clears
        // it.
        if (TextUtils.isEmpty(connId)) {
            // fail
            Logger2.debug(TAG, "connid is null");
            this.reportProviderSdkReturnCode(-4035, "-1");
            this.notifyError(CGError.create(CGErrorType.DEVICE_ALLOCATE, -4035, "connid is null"));
            return;
        }
        // start verify
        streamVerifier.verifyStream(record.getEntranceId(),
                ZennoRioEnv.getAppId(),
                record.getCgDeviceId(),
                connId,
                result -> onVerifyResult(result));
    }

    /**
     * The order matters. initPullStream must run first because the pull stream, bridge and log
     * config are used below. createStreamUrlParams fills in the record's game and device ids
     * before the URL is logged and stored. The surface is built on the application context and is
     * attached to the controller and the stream only after the URL parameters exist.
     */
    private void startPlayByStream(@NonNull GameInitParams params) {
        Logger2.debug(TAG, "playByLandaLiaStream");

        MediaDefine.MediaLogConfig logConfig = createMediaLogConfig(params);
        initPullStream(logConfig);

        TraceManager.getInstance().beginTrace(TraceType.CREATE_PROVIDER_SESSION);
        Logger2.debug(TAG, "landaLiaPullStreamInstance= " + this.pullStream.toString());

        FrameLayout.LayoutParams params_Full = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.surfaceView = new SurfaceView(ZennoRioEnv.getApplication());
        this.surfaceView.setLayoutParams(params_Full);

        this.landaLiaStreamParams = createStreamUrlParams(params);
        String realPullStream = landaLiaStreamParams.generateLandaLiaPullUrl();
        this.record.setLandaLiaPullStreamUrl(realPullStream);
        Logger2.info(TAG, "realPullStream= " + realPullStream);

        // These remote switches default to off, so the play-view size and 60 fps modes need
        // explicit enabling.
        boolean playViewSize = ConfigSwitch.isEnabled("key_landalia_use_play_view_size", false);
        streamController.attachLandaLiaStream(playViewSize, surfaceView, this.pullStream, this.landaLiaStreamParams);

        boolean enable60Fps = ConfigSwitch.isEnabled("key_landalia_use_60_fps", false);
        streamController.setUsePlay60Fps(enable60Fps);

        String landaLiaPullIp = params.getLandaLiaPullIp();
        // A pull IP from the init params replaces the stream's default address; empty means no
        // override.
        if (!TextUtils.isEmpty(landaLiaPullIp)) {
            Logger2.debug(TAG, "landaLiaPullIp= " + landaLiaPullIp);
            pullStream.setPullAddress(landaLiaPullIp);
        }

        pullStream.setView(surfaceView, MediaDefine.RenderFillMode.KEEP_RATION_BLACK);

        TraceManager.getInstance().endTrace();
        Logger2.debug(TAG, "playByLandaLiaStream finish");
    }

    private void handlePlayerState(MediaDefine.PlayStreamState playStreamState) {
        // VIDEO_STREAM_READY ends any reconnect cycle and restarts the gaming heartbeat every
        // time, but reports the first frame only once. STOPED pauses the game and allows a new
        // connection id to be verified.
        switch (playStreamState) {
            case VIDEO_STREAM_READY: {
                if (this.reconnectTimeout != null) {
                    Logger2.debug(TAG, "remove reconnectTimeout task");
                    MainThreadRunner.removeCallbacks(this.reconnectTimeout);
                }
                this.reconnectCount = 0;

                // 开始进行心跳上报
                startGamingHeartBeat();

                if (firstFrameNotified.get()) {
                    return;
                }

                Logger2.debug(TAG, "VIDEO_STREAM_READY isFirstFrameNotify");

                handleFirstFrame();
            }
            break;
            case STOPED:
                Logger2.debug(TAG, "handlePlayerState STOPED");

                this.notifyGamePaused();

                this.connecting.set(false);

                break;
            default:
                break;
        }
    }

    private void handleStreamError(MediaDefine.PullStreamError streamError, @NonNull MediaDefine.ErrorType errorType, int actionCode) {
        Logger2.debug(TAG, "handleLandaLiaError type= " + errorType + " , errorCode= " + actionCode);

        // Types other than IGNORE, UNKOWN and INFO are sent to the tech error report and the
        // provider-error feature trace.
        if (errorType != MediaDefine.ErrorType.IGNORE && errorType != MediaDefine.ErrorType.UNKOWN && errorType != MediaDefine.ErrorType.INFO) {
            GameTechReporter.reportError(this, "" + actionCode);
            FeatureReporter.report(CGReportFeature.PROVIDER_ERROR, TAG, String.valueOf(actionCode));
        }

        // Every type except INFO reports return code -1053 with the provider's action code as
        // detail.
        if (errorType != MediaDefine.ErrorType.INFO) {
            reportProviderSdkReturnCode(-1053, "" + actionCode);
        }

        switch (errorType) {
            case UNKOWN:
                break;
            case QUIT:
                // fatal error
                int providerErrCode = actionCode;
                CGErrorType cgErrorType = ErrorTypeMapper.toErrorType(providerErrCode);
                // Provider codes that ErrorTypeMapper does not map fall back to a game interrupt,
                // so QUIT always raises an error.
                if (cgErrorType == CGErrorType.NONE) {
                    cgErrorType = CGErrorType.CG_GAME_INTERRUPT;
                }
                CGError cgError = CGError.createWithExtra(cgErrorType, -1053, providerErrCode, -1, "landalia error can retry");
                notifyError(cgError);
                FeatureReporter.report(CGReportFeature.PLAY_TRACE, TAG, String.valueOf(cgError.getDetailCode()));
                break;
            case RETRY:
                // retry
                this.connecting.set(false);
                if (this.pullStream != null) {
                    this.pullStream.stop();
                }
                if (this.streamController != null) {
                    this.streamController.reConnect();
                }
                if (null != this.reconnectTimeout) {
                    Logger2.debug(TAG, "post delay reconnectTimeout task");
                    MainThreadRunner.removeCallbacks(this.reconnectTimeout);
                    MainThreadRunner.postDelayed(this.reconnectTimeout, 5 * 1000L);
                }
                break;
            case IGNORE:
                // A hardware-decode error disables hardware decoding only in the reported
                // heartbeat flag. Codes 16 and 17 are then counted as the poor-network events.
                if (streamError == MediaDefine.PullStreamError.HARDWARE_DECODE_ERROR) {
                    hwDecodeEnabled = false;
                }
                handleNetworkQuality(actionCode);
                break;
            case INFO:
                break;
            default:
                break;
        }
    }

    private void handleNetworkQuality(int errorCode) {
        if (errorCode == 16) {
            DcEventReporter.getInstance().report(true, "networkQualityNotGood", 1);
        } else if (errorCode == 17) {
            DcEventReporter.getInstance().report(true, "networkQualityBad", 1);
        }
    }

    /**
     * Runs on the main thread and at most once: the check and set of released happen under the
     * instance lock, so a second posted call returns early. Teardown order is failed-enter report,
     * record cleanup, device release, stream stop and destroy, bridge receiver onReady, then
     * observer cleanup. Any throwable is logged and swallowed, and the play-trace feature always
     * stops at the end.
     */
    private void releaseInner() {
        Logger2.debug(TAG, "releaseInner");
        try {
            synchronized (this) {
                if (released.get()) {
                    return;
                }
                this.released.set(true);
            }

            // Report a failed enter when no first frame was reached for an allocated device.
            if (!this.enterReported.get()) {
                if (null != deviceInfo) {
                    Logger2.debug(TAG, "reportLandaLiaEnter fail");
                    reportLandaLiaEnter(false, record.getGameInitParams(), deviceInfo);
                }
            }

            this.deviceInfo = null;

            this.record.setLandaLiaVersion("");

            this.record.setServerType("");

            if (this.pullStream != null) {
                Logger2.debug(TAG, "perform release");
                // The device release request is sent before the local stream is stopped and
                // destroyed.
                deviceReleaser.releaseDevice(record.getEntranceId(),
                        ZennoRioEnv.getAppId(),
                        this.record.getCgDeviceId());

                // 调用停止接口
                this.pullStream.stop();
                if (this.pullStream instanceof LandaLiaPullStreamWrapper) {
                    // The wrapped SDK stream is what the SDK destroys, not the wrapper.
                    LandaLiaPullStream.destroyLandaLiaPullStream(pullStream.pullStream);
                } else {
                    LandaLiaPullStream.destroyLandaLiaPullStream(this.pullStream);
                }
            }

            if (null != this.connectionBridge) {
                ConnectionReceiver receiver = connectionBridge.getReceiver();
                if (null != receiver) {
                    receiver.onReady();
                }
            }

            remoteEventDispatcher.clearObservables();

            Logger2.debug(TAG, "release finish");
        } catch (Throwable e) {
            Logger2.error(TAG, "release fail " + e.getMessage());
        }

        FeatureReporter.stop(CGReportFeature.PLAY_TRACE, TAG);
    }

    private static void onLinkReported() {
        Logger2.debug(TAG, "onReportLandaLiaLinkResult");
    }

    /**
     * Sends the enter result, success or failure, for the allocated device with the current open
     * id and the platform game id. It does nothing when the params or the device info are null,
     * and the open id is empty when nobody is logged in.
     */
    private void reportLandaLiaEnter(boolean status, final GameInitParams initParams, AllocationResult deviceInfo) {
        if (null == initParams || null == deviceInfo) {
            Logger2.debug(TAG, "reportLandaLiaEnterQueueResult but initParams or landaLiaDeviceInfo null");
            return;
        }

        ICGLoginHelper loginHelper = GameSession.getInstance().getLoginHelper();
        String openId = "";
        if (loginHelper != null) {
            LoginUserInfo userInfo = loginHelper.getUserInfo();
            if (userInfo != null) {
                openId = userInfo.getOpenId();
            }
        }
        linkReporter.reportLink(ZennoRioEnv.getAppId(),
                openId,
                deviceInfo.getDeviceId(),
                (initParams.getProviderGameIdWithPlatform(ICGPlatform.LANDALIA)),
                status,
                () -> onLinkReported());
    }

    /**
     * The counter is created once with the record's max play time and this engine as listener.
     * Later sessions only reset it to the new limit, so the listener is not added twice.
     */
    private void initMaxPlayTimer() {
        if (null != player) {
            player.reset(record.getMaxPlayTime());
        } else {
            player = new PlayTimeCounter(record.getMaxPlayTime());
            player.addListener(this);
        }
    }

    private void reportFullDelay(int fullDelay, int networkType) {
        Logger2.debug(TAG, "full delay " + fullDelay + "ms, network " + networkType);
    }

    /**
     * Each perf report is bound to the device heartbeat under the record's cg device id.
     */
    private void sendPerfReport(PerfReportInfo reportInfo) {
        DeviceHeartbeatManager.getInstance().bindHeartbeat(this, record.getCgDeviceId(), reportInfo);
    }

    @NonNull
    private MediaDefine.MediaLogConfig createMediaLogConfig(GameInitParams params) {
        MediaDefine.MediaLogConfig config = new MediaDefine.MediaLogConfig();
        config.listener = new LandaLiaLogListener();
        config.guid = ZennoRioEnv.getAppId();

        int streamIpMode = LandaLiaStreamIpMode.ONLY_IP_V4.getStreamIpMode();
        boolean useLandaLiaDns = true;
        boolean useLandaLiaAudio = true;
        PrefsReader prefsReader = GameSession.getInstance().getPerfCollector();
        if (prefsReader != null) {
            streamIpMode = prefsReader.getInt("key_landalia_stream_ip_mode", LandaLiaStreamIpMode.ONLY_IP_V4.getStreamIpMode());
            useLandaLiaDns = prefsReader.getBoolean("key_landalia_ip_dns", true);
            useLandaLiaAudio = prefsReader.getBoolean("key_use_landalia_audio", true);
        }
        boolean isSupportStreamIpMode = LandaLiaStreamIpMode.isSupportStreamIpMode(streamIpMode);
        Logger2.debug(TAG, "streamIpMode= " + streamIpMode + " , supportStreamIpMode= " + isSupportStreamIpMode);
        if (isSupportStreamIpMode) {
            config.streamIpMode = streamIpMode;
        } else {
            config.streamIpMode = LandaLiaStreamIpMode.ONLY_IP_V4.getStreamIpMode();
        }

        // When the switch is on, acceleration is 1 only for a decoder vendor value of 2 together
        // with a 30 fps train config, and 0 otherwise. When it is off, the config's own default
        // stays.
        if (ConfigSwitch.isEnabled("key_meta_hub_decode_accelarate", false)) {
            String providerName = "landalia";
            int accelerate = (ZennoRioEnv.getCustomTerminalInfo().getModelConfig(providerName).getDecoderVendor() == 2)
                    && (params.getLandaLiaTrainInfoMessage().getFrameRate() == 30) ? 1 : 0;
            config.hwDecodeAccelarate = accelerate;
        }

        if (useLandaLiaDns) {
            fillDnsConfig(config);
        }

        config.audioCaptureEnable = useLandaLiaAudio;
        Logger2.debug(TAG, "audioCaptureEnable= " + config.audioCaptureEnable);

        ICGLoginHelper loginHelper = GameSession.getInstance().getLoginHelper();
        if (loginHelper != null) {
            LoginUserInfo userInfo = loginHelper.getUserInfo();
            if (userInfo != null) {
                String openId = userInfo.getOpenId();
                config.openid = openId;
            }
        }

        // The game id is read from the record as it stands now; createStreamUrlParams, which runs
        // later, sets it again from the platform game id.
        config.gameid = record.getGameId();

        return config;
    }

    /**
     * Derives the session's cg device id and records it together with the game id, then builds the
     * pull URL parameters. These come from the train info, the screen size, the codec, the bitrate
     * range for the definition, and remote switches.
     */
    private LandaLiaStreamUrlParams createStreamUrlParams(GameInitParams params) {

        String gameId = params.getProviderGameIdWithPlatform(ICGPlatform.LANDALIA);
        String cgDeviceId = buildCgDeviceId(gameId);

        record.setGameId(gameId);
        record.setRealGameId(gameId);
        record.setCGDeviceId(cgDeviceId);

        LandaLiaTrainInfoMessage trainInfo = params.getLandaLiaTrainInfoMessage();
        CustomTerminalInfo terminalInfo = params.getCustomTerminalInfo();

        // The codec index follows the model's H265 setting. Bitrate lookup uses H265 only when
        // that index matches the H265 index, and H264 otherwise.
        String codecIndex = LandaLiaTrainInfoMessage.CodecEnum.createCodecEnum(terminalInfo.getModelConfig("landalia").isEnableH265()).getCodecIndex();
        LandaLiaTrainInfoMessage.CodecEnum codecEnum = LandaLiaTrainInfoMessage.CodecEnum.H265;
        if (!codecEnum.getCodecIndex().equals(codecIndex)) {
            codecEnum = LandaLiaTrainInfoMessage.CodecEnum.H264;
        }

        Definition definition;
        // Without definition info from the session, SD sets the bitrate range.
        DefinitionInfo definitionInfo = GameSession.getInstance().getDefinitionInfo();
        if (definitionInfo != null) {
            definition = Definition.convertToDefinition(definitionInfo.getDefaultDefinition());
        } else {
            definition = Definition.SD;
        }

        LandaLiaStreamUrlParams.Builder builder = new LandaLiaStreamUrlParams.Builder()
                .appendSessionId(cgDeviceId)
                .appendAppid(gameId)
                .appendTraceId(UUID.randomUUID().toString())
                .appendCodec(codecIndex)
                .appendResw(DensityUtil.getScreenWidth(ZennoRioEnv.getApplication()))
                .appendResh(DensityUtil.getScreenHeight(ZennoRioEnv.getApplication()))
                .appendResolution(trainInfo.getResolutionRateCfg().getResolutionType())
                .appendUserId(currentUserId())
                .appendRenderTimes(trainInfo.getRenderTimeoutSeconds())
                .appendFPS(trainInfo.getFrameRate())
                .appendMinBitrate(LandaLiaBitrateRange.getMinBitrate(codecEnum, definition))
                .appendMaxBitrate(LandaLiaBitrateRange.getMaxBitrate(codecEnum, definition))
                .appendSkipResolution(params.isSkipResolution())
                .appendTransparentParams(trainInfo.getTransparentParams());

        // Extra parameters from the allocation are added after the train info's transparent
        // parameters.
        if (null != this.deviceInfo) {
            builder.appendTransparentParams(deviceInfo.getExtraParams());
        }

        if (ConfigSwitch.isEnabled("key_landalia_config_max_video_size", false)) {
            builder.appendMaxVideoSize(terminalInfo.getModelConfig("landalia").getMaxVideoSize());
        } else {
            builder.appendMaxVideoSize(-1);
        }

        if (ConfigSwitch.isEnabled("key_use_new_keyboard_system_v3", false)) {
            builder.configKeyboardType(CGKeyboardType.YYB);
        } else {
            builder.configKeyboardType(CGKeyboardType.DEFAULT);
        }

        // This check runs after the max-video-size choice above, so when both switches are on, -2
        // replaces the earlier value.
        if (ConfigSwitch.isEnabled("key_landalia_config_1080_video_size", false)) {
            builder.appendMaxVideoSize(-2);
        }

        builder.appendNewLogin(NewLoginHelper.isNewLogin());

        // The guid and open id are added only when they are not empty.
        if (!TextUtils.isEmpty(ZennoRioEnv.getAppId())) {
            builder.appendGuid(ZennoRioEnv.getAppId());
        }

        String openId = "";

        ICGLoginHelper loginHelper = GameSession.getInstance().getLoginHelper();
        if (loginHelper != null) {
            LoginUserInfo userInfo = loginHelper.getUserInfo();
            if (userInfo != null) {
                openId = userInfo.getOpenId();
            }
        }

        if (!TextUtils.isEmpty(openId)) {
            builder.appendOpenId(openId);
        }

        return builder.create();
    }

    @NonNull
    private String buildCgDeviceId(String gameId) {
        if (null != deviceInfo) {
            String cgDeviceId = deviceInfo.getSessionId();
            if (!TextUtils.isEmpty(cgDeviceId)) {
                return cgDeviceId;
            }
        }

        StringBuilder builder = new StringBuilder();
        builder.append(currentUserId()).append("-").append(gameId);
        return builder.toString();
    }

    /**
     * Each transmit bitrate is truncated to int before summing, and a missing stream counts as 0.
     * For example, video 3500.7 and audio 64.2 give 3500 + 64 = 3564.
     */
    private int totalBitrate(@NonNull PlayMediaStatistics netInfo) {
        PlayMediaStatistics.PlayStreamStatisticsResult video = netInfo.v;
        int videoBitrate = video != null ? (int) video.transBitRate : 0;
        PlayMediaStatistics.PlayStreamStatisticsResult audio = netInfo.a;
        return videoBitrate + (audio != null ? (int) audio.transBitRate : 0);
    }

    @NonNull
    private String currentUserId() {
        return GameSession.getInstance().getProviderIdentity().getUserId();
    }

    /**
     * Fills video fields only when video-specific info exists. Width and height are taken as
     * reported in portrait and swapped otherwise. Bandwidth is the capacity times 1024, so a
     * capacity of 20 gives 20480, when link usage is nonzero; otherwise it is -1.
     */
    private void buildHeartBeatPerf(@NonNull PlayMediaStatistics netInfo, @NonNull CGHeartBeatPlayPerfInfo heartBeat, MediaDefine.NetSateInfo netStateInfo) {
        PlayMediaStatistics.PlayStreamStatisticsResult video = netInfo.v;
        if (video != null) {
            PlayMediaStatistics.PlayVideoSpecificInfo videoSpecificInfo = video.vs;
            if (videoSpecificInfo != null) {
                if (record.getScreenDirection() == Configuration.ORIENTATION_PORTRAIT) {
                    heartBeat.pVideoFrameWidth = videoSpecificInfo.width;
                    heartBeat.pVideoFrameHeight = videoSpecificInfo.height;
                } else {
                    heartBeat.pVideoFrameWidth = videoSpecificInfo.height;
                    heartBeat.pVideoFrameHeight = videoSpecificInfo.width;
                }

                heartBeat.pVideoFramerate = video.renderFrameRate;
                heartBeat.pVideoBitrate = (long) video.transBitRate;

                PlayMediaStatistics.CodecPixFmt codecPixFmt = videoSpecificInfo.codecPixFmt;
                // Pixel formats other than the four listed leave the decode type unchanged.
                if (codecPixFmt == PlayMediaStatistics.CodecPixFmt.H264_YUV420 || codecPixFmt == PlayMediaStatistics.CodecPixFmt.H264_YUV444) {
                    heartBeat.pDecodeType = "h264";
                } else if (codecPixFmt == PlayMediaStatistics.CodecPixFmt.H265_YUV420 || codecPixFmt == PlayMediaStatistics.CodecPixFmt.H265_YUV444) {
                    heartBeat.pDecodeType = "h265";
                }

                heartBeat.pBitrate = totalBitrate(netInfo);
                if (null != netStateInfo && netStateInfo.linkusage != 0) {
                    heartBeat.pWebrtcNetworkBandwidth = netStateInfo.capacity * 1024;
                } else {
                    heartBeat.pWebrtcNetworkBandwidth = -1;
                }
                heartBeat.pVideoPacketsLost = video.pktLostCount;
                heartBeat.pVideoPacketsLossPercentage = video.pktLostRate;
            }
        }
        Logger2.info(TAG, "renderWidth= " + heartBeat.pVideoFrameWidth
                + " , pVideoBitrate= " + (video != null ? video.transBitRate : -1.0F)
                + " , renderHeight= " + heartBeat.pVideoFrameHeight
                + " , decodeType= " + heartBeat.pDecodeType
                + " , pBitrate= " + heartBeat.pBitrate
                + " , pVideoPacketsLost= " + heartBeat.pVideoPacketsLost
                + " , pVideoPacketsLossPercentage= " + heartBeat.pVideoPacketsLossPercentage
                + " , pWebrtcNetworkBandwidth= " + heartBeat.pWebrtcNetworkBandwidth);
    }


    @Nullable
    private PerfReportInfo buildPerfReport(@Nullable PlayMediaStatistics sts, MediaDefine.NetSateInfo netStateInfo) {
        if (null == sts) {
            return null;
        }
        CGHeartBeatPlayPerfInfo heartBeat = new CGHeartBeatPlayPerfInfo();
        heartBeat.pVideoFreezeIsPeriodic = true;
        heartBeat.pShouldUseHwDecodeFromVideoConfig = hwDecodeEnabled;
        heartBeat.pReportTimestamp = ReportDelegate.getInstance().getTimestamp();
        heartBeat.pVideoFreezeCount = sts.avgLagCount;
        heartBeat.pVideoTotalFreezesDuration = sts.avgLagTime;
        Logger2.info(TAG, "pVideoFreezeCount= " + heartBeat.pVideoFreezeCount
                + " , pVideoTotalFreezesDuration= " + heartBeat.pVideoTotalFreezesDuration);

        PlayMediaStatistics.PlayerDelayInfo playerDelayInfo = sts.delayInfo;
        if (null != playerDelayInfo) {
            heartBeat.pVideoDecodeTimeMs = playerDelayInfo.playerDecodeDelay;
            heartBeat.pVideoRtt = playerDelayInfo.player2serverDelay + playerDelayInfo.publisher2serverDelay;
        }

        buildHeartBeatPerf(sts, heartBeat, netStateInfo);

        PlayPerfDialog.INSTANCE.updateStats(heartBeat);
        return new PerfReportInfo(
                heartBeat,
                System.currentTimeMillis(),
                ZennoRioEnv.getCustomTerminalInfo(),
                0, 0, SystemClock.elapsedRealtime());
    }

    /**
     * Resolves three host names and copies each result into the matching config list, replacing
     * its contents. A config list that is null is left as it is.
     */
    private void fillDnsConfig(MediaDefine.MediaLogConfig config) {
        List<String> landaLiaPullStreamUrlIpList = DnsIpLookup.getIpList("wxapp-vr.liveplay.myqcloud.com");
        Logger2.debug(TAG, "landaLiaPullStreamUrlIpList size= " + landaLiaPullStreamUrlIpList.size());
        ArrayList<String> configDnsResult = config.dnsResult;
        if (null != configDnsResult) {
            configDnsResult.clear();
            configDnsResult.addAll(landaLiaPullStreamUrlIpList);
        }

        List<String> landaLiaPullPublicLogReportIpList = DnsIpLookup.getIpList("publiclog.zhiyan.tencent-cloud.net");
        Logger2.debug(TAG, "landaLiaPullPublicLogReportIpList size= " + landaLiaPullPublicLogReportIpList.size());
        ArrayList<String> configRealTimeDns = config.realTimeReportDns;
        if (null != configRealTimeDns) {
            configRealTimeDns.clear();
            configRealTimeDns.addAll(landaLiaPullPublicLogReportIpList);
        }


        List<String> landaLiaPullMonitorReportIpList = DnsIpLookup.getIpList("zhiyan.monitor.tencent-cloud.net");
        Logger2.debug(TAG, "landaLiaPullMonitorReportIpList size= " + landaLiaPullMonitorReportIpList.size());
        ArrayList<String> configSummarizeReportDns = config.summarizeReportDns;
        if (null != configSummarizeReportDns) {
            configSummarizeReportDns.clear();
            configSummarizeReportDns.addAll(landaLiaPullMonitorReportIpList);
        }
    }
}
