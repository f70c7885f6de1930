/*
 * Runs one cloud-game session over the LandaLia pull-stream SDK. startQueue builds queue
 * parameters and starts an allocator, which returns the allocated device info. startPlay then
 * creates the pull stream, its connection and a SurfaceView on the UI thread and attaches them to
 * the controller. SDK callbacks arrive through the inner LandaLiaPlayListener, which routes state
 * changes, errors, statistics and channel bytes to the engine; a channel message carrying a
 * connection id triggers a one-time server verification. AtomicBoolean flags, cleared by
 * resetPlayStatus at each startQueue, track ready, verified, first-frame and released state, while
 * release posts releaseInner, which frees the device and stream once.
 */
package com.tencent.assistant.cloudgame.metahub;

import com.tencent.assistant.cloudgame.landalia.GetLandaLiaVersionPerformer;
import com.tencent.assistant.cloudgame.landalia.ILandaLiaPlayStreamCallback;
import com.tencent.assistant.cloudgame.landalia.LandaLiaController;
import com.tencent.assistant.cloudgame.landalia.LandaLiaLogger;
import com.tencent.assistant.cloudgame.landalia.LandaLiaPlayDcEventHandler;
import com.tencent.assistant.cloudgame.landalia.LandaLiaRemoteEventObservable;
import com.tencent.assistant.cloudgame.landalia.LandaLiaStreamIpMode;
import com.tencent.assistant.cloudgame.landalia.LandaLiaStreamUrlParams;
import com.tencent.assistant.cloudgame.landalia.LandaliaStreamWrapper;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.landalia.sdk.MediaDefine;
import com.landalia.sdk.LandaLiaEventListener;
import com.landalia.sdk.PlayMediaStatistics;
import com.landalia.sdk.pull.ILandaLiaPullStream;
import com.landalia.sdk.pull.LandaLiaPullEventListener;
import com.landalia.sdk.pull.LandaLiaPullStream;
import com.tencent.assistant.cloudgame.api.CGConfig;
import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.CustomGmCgPlayPerfObservable;
import com.tencent.assistant.cloudgame.api.GmCgPlayPerfInfoWrapper;
import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.ICGQueueController;
import com.tencent.assistant.cloudgame.api.SwitchProvider;
import com.tencent.assistant.cloudgame.api.allocator.CGQueueInfo;
import com.tencent.assistant.cloudgame.api.allocator.IAllocator;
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
import com.tencent.assistant.cloudgame.api.connection.ICGConnection;
import com.tencent.assistant.cloudgame.api.connection.send.msg.InitYsdkPropRemoteMsg;
import com.tencent.assistant.cloudgame.api.controller.ICGController;
import com.tencent.assistant.cloudgame.api.engine.AbstractGameEngine;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.keyboard.CGKeyboardType;
import com.tencent.assistant.cloudgame.api.keyboard.ICGImeEngine;
import com.tencent.assistant.cloudgame.api.keyboard.ICGImeInputCallback;
import com.tencent.assistant.cloudgame.api.log.CGFeatureTrace;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.SimpleLoginInfo;
import com.tencent.assistant.cloudgame.api.monitor.CGBusinessMonitorManager;
import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable;
import com.tencent.assistant.cloudgame.api.remote.ICGRemoteMsg;
import com.tencent.assistant.cloudgame.api.statics.IPerformanceCallback;
import com.tencent.assistant.cloudgame.api.statics.MetaHubStateInfo;
import com.tencent.assistant.cloudgame.api.tracer.CGTracerImpl;
import com.tencent.assistant.cloudgame.api.tracer.TraceType;
import com.tencent.assistant.cloudgame.api.utils.CGNetworkUtils;
import com.tencent.assistant.cloudgame.api.utils.YYBUtils;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.toggle.ICGConfigToggle;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import com.tencent.assistant.cloudgame.common.utils.CGViewUtils;
import com.tencent.assistant.cloudgame.common.utils.HandlerUtils;
import com.tencent.assistant.zennorio.core.model.gameevent.ZennoRioState;
import com.tencent.assistant.cloudgame.core.report.CloudGameTechReporter;
import com.tencent.assistant.cloudgame.core.report.DownloadInfoStatistician;
import com.tencent.assistant.cloudgame.core.report.gamestate.CloudGameStateReporter;
import com.tencent.assistant.cloudgame.core.report.tech.CGTechReport;
import com.tencent.assistant.cloudgame.core.resolution.InspectHeartBeatDataHelper;
import com.tencent.assistant.cloudgame.core.timecounter.PlayTimeCounter;
import com.tencent.assistant.cloudgame.landalia.allocator.LandaLiaAllocator;
import com.tencent.assistant.cloudgame.metahub.baseinterface.pay.WXSchemeProcessor;
import com.tencent.assistant.cloudgame.landalia.bitrateconfig.LandaLiaBitrateRange;
import com.tencent.assistant.cloudgame.landalia.connection.LandaLiaConnection;
import com.tencent.assistant.cloudgame.metahub.gamepref.LandaLiaPlayPerfInfoCollector;
import com.tencent.assistant.cloudgame.landalia.keyboard.LandaLiaImeAdapter;
import com.tencent.assistant.cloudgame.landalia.model.LandaLiaReleaseDeviceModel;
import com.tencent.assistant.cloudgame.landalia.model.LandaLiaVerifyStreamModel;
import com.tencent.assistant.cloudgame.landalia.model.ReportLandaLiaLinkModel;
import com.tencent.assistant.cloudgame.landalia.model.bean.LandaLiaChannelMessage;
import com.tencent.assistant.cloudgame.metahub.model.bean.LandaLiaDeviceInfo;
import com.tencent.assistant.cloudgame.landalia.model.bean.LandaLiaStartQueueParams;
import com.tencent.assistant.cloudgame.landalia.utils.CGLandaLiaCommonUtils;
import com.tencent.assistant.cloudgame.landalia.utils.CGLandaLiaErrorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Engine for the LandaLia pull-stream cloud game. It queues for a device, pulls the stream into a
 * SurfaceView, verifies the connection id, reconnects on retryable errors and releases device and
 * stream at the end. It also receives its own channel messages and the SDK's audio-record
 * requests.
 */
public class LandaLiaGameEngine extends AbstractGameEngine implements ICGConnection.ICGConnectionReceiver.ICGConnectionReceiverObservable<LandaLiaChannelMessage, CGConnectionReceiveDataType, String>, LandaLiaEventListener.AudioRecordListener {
    private static final String TAG = "LandaLiaGameEngine";
    private static final String CLOUD_GAME_VENDOR = "landalia";
    private static final int AUTO_LOGIN_ERROR_CODE = 32015;
    /**
     * Upper bound for reConnectTimes. reconnectTask increments the counter before testing it, so
     * runs one to three reconnect and the fourth run, with the counter at 4, ends play with -2088.
     */
    private static final int MAX_RE_CONNECT_TIME_COUNTS = 3;
    /**
     * SDK error codes that recordIgnoreErrorState turns into monitor states when they arrive with
     * the IGNORE error type; any other ignorable code is not recorded.
     */
    private static final int NETWORK_NETWORK_BAD_ERROR_CODE = 16;
    private static final int NETWORK_NETWORK_VERY_BAD_ERROR_CODE = 17;
    /**
     * Network types passed to notifyNetDelay after OnPlayerStaticInfo maps the value from
     * CGNetworkUtils.getNetworkType.
     */
    private static final int NETWORK_TYPE_MOBILE = 2;
    private static final int NETWORK_TYPE_UNKNOWN = 0;
    private static final int NETWORK_TYPE_WIFI = 1;
    /**
     * Elapsed-realtime stamp of the previous rendered frame, used to compute frame intervals. Zero
     * means there is no previous frame, so the next render only records its time. It is static, so
     * every engine instance shares it; it is cleared on the first frame and on release.
     */
    private static long lastFrameTime = 0;
    private static final int TYPE_LANDALIA_CONN_ID = 86;
    /**
     * Shared wrapper handed to CloudGameTechReporter.reportExperiencePerf during release when the
     * record's freeze config asks for freeze reporting.
     */
    private static final GmCgPlayPerfInfoWrapper perfInfoWrapper = new GmCgPlayPerfInfoWrapper();

    private IAllocator.ICgDeviceAllocatorCallback deviceAllocatorCallback;

    /**
     * Delay between later runs of reconnectTask, used once a run has stopped the stream and asked
     * the controller to reconnect.
     */
    private static final long RECONNECT_DELAY_MILLS = 15000;
    /**
     * Delay after a RETRY error before reconnectTask first runs. A VIDEO_STREAM_READY state that
     * arrives first removes the task.
     */
    private static final long RECONNECT_AFTER_NO_RESPONSE_REMOTE_MILLS = 5000;

    private IAllocator landaLiaAllocator; // queue allocator
    /**
     * Set only by the allocator's onDeviceAllocated and cleared by releaseInner. generatePullUrl
     * reads its session id and queue transparent params, and releaseInner checks it to decide on
     * the failure report.
     */
    private LandaLiaDeviceInfo landaLiaDeviceInfo; // queue运行信息

    /**
     * Created fresh in each startPlay; it receives drawn-frame and statistics updates. It stays
     * null until startPlay, so the render and statistics callbacks check it first.
     */
    private LandaLiaPlayPerfInfoCollector cgPlayPerfInfoCollector;
    private LandaLiaImeAdapter landaLiaImeAdapter;
    /**
     * Wraps the SDK stream created in initLandaLiaPullStreamInstance. On release the stream inside
     * the wrapper is what destroyLandaLiaPullStream receives.
     */
    private LandaliaStreamWrapper landaLiaPullStream;
    private SurfaceView playView;

    /**
     * Set by handleFirstFrameFirstNotify. Repeated VIDEO_STREAM_READY events still restart the
     * heartbeat but do not repeat the first-frame handling.
     */
    private AtomicBoolean isStreamReady = new AtomicBoolean();
    /**
     * Guards performVerifyStream so each connection verifies only one conn id. STOPED and RETRY
     * clear it so that the id sent after a reconnect is verified again.
     */
    private AtomicBoolean isVerifyStream = new AtomicBoolean();
    /**
     * Set after the first frame. If it is still false at release while device info exists, the
     * queue link is reported as failed.
     */
    private AtomicBoolean isFirstFrameNotify = new AtomicBoolean();
    /**
     * Set when the server accepts the conn id in performVerifyStream.
     */
    private AtomicBoolean isStreamVerifySucc = new AtomicBoolean();
    /**
     * Makes the body of releaseInner run once. It also makes a reconnectTask run that is still
     * pending after release return without acting.
     */
    private AtomicBoolean isRelease = new AtomicBoolean();
    /**
     * Cleared when the SDK reports HARDWARE_DECODE_ERROR as an ignorable error, and copied into
     * every heartbeat perf sample. resetPlayStatus sets it back to true.
     */
    private boolean isHardwareDecode = true;
    /**
     * Lets the first statistics callback of a session start the download-info counter; init and
     * release clear it.
     */
    private boolean isFirstPlayReported = false;

    /**
     * Reset to zero by resetPlayStatus and by each VIDEO_STREAM_READY; only reconnectTask
     * increments it.
     */
    private int reConnectTimes; // 当前的重连次数

    // models
    private ICGConnection connection;
    private ReportLandaLiaLinkModel reportLandaLiaLinkModel;
    private LandaLiaReleaseDeviceModel landaLiaReleaseDeviceModel;

    /**
     * Created in the constructor with this engine and the stream-error callback. It receives the
     * stream and view in attachLandaLiaStream and performs reConnect for both reconnect paths.
     */
    private LandaLiaController controller;
    private LandaLiaVerifyStreamModel landaLiaVerifyStreamModel;
    private LandaLiaPlayDcEventHandler landaLiaPlayDcEventHandler;
    private GetLandaLiaVersionPerformer getLandaLiaVersionPerformer; // 获取metahub版本信息
    /**
     * Makes sendInitMsg queue the init message once per startQueue, even when the message channel
     * reports ready again after a reconnect.
     */
    private AtomicBoolean sendInitMsg = new AtomicBoolean();


    /**
     * Passed to the controller so that stream errors it detects reach the same
     * notifyPlayStatusError path as SDK errors.
     */
    private ILandaLiaPlayStreamCallback landaliaPlayStreamCallback = new ILandaLiaPlayStreamCallback() {
        @Override
        public void onPlayStreamError(CGError error) {
            notifyPlayStatusError(error);
        }
    };

    // 重连超时任务，超过最大重连次数后报错退出
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            // A task that fires before any stream exists, or after release, only logs and stops
            // the cycle.
            if (landaLiaPullStream == null || isRelease.get()) {
                Logger2.i(TAG, "stream is destroy or isRelease");
                return;
            }
            Logger2.i(TAG, "reconnectTask");
            // Example: after a RETRY the first run comes 5 s later and sets the counter to 1. If
            // the stream never becomes ready, runs 2 and 3 follow every 15 s, and the fourth run,
            // at 50 s, sets it to 4 and ends the game.
            reConnectTimes++;
            if (reConnectTimes > MAX_RE_CONNECT_TIME_COUNTS) {
                reportProviderSdkReturnCode(-2088, "-1");
                notifyPlayStatusError(CGError.create(CGErrorType.CG_GAME_INTERRUPT, -2088,
                        "reconnect times out of limits"));
                return;
            }
            Logger2.i(TAG, "reconnectTask execute");
            // Stops the current pull before asking the controller to reconnect, then reschedules
            // itself. Only VIDEO_STREAM_READY, the retry limit, release or a new RETRY error
            // changes this cycle.
            landaLiaPullStream.stop();
            controller.reConnect();
            HandlerUtils.postDelay(LandaLiaGameEngine.this.reconnectTask, RECONNECT_DELAY_MILLS);
        }
    };

    /**
     * Builds only the helper models. The stream, connection and view are created later in
     * startPlay, so the getters return null until then.
     */
    public LandaLiaGameEngine() {
        controller = new LandaLiaController(this, landaliaPlayStreamCallback);
        reportLandaLiaLinkModel = new ReportLandaLiaLinkModel();
        landaLiaReleaseDeviceModel = new LandaLiaReleaseDeviceModel();
        landaLiaVerifyStreamModel = new LandaLiaVerifyStreamModel();
        landaLiaPlayDcEventHandler = new LandaLiaPlayDcEventHandler();
        getLandaLiaVersionPerformer = new GetLandaLiaVersionPerformer();
    }

    @Override
    public void startAudioRecord() {
        Logger2.i(TAG, "startAudioRecord");
        CGFeatureTrace.fStart(CGReportFeature.AUDIO, TAG);
        HandlerUtils.post(() -> {
             landaLiaPlayDcEventHandler.onPlayEventVoiceSwitched(true);
             Logger2.i(TAG, "startAudioRecord finish");
         });
    }

    @Override
    public void stopAudioRecord() {
        Logger2.i(TAG, "stopAudioRecord");
        HandlerUtils.post(() -> landaLiaPlayDcEventHandler.onPlayEventVoiceSwitched(false));
    }

    /**
     * Both requests pass 0. startPlayOnUiThread calls this after the stream and view have been set
     * up.
     */
    protected void requireDownloadAndShareInfo() {
        requireDownLoadInfo(0);
        requireShareInfoV2(0);
    }

    @Override
    public void init(ICGEngine.OnEngineInitCallback callback) {
        super.init(callback);
        isFirstPlayReported = false;
        callback.onInitResult(CGError.createOK());
    }

    /**
     * 拉起云游戏
     *
     * @param gameInitParams
     */
    @Override
    public void startQueue(final GameInitParams gameInitParams, final IAllocator.ICgDeviceAllocatorCallback callback) {
        Logger2.i(TAG, "landaLia startQueue");
        deviceAllocatorCallback = callback;
        // Clears the flags and retry count left by any previous session before a new device is
        // queued.
        resetPlayStatus();
        // Stores the init params in the shared record; startPlayOnUiThread later reads them back
        // from there instead of taking them as an argument.
        zennoRioRecord.parseGameInitParams(gameInitParams);
        zennoRioRecord.setSkipSetResolution(gameInitParams.isSkipResolution());

        // The open id stays empty when no login helper or login info exists, and the queue still
        // starts with it.
        String loginId = "";
        ICGLoginHelper zennoRioLoginHelper = CGManager.getInstance().getZennoRioLoginHelper();
        if (zennoRioLoginHelper != null) {
            SimpleLoginInfo simpleLoginInfo = zennoRioLoginHelper.getPlatformSimpleLoginInfo();
            if (simpleLoginInfo != null) {
                loginId = simpleLoginInfo.getLoginOpenId();
            }
        }

        LandaLiaStartQueueParams startQueueParams = new LandaLiaStartQueueParams();
        startQueueParams.setGuid(CGGlobalConfig.getGuid());
        startQueueParams.setGameId(gameInitParams.getProviderGameIdWithPlatform(ICGPlatform.LANDALIA));
        startQueueParams.setOpenId(loginId);
        startQueueParams.setPrivilegeCardInfo(PrivilegeCardInfo.SimplePrivilegeCardInfo.generateSimplePrivilegeCardInfo(gameInitParams.getPrivilegeCardInfo()));
        startQueueParams.setEntranceId(gameInitParams.getEntranceId());

        // Prepares the play-time counter before allocation so it uses the record's current max
        // play time, which parseGameInitParams has just set.
        resetOrGeneratePlayTimeCounter();
        // Each call makes a new allocator; cancelQueue and release stop only the most recent one.
        landaLiaAllocator = new LandaLiaAllocator(startQueueParams);
        landaLiaAllocator.startAllocate(new IAllocator.ICgDeviceAllocatorInnerCallback<LandaLiaDeviceInfo>() {
            @Override
            public void onDeviceAllocated(LandaLiaDeviceInfo landaLiaDeviceInfo) {
                Logger2.i(TAG, "startQueue onDeviceAllocated");
                // Must be stored before startPlay, because generatePullUrl reads its session id
                // and queue transparent params.
                LandaLiaGameEngine.this.landaLiaDeviceInfo = landaLiaDeviceInfo;
                // Reports a successful queue link here. If no first frame has arrived by release,
                // releaseInner later sends a failure report for the same device.
                reportLandaLiaEnterQueueResult(true, gameInitParams, landaLiaDeviceInfo);
                callback.onDeviceAllocated();
            }

            @Override
            public void onError(CGError error) {
                Logger2.i(TAG, "startQueue onError " + error.toString());
                callback.onError(error);
            }

            @Override
            public void onQueueUpdate(CGQueueInfo queueInfo, ICGQueueController controller) {
                Logger2.d(TAG, "startQueue onQueueUpdate " + queueInfo.toString());
                callback.onQueueUpdate(queueInfo, controller);
            }

            @Override
            public void onDetectorResult(int delayMillis) {
                Logger2.d(TAG, "startQueue onDetectorResult " + delayMillis);
                callback.onDetectorResult(delayMillis);
            }

            @Override
            public void onWarning(CGError error) {
                callback.onWarning(error);
            }
        });
    }

    @Override
    public ICGImeInputCallback getImeInputCallback() {
        if (landaLiaImeAdapter == null) {
            Logger2.e(TAG, "landaLiaImeAdapter is null");
            return null;
        }

        ICGImeEngine imeEngine = landaLiaImeAdapter.getImeEngine();
        if (imeEngine == null) {
            Logger2.e(TAG, "imeEngine is null");
            return null;
        }
        return imeEngine.getImeInputCallback();
    }

    /**
     * 重置播放状态
     */
    private void resetPlayStatus() {
        reConnectTimes = 0;
        isStreamReady.set(false);
        isVerifyStream.set(false);
        isFirstFrameNotify.set(false);
        isStreamVerifySucc.set(false);
        isRelease.set(false);
        isHardwareDecode = true;
        sendInitMsg.set(false);
    }

    /**
     * metahubstream拉流
     */
    private void playByLandaLiaStream(final GameInitParams gameInitParams) {
        Logger2.i(TAG, "playByLandaLiaStream");
        initLandaLiaPullStreamInstance(generateMediaLogConfig());

        CGTracerImpl.getInstance().onProcessTraceStart(TraceType.CREATE_PROVIDER_SESSION);
        Logger2.i(TAG, "landaLiaPullStreamInstance= " + landaLiaPullStream.toString());
        FrameLayout.LayoutParams playViewFrameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        playView = new SurfaceView(CGGlobalConfig.getApplication());
        playView.setLayoutParams(playViewFrameLayoutParams);

        // Builds the params from the allocated device info and keeps them in a field, because the
        // same object goes to the controller.
        pullStreamUrlParams = generatePullUrl(gameInitParams);
        String realPullStreamUrl = pullStreamUrlParams.generateLandaLiaPullUrl();
        zennoRioRecord.setLandaLiaPullStreamUrl(realPullStreamUrl);
        Logger2.d(TAG, "realPullStream= " + realPullStreamUrl);
        // Switches are read when play starts, so a changed value applies only from the next play.
        boolean isUsePlayViewSize = SwitchProvider.getBoolean("key_landalia_use_play_view_size", false);
        controller.attachLandaLiaStream(isUsePlayViewSize, playView, landaLiaPullStream, pullStreamUrlParams);

        boolean isUsePlay60Fps = SwitchProvider.getBoolean("key_landalia_use_60_fps", false);
        controller.setUsePlay60Fps(isUsePlay60Fps);

        String ipAddress = gameInitParams.getLandaLiaPullIp();
        // The pull IP from the init params goes to setPullAddress only when it is non-empty.
        if (!TextUtils.isEmpty(ipAddress)) {
            Logger2.i(TAG, "landaLiaPullIp= " + ipAddress);
            landaLiaPullStream.setPullAddress(ipAddress);
        }

        // Binds the stream to the SurfaceView in a fill mode that keeps the aspect ratio with
        // black bars.
        landaLiaPullStream.setView(playView, MediaDefine.RenderFillMode.KEEP_RATION_BLACK);
        CGTracerImpl.getInstance().onProcessTraceEnd();
        Logger2.i(TAG, "playByLandaLiaStream finish");
    }

    /**
     * 生成metahub的配置
     */
    private MediaDefine.MediaLogConfig generateMediaLogConfig() {
        MediaDefine.MediaLogConfig mediaLogConfig = new MediaDefine.MediaLogConfig();
        mediaLogConfig.listener = new LandaLiaLogger();
        mediaLogConfig.guid = CGGlobalConfig.getGuid();

        int streamIpMode = LandaLiaStreamIpMode.ONLY_IP_V4.getStreamIpMode();
        boolean enableIpDnsModule = true;
        boolean needAudio = true;
        ICGConfigToggle configToggle = CGManager.getInstance().getCgConfigToggle();
        if (configToggle != null) {
            streamIpMode = configToggle.getInt("key_landalia_stream_ip_mode", LandaLiaStreamIpMode.ONLY_IP_V4.getStreamIpMode());
            enableIpDnsModule = configToggle.getBoolean("key_landalia_ip_dns", true);
            needAudio = configToggle.getBoolean("key_use_landalia_audio", true);
        }

        // Example: a toggle value that isSupportStreamIpMode rejects is logged and then replaced
        // by the IPv4-only mode, so the SDK never receives it.
        boolean isSupportStream = LandaLiaStreamIpMode.isSupportStreamIpMode(streamIpMode);
        Logger2.i(TAG, "streamIpMode= " + streamIpMode + " , supportStreamIpMode= " + isSupportStream);
        if (isSupportStream) {
            mediaLogConfig.streamIpMode = streamIpMode;
        } else {
            mediaLogConfig.streamIpMode = LandaLiaStreamIpMode.ONLY_IP_V4.getStreamIpMode();
        }
        // When enabled, the config's DNS lists are filled with locally resolved IPs before the
        // stream is created.
        if (enableIpDnsModule) {
            configLandaLiaIpDnsResult(mediaLogConfig);
        }
        mediaLogConfig.audioCaptureEnable = needAudio;
        Logger2.i(TAG, "audioCaptureEnable= " + mediaLogConfig.audioCaptureEnable);
        ICGLoginHelper zennoRioLoginHelper = CGManager.getInstance().getZennoRioLoginHelper();
        if (zennoRioLoginHelper != null) {
            SimpleLoginInfo simpleLoginInfo = zennoRioLoginHelper.getPlatformSimpleLoginInfo();
            if (simpleLoginInfo != null) {
                mediaLogConfig.openid = simpleLoginInfo.getLoginOpenId();
            }
        }

        // Reads the game id already in the record. generatePullUrl, which sets it, runs after this
        // in playByLandaLiaStream.
        mediaLogConfig.gameid = zennoRioRecord.getGameId();
        return mediaLogConfig;
    }

    /**
     * Resolves three fixed host names through CGLandaLiaCommonUtils and copies each IP list into
     * the matching list of the config, replacing its contents. A list that the config leaves null
     * is skipped rather than created, so nothing is injected for it.
     */
    private void configLandaLiaIpDnsResult(MediaDefine.MediaLogConfig mediaLogConfig) {
        List<String> landaLiaPullStreamUrlIpList = CGLandaLiaCommonUtils.getLandaLiaUrlIpList("wxapp-vr.liveplay.myqcloud.com");
        Logger2.i(TAG, "landaLiaPullStreamUrlIpList size= " + landaLiaPullStreamUrlIpList.size());
        ArrayList<String> originalReportDnsList = mediaLogConfig.dnsResult;
        if (originalReportDnsList != null) {
            originalReportDnsList.clear();
            originalReportDnsList.addAll(landaLiaPullStreamUrlIpList);
        }

        List<String> landaLiaPullPublicLogReportIpList = CGLandaLiaCommonUtils.getLandaLiaUrlIpList("publiclog.zhiyan.tencent-cloud.net");
        Logger2.i(TAG, "landaLiaPullPublicLogReportIpList size= " + landaLiaPullPublicLogReportIpList.size());
        ArrayList<String> realTimeReportDns = mediaLogConfig.realTimeReportDns;
        if (realTimeReportDns != null) {
            realTimeReportDns.clear();
            realTimeReportDns.addAll(landaLiaPullPublicLogReportIpList);
        }

        List<String> landaLiaPullMonitorReportIpList = CGLandaLiaCommonUtils.getLandaLiaUrlIpList("zhiyan.monitor.tencent-cloud.net");
        Logger2.i(TAG, "landaLiaPullMonitorReportIpList size= " + landaLiaPullMonitorReportIpList.size());
        ArrayList<String> summarizeReportDns = mediaLogConfig.summarizeReportDns;
        if (summarizeReportDns != null) {
            summarizeReportDns.clear();
            summarizeReportDns.addAll(landaLiaPullMonitorReportIpList);
        }
    }

    /**
     * Creates the SDK stream with a new LandaLiaPlayListener, wraps it and builds the connection
     * on top of the wrapper. The engine registers itself as a receiver observable next to a
     * remote-event observable; releaseInner unregisters all of them.
     */
    private void initLandaLiaPullStreamInstance(MediaDefine.MediaLogConfig mediaLogConfig) {
        CGTracerImpl.getInstance().onProcessTraceStart(TraceType.INIT_PROVIDER_SDK);
        ILandaLiaPullStream landaLiaPullStreamOrigin = LandaLiaPullStream.createLandaLiaPullStream(CGGlobalConfig.getApplication(), mediaLogConfig, new LandaLiaPlayListener());
        CGTracerImpl.getInstance().onProcessTraceEnd();
        landaLiaPullStream = new LandaliaStreamWrapper(landaLiaPullStreamOrigin);
        landaLiaPullStream.setAudioRecordListener(this);
        connection = new LandaLiaConnection(this, landaLiaPullStream);
        connection.getReceiver().registerObservable(this);
        connection.getReceiver().registerObservable(new LandaLiaRemoteEventObservable());

        landaLiaPullStream.setMediaSink(new LandaLiaEventListener.PlayerMediaSinkListener() {
            @Override
            public void onVideoRend() {
                // The first render after a reset only stores its time; later renders report the
                // gap. Example: renders at 1000 ms and 1016 ms give an interval of 16 ms stamped
                // 1016.
                long currentTime = SystemClock.elapsedRealtime();
                // 视频渲染到屏幕上的事件分发
                VideoFrameWrapper videoFrameWrapper = new VideoFrameWrapper();
                if (lastFrameTime != 0) {
                    videoFrameWrapper.setFrameIntervalMs(currentTime - lastFrameTime);
                    videoFrameWrapper.setTimestamp(currentTime);

                    if (cgPlayPerfInfoCollector != null) {
                        cgPlayPerfInfoCollector.onGmFrameDrawn(videoFrameWrapper);
                    }
                }
                lastFrameTime = currentTime;
            }

            // Raw video and audio frames are not consumed here; only the render event is used.
            @Override
            public void onVideoFrame(LandaLiaEventListener.VideoFrame frame) {

            }

            @Override
            public void onAudioFrame(byte[] audioData, int audioFormat, int sampleRateInHz) {

            }
        });
    }

    /**
     * 处理当前播流状态的变化
     */
    private void handlePlayerState(MediaDefine.PlayStreamState state) {
        switch (state) {
            // Each ready event cancels a pending reconnect, resets the retry count and starts the
            // gaming heartbeat, but only the first one triggers first-frame handling.
            case VIDEO_STREAM_READY:
                // 到这里说明已经开始播流了
                if (reconnectTask != null) {
                    Logger2.i(TAG, "remove reconnectTimeout task");
                    HandlerUtils.removeCallbacks(reconnectTask);
                }
                reConnectTimes = 0;
                startGamingHeartBeat();
                if (isStreamReady.get()) { // 去重
                    break;
                }
                Logger2.i(TAG, "VIDEO_STREAM_READY isFirstFrameNotify");
                handleFirstFrameFirstNotify();
                break;
            // STOPED reports the RTC link down and clears the verify flag so the next connection's
            // conn id is verified. States other than these two are ignored.
            case STOPED:
                Logger2.i(TAG, "handlePlayerState STOPED");
                notifyPlayStatusRTCDisConnected();
                isVerifyStream.set(false);
                break;
        }
    }

    /**
     * 处理SDK错误
     */
    private void handleLandaLiaError(MediaDefine.PullStreamError pullStreamError, MediaDefine.ErrorType errorType, int code) {
        Logger2.i(TAG, "handleLandaLiaError type= " + errorType + " , errorCode= " + code);
        if (errorType != MediaDefine.ErrorType.IGNORE && errorType != MediaDefine.ErrorType.UNKOWN && errorType != MediaDefine.ErrorType.INFO) {
            CloudGameTechReporter.reportError(LandaLiaGameEngine.this, "" + code);
            CGFeatureTrace.fError(CGReportFeature.PROVIDER_ERROR, TAG, String.valueOf(code));
        }
        if (errorType != MediaDefine.ErrorType.INFO) {
            reportProviderSdkReturnCode(-1053, code + "");
        }
        switch (errorType) {
            case IGNORE:
                if (pullStreamError == MediaDefine.PullStreamError.HARDWARE_DECODE_ERROR) {
                    isHardwareDecode = false;
                }
                recordIgnoreErrorState(code);
                break;
            case QUIT:
                // A code with no mapped type (NONE) becomes CG_GAME_INTERRUPT. The error carries
                // state -1053 and the raw SDK code.
                CGErrorType errorTypeFromCode = CGLandaLiaErrorUtils.exchangeErrorType(code);
                CGError ce = CGError.create(errorTypeFromCode == CGErrorType.NONE ?
                        CGErrorType.CG_GAME_INTERRUPT : errorTypeFromCode, -1053, code, -1,
                        "landalia error can retry");
                notifyPlayStatusError(ce);
                CGFeatureTrace.fError(CGReportFeature.PLAY_TRACE, TAG, String.valueOf(ce.code));
                break;
            case RETRY:
                // Cleared first so that the conn id sent by the new connection is verified again.
                isVerifyStream.set(false);
                if (landaLiaPullStream != null) {
                    landaLiaPullStream.stop();
                }
                if (controller != null) {
                    controller.reConnect();
                }
                if (reconnectTask != null) {
                    Logger2.i(TAG, "post delay reconnectTimeout task");
                    // Removing before posting keeps a single pending task, so a burst of RETRY
                    // errors only moves the first run to 5 s after the last one.
                    HandlerUtils.removeCallbacks(reconnectTask);
                    HandlerUtils.postDelay(reconnectTask, RECONNECT_AFTER_NO_RESPONSE_REMOTE_MILLS);
                }
                break;
        }
    }

    /**
     * Codes 16 and 17 each count one occurrence of their named state; other ignorable codes are
     * not recorded.
     */
    private void recordIgnoreErrorState(int code) {
        if (code == NETWORK_NETWORK_BAD_ERROR_CODE) {
            CGBusinessMonitorManager.getInstance().recordState(true, "networkQualityNotGood", 1);
        } else if (code == NETWORK_NETWORK_VERY_BAD_ERROR_CODE) {
            CGBusinessMonitorManager.getInstance().recordState(true, "networkQualityBad", 1);
        }
    }

    /**
     * Turns one SDK statistics sample into heartbeat perf info and returns null for a null sample.
     * Freeze figures come from the SDK's average lag values. RTT adds the player-to-server and
     * publisher-to-server delays, for example 20 and 15 ms give 35 ms. The info also updates the
     * inspection heartbeat helper before it is wrapped with the current wall-clock and elapsed
     * times.
     */
    private GmCgPlayPerfInfoWrapper exchange2PlayPerfInfo(PlayMediaStatistics playMediaStatistics, MediaDefine.NetSateInfo netSateInfo) {
        if (playMediaStatistics == null) {
            return null;
        }
        CGHeartBeatPlayPerfInfo perfInfo = new CGHeartBeatPlayPerfInfo();

        // Freeze counts are marked as periodic values, and the sample is stamped with server time
        // rather than the device clock.
        perfInfo.pVideoFreezeIsPeriodic = true;
        perfInfo.pShouldUseHwDecodeFromVideoConfig = isHardwareDecode;
        perfInfo.pReportTimestamp = YYBUtils.getInstance().getSvrCurrentTime();
        perfInfo.pVideoFreezeCount = playMediaStatistics.avgLagCount;
        perfInfo.pVideoTotalFreezesDuration = playMediaStatistics.avgLagTime;
        Logger2.d(TAG, "pVideoFreezeCount= " + perfInfo.pVideoFreezeCount + " , pVideoTotalFreezesDuration= " + perfInfo.pVideoTotalFreezesDuration);

        PlayMediaStatistics.PlayerDelayInfo delayInfo = playMediaStatistics.delayInfo;
        if (delayInfo != null) {
            perfInfo.pVideoDecodeTimeMs = delayInfo.playerDecodeDelay;
            perfInfo.pVideoRtt = delayInfo.player2serverDelay + delayInfo.publisher2serverDelay;
        }

        appVideoFrameInfo(playMediaStatistics, perfInfo, netSateInfo);

        // 更新巡检的心跳数据
        InspectHeartBeatDataHelper.INSTANCE.updateHeartBeatData(perfInfo);

        return new GmCgPlayPerfInfoWrapper(perfInfo, System.currentTimeMillis(), CGGlobalConfig.getCustomTerminalInfo(), 0, 0, SystemClock.elapsedRealtime());
    }

    /**
     * Sums the video and audio transmit bitrates, counting a missing stream as 0 and truncating
     * each to int. For example, 1500.7 video and 64.2 audio give 1564.
     */
    private int getTotalBit(PlayMediaStatistics playMediaStatistics) {
        int videoBit = (playMediaStatistics.v != null)? (int) playMediaStatistics.v.transBitRate : 0;
        int audioBit = (playMediaStatistics.a != null) ?  (int) playMediaStatistics.a.transBitRate : 0;
        return videoBit + audioBit;
    }

    /**
     * Fills frame size, rate, bitrate, codec, bandwidth and loss only when both video stats and
     * video-specific info exist. Otherwise those fields keep their defaults and only the log line
     * runs.
     */
    private void appVideoFrameInfo(PlayMediaStatistics playMediaStatistics, CGHeartBeatPlayPerfInfo perfInfo, MediaDefine.NetSateInfo netSateInfo) {
        PlayMediaStatistics.PlayStreamStatisticsResult streamStatisticsResult = playMediaStatistics.v;
        if (streamStatisticsResult != null) {
            PlayMediaStatistics.PlayVideoSpecificInfo videoSpecificInfo = streamStatisticsResult.vs;
            if (videoSpecificInfo != null) {
                int currentScreenOrientation = zennoRioRecord.getScreenDirection();
                // In portrait the SDK width and height are used as given. In any other orientation
                // they are swapped, so a reported 1080x1920 is recorded as 1920x1080.
                if (currentScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    perfInfo.pVideoFrameWidth = videoSpecificInfo.width;
                    perfInfo.pVideoFrameHeight = videoSpecificInfo.height;
                } else {
                    perfInfo.pVideoFrameWidth = videoSpecificInfo.height;
                    perfInfo.pVideoFrameHeight = videoSpecificInfo.width;
                }
                perfInfo.pVideoFramerate = streamStatisticsResult.renderFrameRate;
                perfInfo.pVideoBitrate = (long) streamStatisticsResult.transBitRate;
                // Only H.264 and H.265 pixel formats set a decode type; any other format leaves it
                // unset.
                if (videoSpecificInfo.codecPixFmt == PlayMediaStatistics.CodecPixFmt.H264_YUV420 || videoSpecificInfo.codecPixFmt == PlayMediaStatistics.CodecPixFmt.H264_YUV444) {
                    perfInfo.pDecodeType = "h264";
                } else if (videoSpecificInfo.codecPixFmt == PlayMediaStatistics.CodecPixFmt.H265_YUV420 || videoSpecificInfo.codecPixFmt == PlayMediaStatistics.CodecPixFmt.H265_YUV444) {
                    perfInfo.pDecodeType = "h265";
                }

                perfInfo.pBitrate = getTotalBit(playMediaStatistics);
                // Bandwidth is -1 when no net state has arrived yet or link usage is zero.
                // Otherwise capacity is multiplied by 1024, so a capacity of 8 gives 8192.
                if (netSateInfo == null || netSateInfo.linkusage == 0) {
                    perfInfo.pWebrtcNetworkBandwidth = -1;
                } else {
                    perfInfo.pWebrtcNetworkBandwidth = 1024 * netSateInfo.capacity;
                }
                perfInfo.pVideoPacketsLost = streamStatisticsResult.pktLostCount;
                perfInfo.pVideoPacketsLossPercentage = streamStatisticsResult.pktLostRate;
            }
        }
        Logger2.d(TAG, "renderWidth= " + perfInfo.pVideoFrameWidth + " , pVideoBitrate= " + (streamStatisticsResult != null ? streamStatisticsResult.transBitRate : -1) + " , "
                + "renderHeight= " + perfInfo.pVideoFrameHeight + " , decodeType= " + perfInfo.pDecodeType + " , pBitrate= " + perfInfo.pBitrate + " , " +
                "pVideoPacketsLost= " + perfInfo.pVideoPacketsLost + " , pVideoPacketsLossPercentage= " + perfInfo.pVideoPacketsLossPercentage + " , pWebrtcNetworkBandwidth= "
                + perfInfo.pWebrtcNetworkBandwidth);
    }

    /**
     * 上报metahub 排队成功或失败
     */
    private void reportLandaLiaEnterQueueResult(boolean isSuccess, GameInitParams gameInitParams, LandaLiaDeviceInfo landaLiaDeviceInfo) {
        // Skips silently when either argument is null. A failure report at release therefore
        // depends on the device info still being present, which is why releaseInner clears it only
        // afterwards.
        if (gameInitParams == null || landaLiaDeviceInfo == null) {
            Logger2.i(TAG, "reportLandaLiaEnterQueueResult but initParams or landaLiaDeviceInfo null");
            return;
        }
        String openId = "";
        ICGLoginHelper zennoRioLoginHelper = CGManager.getInstance().getZennoRioLoginHelper();
        if (zennoRioLoginHelper != null) {
            SimpleLoginInfo loginInfo = zennoRioLoginHelper.getPlatformSimpleLoginInfo();
            if (loginInfo != null) {
                openId = loginInfo.getLoginOpenId();
            }
        }

        // The result is filed under the queue id and the platform game id; the completion callback
        // only logs.
        reportLandaLiaLinkModel.reportLandaLiaLinkResult(CGGlobalConfig.getGuid(), openId, landaLiaDeviceInfo.getQueueId(),
                gameInitParams.getProviderGameIdWithPlatform(ICGPlatform.LANDALIA), isSuccess, () -> Logger2.i(TAG, "onReportLandaLiaLinkResult"));
    }

    /**
     * Params most recently built by playByLandaLiaStream, also handed to the controller in
     * attachLandaLiaStream.
     */
    private LandaLiaStreamUrlParams pullStreamUrlParams;

    /**
     * Builds the pull-stream URL params. As a side effect it writes the game id, real game id and
     * device id (the session id) into the shared record, which the verify and release requests
     * read later. Codec, bitrate bounds and render settings come from the terminal model config,
     * the default definition and the train info.
     */
    private LandaLiaStreamUrlParams generatePullUrl(GameInitParams gameInitParams) {
        String gameId = gameInitParams.getProviderGameIdWithPlatform(ICGPlatform.LANDALIA);
        String sessionId = getSessionId(gameId);
        zennoRioRecord.setGameId(gameId);
        zennoRioRecord.setRealGameId(gameId);
        zennoRioRecord.setCGDeviceId(sessionId);

        LandaLiaTrainInfoMessage landaLiaTrainInfoMessage = gameInitParams.getLandaLiaTrainInfoMessage();
        CustomTerminalInfo customTerminalInfo = gameInitParams.getCustomTerminalInfo();
        // The codec index depends on whether the model config enables H.265. The enum used for the
        // bitrate lookup is H265 only when that index matches H265's, otherwise H264.
        String curCodeName = LandaLiaTrainInfoMessage.CodecEnum.createCodecEnum(customTerminalInfo.getModelConfig(CLOUD_GAME_VENDOR).isEnableH265()).getCodecIndex();
        LandaLiaTrainInfoMessage.CodecEnum codecEnum = LandaLiaTrainInfoMessage.CodecEnum.H265.getCodecIndex().equals(curCodeName) ? LandaLiaTrainInfoMessage.CodecEnum.H265 : LandaLiaTrainInfoMessage.CodecEnum.H264;
        DefinitionInfo definitionInfo = CGManager.getInstance().getDefinitionInfo();
        // Without definition info the bitrate range is looked up for SD.
        Definition definition = definitionInfo != null ? Definition.convertToDefinition(definitionInfo.getDefaultDefinition()) : Definition.SD;
        LandaLiaStreamUrlParams.Builder paramBuilder = new LandaLiaStreamUrlParams.Builder()
                .appendSessionId(sessionId)
                .appendAppid(gameId)
                .appendTraceId(UUID.randomUUID().toString())
                .appendCodec(curCodeName)
                .appendResw(CGViewUtils.getRealScreenWidth(CGGlobalConfig.getApplication()))
                .appendResh(CGViewUtils.getRealScreenHeight(CGGlobalConfig.getApplication()))
                .appendResolution(landaLiaTrainInfoMessage.getResolutionRateCfg().getResolutionType())
                .appendUserId(getUserId())
                .appendRenderTimes(landaLiaTrainInfoMessage.getRenderTimeoutSeconds())
                .appendFPS(landaLiaTrainInfoMessage.getFrameRate())
                .appendMinBitrate(LandaLiaBitrateRange.getMinBitrate(codecEnum, definition))
                .appendMaxBitrate(LandaLiaBitrateRange.getMaxBitrate(codecEnum, definition))
                .appendSkipResolution(gameInitParams.isSkipResolution())
                .appendTransparentParams(landaLiaTrainInfoMessage.getTransparentParams());

        // Queue transparent params from allocation are appended after those from the train info.
        if (landaLiaDeviceInfo != null) {
            paramBuilder.appendTransparentParams(landaLiaDeviceInfo.getQueueTransparentParams());
        }

        boolean isConfigMaxVideoSize = SwitchProvider.getBoolean("key_landalia_config_max_video_size", false);
        // When the per-model switch is off, -1 is appended as the max video size.
        if (isConfigMaxVideoSize) {
            int maxVideoSize = customTerminalInfo.getModelConfig(CLOUD_GAME_VENDOR).getMaxVideoSize();
            paramBuilder.appendMaxVideoSize(maxVideoSize);
        } else {
            paramBuilder.appendMaxVideoSize(-1);
        }

        boolean isYybInner = SwitchProvider.getBoolean("key_use_new_keyboard_system_v3", false);
        if (isYybInner) {
            paramBuilder.configKeyboardType(CGKeyboardType.YYB);
        } else {
            paramBuilder.configKeyboardType(CGKeyboardType.DEFAULT);
        }

        // This switch is checked after the one above, so when it is on, -2 is appended after
        // whichever max size was appended there.
        boolean isMaxVideoSize1080p = SwitchProvider.getBoolean("key_landalia_config_1080_video_size", false);
        if (isMaxVideoSize1080p) {
            paramBuilder.appendMaxVideoSize(-2); // -2 表示1080p
        }

        // Guid and open id are appended only when non-empty.
        if (!TextUtils.isEmpty(CGGlobalConfig.getGuid())) {
            paramBuilder.appendGuid(CGGlobalConfig.getGuid());
        }
        String openId = "";
        ICGLoginHelper zennoRioLoginHelper = CGManager.getInstance().getZennoRioLoginHelper();
        if (zennoRioLoginHelper != null) {
            SimpleLoginInfo loginInfo = zennoRioLoginHelper.getPlatformSimpleLoginInfo();
            if (loginInfo != null) {
                openId = loginInfo.getLoginOpenId();
            }
        }
        if (!TextUtils.isEmpty(openId)) {
            paramBuilder.appendOpenId(openId);
        }
        return paramBuilder.create();
    }

    @Override
    public void cancelQueue() {
        if (landaLiaAllocator != null) {
            landaLiaAllocator.stopAllocate();
        }
    }

    @Override
    public boolean startPlay(Activity activity) {
        super.startPlay(activity);
        WXSchemeProcessor.get().attach(activity);
        return startPlay(activity, null);
    }

    @Override
    public boolean startPlay(Activity activity, ICGEngine.ICGStartPlayCallback startPlayCallback) {
        super.startPlay(activity, startPlayCallback);
        this.cgPlayPerfInfoCollector = new LandaLiaPlayPerfInfoCollector(this);
        this.cgPlayPerfInfoCollector.setGmCgPlayPerfObservable(wrapper -> CGTechReport.getInstance().addInfo(LandaLiaGameEngine.this, zennoRioRecord.getCgDeviceId(), wrapper));
        activity.runOnUiThread(() -> startPlayOnUiThread(activity, startPlayCallback));
        return true;
    }

    /**
     * The IME adapter and stream are created before download and share info is requested and the
     * first-frame trace starts; handleFirstFrameFirstNotify ends that trace. The caller's
     * realStartPlay fires once setup is done, not on the first frame.
     */
    private void startPlayOnUiThread(Activity activity, ICGEngine.ICGStartPlayCallback startPlayCallback) {
        landaLiaImeAdapter = new LandaLiaImeAdapter(activity, this);
        playByLandaLiaStream(zennoRioRecord.getGameInitParams());
        requireDownloadAndShareInfo();
        CGTracerImpl.getInstance().onProcessTraceStart(TraceType.FIRST_FRAME);
        if (startPlayCallback != null) {
            startPlayCallback.realStartPlay();
        }
    }

    /**
     * Null until startPlayOnUiThread has run playByLandaLiaStream.
     */
    public View getPlayView() {
        return this.playView;
    }

    public ICGController getCGController() {
        return this.controller;
    }

    @Override
    public ICGConnection getCGConnection() {
        return this.connection;
    }

    @Override
    public void registerCgPlayDeviceObservable(ICGDeviceEventObservable observables) {
        Logger2.i(TAG, "registerCgPlayDeviceObservable");
        landaLiaPlayDcEventHandler.addDeviceEventObservable(observables);
    }

    /**
     * Counts each restart request and sends the record's package name as a RESTART_GAME message.
     * It does nothing before the connection exists.
     */
    public void sendRestartGameReq() {
        if (connection == null) {
            return;
        }
        CGBusinessMonitorManager.getInstance().recordState(true, "restartCounts", 1);
        connection.getSender().send(CGConnectionSendDataType.RESTART_GAME, zennoRioRecord.getPackageName());
    }

    public ICGPlatform getCGPlatform() {
        return ICGPlatform.LANDALIA;
    }

    public void setPlayStreamQuality(int videoStreamQuality) {

    }

    public void setPlayVideoBitrate(int videoBitrate) {

    }

    @Override
    public void setPlayVideoBitrateRange(int minVideoBitrate, int maxVideoBitrate) {

    }

    public void setLowBitrateAndDefinition() {

    }

    public void resetBitrateAndDefinition() {

    }

    public void requestLoginPenetrate(String loginId, String tgkToken, String tassistLoginPenetrate, int platformId, String yybLoginId) {

    }

    public void registerGmCgPlayObservable(CustomGmCgPlayPerfObservable customGmCgPlayPerfObservable) {

    }

    @Override
    public void onGmFrameDrawn(VideoFrameWrapper videoFrameWrapper) {

    }

    public void register(String key, String accelerateIP, String providerServerDomain, String providerServerUrl) {

    }

    public void receiveEventData(String data, ICGEngine.ILongLinkEventDataReceive cgjgLinkEventDataReceive) {

    }

    public int getSRMode() {
        return 0;
    }


    public void generateUniBattleId() {

    }

    public String getUniBattleId() {
        return null;
    }

    public void clearUniBattleId() {

    }

    public boolean isUserLogined() {
        return false;
    }

    @Override
    protected void handleFirstFrameFirstNotify() {
        super.handleFirstFrameFirstNotify();
        CGTracerImpl.getInstance().onProcessTraceEnd();
        CGTracerImpl.getInstance().endTrace(CGError.createOK(), 100);
        isStreamReady.set(true);
        notifyPlayStatusFirstFrameRendered();
        isFirstFrameNotify.set(true);
        ZennoRioState state = ZennoRioState.createAdditionalState(ZennoRioState.AdditionalState.FIRST_FRAME);
        CloudGameStateReporter.getInstance().reportZennoRioState(state);
        lastFrameTime = 0;
    }

    public boolean isGaming() {
        return false;
    }

    @Override
    public void release() {
        super.release();
        Logger2.i(TAG, "release");
        if (landaLiaAllocator != null) {
            landaLiaAllocator.stopAllocate();
        }
        if (getLandaLiaVersionPerformer != null) {
            getLandaLiaVersionPerformer.release();
        }
        HandlerUtils.post(LandaLiaGameEngine.this::releaseInner);
        WXSchemeProcessor.get().detach();
        isFirstPlayReported = false;
        DownloadInfoStatistician.getInstance().clear();
        lastFrameTime = 0;
        ExperienceFreeze freeze = zennoRioRecord.getExperienceFreeze();
        if (freeze != null && freeze.isReportFreezeInfo() && !zennoRioRecord.isMidgame()) {
            CloudGameTechReporter.reportExperiencePerf(this, perfInfoWrapper);
        }
        if (this.cgPlayPerfInfoCollector != null) {
            this.cgPlayPerfInfoCollector.release();
        }
    }

    /**
     * The synchronized check-and-set lets only the first call do the work; later posted calls
     * return at once. The device release is requested before the stream is stopped and destroyed,
     * and any throwable is logged so the PLAY_TRACE feature end still runs.
     */
    private void releaseInner() {
        Logger2.i(TAG, "releaseInner");
        try {
            synchronized (this) {
                if (isRelease.get()) {
                    return;
                }
                isRelease.set(true);
            }
            // With no first frame the session never played, so the earlier success report for this
            // device is followed by a failure report.
            if (!isFirstFrameNotify.get() && landaLiaDeviceInfo != null) {
                Logger2.i(TAG, "reportLandaLiaEnter fail");
                reportLandaLiaEnterQueueResult(false, zennoRioRecord.getGameInitParams(), landaLiaDeviceInfo);
            }
            // Cleared only after the failure report, which needs it.
            landaLiaDeviceInfo = null;
            zennoRioRecord.setLandaLiaVersion("");
            zennoRioRecord.setServerType("");

            if (landaLiaPullStream != null) {
                Logger2.i(TAG, "perform release");
                // step1: 释放云游戏
                landaLiaReleaseDeviceModel.releaseDevice(zennoRioRecord.getEntranceId(), CGGlobalConfig.getGuid(), zennoRioRecord.getCgDeviceId());
                // step2: 销毁拉流
                landaLiaPullStream.stop();
                // For the wrapper, its inner SDK stream is what gets destroyed.
                if (landaLiaPullStream instanceof LandaliaStreamWrapper) {
                    LandaLiaPullStream.destroyLandaLiaPullStream(landaLiaPullStream.stream);
                } else {
                    LandaLiaPullStream.destroyLandaLiaPullStream(landaLiaPullStream);
                }
            }

            if (connection != null) {
                ICGConnection.ICGConnectionReceiver receiver = connection.getReceiver();
                if (receiver != null) {
                    receiver.unRegisterAllObservable();
                }
            }
            landaLiaPlayDcEventHandler.removeDeviceEventObservable();
            Logger2.i(TAG, "release finish");
        } catch (Throwable e) {
            Logger2.e(TAG, "release fail " + e.getMessage());
        }
        CGFeatureTrace.fEnd(CGReportFeature.PLAY_TRACE, TAG);
    }

    @Override
    protected void reportGamingHeartBeatForDownload() {
        super.reportGamingHeartBeatForDownload();
        CGTechReport.getInstance().reportForDownload(this);
    }

    @Override
    protected void reportGamingHeartBeat() {
        super.reportGamingHeartBeat();
        CGTechReport.getInstance().report(this);
    }

    private String getUserId() {
        return CGManager.getInstance().getCgProviderIdentity().getUserId();
    }

    /**
     * Prefers the session id from allocation. Without one it falls back to user id, dash and game
     * id, so user u1 and game g9 give u1-g9.
     */
    private String getSessionId(String gameId) {
        if (landaLiaDeviceInfo != null) {
            String sessionId = landaLiaDeviceInfo.getSessionId();
            if (!TextUtils.isEmpty(sessionId)) {
                return sessionId;
            }
        }
        return getUserId() + "-" + gameId;
    }

    @Override
    public void onReceive(ICGConnection.CGConnectReceiveData<LandaLiaChannelMessage, CGConnectionReceiveDataType, String> data) {
        CGConnectionReceiveDataType type = data.getDataType();
        Logger2.d(TAG, "onReceive " + type.name());
        if (type.equals(CGConnectionReceiveDataType.LANDALIA_CONN_ID)) {
            performVerifyStream(data);
        }
    }

    /**
     * 校验拉流连接
     */
    private void performVerifyStream(ICGConnection.CGConnectReceiveData<LandaLiaChannelMessage, CGConnectionReceiveDataType, String> data) {
        // The flag is set before the asynchronous request, so conn ids that arrive while a verify
        // is in progress are dropped.
        if (isVerifyStream.get()) { // 防止重复鉴权
            return;
        }
        isVerifyStream.set(true);
        String connId = data.getFormatData();
        // An empty conn id ends play with a DEVICE_ALLOCATE error of -4035, and no server request
        // is made.
        if (TextUtils.isEmpty(connId)) {
            Logger2.i(TAG, "connid is null");
            reportProviderSdkReturnCode(-4035, "-1");
            notifyPlayStatusError(CGError.create(CGErrorType.DEVICE_ALLOCATE, -4035, "connid is null"));
            return;
        }

        landaLiaVerifyStreamModel.verifyStream(zennoRioRecord.getEntranceId(), CGGlobalConfig.getGuid(), zennoRioRecord.getCgDeviceId(), connId, result -> {
            Logger2.i(TAG, "onVerifyResult " + result.toString());
            // On success the version performer is reset and asked again for the version. On
            // failure the result's state and code are reported, and the result itself becomes the
            // play error.
            if (CGError.isOK(result)) {
                Logger2.i(TAG, "verify ok");
                isStreamVerifySucc.set(true);
                getLandaLiaVersionPerformer.reset();
                getLandaLiaVersionPerformer.sendGetLandaLiaVersionAsync(LandaLiaGameEngine.this);
            } else {
                reportProviderSdkReturnCode(result.state, "" + result.code);
                notifyPlayStatusError(result);
            }
        });
    }

    /**
     * 消息通道就绪后发送对局可能需要的初始化信息
     */
    private void sendInitMsg() {
        // Queues the cloud prop message on the looping queue once; its body runs later, when that
        // queue's owner executes it.
        if (sendInitMsg.get()) {
            return;
        }

        addCloudMsg(true, new ICGRemoteMsg() {
            public void execute() {
                LandaLiaGameEngine.this.sendInitCloudPropMsg();
            }
        });

        // Set after queuing. If no config exists, addCloudMsg drops the message and the flag is
        // set anyway.
        sendInitMsg.set(true);
    }

    /**
     * needLoop chooses the config's looping YSDK message queue over the one-shot queue. With no
     * config or no queue the message is dropped.
     */
    private void addCloudMsg(boolean needLoop, ICGRemoteMsg remoteMsg) {
        Logger2.d(TAG, "addCloudMsg");
        CGConfig cgConfig = CGManager.getInstance().getCgConfig();
        if (cgConfig == null) {
            return;
        }
        Queue<ICGRemoteMsg> ysdkRemoteMsgQueue;
        if (needLoop) {
            ysdkRemoteMsgQueue = cgConfig.getCgYsdkRemoteLoopMsgQueue();
        } else {
            ysdkRemoteMsgQueue = cgConfig.getYsdkRemoteMsgQueue();
        }
        if (ysdkRemoteMsgQueue != null) {
            ysdkRemoteMsgQueue.add(remoteMsg);
        }
    }

    /**
     * 在startQueue时会被使用，处理playTimeCounter的reset与创建
     */
    private void resetOrGeneratePlayTimeCounter() {
        // Reusing the counter keeps the single registration made when it was first created.
        if (this.playTimeCounter != null) {
            playTimeCounter.reset(zennoRioRecord.getMaxPlayTime());
        } else {
            PlayTimeCounter zennoRioPlayTimeCounter = new PlayTimeCounter(zennoRioRecord.getMaxPlayTime());
            zennoRioPlayTimeCounter.register(this);
            playTimeCounter = zennoRioPlayTimeCounter;
        }
    }

    /**
     * 发送支付信息，用于初始化midas sdk
     */
    private void sendInitCloudPropMsg() {
        Logger2.i(TAG, "sendInitCloudPropMsg");

        String platformId = getMidasPlatformId();
        String cgPayIdentity = this.cgPayIdentity;
        if (TextUtils.isEmpty(cgPayIdentity)) {
            cgPayIdentity = CGManager.getInstance().getCgConfig().getCgPayIdentity();
        }

        if (!TextUtils.isEmpty(cgPayIdentity) && cgPayIdentity.length() <= 64) {
            this.cgPayIdentity = cgPayIdentity;
        } else {
            Logger2.e(TAG, "configMidas fail! cgPayIdentity is empty or length longer then 64");
            return;
        }

        InitYsdkPropRemoteMsg.Builder builder = new InitYsdkPropRemoteMsg.Builder()
                .configClientOfferId(CGGlobalConfig.getPayOfferId())
                .configLinkId(cgPayIdentity)
                .configPlatformId(platformId)
                .configClientOpenId(cgPayIdentity);

        InitYsdkPropRemoteMsg ysdkPropRemoteMsg = builder.create();
        Logger2.d(TAG, "initPropJson= " + ysdkPropRemoteMsg.toString());
        // Sent only if the connection exists when the queued message executes.
        if (connection != null) {
            connection.getSender().send(CGConnectionSendDataType.APP_CUSTOM, ysdkPropRemoteMsg.generateMsgData());
        }
    }

    /**
     * Receives the SDK callbacks for one stream and routes them into the engine. It keeps the
     * latest net state so later statistics samples can compute bandwidth.
     */
    private class LandaLiaPlayListener implements LandaLiaPullEventListener.IPlayerListener {
        private MediaDefine.NetSateInfo currentNetSateInfo;

        @Override
        public void OnPlayerMsgChannelReady(int channelId) {
            Logger2.i(TAG, "OnPlayerMsgChannelReady");
            notifyPlayStatusRTCConnected();
            WXSchemeProcessor.get().notifySendMessage();
            sendInitMsg();
        }

        @Override
        public void OnPlayerState(MediaDefine.PlayStreamState state) {
            if (state == null) {
                Logger2.e(TAG, "OnPlayerState but state is null");
                return;
            }
            handlePlayerState(state);
        }

        @Override
        public void OnPlayerError(MediaDefine.PullStreamError pullStreamError, int errorCode, MediaDefine.ErrorType type) {
            // Callbacks that lack the error kind or the error type are dropped.
            if (pullStreamError == null || type == null) {
                return;
            }
            handleLandaLiaError(pullStreamError, type, errorCode);
        }

        @Override
        public void OnPlayerMsgChannelRecv(String channelName, byte[] buffer, int size) {
            // Empty buffers and callbacks that arrive before a connection exists are dropped.
            // Otherwise the bytes are wrapped with the channel name and handed to the connection's
            // receiver.
            if (buffer == null || buffer.length <= 0) {
                return;
            }
            Logger2.d(TAG, "OnPlayerMsgChannelRecv " + channelName);
            if (connection == null) {
                return;
            }
            LandaLiaChannelMessage channelMessage = new LandaLiaChannelMessage(channelName, buffer);
            connection.getReceiver().notifyConnectionMsg(channelMessage);
        }

        @Override
        public void OnPlayerStaticInfo(PlayMediaStatistics statistics) {
            LandaLiaPullEventListener.IPlayerListener.super.OnPlayerStaticInfo(statistics);
            Logger2.d(TAG, "OnPlayerStaticInfo() called with: sts = [" + statistics + "]");

            // The perf update runs before the null check below, and a null sample sends null to
            // the collector.
            if (cgPlayPerfInfoCollector != null) {
                cgPlayPerfInfoCollector.onGmCgPlayPerfUpdate(exchange2PlayPerfInfo(statistics, this.currentNetSateInfo));
            }

            // 播放相关
            if (!isFirstPlayReported) {
                isFirstPlayReported = true;
                DownloadInfoStatistician.getInstance().starCount();
            }
            // 计算网络延迟并上报
            int curNetDelay = 0;
            int curNetwork = CGNetworkUtils.getNetworkType();
            if (statistics == null) {
                return;
            }
            PlayMediaStatistics.PlayerDelayInfo delayInfo = statistics.delayInfo;
            if (delayInfo == null) {
                return;
            }

            IPerformanceCallback performanceCallback = CGManager.getInstance().getPerformanceCallback();
            if (performanceCallback != null) {
                // The RTT passed here is the sum of the two server delays, while notifyNetDelay
                // below uses fullDelay.
                performanceCallback.onRtt(delayInfo.player2serverDelay + delayInfo.publisher2serverDelay, 0);
                performanceCallback.onFreeze(false, statistics.avgLagCount, statistics.avgLagTime);
                performanceCallback.onBitRate(getTotalBit(statistics));
            }

            curNetDelay = delayInfo.fullDelay;
            int curNetworkType = 0;
            // A CGNetworkUtils value of 1 maps to WIFI and 0 maps to MOBILE; every other value
            // maps to UNKNOWN.
            if (curNetwork == 1) {
                curNetworkType = NETWORK_TYPE_WIFI;
            } else if (curNetwork == 0) {
                curNetworkType = NETWORK_TYPE_MOBILE;
            } else {
                curNetworkType = NETWORK_TYPE_UNKNOWN;
            }
            notifyNetDelay(curNetDelay, curNetworkType);
        }

        @Override
        public void OnNetStateInfo(MediaDefine.NetSateInfo netSateInfo) {
            Logger2.d(TAG, "OnNetStateInfo begin...");
            if (netSateInfo == null) {
                return;
            }
            this.currentNetSateInfo = netSateInfo;
            IPerformanceCallback performanceCallback = CGManager.getInstance().getPerformanceCallback();
            if (performanceCallback != null) {
                MetaHubStateInfo landaLiaStateInfo = new MetaHubStateInfo();
                landaLiaStateInfo.linkUsage = netSateInfo.linkusage;
                landaLiaStateInfo.capacity = netSateInfo.capacity;
                landaLiaStateInfo.codecRate = netSateInfo.codecrate;
                landaLiaStateInfo.maxRate = netSateInfo.maxrate;
                landaLiaStateInfo.minRate = netSateInfo.minrate;
                landaLiaStateInfo.qosRtt = netSateInfo.qosrtt;
                landaLiaStateInfo.lossRatio = netSateInfo.lossratio;
                landaLiaStateInfo.inorderRatio = netSateInfo.inorderratio;

                Logger2.d(TAG, "OnNetStateInfo: " + landaLiaStateInfo.toString());
                performanceCallback.onLandaLiaStateInfo(landaLiaStateInfo);
            }
        }
    }
}
