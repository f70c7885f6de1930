/*
 * Runs one cloud game session on the GmCg SDK in four stages. init logs into the SDK, fetching a
 * game token first unless the provider identity already carries one. startQueue resolves a game id
 * and runs a speed-test-wrapped allocator that yields a GmCgDeviceInfo. startPlay then builds a
 * GmCgPlaySession on the UI thread from that device, a FrameLayout play view and a GmCgSessionCfg.
 * The engine itself acts as the session's status listener, perf listener and data-channel parser,
 * turning SDK callbacks into the base class's notify methods, Beacon and tech reports, and bounded
 * reconnects. State is shared through zennoRioRecord plus the session, device and connection
 * fields, which release(boolean) tears down once per queue because of the isReleaseGame guard.
 */
package com.tencent.assistant.cloudgame.privelin;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.assistant.cloudgame.api.CGConfig;
import com.tencent.assistant.cloudgame.api.CGGlobalConfig;
import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.CustomGmCgPlayPerfObservable;
import com.tencent.assistant.cloudgame.api.GmCgPlayPerfInfoWrapper;
import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.ICGQueueController;
import com.tencent.assistant.cloudgame.api.SwitchProvider;
import com.tencent.assistant.cloudgame.api.allocator.AbstractCommonAllocator;
import com.tencent.assistant.cloudgame.api.allocator.CGQueueInfo;
import com.tencent.assistant.cloudgame.api.allocator.IAllocator;
import com.tencent.assistant.zennorio.api.bean.BitrateInfo;
import com.tencent.assistant.zennorio.api.bean.CGConfigInfo;
import com.tencent.assistant.zennorio.api.bean.CGHeartBeatPlayPerfInfo;
import com.tencent.assistant.zennorio.api.bean.CGPrivacyInfo;
import com.tencent.assistant.zennorio.api.bean.CGProviderIdentity;
import com.tencent.assistant.cloudgame.api.bean.CustomGmCgGameStreamQualityCfg;
import com.tencent.assistant.cloudgame.api.bean.CustomGmCgPlayPerfInfo;
import com.tencent.assistant.zennorio.api.bean.CustomTerminalInfo;
import com.tencent.assistant.zennorio.api.bean.DeviceCutModeConfig;
import com.tencent.assistant.zennorio.api.bean.ExperienceFreeze;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.bean.GamePreloadInfo;
import com.tencent.assistant.zennorio.api.bean.PrivilegeCardInfo;
import com.tencent.assistant.zennorio.api.bean.VideoFrameWrapper;
import com.tencent.assistant.cloudgame.api.connection.ICGConnection;
import com.tencent.assistant.cloudgame.api.controller.ICGController;
import com.tencent.assistant.cloudgame.api.engine.AbstractGameEngine;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.api.engine.ICGFaceRecognitionResult;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.executors.ThreadManager;
import com.tencent.assistant.cloudgame.api.log.CGFeatureTrace;
import com.tencent.assistant.cloudgame.api.login.CloudGameLoginType;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.SimpleLoginInfo;
import com.tencent.assistant.cloudgame.api.monitor.CGBusinessMonitorManager;
import com.tencent.assistant.cloudgame.api.observable.ICGDeviceEventObservable;
import com.tencent.assistant.cloudgame.api.player.CGHangUpStateChangeObservableImpl;
import com.tencent.assistant.cloudgame.api.player.CGPlayerManager;
import com.tencent.assistant.cloudgame.api.player.ICGHangUpStateChangeObservable;
import com.tencent.assistant.cloudgame.api.reporter.CGBeaconReporter;
import com.tencent.assistant.cloudgame.api.reporter.CGCrashReportWrapper;
import com.tencent.assistant.cloudgame.api.settings.SettingsProxy;
import com.tencent.assistant.cloudgame.api.statics.CGReportType;
import com.tencent.assistant.cloudgame.api.statics.IPerformanceCallback;
import com.tencent.assistant.cloudgame.api.statics.params.CGLoginReportParams;
import com.tencent.assistant.cloudgame.api.statics.report.CGReporter;
import com.tencent.assistant.cloudgame.api.statics.report.CloudGameReportUtils;
import com.tencent.assistant.cloudgame.api.tracer.CGTracerImpl;
import com.tencent.assistant.cloudgame.api.tracer.TraceType;
import com.tencent.assistant.cloudgame.api.utils.CGCommonMapUtil;
import com.tencent.assistant.cloudgame.api.utils.CGCommonUtil;
import com.tencent.assistant.cloudgame.api.utils.CGQueuePrivilegeCardInfoUtils;
import com.tencent.assistant.cloudgame.api.utils.DeviceUtils;
import logging.Logger2;
import com.tencent.assistant.cloudgame.common.toggle.ICGConfigToggle;
import com.tencent.assistant.zennorio.common.trace.CGReportFeature;
import com.tencent.assistant.cloudgame.common.utils.CGViewUtils;
import com.tencent.assistant.cloudgame.core.GmCgPlayPerfObservable;
import com.tencent.assistant.zennorio.core.model.gameevent.ZennoRioState;
import com.tencent.assistant.cloudgame.core.report.CloudGameTechReporter;
import com.tencent.assistant.cloudgame.core.report.DownloadInfoStatistician;
import com.tencent.assistant.cloudgame.core.report.gamestate.CloudGameStateReporter;
import com.tencent.assistant.cloudgame.core.report.tech.CGTechReport;
import com.tencent.assistant.cloudgame.core.resolution.InspectHeartBeatDataHelper;
import com.tencent.assistant.cloudgame.core.timecounter.PlayTimeCounter;
import com.tencent.assistant.cloudgame.privelin.allocator.VallanixAllocator;
import com.tencent.assistant.cloudgame.privelin.baseinterface.preload.CGPreLoader;
import com.tencent.assistant.cloudgame.privelin.bean.SimpleYybGameFreeLoginInfo;
import com.tencent.assistant.cloudgame.privelin.cloudcontroller.VallanixCGController;
import com.tencent.assistant.cloudgame.privelin.connection.PriveLinCGConnection;
import com.tencent.assistant.cloudgame.privelin.connection.command.PriveLinRemoteEventObservable;
import com.tencent.assistant.cloudgame.privelin.decoder.DecoderStrategyFactory;
import com.tencent.assistant.cloudgame.privelin.decoder.IPriveLinDecoderStrategy;
import com.tencent.assistant.cloudgame.privelin.detector.NetDetectAllocatorWrapper;
import com.tencent.assistant.cloudgame.privelin.detector.VallanixDetector;
import com.tencent.assistant.cloudgame.privelin.handler.VallanixGmCgPlayDcEventHandler;
import com.tencent.assistant.cloudgame.privelin.http.report.PriveLinGameLifeCycleManager;
import com.tencent.assistant.cloudgame.privelin.instrument.VideoFramePrinter;
import com.tencent.assistant.cloudgame.privelin.keyboard.ZennoRioInputController;
import com.tencent.assistant.cloudgame.privelin.keyboard.PriveLinImeAdapter;
import com.tencent.assistant.cloudgame.privelin.log.VallaNixWebRtcLogger;
import com.tencent.assistant.cloudgame.privelin.log.VallanixGameStatusLogger;
import com.tencent.assistant.cloudgame.privelin.login.VallanixZennoRioInnerLogin;
import com.tencent.assistant.cloudgame.privelin.model.device.DeviceInfoReportModel;
import com.tencent.assistant.cloudgame.privelin.model.device.LoginDeviceParams;
import com.tencent.assistant.cloudgame.privelin.model.gameid.GetGameIdModel;
import com.tencent.assistant.cloudgame.privelin.model.gameid.IGetGameIdCallback;
import com.tencent.assistant.cloudgame.privelin.model.tansfer.TransferModModel;
import com.tencent.assistant.cloudgame.privelin.model.token.GetGameTokenModel;
import com.tencent.assistant.cloudgame.privelin.monitor.CGPriveLinWebRtcNetworkMonitor;
import com.tencent.assistant.cloudgame.gamematrix.preload.CGSDKInitTask;
import com.tencent.assistant.cloudgame.gamematrix.reporter.CGMatrixPlayPerInfoUtils;
import com.tencent.assistant.cloudgame.gamematrix.reporter.PriveLinBeaconReportImpl;
import com.tencent.assistant.cloudgame.gamematrix.reporter.gamepref.CgPlayPerfInfoCollector;
import com.tencent.assistant.cloudgame.privelin.sr.CGSRManager;
import com.tencent.assistant.cloudgame.privelin.utils.CGErrorUtils;
import com.tencent.gamematrix.gmcg.api.GmCgApiService;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventParser;
import com.tencent.gamematrix.gmcg.api.GmCgDcEventRequest;
import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.api.GmCgPlayPerfListener;
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatus;
import com.tencent.gamematrix.gmcg.api.GmCgPlayStatusListener;
import com.tencent.gamematrix.gmcg.api.model.CustomBusinessConfig;
import com.tencent.gamematrix.gmcg.api.model.GmCgAllocatorCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameConfigInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgGameStreamQualityCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgPlayPerfInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgSdkLoginCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgSessionCfg;
import com.tencent.gamematrix.gmcg.base.utils.CGStringUtil;
import com.tencent.gamematrix.gmcg.sdk.GmCgPlaySession;
import com.tencent.gamematrix.gmcg.sdk.GmCgSdk;
import com.tencent.gamematrix.gmcg.sdk.impl.CGApiServiceImpl;
import com.tencent.gamematrix.gmcg.sdk.service.yyb.CGBusinessAdapterWrapper;
import com.tencent.gamematrix.gmcg.sdk.service.yyb.ICGBusinessAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.tencwebrtc.Logging;

/**
 * 单个游戏的Engine
 */
public class VallanixGameEngine extends AbstractGameEngine
        implements GmCgPlayStatusListener, GmCgDcEventParser, ICGHangUpStateChangeObservable {
    private static final String TAG = "VallanixGameEngine";

    /**
     * Passed to setWebrtcConnectionTime in configPlaySession, so the SDK waits up to 15 seconds
     * for the WebRTC link.
     */
    private static final int WEBRTC_CONNECTED_TIMEOUT_SECONDS = 15;
    /**
     * Fallback app channel that init hands to GmCgSdk.initAppChannel when the configured channel
     * is empty or the dynamic-channel toggle is off.
     */
    private static final String APP_CHANNEL_ID = "yyb";
    // 1080p
    private static final int MIN_VIDEO_SIZE_FOR_1080P = 800;
    // 540p
    private static final int MAX_VIDEO_SIZE_FOR_540P = 600;
    /**
     * 最大重连次数
     */
    private static final int MAX_RE_CONNECT_TIME = 3;

    /**
     * onGmCgPlayError returns at once for this code, so a user-initiated exit is neither reported,
     * retried nor surfaced as an error.
     */
    private static final int ERR_USER_EXIT_PLAY = 4116;
    /**
     * After release this code is swallowed in onGmCgPlayError, and isServiceSessionExpire uses it
     * to keep session expiry out of the tech error report.
     */
    private static final int ERR_DEVICE_RELEASE = 4101;
    private static final int APP_BIZ_NO = 5;
    /**
     * 重连
     */
    private static final int RE_CONNECT = 1;
    /**
     * Static and final, so one wrapper is shared by every engine instance; release hands it to
     * reportExperiencePerf when freeze reporting is enabled.
     */
    private static final GmCgPlayPerfInfoWrapper perfInfoWrapper = new GmCgPlayPerfInfoWrapper();

    /**
     * Scheduled every 30 seconds after the first frame when the record allows per-second
     * reporting; release cancels the returned future.
     */
    private final Runnable secondPrefHeartBeatRunnable = () -> CGTechReport.getInstance().reportSecondPref(this);
    /**
     * Self-rescheduling heartbeat that reports the allocated-but-not-playing state every 5000 ms
     * until the first frame or release removes it.
     */
    private final Runnable allocatedHeartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any queued copy before re-posting, so the chain stays a single 5-second loop
            // even if the runnable was also posted from elsewhere.
            ThreadManager.getInstance().remove(this);
            CloudGameTechReporter.reportAllocatedHeartBeat(VallanixGameEngine.this);
            // 再次延时执行
            ThreadManager.getInstance().postDelayed(this, 5000L);
        }
    };
    private final GetGameTokenModel getGameTokenModel;
    private final GetGameIdModel getGameIdModel;
    /**
     * Built per session in configPlaySession; bitrate-gear and quality-list features only act when
     * it is a VallanixCGController.
     */
    private ICGController vallanixZennoRioController;
    /**
     * Created per session alongside the controller and set to null in release.
     */
    private VallanixZennoRioInnerLogin vallanixZennoRioInnerLogin;
    /**
     * Set in onDeviceAllocated, read by configPlaySession to create the session, and cleared in
     * releaseDevice; isGaming and convert2Custom also depend on it.
     */
    private GmCgDeviceInfo gmCgDeviceInfo;
    /**
     * Non-null from configPlaySession until releaseDevice; most public session methods silently do
     * nothing while it is null.
     */
    private GmCgPlaySession gmCgPlaySession;
    /**
     * Wraps the current session; incoming data-channel messages are pushed into its receiver when
     * the new dispatch switches are on.
     */
    private PriveLinCGConnection cgConnection;
    private CgPlayPerfInfoCollector cgPlayPerfInfoCollector;
    private CGPriveLinWebRtcNetworkMonitor webRtcNetworkMonitor;
    /**
     * Recreated on every startPlayInner and handed to the SDK as the video container.
     */
    private FrameLayout playView;
    /**
     * Volatile flag that lets only the first init on this instance run the SDK init task; later
     * init calls skip it.
     */
    private volatile boolean hasInit;
    private String randomUserId;
    private String randomDeviceId;
    /**
     * Legacy receiver set by receiveEventData, used by parseDcEventDataFromReceive only when the
     * new data-channel dispatch switch is off.
     */
    private ICGEngine.ILongLinkEventDataReceive longLinkEventDataReceive;
    /**
     * Reset to false by startQueue and set to true once by release; perf updates stop being
     * forwarded once it is true, and a post-release ERR_DEVICE_RELEASE is ignored.
     */
    private AtomicBoolean isReleaseGame = new AtomicBoolean(false);
    private IAllocator allocator;
    private IAllocator.ICgDeviceAllocatorCallback deviceAllocatorCallback;
    private ZennoRioInputController gameInputController;
    private PriveLinImeAdapter imeAdapter;
    /**
     * Counts restartPlay attempts; zeroed in startPlay and on StatusRTCConnected, so each
     * connection gets at most MAX_RE_CONNECT_TIME (3) automatic restarts.
     */
    private int reConnectTimes = 0;
    /**
     * Makes the first-frame render delay report and download counting start once per play; release
     * resets it.
     */
    private boolean isFirstFrameRenderReported = false;
    /**
     * Guards handleFirstFrameFirstNotify so it runs once per game, and makes release send
     * ExitGame_sdk only for games that reached a first frame.
     */
    private boolean isFirstFrame = false;
    /**
     * One-shot flag consumed by the first valid frame in checkAndOptimizeBitrate; release sets it
     * back to true for the next game.
     */
    private boolean needOptimizeBitrate = true;
    private boolean isLyGameInitEventSend = false;
    /**
     * Single external perf observer; registerGmCgPlayObservable replaces it, and every forwarding
     * path checks it for null.
     */
    private CustomGmCgPlayPerfObservable customGmCgPlayPerfObservable = null;
    private final List<GmCgPlayPerfObservable> gmCgPlayPerfObservables = new ArrayList<>();
    /**
     * Set when the device data channel reports ready and cleared on release; read through
     * isDcEventChannelReady.
     */
    private AtomicBoolean isDeviceDcReady = new AtomicBoolean(false);
    /**
     * The bitrate fields and quality start at -1, meaning unset; resetBitrateAndDefinition
     * reapplies only values that are zero or above.
     */
    private int minBitRate = -1;
    private int maxBitRate = -1;
    private int quality = -1;
    /**
     * Ensures QueueStart_sdk is reported once per startQueueInner; LoadingSuccess_sdk includes
     * queue wait cost only when it is set.
     */
    private AtomicBoolean isQueueStartReport = new AtomicBoolean(false);
    private ScheduledFuture secondPrefHeartScheduleFuture;
    /**
     * elapsedRealtime at the start of allocation; release uses it to compute page_duration in
     * seconds for ExitGame_sdk.
     */
    private long queueStartTime;
    /**
     * Built during init and passed into the SDK login config in initInner, where it adjusts SDK
     * business switches at login time.
     */
    private CustomBusinessConfig customBusinessConfig;
    private String uniBattleId = "";
    /**
     * Updated from the data-channel login result and reset to false on each
     * StatusFirstFramedRendered.
     */
    private boolean isUserLogined = false;
    /**
     * Created lazily on the first transfer-mod allocation and reused for later ones.
     */
    private TransferModModel transferModModel;
    /**
     * Registered on the receiver of each new connection in configPlaySession; release unregisters
     * all receiver observables.
     */
    private final PriveLinRemoteEventObservable priveLinRemoteEventObservable = new PriveLinRemoteEventObservable();
    private VallanixAllocator vallanixAllocator; // 云游设备申请工具

    /**
     * Created lazily by getCgPlayDeviceEventHandler; release calls its release but keeps the
     * reference, so the same handler is reused afterwards.
     */
    private VallanixGmCgPlayDcEventHandler vallanixGmCgPlayDcEventHandler; // 数据通道服务类
    /**
     * When true, releaseDevice keeps the cloud device instead of calling freeMyDevice.
     */
    private boolean isDeviceHangUpping;

    /**
     * Only the one-argument constructor sets this.
     */
    private ICGEngine outerGameEngine;

    /**
     * Bound to the main looper so reconnects triggered from SDK error callbacks run on the UI
     * thread.
     */
    private StaticHandler uiHandler = new StaticHandler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            // super dispatches any posted Runnable first; an empty RE_CONNECT message then
            // triggers reConnect here.
            super.dispatchMessage(msg);
            if (msg.what == RE_CONNECT) {
                reConnect();
            }
        }
    };
    private boolean useDynamicDefinition; // 动态清晰度控制
    private CGHangUpStateChangeObservableImpl cgHangUpStateChangeObservable;

    /**
     * Registers a hang-up observer with CGPlayerManager for player-info and bot-device updates,
     * which feed back into onHangUpStateChange.
     */
    public VallanixGameEngine() {
        getGameTokenModel = new GetGameTokenModel();
        getGameIdModel = new GetGameIdModel();
        cgHangUpStateChangeObservable = new CGHangUpStateChangeObservableImpl(this);
        CGPlayerManager.getInstance().addCGPlayerInfoObservable(cgHangUpStateChangeObservable);
        CGPlayerManager.getInstance().addCGBotDeviceObservable(cgHangUpStateChangeObservable);
    }

    /**
     * Keeps the wrapping engine; unlike the no-argument constructor it registers no hang-up
     * observer with CGPlayerManager.
     */
    public VallanixGameEngine(ICGEngine outGameEngine) {
        this.outerGameEngine = outGameEngine;
        getGameTokenModel = new GetGameTokenModel();
        getGameIdModel = new GetGameIdModel();
    }


    /**
     * With key_new_eng_game_data_channel_dispatch_system on (the default) the raw data goes to the
     * connection receiver and is dropped if no connection exists yet; otherwise it goes to the
     * legacy receiver from receiveEventData.
     */
    @Override
    public void parseDcEventDataFromReceive(String data) {
        Logger2.d(TAG, "MyParseDcEventDataFromReceive :" + data);
        if (SwitchProvider.getBoolean("key_new_eng_game_data_channel_dispatch_system", true)) {
            if (cgConnection != null) {
                cgConnection.getReceiver().notifyConnectionMsg(data);
            }
        } else {
            if (longLinkEventDataReceive != null) {
                longLinkEventDataReceive.onReceive(data);
            }
        }
    }

    /**
     * Mirrors the flag into the record; releaseDevice reads the field to decide whether to free
     * the cloud device.
     */
    public void onHangUpStateChange(boolean isHangUpping) {
        Logger2.d(TAG, "onHangUpStateChange isHangUpping= " + isHangUpping);
        isDeviceHangUpping = isHangUpping;
        zennoRioRecord.setHangUpping(isDeviceHangUpping);
    }

    /**
     * Maps the four arguments onto record fields: appId to app key, bizId to register key (the SDK
     * login key in initInner), openId to channel id and token to user id.
     */
    public void register(String appId, String bizId, String openId, String token) {
        zennoRioRecord.setAppKey(appId);
        zennoRioRecord.setRegisterKey(bizId);
        zennoRioRecord.setChannelId(openId);
        zennoRioRecord.setUserId(token);
    }

    /**
     * Resets per-game flags, wires observers, adapters, logger, app channel, SR and privacy data,
     * then logs into the SDK either with the identity's token or after fetching one. Any exception
     * thrown synchronously is reported and turned into PARAMS_INVALID_CAN_RETRY with code -1004.
     */
    @Override
    public void init(OnEngineInitCallback callback) {
        try {
            // 首帧上报标记位
            isFirstFrameRenderReported = false;
            isLyGameInitEventSend = false;
            // Runs on each init so the engine's own observer receives data-channel readiness,
            // login results and unknown events from the shared handler.
            getCgPlayDeviceEventHandler().registerCgPlayDeviceObservable(cgDeviceEventObservable);
            customBusinessConfig = generateCustomBusinessConfig();
            Logger2.d(TAG, "customBusinessConfig= " + customBusinessConfig.toString());
            // The provider identity supplies both the user id stored here and the optional token
            // checked below; a null identity throws and ends in the -1004 error.
            CGProviderIdentity providerIdentity = CGManager.getInstance().getCgProviderIdentity();
            zennoRioRecord.setCgUserId(providerIdentity.getUserId());
            Logger2.d(TAG, "bizId=" + zennoRioRecord.getAppKey() + ", userId=" + providerIdentity.getUserId());
            ICGConfigToggle cgConfigToggle = CGManager.getInstance().getCgConfigToggle();
            // hasInit避免多次初始化sdk
            boolean isVallanixLogOpened = CGGlobalConfig.isLogDebugMode();
            if (!hasInit) {
                hasInit = true;
                // 开启wetest log
                CGTracerImpl.getInstance().onProcessTraceStart(TraceType.INIT_PROVIDER_SDK);
                // key_open_vallanix_log_v2 replaces the debug default only when a toggle object
                // exists.
                isVallanixLogOpened = cgConfigToggle != null ?
                        cgConfigToggle.getBoolean("key_open_vallanix_log_v2", false) :
                        isVallanixLogOpened;
                // The preloader runs the SDK init task with the chosen log flag; hasInit keeps
                // this to one run per engine.
                CGPreLoader.getInstance().get(new CGSDKInitTask(CGGlobalConfig.getApplication(),
                        isVallanixLogOpened));
                CGTracerImpl.getInstance().onProcessTraceEnd();
            }

            // The adapter is replaced on each init; only "loginState" events reach the
            // GAME_INNER_LOGIN feature trace, and the two-argument form is ignored.
            CGBusinessAdapterWrapper.getInstance().setAdapter(new ICGBusinessAdapter() {
                @Override
                public void recordState(String type, String status, Object... extra) {
                    if ("loginState".equals(type)) {
                        CGFeatureTrace.fTrace(CGReportFeature.GAME_INNER_LOGIN, TAG, status);
                        reportPriveLinSendLoginInfoResult(extra);
                    }
                }

                @Override
                public void recordState(String type, String status) {

                }
            });

            // Both logging flags default to true when no config toggle is available.
            VallanixGameStatusLogger vallanixLogger = new VallanixGameStatusLogger();
            boolean isPrintLogBeforeFirstFrame = true;
            boolean isPrintLogPeriodic = true;
            boolean dynamicCloudAppChannel = true;
            if (cgConfigToggle != null) {
                isPrintLogBeforeFirstFrame = cgConfigToggle
                        .getBoolean("key_privelin_log_i_before_first_frame_v2", true);
                isPrintLogPeriodic = cgConfigToggle
                        .getBoolean("key_privelin_log_i_total", true);
                dynamicCloudAppChannel = cgConfigToggle
                        .getBoolean("KEY_PRIVELIN_DYNAMIC_CLOUD_APP_CHANNEL", true);
            }
            vallanixLogger.init(isPrintLogBeforeFirstFrame, isPrintLogPeriodic, this);
            GmCgSdk.setLogger(vallanixLogger);
            CGConfig cgConfig = CGManager.getInstance().getCgConfig();
            if (cgConfig != null) {
                String appChannel = cgConfig.getAppChannel();
                // An empty configured channel, or KEY_PRIVELIN_DYNAMIC_CLOUD_APP_CHANNEL turned
                // off, falls back to APP_CHANNEL_ID. Without a CGConfig no channel is set at all.
                if (TextUtils.isEmpty(appChannel) || !dynamicCloudAppChannel) {
                    appChannel = APP_CHANNEL_ID; // 使用默认值
                }
                // The chosen channel is given to the SDK and also kept in the record for
                // reporting.
                GmCgSdk.initAppChannel(appChannel);
                zennoRioRecord.setAppChannel(appChannel);
            }
            CGSRManager.getInstance().init();

            // Privacy device info is pushed into the SDK before login.
            initPrivacyInfo();
            // A non-empty user token skips the token request and goes straight to SDK login.
            if (!TextUtils.isEmpty(providerIdentity.getUserToken())) { // 跳过获取wetestToken的步骤
                Logger2.i(TAG, "skip getProviderGameToken");
                initInner(providerIdentity.getUserToken(), callback);
                return;
            }
            // 获取token
            CGTracerImpl.getInstance().onProcessTraceStart(TraceType.GET_GAME_TOKEN);
            // The token request passes -1L as its extra argument; on failure the model's CGError
            // is handed to the caller unchanged.
            getGameTokenModel.getGameToken(ICGPlatform.VALLANIX, providerIdentity.getUserId(),
                    -1L, new GetGameTokenModel.IGetGameTokenCallback() {
                        @Override
                        public void onError(CGError error) {
                            Logger2.e(TAG, "getGameToken error " + error.toString());
                            callback.onInitResult(error);
                        }

                        @Override
                        public void onGetGameToken(String token) {
                            CGTracerImpl.getInstance().onProcessTraceEnd();
                            Logger2.d(TAG, "onGetVallanixToken");
                            initInner(token, callback);
                        }
                    });
        } catch (Exception e) {
            CGCrashReportWrapper.handleCatchException(Thread.currentThread(), e, TAG, null);
            callback.onInitResult(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                    -1004, "init vallanix fail"));
        }
    }


    /**
     * Only an extra whose first element is a Boolean is acted on: true ends the GAME_INNER_LOGIN
     * trace and false marks it failed; other shapes are ignored.
     */
    private static void reportPriveLinSendLoginInfoResult(Object[] extra) {
        if (extra != null && extra.length > 0 && extra[0] instanceof Boolean) {
            boolean isSuccess = (boolean) extra[0];
            if (isSuccess) {
                CGFeatureTrace.fEnd(CGReportFeature.GAME_INNER_LOGIN, TAG);
            } else {
                CGFeatureTrace.fError(CGReportFeature.GAME_INNER_LOGIN, TAG, "send login info fail");
            }
        }
    }

    /**
     * Reads the toggle through getCgConfig(), so a null CGConfig throws here and init's catch
     * reports -1004. Without a toggle it returns fixed defaults; with one, each flag comes from
     * its toggle key using the same defaults, plus isSetResolution defaulting to true.
     */
    private CustomBusinessConfig generateCustomBusinessConfig() {
        ICGConfigToggle configToggle = CGManager.getInstance().getCgConfig().getCgConfigToggle();
        // 配置业务开关
        if (configToggle == null) {
            Logger2.d(TAG, "use default yybConfig");
            return new CustomBusinessConfig.Builder().skipCheckAuth(false)
                    .skipGetGameConfig4Sensor(false)
                    .useOkhttp(true)
                    .advanceWebRtcConnect(false)
                    .isSwitchAllMatrixRequest2Okhttp(false)
                    .isReportRequestResult(false)
                    // 免登陆时候，是否跳过加载本地存档
                    .configSkipLoadArchiveWhenYybFreeLogin(CGGlobalConfig.skipLoadArchive())
                    .configPriveLinBeaconReport(new PriveLinBeaconReportImpl())
                    .configPerformZennoRioLoginAfterWebRtcConnected(false)
                    .configPerformZennoRioLoginWithDelayMills(0L)
                    .create();
        }
        CustomBusinessConfig.Builder builder =
                new CustomBusinessConfig.Builder().skipCheckAuth(configToggle.getBoolean("key_cg_matrix_skip_check_auth",
                        false)).skipGetGameConfig4Sensor(configToggle.getBoolean("key_cg_matrix_skip_get_game_config_for_sensor",
                        false)).useOkhttp(configToggle.getBoolean("key_cg_matrix_use_okhttp",
                        true)).isSwitchAllMatrixRequest2Okhttp(configToggle.getBoolean("key_is_switch_all_matrix_request_2_okhttp",
                        false)).isReportRequestResult(configToggle.getBoolean("key_is_report_request_result",
                        false)).isSetResolution(configToggle.getBoolean("key_is_set_resolution",
                        true)).configSkipLoadArchiveWhenYybFreeLogin(CGGlobalConfig.skipLoadArchive()).configPriveLinBeaconReport(new PriveLinBeaconReportImpl()).configPerformZennoRioLoginAfterWebRtcConnected(configToggle.getBoolean("key_perform_login_after_webrtc_connected",
                        false)).configPerformZennoRioLoginWithDelayMills(configToggle.getLong("key_perform_delay_privelin_inner_login_mills", 0L));
        // Unlike the other flags, advance WebRTC connect comes from SwitchProvider rather than the
        // config toggle.
        builder.advanceWebRtcConnect(SwitchProvider.getBoolean("key_cg_matrix_advance_webrtc_v2",
                false));
        return builder.create();
    }

    /**
     * Brand and model from the custom terminal info override the Build values when non-empty,
     * while the real Build model is still passed separately. The SDK therefore gets both the
     * effective and the real model, plus Build.HARDWARE and Build.BOARD.
     */
    private void initPrivacyInfo() {
        // 初始化差异的privacyInfo
        CGPrivacyInfo cgPrivacyInfo = CGGlobalConfig.getCgPrivacyInfo();
        CustomTerminalInfo customTerminalInfo = CGGlobalConfig.getCustomTerminalInfo();
        String curBrand = TextUtils.isEmpty(customTerminalInfo.getBrand()) ?
                cgPrivacyInfo.getBuildBrand() : customTerminalInfo.getBrand();
        String curModel = TextUtils.isEmpty(customTerminalInfo.getModel()) ?
                cgPrivacyInfo.getBuildModel() : customTerminalInfo.getModel();
        GmCgSdk.setPrivacyDeviceInfo(cgPrivacyInfo.getImei(), cgPrivacyInfo.getAndroidId(),
                cgPrivacyInfo.getXid(), cgPrivacyInfo.getOaid(), cgPrivacyInfo.getQimei(),
                cgPrivacyInfo.getQimei36(), curModel, cgPrivacyInfo.getBuildModel(),
                curBrand, cgPrivacyInfo.getBuildManufacturer(), Build.HARDWARE, Build.BOARD);
    }

    /**
     * Builds the login config from the register key, CG user id and token, picking server type 1
     * in CG debug mode and 0 otherwise. A successful login is posted to the main thread; a failure
     * is delivered on the SDK callback thread as state -3001. An exception thrown by the login
     * call itself becomes -3001 with code -3011.
     */
    private void initInner(String token, OnEngineInitCallback callback) {
        Logger2.d(TAG, "initInner, deviceId=" + zennoRioRecord.getCgUserId());
        // 初始化
        GmCgSdkLoginCfg gmCgSdkLoginCfg = new GmCgSdkLoginCfg(zennoRioRecord.getRegisterKey(),
                zennoRioRecord.getCgUserId(), token);
        int serverType =
                CGGlobalConfig.isCGDebug() ? 1 : 0;
        gmCgSdkLoginCfg.setServerType(serverType);
        // 通过该参数动态修改sdk初始化时候的业务开关
        gmCgSdkLoginCfg.setCustomBusinessConfig(customBusinessConfig);
        try {
            CGTracerImpl.getInstance().onProcessTraceStart(TraceType.PROVIDER_LOGIN);
            GmCgSdk.login(gmCgSdkLoginCfg, loginResult -> {
                CGTracerImpl.getInstance().onProcessTraceEnd();
                // With no callback the login result is only logged.
                if (callback == null) {
                    Logger2.e(TAG, "engine init callback is null");
                    return;
                }
                if (GmCgError.isOK(loginResult)) {
                    // Only the success path is posted to the main looper; the failure path calls
                    // back directly.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onInitResult(CGError.createOK());
                        }
                    });
                } else {
                    Logger2.i(TAG, "vallanix engine init fail. state = " + loginResult.getErrorCode() +
                            " , errMsg = " + loginResult.getErrorMsg() + " , detailMsg" + loginResult.getDetailErrorMsg());
                    // An error type of NONE is reported as PARAMS_INVALID_CAN_RETRY so the caller
                    // always receives a typed, retryable failure.
                    CGErrorType errCodeType = CGErrorUtils.exchangeErrorType(loginResult);
                    callback.onInitResult(CGError.create(errCodeType == CGErrorType.NONE ?
                                    CGErrorType.PARAMS_INVALID_CAN_RETRY :
                                    errCodeType, -3001,
                            loginResult.getErrorCode(), -1, loginResult.getErrorMsg()));
                }
            });
        } catch (Throwable e) {
            callback.onInitResult(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                    -3001, -3011,
                    -1, "vallanix engine init fail exception= " + Log.getStackTraceString(e)));
            CGCrashReportWrapper.handleCatchException(Thread.currentThread(), e, TAG, null);
        }
    }

    /**
     * Engine-owned observer registered in init. It forwards unknown Android and data-channel
     * events to the connection when key_use_new_cg_message_dispatch_system_v2 is on (default
     * true), tracks login state and data-channel readiness, and reports app status and TGPA
     * scenes; the remaining callbacks are intentionally empty.
     */
    private ICGDeviceEventObservable cgDeviceEventObservable = new ICGDeviceEventObservable() {
        @Override
        public void onCgPlayUnKnownAndroidEvent(String msg) {
            // Events arriving before startPlay has built a connection are dropped.
            if (cgConnection == null) {
                return;
            }
            if (SwitchProvider.getBoolean("key_use_new_cg_message_dispatch_system_v2", true)) {
                cgConnection.getReceiver().notifyConnectionMsg(msg);
            }
        }

        @Override
        public void onGmCgPlayDcEventUnknown(String msg) {
            Logger2.d(TAG, "onGmCgPlayDcEventUnknown");
            if (cgConnection == null) {
                return;
            }
            if (SwitchProvider.getBoolean("key_use_new_cg_message_dispatch_system_v2", true)) {
                cgConnection.getReceiver().notifyConnectionMsg(msg);
            }
        }

        @Override
        public void onGmCgSendTouchEvent(int motionEventSequenceIndex) {
        }

        @Override
        public void onPlayEventVoiceSwitched(boolean value) {
        }

        @Override
        public void onCgPlayDcEventShareInfoEvent(int id, Object data) {
        }

        @Override
        public void onGmCgPlayDcEventCommonNotify(String key, String value) {
        }

        @Override
        public void onCgPlayDcEventAck(int providerDcEventSeq, String dcEventCmd) {

        }

        @Override
        public void onGmCgPlayDcEventLoginResult(String key, int errOfLoginRet, boolean isLogined) {
            isUserLogined = isLogined;
        }

        @Override
        public void onCgPlayQQIntentForwardEvent(Intent eventIntent) {
        }

        // The ready flag is set before draining, so requests queued from now on see the channel as
        // ready.
        @Override
        public void onCgPlayDcConnectionReady() {
            isDeviceDcReady.set(true);
            sendDcEventRequestWhenDcConnectionReady();
        }

        @Override
        public void onCgPlayDcConnectionLost() {
        }

        @Override
        public void onGmCgPlayDcEventAppStatus(String appStatus) {
            // Each app status change is counted once in the business monitor before being reported
            // as a state.
            CGBusinessMonitorManager.getInstance().recordState(true, appStatus, 1);
            // 上报appStatus
            ZennoRioState state = ZennoRioState.createAppStatusState(appStatus);
            CloudGameStateReporter.getInstance().reportZennoRioState(state);
        }

        @Override
        public void onCgPlayWXFaceIdentifyEvent(String uri) {
        }

        @Override
        public void onGmCgPlayDcEventTGPAScene(String value, String json) {
            // 场景上报
            ZennoRioState state = ZennoRioState.createTGPASceneState(value, json);
            CloudGameStateReporter.getInstance().reportZennoRioState(state);
        }
    };

    /**
     * Forwards the record's skip-resolution flag, taken from init params or overwritten by preload
     * info in startQueue.
     */
    private void configPreloadMode(GmCgSessionCfg.Builder builder) {
        if (builder == null || zennoRioRecord == null) {
            return;
        }
        builder.forceSkipSetResolution(zennoRioRecord.isSkipSetResolution());
        Logger2.i(TAG, "forceSkipSetResolution=" + zennoRioRecord.isSkipSetResolution());
    }

    /**
     * Used only for JingPin games with free or auth login. Login type 1 takes the free-login path
     * and 4 the delegate-code path; other types are logged. A missing helper or login info leaves
     * the builder without auto-login, and exceptions are swallowed so the session can still be
     * built.
     */
    private void assembleLoginInfo(GmCgSessionCfg.Builder builder) {
        Logger2.d(TAG, "assembleLoginInfo");
        ICGLoginHelper loginHelper = CGManager.getInstance().getZennoRioLoginHelper();
        if (loginHelper == null) {
            Logger2.e(TAG, "assembleLoginInfo loginHelper is null");
            return;
        }
        // 通过注入方式获取登录信息的
        SimpleLoginInfo simpleLoginInfo = loginHelper.getInjectGameSimpleLoginInfo();
        if (simpleLoginInfo == null) {
            Logger2.e(TAG, "injectGameSimpleLoginInfo is null");
            return;
        }

        try {
            int loginType = zennoRioRecord.getLoginType();
            if (1 == loginType) {
                assembleLoginInfo4FreeLogin(simpleLoginInfo, builder);
            } else if (4 == loginType) {
                assembleLoginInfo4AuthCodeLogin(simpleLoginInfo, builder);
            } else {
                Logger2.e(TAG, "assembleLoginInfo not support this loginType " + loginType);
            }
        } catch (Exception e) {
            Logger2.d(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Maps WX_LOGIN to channel 1 and QQ_LOGIN to 2; QQ_UIN takes the wtlogin path and returns. Any
     * other platform keeps channel 0 and still reaches configAutoLogin.
     */
    private void assembleLoginInfo4FreeLogin(SimpleLoginInfo simpleLoginInfo,
            GmCgSessionCfg.Builder builder) {
        Logger2.d(TAG, "assembleLoginInfo4FreeLogin");
        String appid = simpleLoginInfo.getAppid();
        String openId = simpleLoginInfo.getLoginOpenId();
        String accessToken = simpleLoginInfo.getAccessionToken();
        // 登录平台
        ICGLoginHelper.LoginPlatform loginPlatform = simpleLoginInfo.getLoginPlatform();
        int loginChannel = 0; // 默认无效的值
        if (loginPlatform == ICGLoginHelper.LoginPlatform.WX_LOGIN) {
            loginChannel = 1;
        } else if (loginPlatform == ICGLoginHelper.LoginPlatform.QQ_LOGIN) {
            loginChannel = 2;
        } else if (loginPlatform == ICGLoginHelper.LoginPlatform.QQ_UIN) {
            builder.configAutoLoginForWtlogin(appid, openId, accessToken);
            return;
        }

        Logger2.d(TAG, "assembleLoginInfo4FreeLogin  simpleLoginInfo = " + simpleLoginInfo.toString());
        builder.configAutoLogin(loginChannel, appid, openId, accessToken);
    }

    /**
     * An empty auth proxy code leaves the builder untouched. Otherwise WX_LOGIN maps to 1 and
     * every other platform to 2, and the CG user id is passed with the code.
     */
    private void assembleLoginInfo4AuthCodeLogin(SimpleLoginInfo simpleLoginInfo,
            GmCgSessionCfg.Builder builder) {
        Logger2.d(TAG, "assembleLoginInfo4AuthCodeLogin");
        fillAccountInfo();
        if (TextUtils.isEmpty(simpleLoginInfo.getAuthProxyCode())) {
            Logger2.e(TAG, "assembleLoginInfo4AuthCodeLogin authProxyCode is null");
            return;
        }
        ICGLoginHelper.LoginPlatform currentLoginPlatform = simpleLoginInfo.getLoginPlatform();
        Logger2.d(TAG, "authProxyCode received ," +
                "loginType= " + currentLoginPlatform.name());
        builder.configAutoLoginForDelegateCode(currentLoginPlatform == ICGLoginHelper.LoginPlatform.WX_LOGIN ?
                        1 :
                        2, simpleLoginInfo.getAuthProxyCode(),
                zennoRioRecord.getCgUserId());
    }

    /**
     * Null until startPlayInner has run on the UI thread.
     */
    public View getPlayView() {
        return playView;
    }

    /**
     * Clears release and hang-up state, copies init params into the record and stores the
     * allocator callback. Queueing then starts directly when a provider game id is supplied, or
     * after GetGameIdModel resolves one; both paths build the same StartQueueParams.
     */
    @Override
    public void startQueue(GameInitParams initParams,
            IAllocator.ICgDeviceAllocatorCallback callback
    ) {
        isReleaseGame.set(false);
        isDeviceHangUpping = false;
        Logger2.i(TAG, "startQueue... initParams = " + initParams);
        zennoRioRecord.parseGameInitParams(initParams);
        // Taken from init params here; the fetched-id path below overwrites it with the preload
        // info's flag.
        zennoRioRecord.setSkipSetResolution(initParams.isSkipResolution());
        deviceAllocatorCallback = callback;
        String providerGameId = initParams.getProviderGameID();
        if (!TextUtils.isEmpty(providerGameId)) { // 跳过获取wetestGameId的步骤
            Logger2.i(TAG, "skip getProviderGameId");
            zennoRioRecord.setGameId(providerGameId);
            StartQueueParams queueParams = new StartQueueParams();
            queueParams.gameId = providerGameId;
            queueParams.queueInfo = initParams.getJalleFenInfo();
            queueParams.cutModeConfig = initParams.getCutModeConfig();
            queueParams.privilegeCardInfo = initParams.getPrivilegeCardInfo();
            queueParams.bizInfo = initParams.getPriveLinBizInfo();
            startQueueInner(queueParams, callback);
            return;
        }
        // 获取游戏Id
        CGTracerImpl.getInstance().onProcessTraceStart(TraceType.GET_GAME_ID);
        // Game id lookup failures go straight to the allocator callback's onError, so no
        // allocation is attempted.
        getGameIdModel.getGameIdMode(zennoRioRecord.getGameInitParams(), new IGetGameIdCallback() {
            @Override
            public void onError(CGError error) {
                Logger2.e(TAG, "get game id error." + error.toString());
                callback.onError(error);
            }

            @Override
            public void onGetGameId(String gameId, GamePreloadInfo preloadInfo) {
                Logger2.i(TAG, "getGameIdMode gameId = " + gameId);
                CGTracerImpl.getInstance().onProcessTraceEnd();
                if (zennoRioRecord != null) {
                    // 设置游戏的Id
                    zennoRioRecord.setGameId(gameId);
                    zennoRioRecord.setSkipSetResolution(preloadInfo.isSkipSetResolution());
                }
                StartQueueParams queueParams = new StartQueueParams();
                queueParams.gameId = gameId;
                queueParams.queueInfo = initParams.getJalleFenInfo();
                queueParams.cutModeConfig = initParams.getCutModeConfig();
                queueParams.privilegeCardInfo = initParams.getPrivilegeCardInfo();
                queueParams.bizInfo = initParams.getPriveLinBizInfo();
                startQueueInner(queueParams, callback);
            }
        });
    }

    public GmCgPlaySession getGMCgPlaySession() {
        return gmCgPlaySession;
    }

    /**
     * Does nothing before a session exists.
     */
    public void setPlayVideoBitrate(int bitRate) {
        if (gmCgPlaySession != null) {
            gmCgPlaySession.setPlayVideoBitrate(bitRate);
            // Recorded as the range 0..bitRate, so a later reset reapplies it.
            this.minBitRate = 0;
            this.maxBitRate = bitRate;
        }
    }

    /**
     * Negative bounds are rejected outright. In SR mode 4 both bounds are scaled and floored at
     * 1000: with scale 0.8, 1000 becomes 1000 and 8000 becomes 6400. The scaled values are stored,
     * so resetBitrateAndDefinition reapplies the scaled range; nothing is stored while there is no
     * session.
     */
    @Override
    public void setPlayVideoBitrateRange(int minBitRate, int maxBitRate) {
        if (minBitRate < 0 || maxBitRate < 0) {
            return;
        }
        if (CGSRManager.getInstance().getSRMode() == 4) {
            float scale = CGSRManager.getInstance().getBitrateScale();
            minBitRate = Math.max((int) (minBitRate * scale), 1000);
            maxBitRate = Math.max((int) (maxBitRate * scale), 1000);
            Logger2.i(TAG, "fsr guaranteed cost, scale = " + scale + " final minBitRate = " + minBitRate +
                    ", final maxBitRate = " + maxBitRate);
        }
        if (gmCgPlaySession != null) {
            gmCgPlaySession.setPlayVideoBitrateRange(minBitRate, maxBitRate);
            this.minBitRate = minBitRate;
            this.maxBitRate = maxBitRate;
        }
    }

    /**
     * Negative values are ignored, which makes resetBitrateAndDefinition a no-op for quality while
     * it is still -1.
     */
    public void setPlayStreamQuality(int bitQuality) {
        if (bitQuality < 0) {
            return;
        }
        if (gmCgPlaySession != null) {
            gmCgPlaySession.setPlayStreamQuality(bitQuality);
            this.quality = bitQuality;
        }
    }

    /**
     * Forces 300–500 and quality 1 without touching the stored fields, so
     * resetBitrateAndDefinition can later restore the previous settings.
     */
    public void setLowBitrateAndDefinition() {
        if (gmCgPlaySession != null) {
            gmCgPlaySession.setPlayVideoBitrateRange(300, 500);
        }
        if (gmCgPlaySession != null) {
            gmCgPlaySession.setPlayStreamQuality(1);
        }
    }

    /**
     * 判断是否在游戏中
     *
     * @return
     */
    public boolean isGaming() {
        // Both an allocated device and a live session are required, so this is true only from
        // startPlay's session creation until releaseDevice.
        return gmCgDeviceInfo != null && gmCgPlaySession != null;
    }

    /**
     * The restart is counted in the business monitor only when a session exists to send it.
     */
    public void sendRestartGameReq() {
        if (gmCgPlaySession != null) {
            CGBusinessMonitorManager.getInstance().recordState(true,
                    "restartCounts", 1);
            gmCgPlaySession.sendRestartGameReq();
        }
    }

    /**
     * The range is reapplied only when both stored bounds are set; quality goes through
     * setPlayStreamQuality, which skips an unset -1.
     */
    public void resetBitrateAndDefinition() {
        if (gmCgPlaySession != null && minBitRate >= 0 && maxBitRate >= 0) {
            gmCgPlaySession.setPlayVideoBitrateRange(minBitRate, maxBitRate);
        }
        setPlayStreamQuality(quality);
    }

    /**
     * Re-sends the record's screen direction to the running session; no-op without a session or
     * record.
     */
    public void resetOrientation() {
        if (gmCgPlaySession != null) {
            if (zennoRioRecord != null) {
                gmCgPlaySession.changeOrientationOnFly(zennoRioRecord.getScreenDirection());
            }
        }
    }

    /**
     * Stamps the queue start time, clears the queue-report flag and starts allocation.
     * onDeviceAllocated validates the device, stores it, then takes one of four paths:
     * transfer-mod, platform free-login report, LianYun free-login report, or immediate success.
     * Only the last path starts the allocated heartbeat, and each path ends by calling the
     * callback's onDeviceAllocated or onError.
     */
    private void startQueueInner(StartQueueParams params,
            IAllocator.ICgDeviceAllocatorCallback callback) {
        Logger2.i(TAG, "startQueueInner startAllocate " + zennoRioRecord.getCurGameTmast());
        queueStartTime = SystemClock.elapsedRealtime();
        isQueueStartReport.set(false);
        // 初始化申请器
        allocator = initAllocator(params);
        allocator.startAllocate(new AbstractCommonAllocator<GmCgDeviceInfo>(callback) {
            @Override
            public void onQueueUpdate(CGQueueInfo cgQueueInfo, ICGQueueController controller) {
                super.onQueueUpdate(cgQueueInfo, controller);
                // Only the first queue update of this allocation produces QueueStart_sdk.
                if (!isQueueStartReport.get()) {
                    isQueueStartReport.set(true);
                    reportQueueStart("QueueStart_sdk", cgQueueInfo);
                }
            }

            @Override
            public void onWarning(CGError error) {
                callback.onWarning(error);
            }

            @Override
            public void onDeviceAllocated(GmCgDeviceInfo gmCgDeviceInfo) {
                // Zeroes the login-device timings so a response time from an earlier allocation is
                // never reported.
                resetLoginDeviceTime();
                // A null device or one without a device id fails with retryable code -1003 and the
                // device is not stored.
                if (gmCgDeviceInfo == null || TextUtils.isEmpty(gmCgDeviceInfo.getDeviceID())) {
                    callback.onError(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                            -1003,
                            "vallanix device info empty"));
                    Logger2.e(TAG, "onDeviceAllocated: gmCgDeviceInfo = " + gmCgDeviceInfo);
                    return;
                }

                VallanixGameEngine.this.gmCgDeviceInfo = gmCgDeviceInfo;
                Logger2.i(TAG, "onDeviceAllocated deviceId = " +
                        VallanixGameEngine.this.gmCgDeviceInfo.getDeviceID() + " , loginType = " +
                        zennoRioRecord.getLoginType() + " deviceTag = " +
                        gmCgDeviceInfo.getDeviceTag());
                if (zennoRioRecord == null) {
                    Logger2.e(TAG, "onDeviceAllocated zennoRioRecord is null");
                    return;
                }
                // The cluster is taken from the device's WebRTC URL and the area is copied as is.
                zennoRioRecord.setCluster(gmCgDeviceInfo.getWebrtcUrl());
                zennoRioRecord.setDeviceArea(gmCgDeviceInfo.getDeviceArea());
                // Transfer-mod games hand the device to TransferModModel and finish there; the
                // free-login branches below do not apply to them.
                if (isTransferModGame()) {
                    Logger2.i(TAG, "onDeviceAllocated: isTransferModGame");
                    doTransferMod2Server(VallanixGameEngine.this.gmCgDeviceInfo.getDeviceID(),
                            callback);
                    return;
                }
                zennoRioRecord.setCGDeviceId(gmCgDeviceInfo.getDeviceID());
                Logger2.d(TAG, "onDeviceAllocated deviceId = " +
                        VallanixGameEngine.this.gmCgDeviceInfo.getDeviceID() + " deviceTag = " +
                        gmCgDeviceInfo.getDeviceTag());
                // Platform free login reports the device id with custom parameters before the
                // allocation is considered complete.
                if (isPlatformFreeLogin()) {
                    Logger2.i(TAG, "onDeviceAllocated: isPlatformFreeLogin");
                    // 平台免登录
                    LoginDeviceParams reportCustomFreeLoginParams =
                            buildCustomFreeLoginDeviceParams(zennoRioRecord.getGameInitParams(),
                                    gmCgDeviceInfo.getDeviceID());
                    doReportDeviceId2Server(reportCustomFreeLoginParams, callback);
                } else if (isLianYunFreeLogin()) {
                    Logger2.i(TAG, "onDeviceAllocated: lianYunFreeLogin");
                    fillAccountInfo();
                    // 联运游戏且为免登录
                    SimpleLoginInfo platformSimpleLoginInfo =
                            CGManager.getInstance().getZennoRioLoginHelper().getPlatformSimpleLoginInfo();
                    SimpleLoginInfo gameSimpleLoginInfo =
                            CGCommonMapUtil.getGameSimpleLoginInfo(zennoRioRecord.getExtraObj());
                    LoginDeviceParams reportFreeLoginParams =
                            buildLianYunFreeLoginDeviceParams(zennoRioRecord.getGameInitParams(),
                                    gmCgDeviceInfo.getDeviceID(), platformSimpleLoginInfo,
                                    gameSimpleLoginInfo);
                    doReportDeviceId2Server(reportFreeLoginParams, callback);
                } else {
                    // Remove-then-post keeps a single heartbeat chain even if a previous
                    // allocation left one queued.
                    ThreadManager.getInstance().remove(allocatedHeartBeatRunnable);
                    ThreadManager.getInstance().post(allocatedHeartBeatRunnable);
                    callback.onDeviceAllocated();
                }
            }
        });
    }

    /**
     * Builds the allocator config from the game id with fixed queue settings, new-device and
     * speed-test flags, then layers on biz info, cutout geometry, hang-up play type, train target
     * level, mid-game ids, ROI and instance-IP support. The resulting VallanixAllocator is wrapped
     * so a VallanixDetector speed test runs first unless the record skips it.
     */
    private IAllocator initAllocator(StartQueueParams params) {
        GmCgAllocatorCfg.Builder cfgBuilder =
                new GmCgAllocatorCfg.Builder(params.gameId, 100000L).setGamePlayType(0).setQueueConfig(true,
                        10).needNewDevice(zennoRioRecord.useNewDevice()).skipNetDetect(zennoRioRecord.isSkipTestSpeed());
        if (!TextUtils.isEmpty(params.bizInfo)) {
            cfgBuilder.setBizExtraInfo(params.bizInfo);
        }
        // Both sources use setBizExtraInfo, so when both are present the privilege card's biz info
        // replaces params.bizInfo.
        if (params.privilegeCardInfo != null) {
            cfgBuilder.setBizExtraInfo(CGQueuePrivilegeCardInfoUtils.getQueuePrivilegeCardBizInfo(params.privilegeCardInfo));
        }

        ICGConfigToggle configToggle = CGManager.getInstance().getCgConfigToggle();
        // Cutout geometry is sent only on API 28 and above, where Android exposes display cutouts,
        // and only when key_use_cut_mode (default true) is on.
        if (configToggle != null && Build.VERSION.SDK_INT >= 28) {
            boolean useCutMode = configToggle.getBoolean("key_use_cut_mode", true);
            if (useCutMode && !zennoRioRecord.isMidgame()) { // 中途态不派发裁剪屏参数
                DeviceCutModeConfig cutModeConfig = params.cutModeConfig;
                if (cutModeConfig != null) {
                    cfgBuilder.setScreenSize(cutModeConfig.getScreenWidth(), cutModeConfig.getScreenHeight()).setRotation(cutModeConfig.getRotation()).setSafeInsetLeft(cutModeConfig.getSafeInsetLeft()).setSafeInsetTop(cutModeConfig.getSafeInsetTop()).setSafeInsetRight(cutModeConfig.getSafeInsetRight()).setSafeInsetBottom(cutModeConfig.getSafeInsetBottom()).setBoundingRects(cutModeConfig.getBoundingRects());
                    Logger2.i(TAG, "initAllocator: cutModeConfig = " + cutModeConfig);
                }
            }
        }
        // Hang-up games switch the play type from 0 to 1.
        if (zennoRioRecord.isDeviceHangUpGameType()) {
            Logger2.d(TAG, "startQueueInner hangUp gameType= 1");
            cfgBuilder.setGamePlayType(1);
        }

        if (CGManager.getInstance().getTrainDetailInfo() != null && CGManager.getInstance().getTrainDetailInfo().getGameTrainExtInfo() != null) {
            cfgBuilder.setTargetHighLevel(CGManager.getInstance().getTrainDetailInfo().getGameTrainExtInfo().getTargetQueueLevel());
        }

        configMidGame(cfgBuilder);

        // A ROI config id of 0 means none and is not sent.
        int roiCfgId = zennoRioRecord.getRoiCfgId();
        if (roiCfgId != 0) {
            Logger2.d(TAG, "roiCfgId :" + roiCfgId);
            cfgBuilder.setGameRoi(roiCfgId);
        }
        boolean allocateSupportInstIp =
                SwitchProvider.getBoolean("key_privelin_allocate_support_inst_ip", false);
        Logger2.i(TAG, String.format(Locale.CHINA, "allocateSupportInstIp=%1$s",
                allocateSupportInstIp));
        // Assigned as a public field on the builder rather than through a setter.
        cfgBuilder.supportInstIp = allocateSupportInstIp;
        GmCgAllocatorCfg allocatorCfg = cfgBuilder.build();
        VallanixAllocator vallanixAllocator = new VallanixAllocator();
        vallanixAllocator.attachAllocatorCfg(allocatorCfg);
        // 测速后再申请设备
        VallanixDetector vallanixDetector = new VallanixDetector(params.gameId);
        return new NetDetectAllocatorWrapper(vallanixDetector,
                vallanixAllocator,
                zennoRioRecord.isSkipTestSpeed());
    }

    /**
     * Mid-game always requests a new device. A mid-game with a non-empty resQueueID uses it as the
     * mid-game id; otherwise a generic mid-game uses the entrance id unless its info says to
     * allocate through ZennoRio.
     */
    private void configMidGame(GmCgAllocatorCfg.Builder cfgBuilder) {
        if (zennoRioRecord.isMidgame()) {
            cfgBuilder.needNewDevice(true);
        }

        if (zennoRioRecord.isMidgame() && zennoRioRecord.getMidGameInfo() != null
                && !TextUtils.isEmpty(zennoRioRecord.getMidGameInfo().getResQueueID())) {
            // 中途态直接设置决策Id
            String decisionID = zennoRioRecord.getMidGameInfo().getResQueueID();
            Logger2.d(TAG, "resQueueID :" + decisionID);
            cfgBuilder.setMidGameId(decisionID);
        } else if (zennoRioRecord.isGenericMidGame()) {
            // 融合项目中途态
            if (zennoRioRecord.getGenericMidGameInfo() != null &&
                    !TextUtils.isEmpty(zennoRioRecord.getEntranceIdStr()) &&
                    !zennoRioRecord.getGenericMidGameInfo().isUseZennoRioAllocate()) {
                Logger2.d(TAG, "midGameId :" + zennoRioRecord.getEntranceIdStr());
                cfgBuilder.setMidGameId(zennoRioRecord.getEntranceIdStr());
            }
        }
    }

    /**
     * Returns 0 unless both timestamps were recorded; for a start of 1000 and an end of 1350 it
     * returns 350 ms.
     */
    private long getLoginDeviceResponseTime() {
        if (startRequestLoginDeviceTime == 0
                || endResponseLoginDeviceTime == 0) {
            return 0;
        }
        return endResponseLoginDeviceTime - startRequestLoginDeviceTime;
    }

    private void resetLoginDeviceTime() {
        startRequestLoginDeviceTime = 0;
        endResponseLoginDeviceTime = 0;
    }

    /**
     * Times the device-id report: on success the response time goes to CGGlobalConfig and the
     * allocation completes; on failure the report's error is forwarded unchanged.
     */
    protected void doReportDeviceId2Server(LoginDeviceParams loginDeviceParams,
            IAllocator.ICgDeviceAllocatorCallback callback) {
        Logger2.d(TAG, "doReportDeviceId2Server");
        startRequestLoginDeviceTime = System.currentTimeMillis();
        DeviceInfoReportModel reportModel = new DeviceInfoReportModel();
        reportModel.reportPriveLinDeviceId2Server(loginDeviceParams,
                zennoRioRecord.getExtraData(),
                new DeviceInfoReportModel.OnReportPriveLinDeviceIdCallback() {
                    @Override
                    public void onSucc() {
                        Logger2.d(TAG, "report deviceId succ");
                        endResponseLoginDeviceTime = System.currentTimeMillis();
                        CGGlobalConfig.setLoginDeviceResponseTime(getLoginDeviceResponseTime());
                        if (callback != null) {
                            callback.onDeviceAllocated();
                        }
                    }

                    @Override
                    public void onFail(CGError error) {
                        Logger2.d(TAG, "report deviceId fail code : " + error.state + " , errMsg : "
                                + error.errMsg);
                        callback.onError(error);
                    }
                });
    }

    /**
     * LianYun free-login parameters: open app id, application screen size, device id, init params,
     * host package signature, both login infos and a no-login marker from the login type.
     */
    private LoginDeviceParams buildLianYunFreeLoginDeviceParams(GameInitParams initParams,
            String deviceId, SimpleLoginInfo platformSimpleLoginInfo,
            SimpleLoginInfo gameSimpleLoginInfo) {
        return new LoginDeviceParams.Builder().appendCloudOpenAppId(zennoRioRecord.getOpenAppid())
                .appendScreenWidthHeight(CGViewUtils.getScreenWidth(CGGlobalConfig.getApplication()),
                        CGViewUtils.getScreenHeight(CGGlobalConfig.getApplication()))
                .appendDeviceId(deviceId)
                .appendGameInitParams(initParams)
                .appendHostSign(DeviceUtils.getApkPackageSign(CGGlobalConfig.getApplication()))
                .appendPlatformSimpleLoginInfo(platformSimpleLoginInfo)
                .appendGameSimpleLoginInfo(gameSimpleLoginInfo)
                .appendNoLogin(zennoRioRecord.getLoginType())
                .build();
    }

    /**
     * Same as the LianYun builder but without the platform and game login infos.
     */
    private LoginDeviceParams buildCustomFreeLoginDeviceParams(GameInitParams initParams,
            String deviceId) {
        return new LoginDeviceParams.Builder().appendCloudOpenAppId(zennoRioRecord.getOpenAppid())
                .appendScreenWidthHeight(CGViewUtils.getScreenWidth(CGGlobalConfig.getApplication()),
                        CGViewUtils.getScreenHeight(CGGlobalConfig.getApplication()))
                .appendDeviceId(deviceId)
                .appendGameInitParams(initParams)
                .appendHostSign(DeviceUtils.getApkPackageSign(CGGlobalConfig.getApplication()))
                .appendNoLogin(zennoRioRecord.getLoginType())
                .build();
    }

    /**
     * Sends the allocated device id and init params with a null third argument, then completes or
     * fails the allocation from the model's result.
     */
    private void doTransferMod2Server(String deviceId,
            IAllocator.ICgDeviceAllocatorCallback callback) {
        Logger2.d(TAG, "doTransferMod2Server");
        if (transferModModel == null) {
            transferModModel = new TransferModModel();
        }
        transferModModel.transferMod(deviceId, zennoRioRecord.getGameInitParams(), null,
                new TransferModModel.OnTransferModCallback() {
                    @Override
                    public void onSucc() {
                        callback.onDeviceAllocated();
                    }

                    @Override
                    public void onFail(CGError error) {
                        callback.onError(error);
                    }
                });
    }

    @Override
    public void cancelQueue() {
        // Before any startQueue there is no allocator and this does nothing.
        if (allocator != null) {
            // 取消排队
            allocator.stopAllocate();
        }
    }

    @Override
    public boolean startPlay(Activity activity) {
        // Runs super.startPlay(activity) and then the two-argument form, which also runs
        // super.startPlay(activity, callback), so both base overloads execute.
        super.startPlay(activity);
        return startPlay(activity, null);
    }

    /**
     * Prepares per-game helpers (frame printer, perf collector, play timer, reconnect count,
     * network monitor) on the caller's thread, then builds the session on the UI thread. It
     * returns true before the session exists; a failure there surfaces only through callback as
     * START_PLAY_FAILED with code -1056.
     */
    @Override
    public boolean startPlay(Activity activity, ICGEngine.ICGStartPlayCallback callback) {
        super.startPlay(activity, callback);
        // init startPlay
        VideoFramePrinter.getInstance().reset();
        cgPlayPerfInfoCollector = new CgPlayPerfInfoCollector(this);
        cgPlayPerfInfoCollector.setGmCgPlayPerfObservable(perfInfo -> {
            // Perf samples are dropped once release has started, so nothing is reported for a
            // torn-down game.
            if (!isReleaseGame.get()) {
                CGTechReport.getInstance().addInfo(VallanixGameEngine.this,
                        zennoRioRecord.getCgDeviceId(), perfInfo);
                notifyCgPlayPerf(perfInfo);
            }
        });
        resetOrGeneratePlayTimeCounter();
        reConnectTimes = 0;
        webRtcNetworkMonitor = new CGPriveLinWebRtcNetworkMonitor();
        webRtcNetworkMonitor.startMonitor(this);
        activity.runOnUiThread(() -> {
            try {
                startPlayInner(activity);
                if (callback != null) {
                    callback.realStartPlay();
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(CGError.create(CGErrorType.START_PLAY_FAILED,
                            -1056,
                            "start play exception"));
                }
                CGCrashReportWrapper.handleCatchException(Thread.currentThread(), e, TAG, null);
                Logger2.e(TAG, e.getLocalizedMessage());
            }
        });
        return true;
    }

    /**
     * Only the single custom observer is notified.
     */
    public void notifyCgPlayPerf(GmCgPlayPerfInfoWrapper perfInfo) {

        if (customGmCgPlayPerfObservable != null) {
            customGmCgPlayPerfObservable.onGmCgTotalPlayPerfUpdate(perfInfo);
        }
    }

    /**
     * Reuses the existing counter with the record's new max play time; the counter is created and
     * registered with this engine only once.
     */
    private void resetOrGeneratePlayTimeCounter() {
        if (playTimeCounter != null) {
            playTimeCounter.reset(zennoRioRecord.getMaxPlayTime());
        } else {
            playTimeCounter = new PlayTimeCounter(zennoRioRecord.getMaxPlayTime());
            playTimeCounter.register(this);
        }
    }

    /**
     * Reports LoadingStart_sdk, builds the session with bitrate defaults, switches the trace from
     * session creation to first frame, optionally opens the record's target activity, then
     * requests download and share info.
     */
    private void startPlayInner(Activity activity) {
        Logger2.i(TAG, "startPlayInner() called start");
        report("LoadingStart_sdk");
        CGTracerImpl.getInstance().onProcessTraceStart(TraceType.CREATE_PROVIDER_SESSION);
        // 屏幕方向
        int playOrientation = zennoRioRecord.getScreenDirection();
        boolean isFreeLogin = zennoRioRecord.isFreeLogin();
        boolean isAuthLogin = CloudGameLoginType.isAuthLogin(zennoRioRecord.getLoginType());
        boolean isJingPinGame = CGCommonUtil.isJingPinGame(String.valueOf(zennoRioRecord.getGameType()));
        // JingPin login info is attached only for JingPin games using free or auth login; for
        // example, free login on a non-JingPin game gives false.
        boolean isJingPinFreeLoginFinal = (isFreeLogin || isAuthLogin) && isJingPinGame;

        Logger2.d(TAG, "isFreeLogin=" + isFreeLogin + ", isJingPinGame=" + isJingPinGame +
                ", isJingPinFreeLoginFinal=" + isJingPinFreeLoginFinal + " , authLogin = "
                + isAuthLogin);

        playView = new FrameLayout(activity);
        BitrateInfo bitrateInfo = CGManager.getInstance().getBitrateInfo();
        // The minimum bitrate is at least 300: a configured 200 becomes 300 and 800 stays 800; the
        // maximum is fixed at 15000.
        int defaultMinBitrate = bitrateInfo != null ?
                Math.max(300, bitrateInfo.getDefaultMinBitrate()) :
                300;
        int defaultMaxBitrate = 15 * 1000;
        configPlaySession(activity, isJingPinFreeLoginFinal, playOrientation, defaultMinBitrate,
                defaultMaxBitrate);
        CGTracerImpl.getInstance().onProcessTraceEnd();
        CGTracerImpl.getInstance().onProcessTraceStart(TraceType.FIRST_FRAME);
        // The target activity is launched after the session exists and only when the record names
        // one.
        if (zennoRioRecord.getTargetActivityClz() != null) {
            activity.startActivity(new Intent(activity, zennoRioRecord.getTargetActivityClz()));
        }
        requireDownloadAndShareInfo();
        Logger2.i(TAG, "startPlayInner() called end");
    }

    /**
     * Both requests start with argument 0.
     */
    protected void requireDownloadAndShareInfo() {
        requireDownLoadInfo(0);
        requireShareInfoV2(0);
    }

    @Override
    protected void reportGamingHeartBeatForDownload() {
        // Adds the download tech report on top of the base heartbeat.
        super.reportGamingHeartBeatForDownload();
        CGTechReport.getInstance().reportForDownload(this);
    }

    @Override
    protected void reportGamingHeartBeat() {
        // Adds the tech report on top of the base gaming heartbeat.
        super.reportGamingHeartBeat();
        CGTechReport.getInstance().report(this);
    }

    @Override
    protected void handleFirstFrameFirstNotify() {
        // Closes the trace chain with an OK result and 100, reports LoadingSuccess_sdk, marks the
        // first frame and stops the allocated heartbeat. It then starts the 30-second per-second
        // report when the record allows it and reports the FIRST_FRAME state.
        super.handleFirstFrameFirstNotify();
        CGTracerImpl.getInstance().onSubProcessTraceEnd();
        CGTracerImpl.getInstance().onProcessTraceEnd();
        CGTracerImpl.getInstance().endTrace(CGError.createOK(),
                100);
        report("LoadingSuccess_sdk");
        isFirstFrame = true;
        ThreadManager.getInstance().remove(allocatedHeartBeatRunnable);
        // With heartbeat optimisation on, any earlier per-second future is interrupted before a
        // new one is scheduled.
        if (isHearBeatReportOpt()) {
            if (secondPrefHeartScheduleFuture != null &&
                    !secondPrefHeartScheduleFuture.isCancelled()) {
                secondPrefHeartScheduleFuture.cancel(true);
            }
        }
        // 是否允许上报
        if (zennoRioRecord.isAllowToReportPref()) {
            secondPrefHeartScheduleFuture =
                    ThreadManager.getInstance().scheduleAtFixedRate(secondPrefHeartBeatRunnable,
                            30L, 30L,
                            TimeUnit.SECONDS);
        } else {
            Logger2.d(TAG, "不允许秒级上报");
        }
        // 首帧状态上报，监控业务逻辑耗时阶段
        ZennoRioState state =
                ZennoRioState.createAdditionalState(ZennoRioState.AdditionalState.FIRST_FRAME);
        CloudGameStateReporter.getInstance().reportZennoRioState(state);
    }

    /**
     * Assembles the session config (orientation, loading and input options, WebRTC logging, voice,
     * decoder, resolution, Midas pay, bitrate, login, preload mode, H.265 switches), creates the
     * session on the allocated device, then wires the connection, controller, inner login,
     * listeners and IME input. gmCgDeviceInfo must already be set by allocation.
     */
    private void configPlaySession(Activity activity, boolean isJingPinFreeLoginFinal,
            int playOrientation, int minBitRate, int maxBitRate) {
        boolean openVallanixLog = false;
        ICGConfigToggle configToggle = CGManager.getInstance().getCgConfigToggle();
        if (configToggle != null) {
            openVallanixLog = configToggle.getBoolean("key_open_vallanix_log_v2", false);
        }

        // WebRTC logging severity is passed as the enum ordinal (warnings and above), and RTC
        // logging follows key_open_vallanix_log_v2, off by default. The connection timeout is in
        // seconds.
        GmCgSessionCfg.Builder cfgBuilder =
                new GmCgSessionCfg.Builder().setGameScreenOrientation(playOrientation).setNoTouchEventTimeSeconds(CGGlobalConfig.getNoTouchEventCallbackTimeSeconds()).enableAdaptiveStreamQuality(true).useCustomLoadingView(true).enableCloudAppMonitor(true).setRtcLoggingSeverity(Logging.Severity.LS_WARNING.ordinal()).enableRtcLog(openVallanixLog).enableKeepSession(true).enablePinchFace(true)
                        .setFeatSwitchForLocalImeInput(2)
                        .setWebrtcConnectionTime(WEBRTC_CONNECTED_TIMEOUT_SECONDS).useCustomInputView(true);

        // Voice defaults to enabled when the switch is absent.
        cfgBuilder.enableVoice(SwitchProvider.getBoolean("key_enable_voice", true));
        // The chosen vendor is stored in the record and terminal info before either decoder
        // strategy reads it.
        int decoderVendor = getConfigDecoderVendor();
        Logger2.i(TAG, "configDecoderVendor= " + decoderVendor);
        // 配置解码厂商
        zennoRioRecord.setDecoderVendor(decoderVendor);
        CGGlobalConfig.getCustomTerminalInfo().setDecoderVendor(decoderVendor);
        boolean useNewPriveLinDecoderStrategy =
                SwitchProvider.getBoolean("key_use_new_privelin_decoder_strategy", true);
        Logger2.i(TAG, String.format(Locale.CHINA, "useNewPriveLinDecoderStrategy=%1$s",
                useNewPriveLinDecoderStrategy));
        // 配置解码器
        if (useNewPriveLinDecoderStrategy) {
            configDecoderNew(cfgBuilder, decoderVendor);
        } else {
            configDecoderOld(cfgBuilder, decoderVendor);
        }
        // 分辨率
        cfgBuilder.setMaxVideoSize(CGGlobalConfig.getCustomTerminalInfo().getMaxVideoSize());
        configMidas(cfgBuilder);
        // bitrate
        if (minBitRate > 0) {
            cfgBuilder.setDefaultMinBitrate(minBitRate);
        }
        if (maxBitRate > 0) {
            cfgBuilder.setDefaultMaxBitrate(maxBitRate);
        }
        // 免登录
        assemblePreFreeLogin(cfgBuilder);

        // 配置登录信息 , 根据游戏维度
        if (isJingPinFreeLoginFinal) {
            assembleLoginInfo(cfgBuilder);
        }
        // 预加载模式
        configPreloadMode(cfgBuilder);

        int loginType = zennoRioRecord.getLoginType();
        // Inner-login types enable the V2 ZennoRio login; default-login types set the
        // default-login flag; other types set neither.
        if (CGCommonUtil.isInnerLogin(loginType)) {
            Logger2.d(TAG, "configPlaySession useV2ZennoRioLogin true");
            cfgBuilder.useV2ZennoRioLogin(true);
        } else if (CGCommonUtil.isDefaultLogin(loginType)) {
            Logger2.d(TAG, "configPlaySession useDefaultLogin true");
            cfgBuilder.isDefaultLogin(true);
        }

        // Both forced-H.265 flags default to false and apply only to mid-game sessions.
        boolean swH265Enabled =
                SwitchProvider.getBoolean("key_force_use_h265_if_hw_h264_in_mid_game",
                false) && zennoRioRecord.isMidgame();
        boolean swH264FallbackConfig =
                SwitchProvider.getBoolean("key_force_use_h265_if_sw_h264_in_mid_game",
                        false) &&
                zennoRioRecord.isMidgame();
        boolean swFallbackH264Enabled = swH264FallbackConfig;
        cfgBuilder.forceUseSwH265(swH265Enabled, swFallbackH264Enabled);
        GmCgSessionCfg gmCgSessionCfg = cfgBuilder.build();
        Logger2.d(TAG, "configPlaySession deviceId = " + gmCgDeviceInfo.getDeviceID());
        // The SDK renders into playView; everything below attaches to this new session.
        gmCgPlaySession =
                GmCgSdk.createPlaySessionFromDevice(activity, gmCgDeviceInfo, gmCgSessionCfg,
                        playView);
        // Each session gets a fresh connection whose receiver gets the engine's remote event
        // observable.
        cgConnection = new PriveLinCGConnection(this, gmCgPlaySession);
        cgConnection.getReceiver().registerObservable(priveLinRemoteEventObservable);
        Logger2.d(TAG, "configPlaySession gmCgPlaySession = " + gmCgPlaySession.toString());
        gmCgPlaySession.setWebrtcLoggable(new VallaNixWebRtcLogger());
        // Play status updates arrive in onGmCgPlayStatusUpdate on this engine.
        gmCgPlaySession.setPlayStatusListener(this);
        vallanixZennoRioController = new VallanixCGController(this, gmCgPlaySession);
        vallanixZennoRioInnerLogin = new VallanixZennoRioInnerLogin(this, gmCgPlaySession);

        setPlayPerfListener();
        // Data-channel events go to the shared handler, which dispatches them to registered
        // observables, including the engine's own.
        gmCgPlaySession.setPlayDcEventListener(getCgPlayDeviceEventHandler());

        // Exactly one input path is installed: the IME adapter when key_use_new_keyboard_system_v3
        // is on, otherwise ZennoRioInputController, which releaseDevice releases.
        if (SwitchProvider.getBoolean("key_use_new_keyboard_system_v3", false)) {
            imeAdapter = new PriveLinImeAdapter(this);
            gmCgPlaySession.setImeInputController(activity, imeAdapter);
        } else {
            gameInputController = new ZennoRioInputController(playView);
            gmCgPlaySession.setImeInputController(activity, gameInputController);
        }
    }

    /**
     * The factory picks a strategy for the vendor, and the strategy applies its own decoder
     * settings to the builder.
     */
    private void configDecoderNew(GmCgSessionCfg.Builder cfgBuilder, int decoderVendor) {
        IPriveLinDecoderStrategy decoderStrategy =
                DecoderStrategyFactory.getDecoderStrategy(decoderVendor);
        decoderStrategy.configDecoder(cfgBuilder);
        Logger2.i(TAG, String.format(Locale.CHINA, "decoderStrategy=%1$s", decoderStrategy));
    }

    /**
     * A non-zero vendor enables the customised decoder; the software-H.265 terminal flag forces
     * the custom decode type with all three options on.
     */
    private void configDecoderOld(GmCgSessionCfg.Builder cfgBuilder, int decoderVendor) {
        if (decoderVendor != 0) {
            cfgBuilder.enableCustomizeDecoder(true); // 是否使用新版的厂商适配开关
        }
        if (CGGlobalConfig.getCustomTerminalInfo().isEnableSwH265()) {
            cfgBuilder.forceUseCustomDecType(true, true, true);
        }
    }

    /**
     * Starts from the terminal's vendor when key_enable_media_lab_decoder_v2 is on (default) and 0
     * otherwise. The stored provider overrides it only when
     * key_use_support_privelin_decode_provider is on and the stored value is 0 or 1. Example:
     * vendor 3 with stored 1 gives 1, while an unset store (Integer.MAX_VALUE) keeps 3.
     */
    private int getConfigDecoderVendor() {
        boolean enableCustomizeDecoder =
                SwitchProvider.getBoolean("key_enable_media_lab_decoder_v2", true);
        int decoderVendor =
                enableCustomizeDecoder ? CGGlobalConfig.getCustomTerminalInfo().getDecoderVendor() :
                        0;
        boolean isUseDefaultDecodeProvider =
                SwitchProvider.getBoolean("key_use_support_privelin_decode_provider",
                        false);
        if (isUseDefaultDecodeProvider) {
            int defaultDecodeProvider = SettingsProxy.getInt("key_support_privelin_decode_provider",
                    Integer.MAX_VALUE);
            if (isSupportPriveLinDecoderProvider(defaultDecodeProvider)) {
                Logger2.i(TAG, "use default decode provider");
                decoderVendor = defaultDecodeProvider;
            }
        }
        return decoderVendor;
    }

    /**
     * With key_pre_freelogin_switch on (default), builds pre-login info and, if its validity state
     * passes, configures it and reports a LOGIN_REQUEST with the channel and state.
     */
    private void assemblePreFreeLogin(GmCgSessionCfg.Builder cfgBuilder) {
        // 配置部分免登录游戏免密信息
        final boolean isPreFreeLogin = SwitchProvider.getBoolean("key_pre_freelogin_switch",
                true);
        Logger2.d(TAG, "isPreFreeLogin " + isPreFreeLogin);
        if (isPreFreeLogin) {
            SimpleYybGameFreeLoginInfo simpleYybGamePreLoginInfo = getYybGamePreLoginInfo();
            Logger2.d(TAG, "yybGamePreLoginInfo= " + simpleYybGamePreLoginInfo.toString());
            int validState = SimpleYybGameFreeLoginInfo.getGamePreLoginInfoValidState(simpleYybGamePreLoginInfo);
            Logger2.i(TAG, "gamePreLoginInfoValidState " + validState);
            if (SimpleYybGameFreeLoginInfo.isGamePreLoginInfoValid(validState)) {
                Logger2.i(TAG, "game preLogin");
                assembleYybLoginInfo(cfgBuilder, simpleYybGamePreLoginInfo);
                CGLoginReportParams params =
                        new CGLoginReportParams("登录透传Plus",
                                simpleYybGamePreLoginInfo.getChannel(), validState);
                CGReporter.getInstance().onReportDataWithType(CGReportType.LOGIN_REQUEST, params);
            }
        }
    }

    /**
     * Exceptions are only logged, so a bad pre-login leaves the builder without pre-login and the
     * session still starts.
     */
    private void assembleYybLoginInfo(GmCgSessionCfg.Builder cfgBuilder,
            SimpleYybGameFreeLoginInfo simpleYybGamePreLoginInfo) {
        Logger2.i(TAG, "assembleYybLoginInfo " + simpleYybGamePreLoginInfo.getChannel());
        try {
            configJingPinGamePreLogin(cfgBuilder, simpleYybGamePreLoginInfo);
            Logger2.i(TAG, "assembleYybLoginInfo finish");
        } catch (Exception e) {
            Logger2.d(TAG, e.getLocalizedMessage());
        }
    }

    private void configJingPinGamePreLogin(GmCgSessionCfg.Builder cfgBuilder,
            SimpleYybGameFreeLoginInfo simpleYybGamePreLoginInfo) {
        boolean useQQPreFreeLogin = false;
        ICGConfigToggle configToggle = CGManager.getInstance().getCgConfigToggle();
        if (configToggle != null) {
            // The QQ path through configAutoLogin is off unless the toggle enables it.
            useQQPreFreeLogin = configToggle.getBoolean("key_use_privelin_qq_freelogin", false);
        }
        // Only channel 2 with key_use_privelin_qq_freelogin on uses configAutoLogin. Every other
        // case uses configYybFreeLoginType, which also carries the target app id.
        if (simpleYybGamePreLoginInfo.getChannel() == 2 && useQQPreFreeLogin) {
            cfgBuilder.configAutoLogin(simpleYybGamePreLoginInfo.getChannel(),
                    simpleYybGamePreLoginInfo.getSrcAppid(),
                    simpleYybGamePreLoginInfo.getSrcOpenId(),
                    simpleYybGamePreLoginInfo.getSrcToken());
        } else {
            cfgBuilder.configYybFreeLoginType(simpleYybGamePreLoginInfo.getChannel(),
                    simpleYybGamePreLoginInfo.getSrcAppid(),
                    simpleYybGamePreLoginInfo.getSrcOpenId(),
                    simpleYybGamePreLoginInfo.getSrcToken(),
                    simpleYybGamePreLoginInfo.getTargetAppid());
        }
    }

    /**
     * Returns the default info for LianYun games, a missing helper or login info, games not
     * supporting the platform's pre-login, platforms other than QQ and WeChat, or any Throwable.
     * QQ yields channel 2 targeting the open app id and WeChat channel 1 targeting the WeChat app
     * id, both with the platform's open id and token.
     */
    private SimpleYybGameFreeLoginInfo getYybGamePreLoginInfo() {
        if (CGCommonUtil.isLianYunGame(String.valueOf(zennoRioRecord.getGameType()))) {
            Logger2.d(TAG, "getYybGamePreLoginInfo this api only support jingpin game");
            return SimpleYybGameFreeLoginInfo.DEFAULT_YYB_GAME_PRE_LOGIN_INFO;
        }
        ICGLoginHelper loginHelper = CGManager.getInstance().getZennoRioLoginHelper();
        if (loginHelper == null) {
            Logger2.e(TAG, "assembleYybLoginInfo loginHelper is null");
            return SimpleYybGameFreeLoginInfo.DEFAULT_YYB_GAME_PRE_LOGIN_INFO;
        }

        SimpleLoginInfo simpleLoginInfo = loginHelper.getPlatformSimpleLoginInfo();
        if (simpleLoginInfo == null) {
            Logger2.e(TAG, "simpleLoginInfo is null");
            return SimpleYybGameFreeLoginInfo.DEFAULT_YYB_GAME_PRE_LOGIN_INFO;
        }
        Logger2.i(TAG, "getYybGamePreLoginInfo " + zennoRioRecord.getFreeLoginType());

        try {
            Logger2.d(TAG, "assembleYybLoginInfo");
            String srcOpenId = simpleLoginInfo.getLoginOpenId();
            String srcToken = simpleLoginInfo.getAccessionToken();
            int channel = 0;
            String srcAppId = "";
            String targetAppId = "";
            if (SimpleLoginInfo.isQQLogin(simpleLoginInfo)) {
                if (!zennoRioRecord.isSupportQQPreFreeLogin()) {
                    Logger2.i(TAG, "this game not support qq pre freelogin");
                    return SimpleYybGameFreeLoginInfo.DEFAULT_YYB_GAME_PRE_LOGIN_INFO;
                }
                channel = 2; // qq
                srcAppId = "YOUR_QQ_APP_ID";
                targetAppId = String.valueOf(zennoRioRecord.getOpenAppid());
            } else if (SimpleLoginInfo.isWXLogin(simpleLoginInfo)) {
                if (!zennoRioRecord.isSupportWeChatPreFreeLogin()) {
                    Logger2.i(TAG, "this game not support wx pre freelogin");
                    return SimpleYybGameFreeLoginInfo.DEFAULT_YYB_GAME_PRE_LOGIN_INFO;
                }
                channel = 1; // 微信
                srcAppId = "YOUR_WX_APP_ID";
                targetAppId = zennoRioRecord.getWxappid();
            } else {
                Logger2.e(TAG,
                        "not support this platform " + simpleLoginInfo.getLoginPlatform().name());
                return SimpleYybGameFreeLoginInfo.DEFAULT_YYB_GAME_PRE_LOGIN_INFO;
            }

            Logger2.d(TAG, "assembleYybLoginInfo config");
            return new SimpleYybGameFreeLoginInfo(channel, srcAppId, srcOpenId, srcToken,
                    targetAppId);
        } catch (Throwable e) {
            Logger2.e(TAG, "getYybGamePreLoginInfo fail " + e.getMessage());
            return SimpleYybGameFreeLoginInfo.DEFAULT_YYB_GAME_PRE_LOGIN_INFO;
        }
    }


    /**
     * The pay identity comes from the engine field or the config, and the pay open id from the
     * config or, if empty, the identity. An empty identity or one longer than 64 characters skips
     * Midas entirely; otherwise the identity is stored back and sent with user id type PHONE.
     */
    private void configMidas(GmCgSessionCfg.Builder cfgBuilder) {
        final String platformId = getMidasPlatformId();
        String payIdentity = cgPayIdentity;
        if (TextUtils.isEmpty(payIdentity)) {
            payIdentity = CGManager.getInstance().getCgConfig().getCgPayIdentity();
        }
        String payOpenId;
        String cgPayUserId = "";
        if (TextUtils.isEmpty(cgPayUserId)) {
            payOpenId = CGManager.getInstance().getCgConfig().getCgPayOpenId();
        } else {
            payOpenId = cgPayUserId;
        }

        if (TextUtils.isEmpty(payOpenId)) {
            payOpenId = payIdentity;
        }

        if (TextUtils.isEmpty(payIdentity) || payIdentity.length() > 64) {
            Logger2.e(TAG, "configMidas fail! cgPayIdentity is empty or length longer then 64");
            return;
        }

        Logger2.d(TAG, "payIdentity= " + payIdentity + " , payOpenId= " + payOpenId);
        this.cgPayIdentity = payIdentity;
        String userId = this.cgPayIdentity;
        String userIdType = "PHONE";
        cfgBuilder.configMidasPay(userId, CGGlobalConfig.getPayOfferId(), payOpenId, platformId,
                userIdType);

    }

    private void setPlayPerfListener() {
        // Forwards stutter, quality-adjust, latency, perf and cumulative-delay callbacks to the
        // collector, the custom observer, the global performance callback and the network monitor,
        // each guarded against null.
        gmCgPlaySession.setPlayPerfListener(new GmCgPlayPerfListener() {

            @Override
            public void onGmCgPlayPerfStreamStutterHappen() {
                if (VallanixGameEngine.this.customGmCgPlayPerfObservable != null) {
                    VallanixGameEngine.this.customGmCgPlayPerfObservable.onGmCgPlayPerfStreamStutterHappen();
                }
            }

            @Override
            public void onGmCgPlayPerfStreamQualityAdjust(boolean isUp,
                    GmCgGameStreamQualityCfg cfg) {
                Logger2.d(TAG, "onGmCgPlayPerfStreamQualityAdjust");
                if (VallanixGameEngine.this.customGmCgPlayPerfObservable != null) {
                    VallanixGameEngine.this.customGmCgPlayPerfObservable.onGmCgPlayPerfStreamQualityAdjust(isUp,
                            convert2Custom(cfg));
                }
            }

            /**
             * 卡顿事件，category 1、2 分别映射为 1、2，其余为 0
             */
            @Override
            public void onGmCgPlayPerfStreamShutterLatency(int i, long l, int category) {

                int profession = 0; // 默认，无效
                if (category == 1) {
                    profession = 1;
                } else if (category == 2) {
                    profession = 2;
                }
                // The latency goes to notifyNetDelay first, then to the custom observer, both with
                // the mapped category.
                notifyNetDelay(l, profession);
                if (VallanixGameEngine.this.customGmCgPlayPerfObservable != null) {
                    VallanixGameEngine.this.customGmCgPlayPerfObservable.onGmCgPlayPerfStreamShutterLatency(i,
                            l, profession);
                }
            }

            @Override
            public void onGmCgPlayPerfUpdate(GmCgPlayPerfInfo gmCgPlayPerfInfo) {
                // The collector receives a converted heartbeat wrapper carrying the current
                // bitrate range.
                if (VallanixGameEngine.this.cgPlayPerfInfoCollector != null) {
                    GmCgPlayPerfInfoWrapper wrapper = createGmCgPlayPerfInfoWrapper(gmCgPlayPerfInfo);
                    VallanixGameEngine.this.cgPlayPerfInfoCollector.onGmCgPlayPerfUpdate(wrapper);
                }

                if (VallanixGameEngine.this.customGmCgPlayPerfObservable != null) {
                    // convert2Custom returns null while no device is stored, so the observer can
                    // receive null here.
                    VallanixGameEngine.this.customGmCgPlayPerfObservable.onGmCgPlayPerfUpdate(convert2Custom(gmCgPlayPerfInfo));
                }
                IPerformanceCallback callback =
                        CGManager.getInstance().getPerformanceCallback();
                if (callback != null) {
                    callback.onRtt(gmCgPlayPerfInfo.pVideoRtt,
                            gmCgPlayPerfInfo.pVideoStutterLatency);
                    // The SDK reports freeze duration in seconds; 1.25 becomes 1250 ms.
                    callback.onFreeze(true, gmCgPlayPerfInfo.pVideoFreezeCount,
                            (long) (gmCgPlayPerfInfo.pVideoTotalFreezesDuration * 1000.0));
                    callback.onBitRate(gmCgPlayPerfInfo.pBitrate);
                }
                // Only the first perf update of a play starts download counting and reports the
                // first-frame render delay, off the callback thread.
                if (!VallanixGameEngine.this.isFirstFrameRenderReported) {
                    VallanixGameEngine.this.isFirstFrameRenderReported = true;
                    ThreadManager.getInstance().execute(() -> {
                        // 开启计算下载速度
                        DownloadInfoStatistician.getInstance().starCount();
                        // 上报首帧渲染时延
                        CloudGameTechReporter.reportFirstFrameRender(VallanixGameEngine.this,
                                gmCgPlayPerfInfo.pVideoFirstFrameRenderDelay);
                    });
                }
                if (webRtcNetworkMonitor != null) {
                    webRtcNetworkMonitor.addWebRtcNetworkQuality(gmCgPlayPerfInfo.pWebrtcNetworkQuality);
                }
            }

            @Override
            public void onGmCgPlayCumulativeDelayedUpdate(long frameNum, double totalCumulativeDelayMs) {
                IPerformanceCallback performanceCallback =
                        CGManager.getInstance().getPerformanceCallback();
                if (performanceCallback != null) {
                    performanceCallback.onCumulativeDelay(true, frameNum, totalCumulativeDelayMs);
                }
            }
        });
    }

    private GmCgPlayPerfInfoWrapper createGmCgPlayPerfInfoWrapper(GmCgPlayPerfInfo gmCgPlayPerfInfo) {
        // Converts the SDK perf object by reflection, updates the heartbeat inspection helper, and
        // bundles it with wall time, terminal info, the stored bitrate range (-1 if unset) and
        // elapsedRealtime.
        CGHeartBeatPlayPerfInfo perfInfo =
                CGMatrixPlayPerInfoUtils.exchange2PerfInfoByReflection(gmCgPlayPerfInfo);
        InspectHeartBeatDataHelper.INSTANCE.updateHeartBeatData(perfInfo);
        return new GmCgPlayPerfInfoWrapper(perfInfo,
                System.currentTimeMillis(),
                CGGlobalConfig.getCustomTerminalInfo(),
                minBitRate,
                maxBitRate,
                SystemClock.elapsedRealtime());
    }

    public ICGController getCGController() {
        return vallanixZennoRioController;
    }

    @Override
    public ICGConnection getCGConnection() {
        return cgConnection;
    }


    public VallanixZennoRioInnerLogin getVallanixZennoRioInnerLogin() {
        return vallanixZennoRioInnerLogin;
    }

    @Override
    public void release() {
        // Calls the base no-argument release, then the one-argument form, which also calls the
        // base with true.
        super.release();
        Logger2.i(TAG, "release");
        release(true);
    }

    /**
     * The synchronized check-then-set lets the body run once per startQueue, since startQueue
     * clears the flag. It stops collectors and reports, optionally sends experience and exit
     * reports, releases the device and session, cancels heartbeats, resets per-game flags and
     * releases SR resources.
     */
    @Override
    public void release(boolean needReleaseDevice) {
        super.release(needReleaseDevice);
        synchronized (this) {
            if (isReleaseGame.get()) { // already released
                return;
            }
            isReleaseGame.set(true);
        }
        // 释放性能数据收集器
        if (cgPlayPerfInfoCollector != null) {
            cgPlayPerfInfoCollector.release();
        }
        CloudGameStateReporter.getInstance().clear();
        CGTechReport.getInstance().clear();
        if (zennoRioRecord != null) {
            ExperienceFreeze experienceFreezeInfo = zennoRioRecord.getExperienceFreeze();
            if (experienceFreezeInfo != null) {
                if (experienceFreezeInfo.isReportFreezeInfo()
                        && !zennoRioRecord.isMidgame()) {
                    // Experience perf is reported only when freeze reporting is enabled and the
                    // game is not a mid-game.
                    CloudGameTechReporter.reportExperiencePerf(this, perfInfoWrapper);
                }
            }

        }
        randomDeviceId = "";
        // Allocation is stopped only while no session exists, i.e. when still queuing.
        if (allocator != null && gmCgPlaySession == null) {
            allocator.stopAllocate();
            allocator = null;
        }
        releaseDevice(needReleaseDevice);
        // ExitGame_sdk is sent only for games that reached a first frame.
        if (isFirstFrame) {
            report("ExitGame_sdk");
        }
        isFirstFrame = false;
        needOptimizeBitrate = true;
        isFirstFrameRenderReported = false;
        ThreadManager.getInstance().remove(allocatedHeartBeatRunnable);
        // 末帧停止后手动清理下载数据
        DownloadInfoStatistician.getInstance().clear();
        if (secondPrefHeartScheduleFuture != null && !secondPrefHeartScheduleFuture.isCancelled()) {
            // cancel(false) lets a report already running finish.
            secondPrefHeartScheduleFuture.cancel(false);
        }
        if (vallanixGmCgPlayDcEventHandler != null) {
            vallanixGmCgPlayDcEventHandler.release();
        }
        vallanixZennoRioInnerLogin = null;
        vallanixAllocator = null;
        isDeviceDcReady.set(false);
        PriveLinGameLifeCycleManager.getInstance().onReleaseGame();
        clearUniBattleId();
        // Clears every observable on the old receiver; the next configPlaySession registers the
        // remote observable on its new connection.
        if (cgConnection != null) {
            ICGConnection.ICGConnectionReceiver receiver = cgConnection.getReceiver();
            if (receiver != null) {
                receiver.unRegisterAllObservable();
            }
        }


        // 游戏结束后释放SR资源
        CGSRManager.getInstance().release();
        CGFeatureTrace.fEnd(CGReportFeature.PLAY_TRACE, TAG, false);
    }

    /**
     * Frees the cloud device unless it is hanging up or the caller keeps it, logging only the
     * result. It then releases the input controller, stops play, detaches the status listener and
     * clears session and device.
     */
    private void releaseDevice(boolean needReleaseDevice) {
        if (gmCgPlaySession != null) {
            Logger2.d(TAG, "release gmCgPlaySession = " + gmCgPlaySession.toString());
            if (!isDeviceHangUpping && needReleaseDevice) {
                GmCgApiService cgService = new CGApiServiceImpl();
                cgService.freeMyDevice(zennoRioRecord.getCgDeviceId(),
                        new GmCgApiService.ActionResultListener() {
                            @Override
                            public void onActionSucceed() {
                                Logger2.d(TAG, "free device succ");
                            }

                            @Override
                            public void onActionResult(GmCgError gmCgError) {
                                Logger2.e(TAG, "freeDevice fail.errCode= " + gmCgError.getErrorCode()
                                        + " , errMsg= " + gmCgError.getErrorMsg() +
                                        " , detailMsg= " + gmCgError.getDetailErrorMsg());
                            }
                        });
            }
            if (gameInputController != null) {
                gameInputController.release();
            }
            gameInputController = null;
            gmCgPlaySession.stopPlay();
            gmCgPlaySession.removePlayStatusListener();
            gmCgPlaySession = null;
            gmCgDeviceInfo = null;
        }
    }


    @Override
    public void onGmCgPlayStatusUpdate(GmCgPlayStatus playStatus, Object data) {
        Logger2.d(TAG, "onGmCgPlayStatusUpdate playStatus" + playStatus);
        // Tracer status记录
        CGTracerImpl.getInstance()
                .onSubProcessTrace(playStatus.getStatusName() + "(" + playStatus.getStatusDesc() + ")");
        switch (playStatus) {
            case StatusDeviceAllocated:
                notifyPlayStatusDeviceAllocated();
                break;
            case StatusLoginLaunchingDevice:
                notifyPlayStatusLoginLaunchingDevice();
                break;
            case StatusDeviceReadyToConnect:
                notifyPlayStatusDeviceReadyToConnect();
                break;
            case StatusRTCConnecting:
                Logger2.d(TAG, "RTCConnecting");
                notifyPlayStatusRTCConnecting();
                break;
            case StatusRTCConnected:
                Logger2.d(TAG, "RTCConnected");
                if (gmCgPlaySession != null) {
                    Logger2.d(TAG, "StatusRTCConnected addDcEventParser");
                    // The engine becomes a data-channel parser once RTC is connected, and the
                    // reconnect budget is restored for the new connection.
                    gmCgPlaySession.addDcEventParser(this);
                }
                notifyPlayStatusRTCConnected();
                reConnectTimes = 0;
                break;
            case StatusFirstFramedRendered:
                Logger2.i(TAG, "onGmCgPlayStatusUpdate firstFrame");
                // The first-frame bookkeeping runs once per game, but the gaming heartbeat,
                // tech-report clearing, login reset and app monitor request run on every
                // first-frame status.
                if (!isFirstFrame) {
                    handleFirstFrameFirstNotify();
                }
                startGamingHeartBeat();
                // 上报数据
                CGTechReport.getInstance().clear();
                isUserLogined = false;
                if (gmCgPlaySession != null) {
                    gmCgPlaySession.sendAppMonitorReq(0);
                }
                notifyPlayStatusFirstFrameRendered();
                break;
            case StatusStart:
                notifyPlayStatusGameStarted();
                break;
            case StatusGameConfigGot:
                // Besides updating SR support and record fields, the gear list is requested here
                // without a resolution when bitrate optimisation is off; when it is on,
                // checkAndOptimizeBitrate requests it on the first frame with a resolution.
                if (data instanceof GmCgGameConfigInfo) {
                    GmCgGameConfigInfo gameConfigInfo = (GmCgGameConfigInfo) data;
                    Logger2.d(TAG, "StatusGameConfigGot lostReleaseTime=" + gameConfigInfo.pLostReleaseTime
                            + ", sessionTime=" + gameConfigInfo.pSessionTime + ", fps=" +
                            gameConfigInfo.pFps + ", screenOrientation=" +
                            gameConfigInfo.pScreenOrientation + ", packageName=" +
                            gameConfigInfo.pPackageName + ", gameId=" + gameConfigInfo.pRealGameId);
                    // 更新支持的SR类型
                    CGSRManager.getInstance()
                            .updateSupportSRType(gameConfigInfo.pSupportSuperResolutionType);
                    zennoRioRecord.setRealGameId(gameConfigInfo.pRealGameId);
                    zennoRioRecord.setVallanixPackageName(gameConfigInfo.pPackageName);
                    zennoRioRecord.setSupportH265(gameConfigInfo.supportH265());
                    CGConfigInfo configInfo = new CGConfigInfo(gameConfigInfo.pLostReleaseTime,
                            gameConfigInfo.pSessionTime, gameConfigInfo.pPackageName,
                            gameConfigInfo.pFps, gameConfigInfo.pScreenOrientation);
                    notifyPlayStatusGameConfigGot(configInfo);
                    if (!SwitchProvider.getBoolean("key_enable_bitrate_optimization",
                            false)) {
                        Logger2.i(TAG, "requestBitrateGearsFromCgServer without resolution");
                        requestBitrateGearsFromCgServer(gameConfigInfo);
                    }
                }
                break;
            case StatusH5LoginResult:
                // The H5 login result decides success or failure of the pass-through login and
                // reports it with the current channel and error code.
                if (data instanceof GmCgError) {
                    GmCgError errorMsg = (GmCgError) data;
                    CGLoginReportParams params =
                            new CGLoginReportParams("登录透传Plus",
                                    getCurLoginChannel(), errorMsg.getErrorCode());
                    // 登录透传plus结果
                    if (GmCgError.isOK(errorMsg)) {
                        notifyPlayStatusLoginPenetrate(true);
                        // 登录透传Plus成功
                        CGReporter.getInstance()
                                .onReportDataWithType(CGReportType.LOGIN_SUCC,
                                        params);
                    } else {
                        notifyPlayStatusLoginPenetrate(false);
                        // 登录透传Plus失败
                        CGReporter.getInstance()
                                .onReportDataWithType(CGReportType.LOGIN_FAIL,
                                        params);
                    }
                    Logger2.i(TAG, "yybLogin yybFreeLoginResult " + errorMsg.toString());
                }
                break;
            case StatusDelayLoginStart:
                notifyPlayStatusDelayLoginStart();
                break;
            case StatusDelayLoginSuccess:
                notifyPlayStatusDelayLoginResult(true);
                break;
            case StatusDelayLoginFail:
                notifyPlayStatusDelayLoginResult(false);
                break;
            case StatusStreamQualityConfigGot:
                // The raw list feeds the controller first, then a converted copy goes to the
                // custom observer; notifyStreamQualityConfigGot runs even without a list.
                if (data instanceof List) {
                    fillGameStreamQualityCfgList(data);
                    onCustomGmCgGameStreamQualityCfg((List) data);
                }
                notifyStreamQualityConfigGot();
                break;
            default:
                break;
        }
    }

    /**
     * Returns "" when no helper or login info exists, "wx" for WeChat and "qq" for any other
     * platform.
     */
    private String getCurLoginChannel() {
        ICGLoginHelper loginHelper = CGManager.getInstance().getZennoRioLoginHelper();
        if (loginHelper == null) {
            Logger2.e(TAG, "assembleYybLoginInfo loginHelper is null");
            return "";
        }
        SimpleLoginInfo simpleLoginInfo = loginHelper.getPlatformSimpleLoginInfo();
        if (simpleLoginInfo == null) {
            return "";
        }
        if (SimpleLoginInfo.isWXLogin(simpleLoginInfo)) {
            return "wx";
        } else {
            return "qq";
        }
    }

    /**
     * Adds queue id, position and expected wait seconds when queue info exists, then sends a
     * string map to Beacon.
     */
    private void reportQueueStart(String eventName, CGQueueInfo queueInfo) {
        Map extras = CloudGameReportUtils.generateExtendMap(this);
        if (queueInfo != null) {
            extras.put("uni_queue_id", queueInfo.getWaitId());
            extras.put("uni_queue_num", queueInfo.getPosition());
            extras.put("uni_expect_duration", queueInfo.getWaitSec());
        }
        CGBeaconReporter.getInstance().report(eventName, CGCommonMapUtil.convertToStringMap(extras));
    }

    /**
     * LoadingSuccess_sdk adds queue cost in seconds (12500 ms gives 12) only when a queue start
     * was reported. ExitGame_sdk adds page_duration; with queueStartTime 10000 and now 190000 it
     * is 180 seconds.
     */
    private void report(String eventName) {
        Map extras = CloudGameReportUtils.generateExtendMap(this);
        if ("LoadingSuccess_sdk".equals(eventName)) {
            long queueWaitCost =
                    isQueueStartReport.get() ? (CGTracerImpl.getInstance().getTotalQueuingCosTime() / 1000L) : 0L;
            extras.put("uni_cg_total_queuing_costime", queueWaitCost);
        } else if ("ExitGame_sdk".equals(eventName)) {
            if (queueStartTime != 0) {
                extras.put("page_duration", (SystemClock.elapsedRealtime() - queueStartTime) / 1000L);
            }
        }
        CGBeaconReporter.getInstance().report(eventName, CGCommonMapUtil.convertToStringMap(extras));
    }

    /**
     * Entries that are not GmCgGameStreamQualityCfg are skipped; a null list is forwarded as null.
     */
    private void onCustomGmCgGameStreamQualityCfg(List list) {
        if (customGmCgPlayPerfObservable == null) {
            return;
        }
        if (list == null) {
            customGmCgPlayPerfObservable.onStatusStreamQualityConfigGot(null);
            return;
        }
        List<CustomGmCgGameStreamQualityCfg> customList = new LinkedList<>();
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof GmCgGameStreamQualityCfg) {
                GmCgGameStreamQualityCfg cfg = (GmCgGameStreamQualityCfg) o;
                CustomGmCgGameStreamQualityCfg codeCfg = convert2Custom(cfg);
                customList.add(codeCfg);
            }
        }
        customGmCgPlayPerfObservable.onStatusStreamQualityConfigGot(customList);
    }

    private void fillGameStreamQualityCfgList(Object data) {
        try {
            // 将清晰度档位配置填充到控制器
            List list = (List) data;
            // Only a VallanixCGController receives the gear list. A non-list value or any other
            // failure is logged and ignored.
            if (vallanixZennoRioController instanceof VallanixCGController) {
                Logger2.d(TAG, "StatusStreamQualityConfigGot " + list.size());
                VallanixCGController controller = (VallanixCGController) vallanixZennoRioController;
                controller.setGameStreamQualityCfgList(list);
            }
        } catch (Exception e) {
            Logger2.d(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Requests gears with an empty resolution string; errors are only logged.
     */
    private void requestBitrateGearsFromCgServer(GmCgGameConfigInfo gameConfigInfo) {
        try {
            if (vallanixZennoRioController instanceof VallanixCGController) {
                VallanixCGController controller =
                        (VallanixCGController) vallanixZennoRioController;
                String realGameId = gameConfigInfo.pRealGameId;
                String vallanixPackageName = gameConfigInfo.pPackageName;
                controller.requestBitrateGearsFromCgServer(realGameId, vallanixPackageName,
                        gameConfigInfo.supportH265(), "");
            }
        } catch (Exception e) {
            Logger2.d(TAG, e.getLocalizedMessage());
        }
    }


    /**
     * 增加数据通道（前端和后台交互的通道)
     * 底座<->前端
     * ！Deprecated，弃用
     */
    @Deprecated
    public void receiveEventData(String eventData,
            ILongLinkEventDataReceive longLinkEventDataReceive) {
        // The receiver is used by parseDcEventDataFromReceive only when the new dispatch switch is
        // off; StatusRTCConnected also adds this engine as parser.
        this.longLinkEventDataReceive = longLinkEventDataReceive;
        GmCgPlaySession currentGmCgPlaySession = gmCgPlaySession;
        if (currentGmCgPlaySession == null) {
            Logger2.e(TAG, "receiveEventData, gmCgPlaySession is null");
            return;
        }
        currentGmCgPlaySession.addDcEventParser(this);
    }

    protected boolean isDcEventChannelReady() {
        // True between the data channel's ready event and release.
        return isDeviceDcReady.get();
    }


    /**
     * 显示或隐藏信息层
     */
    public boolean switchInfoLayer() {
        // Returns true even when there is no session to send the request to.
        if (gmCgPlaySession != null) {
            gmCgPlaySession.sendSwitchInfoLayerReq();
        }
        return true;
    }


    /**
     * 显示或隐藏统计信息
     *
     * @param show
     */
    public boolean showPlayExtraInfoOverlay(boolean show) {
        // Returns true whether or not a session exists.
        if (gmCgPlaySession != null) {
            gmCgPlaySession.showPlayExtraInfoOverlay(show);
        }
        return true;
    }

    @Override
    public void sendDcEventRequest(String cmd, int seq, String data) {
        // Defaults to also sending over HTTP.
        sendDcEventRequest(cmd, seq, data, true);
    }

    @Override
    public synchronized void sendDcEventRequest(String cmd, int seq, String jsonData,
            boolean needUseHttp) {
        // The session is read once into a local after the base call, so the request uses one
        // session even if release clears the field meanwhile. It is always sent over the data
        // channel, and also over HTTP when needUseHttp is true, where the result is only logged.
        super.sendDcEventRequest(cmd, seq, jsonData, needUseHttp);
        final GmCgPlaySession currentGmCgPlaySession = gmCgPlaySession;
        if (currentGmCgPlaySession == null) {
            Logger2.e(TAG, "sendDcEventRequest, gmCgPlaySession is null");
            return;
        }
        Logger2.d(TAG, "sendDcEventRequest, cmd = " + cmd + ", jsonData = " + jsonData + " ," +
                " " + "needUseHttp= " + needUseHttp);
        GmCgDcEventRequest gmCgDcEventRequest = new GmCgDcEventRequest() {
            @Override
            public String provideDcEventCmd() {
                return cmd;
            }

            @Override
            public int provideDcEventSeq() {
                return seq;
            }

            @Override
            public String generateDcEventDataToSend() {
                return jsonData;
            }
        };
        currentGmCgPlaySession.sendDcEventRequest(gmCgDcEventRequest);
        if (!needUseHttp) {
            Logger2.d(TAG, "needUseHttp false");
        } else {
            currentGmCgPlaySession.sendDcEventRequestThroughHttp(gmCgDcEventRequest,
                    new GmCgApiService.ActionResultListener() {
                        @Override
                        public void onActionSucceed() {
                            Logger2.d(TAG, "sendDcEventRequestThroughHttp onActionSucceed");
                        }

                        @Override
                        public void onActionResult(GmCgError gmCgError) {
                            Logger2.e(TAG, "sendDcEventRequestThroughHttp onActionResult , " +
                                    "fail.errCode= " + gmCgError.getErrorCode() + " , errMsg= " +
                                    gmCgError.getErrorMsg() + " , detailMsg= " +
                                    gmCgError.getDetailErrorMsg());
                        }
                    });
        }
    }

    /**
     * 当云游数据通道建立后执行后续任务
     */
    private void sendDcEventRequestWhenDcConnectionReady() {
        // Cheap check first, then a re-check under a class-wide lock, so instances share this
        // lock; queued tasks run in order on the calling thread until the queue is empty.
        if (dcEventQueue == null || dcEventQueue.isEmpty()) {
            return;
        }
        synchronized (VallanixGameEngine.class) {
            if (null != dcEventQueue && !dcEventQueue.isEmpty()) {
                while (!dcEventQueue.isEmpty()) {
                    dcEventQueue.remove().run();
                }
            }
        }
    }

    @Override
    public void onGmCgPlayLoadingProgressUpdate(GmCgPlayStatus playStatus, int loading, boolean displayLoading) {

    }

    @Override
    public void onGmCgPlayError(GmCgError gmCgError) {
        // Ignores OK and user-exit codes, reports every other error, and clears the stored decoder
        // provider on new-decoder failures. Retryable RTC errors restart play through the UI
        // handler while fewer than 3 restarts have been made; with reConnectTimes at 3 the error
        // falls through. Remaining errors become state -3003 errors sent to notifyPlayStatusError,
        // except ERR_DEVICE_RELEASE after release.
        if (GmCgError.isOK(gmCgError)) {
            return;
        }
        Logger2.e(TAG, "onGmCgPlayError : errorCode = " + gmCgError.getErrorCode()
                + " , errMsg = " + gmCgError.getErrorMsg() + " , errDetailMsg = " +
                gmCgError.getDetailErrorMsg() + " , reConnectTimes = " + reConnectTimes);
        if (gmCgError.getErrorCode() == ERR_USER_EXIT_PLAY) {
            return;
        }
        // 有些错误，返回时，需要告诉用户
        reportFatalError(gmCgError);
        int errCode = gmCgError.getErrorCode();
        // Writing 0 to the decoder-provider setting makes getConfigDecoderVendor pick provider 0
        // in later sessions when key_use_support_privelin_decode_provider is on. This session
        // still goes through the checks below.
        if (errCode == GmCgError.ErrorNewVideoDecoderError.getErrorCode()) {
            // 新解码器出错，回退到默认解码
            SettingsProxy.setAsync("key_support_privelin_decode_provider", 0);
        }
        // A default-decoder error is reported but never retried or surfaced to the caller.
        if (errCode == GmCgError.ErrorDefaultVideoDecoderError.getErrorCode()) {
            Logger2.i(TAG, "default video decoder error");
            return;
        }
        if (canRetry(errCode) && (reConnectTimes < MAX_RE_CONNECT_TIME)) {
            // reConnect runs later on the main thread and increments the counter there, so several
            // errors arriving together can all see the old count.
            uiHandler.sendEmptyMessage(RE_CONNECT);
            return;
        }

        if (isReleaseGame.get() && gmCgError.getErrorCode() == ERR_DEVICE_RELEASE) {
            return;
        }
        CGFeatureTrace.fError(CGReportFeature.PLAY_TRACE, TAG,
                String.valueOf(gmCgError.getErrorCode()), false);
        // The CGError keeps the SDK code as its code with sub code -1 and a type mapped from the
        // SDK error.
        CGError error = CGError.create(CGErrorUtils.exchangeErrorType(gmCgError),
                -3003,
                gmCgError.getErrorCode(),
                -1,
                gmCgError.getErrorMsg());
        // 可忽略的网络错误和会话过期不上报
        if (!isNegligibleError(error) && !isServiceSessionExpire(error)) {
            CloudGameTechReporter.reportError(this,
                    error.state + "_" + error.code + "_" + error.subCode);
        }

        notifyPlayStatusError(error);
    }

    /**
     * Records the SDK return code under -3003 and marks the PROVIDER_ERROR feature failed.
     */
    private void reportFatalError(GmCgError gmCgError) {
        // 有些错误，返回时，需要告诉用户
        reportProviderSdkReturnCode(-3003,
                String.valueOf(gmCgError.getErrorCode()));
        CGFeatureTrace.fError(CGReportFeature.PROVIDER_ERROR,
                TAG, String.valueOf(gmCgError.getErrorCode()));
    }

    /**
     * Matches state -3003 with ERR_DEVICE_RELEASE, the form onGmCgPlayError creates.
     */
    private boolean isServiceSessionExpire(CGError error) {
        return error != null && error.state == -3003
                && error.code == ERR_DEVICE_RELEASE;
    }

    /**
     * Without a network proxy every -3003/4098 error is negligible; with one it is negligible only
     * while the network is inactive.
     */
    private boolean isNegligibleError(CGError error) {
        CGConfig cgConfig = CGManager.getInstance().getCgConfig();
        if (cgConfig == null || cgConfig.getNetworkInfoProxy() == null) {
            return isNetRelatedError(error);
        } else {
            return isNetRelatedError(error) &&
                    !cgConfig.getNetworkInfoProxy().isNetworkActive();
        }
    }

    private boolean isNetRelatedError(CGError error) {
        return error.state == -3003 &&
                error.code == 4098;
    }

    /**
     * Counts and restarts only when a session exists; otherwise the attempt is dropped without
     * counting.
     */
    public void reConnect() {
        Logger2.d(TAG, "reConnect");
        if (gmCgPlaySession != null) {
            reConnectTimes++;
            gmCgPlaySession.restartPlay();
        }
    }

    public void registerGmCgPlayObservable(CustomGmCgPlayPerfObservable GmCgPlayPerfObservable) {
        // Replaces any previously registered observer.
        this.customGmCgPlayPerfObservable = GmCgPlayPerfObservable;
    }

    public void unRegisterGmCgPlayObservable(GmCgPlayPerfObservable GmCgPlayPerfObservable) {
        gmCgPlayPerfObservables.remove(GmCgPlayPerfObservable);
    }

    @Override
    public void registerCgPlayDeviceObservable(ICGDeviceEventObservable cgPlayDeviceObservable) {
        // Registers on the shared handler, creating it on first use.
        getCgPlayDeviceEventHandler().registerCgPlayDeviceObservable(cgPlayDeviceObservable);
    }

    @Override
    public void onGmCgPlayEventGalleryOpen() {
        Logger2.d(TAG, "onGmCgPlayEventGalleryOpen");
    }

    @Override
    public void onGmCgPlayEventGpsSwitched(boolean isOpen) {
        Logger2.d(TAG, "onGmCgPlayEventGpsSwitched " + isOpen);
    }

    @Override
    public void onGmCgPlayEventVoiceSwitched(boolean isOpen) {
        Logger2.d(TAG, "onGmCgPlayEventVoiceSwitched " + isOpen);
        // Only turning voice on starts the AUDIO feature trace; both states are forwarded.
        if (isOpen) { // 语音开启
            CGFeatureTrace.fStart(CGReportFeature.AUDIO, TAG);
        }
        getCgPlayDeviceEventHandler().notifyCgPlayEventSwitchVoice(isOpen);
    }

    @Override
    public void onGmCgPlaySoftKeyboardShow(boolean isShowKeyboard) {
        Logger2.d(TAG, "onGmCgPlaySoftKeyboardShow show = " + isShowKeyboard);
    }


    /**
     * Synchronized lazy creation keeps a single handler per engine even when init and registration
     * race.
     */
    public synchronized VallanixGmCgPlayDcEventHandler getCgPlayDeviceEventHandler() {
        if (vallanixGmCgPlayDcEventHandler == null) {
            vallanixGmCgPlayDcEventHandler = new VallanixGmCgPlayDcEventHandler(this);
        }
        return vallanixGmCgPlayDcEventHandler;
    }

    @Override
    public void onGmFrameDrawn(VideoFrameWrapper frame) {
        // Each drawn frame goes to the collector and may trigger the one-time bitrate
        // optimisation.
        if (cgPlayPerfInfoCollector != null) {
            cgPlayPerfInfoCollector.onGmFrameDrawn(frame);
        }
        checkAndOptimizeBitrate(frame);
    }

    /**
     * Retryable errors are RTC connection failures at each stage, first-frame timeout, failure
     * after the first frame and long-connection network failure.
     */
    private boolean canRetry(int errCode) {
        return GmCgError.ErrorRTCConnTimeOut.getErrorCode() == errCode ||
                GmCgError.ErrorRTCConnFailBegin.getErrorCode() == errCode ||
                GmCgError.ErrorRTCConnFailAfterOfferAnswered.getErrorCode() == errCode ||
                GmCgError.ErrorRTCConnFailAfterIceReceived.getErrorCode() == errCode ||
                GmCgError.ErrorRTCConnFailAfterIceCompleted.getErrorCode() == errCode ||
                GmCgError.ErrorRTCFirstFrameTimeOut.getErrorCode() == errCode ||
                GmCgError.ErrorRTCFailAfterFirstFrame.getErrorCode() == errCode ||
                GmCgError.ErrorLongConnNetworkFail.getErrorCode() == errCode;
    }

    public boolean isUserLogined() {
        return isUserLogined;
    }


    public ICGPlatform getCGPlatform() {
        return ICGPlatform.VALLANIX;
    }

    /**
     * Signals the start, then reports OK with the openlink only when the SDK result is OK,
     * non-null and has a non-empty link; anything else becomes error -1036 with the SDK code and
     * an empty link.
     */
    public void startZennoRioFaceRecognition(Activity activity, String name,
            String identityNum,
            String requestId,
            ICGFaceRecognitionResult resultListener) {
        if (gmCgPlaySession == null) {
            Logger2.d(TAG, "startZennoRioFaceRecognition gmCgPlaySession is null");
            return;
        }
        // 开始人脸识别
        notifyOnStartFaceIdentity();

        gmCgPlaySession.startZennoRioFaceRecognition(activity, name, identityNum, requestId,
                (gmCgError, cgFaceRecognitionResult) -> {
                    if (resultListener == null) {
                        Logger2.e(TAG, "startZennoRioFaceRecognition resultListener is null");
                        return;
                    }
                    if (GmCgError.isOK(gmCgError) && cgFaceRecognitionResult != null && CGStringUtil.notEmpty(cgFaceRecognitionResult.openlink)) {
                        resultListener.onResult(CGError.createOK(),
                                cgFaceRecognitionResult.openlink);
                    } else {
                        resultListener.onResult(CGError.create(CGErrorType.CG_FACE_IDENTIFY_PARAMS_INVALID,
                                -1036,
                                gmCgError.getErrorCode(), 0, gmCgError.getErrorMsg()), "");
                    }
                });
    }

    /**
     * Without a record this is false.
     */
    private boolean isPlatformFreeLogin() {
        if (zennoRioRecord == null) {
            return false;
        }
        return CloudGameLoginType.isPlatformFreeLogin(zennoRioRecord.getLoginType());
    }

    /**
     * The login type is passed as a string to the transfer-mod check.
     */
    private boolean isTransferModGame() {
        if (zennoRioRecord == null) {
            return false;
        }
        return CGCommonUtil.isTransferModGame(String.valueOf(zennoRioRecord.getLoginType()));
    }

    /**
     * A UUID without dashes gives a 32-character hex id; release clears it.
     */
    public void generateUniBattleId() {
        uniBattleId = UUID.randomUUID().toString().replace("-", "");
    }

    public String getUniBattleId() {
        return uniBattleId;
    }

    public void clearUniBattleId() {
        uniBattleId = "";
    }

    public void requestLoginPenetrate(String openAppId, String channelId, String clientToken,
            int scene, String encryptInfo) {
        // Does nothing without a session.
        if (gmCgPlaySession != null) {
            gmCgPlaySession.requestLoginPenetrate(openAppId, channelId, clientToken, scene,
                    encryptInfo);
        }
    }

    /**
     * 获取SR模式
     *
     * @return SR模式
     */
    public int getSRMode() {
        return CGSRManager.getInstance().getSRMode();
    }

    /**
     * Frames with missing or non-positive size do not consume the one-shot flag. The first valid
     * frame consumes it even when key_enable_bitrate_optimization is off, so later frames in the
     * same game never request. When on, gears are requested once with the frame's resolution and
     * errors are logged.
     */
    private synchronized void checkAndOptimizeBitrate(VideoFrameWrapper frame) {
        if (frame == null || frame.getWidth() <= 0 || frame.getHeight() <= 0) {
            return;
        }
        boolean isOptimize = false;
        if (needOptimizeBitrate) {
            needOptimizeBitrate = false;
            isOptimize = true;
        }
        if (isOptimize) {
            if (!SwitchProvider.getBoolean("key_enable_bitrate_optimization",
                    false)) {
                return;
            }
            Logger2.i(TAG, "requestBitrateGearsFromCgServer with resolution");
            try {
                if (vallanixZennoRioController instanceof VallanixCGController) {
                    VallanixCGController controller =
                            (VallanixCGController) vallanixZennoRioController;
                    controller.requestBitrateGearsFromCgServer(zennoRioRecord.getRealGameId(),
                            zennoRioRecord.getVallanixPackageName(),
                            zennoRioRecord.supportH265(), getResolution(frame));
                }
            } catch (Throwable e) {
                Logger2.e(TAG, "requestBitrateGearsFromCgServer error", e);
            }
        }
    }

    /**
     * Uses the shorter side of the frame against the terminal max video size. A 1080x1920 frame
     * with max 1080 gives 1080p; 540x960 with max 540 gives 540p; 720x1280 with max 1080 stays
     * 720p because 720 is below 800.
     */
    private String getResolution(VideoFrameWrapper frame) {
        int decodeWidth = Math.min(frame.getWidth(), frame.getHeight());
        String resolution = "720p";
        if (CGGlobalConfig.getCustomTerminalInfo().getMaxVideoSize() <= 540 &&
                decodeWidth <= MAX_VIDEO_SIZE_FOR_540P) {
            resolution = "540p"; // 转码540p && 流水解析为540p
        } else if (CGGlobalConfig.getCustomTerminalInfo().getMaxVideoSize() >= 1080 &&
                decodeWidth >= MIN_VIDEO_SIZE_FOR_1080P) {
            resolution = "1080p"; // 转码1080p && 流水解析为1080p
        }
        return resolution;
    }

    private CustomGmCgGameStreamQualityCfg convert2Custom(GmCgGameStreamQualityCfg code) {
        // A null config maps to null; otherwise each field is copied one-to-one.
        if (code == null) {
            return null;
        }
        CustomGmCgGameStreamQualityCfg custom = new CustomGmCgGameStreamQualityCfg();
        custom.pId = code.pId;
        custom.pBandwidthMax = code.pBandwidthMax;
        custom.pBandwidthMin = code.pBandwidthMin;
        custom.pIsDefault = code.pIsDefault;
        custom.pName = code.pName;
        custom.pFps = code.pFps;
        custom.pResWidth = code.pResWidth;
        custom.pResHeight = code.pResHeight;
        custom.pForVip = code.pForVip;
        custom.pVideoCodec = code.pVideoCodec;
        return custom;
    }

    private CustomGmCgPlayPerfInfo convert2Custom(GmCgPlayPerfInfo code) {
        // Returns null while no device is stored; otherwise copies each SDK perf field one-to-one.
        if (gmCgDeviceInfo == null) {
            return null;
        }
        CustomGmCgPlayPerfInfo custom = new CustomGmCgPlayPerfInfo();
        custom.pVideoFirstFrameRenderDelay = code.pVideoFirstFrameRenderDelay;
        custom.pVideoDecodeTimeMs = code.pVideoDecodeTimeMs;
        custom.pVideoFramerate = code.pVideoFramerate;
        custom.pVideoBitrate = code.pVideoBitrate;
        custom.pVideoFramesDecoded = code.pVideoFramesDecoded;
        custom.pVideoFramesDropped = code.pVideoFramesDropped;
        custom.pVideoFramesReceived = code.pVideoFramesReceived;
        custom.pVideoPacketsReceived = code.pVideoPacketsReceived;
        custom.pVideoPacketsLost = code.pVideoPacketsLost;
        custom.pVideoFrameWidth = code.pVideoFrameWidth;
        custom.pVideoFrameHeight = code.pVideoFrameHeight;
        custom.pVideoRtt = code.pVideoRtt;
        custom.pDecodeType = code.pDecodeType;
        custom.pVideoAverageFrameRate = code.pVideoAverageFrameRate;
        custom.pVideoAverageDecodeTimeMs = code.pVideoAverageDecodeTimeMs;
        custom.pVideoAverageBitRate = code.pVideoAverageBitRate;
        custom.pVideoAverageRtt = code.pVideoAverageRtt;
        custom.pVideoBytesReceived = code.pVideoBytesReceived;
        custom.pVideoPlayTime = code.pVideoPlayTime;
        custom.pVideoFreezeCount = code.pVideoFreezeCount;
        custom.pVideoTotalFreezesDuration = code.pVideoTotalFreezesDuration;
        custom.pVideoFreezeDuringLast10s = code.pVideoFreezeDuringLast10s;
        custom.pVideoStutterLatency = code.pVideoStutterLatency;
        custom.pAudioPacketsLost = code.pAudioPacketsLost;
        custom.pAudioPacketsReceived = code.pAudioPacketsReceived;
        custom.pAudioPacketsLossPercentage = code.pAudioPacketsLossPercentage;
        custom.pAudioBitrate = code.pAudioBitrate;
        custom.pReportTimestamp = code.pReportTimestamp;
        custom.pBitrate = code.pBitrate;
        custom.pLocalNetCarrier = code.pLocalNetCarrier;
        custom.pRemoteNetCarrier = code.pRemoteNetCarrier;
        custom.pSupportNetFreeFlow = code.pSupportNetFreeFlow;
        custom.pRealNetFreeFlow = code.pRealNetFreeFlow;
        custom.pTgpaPingValue = code.pTgpaPingValue;
        return custom;
    }

    private void fillAccountInfo() {
    }

    private boolean isSupportPriveLinDecoderProvider(int provider) {
        // Only providers 0 and 1 are accepted from the stored setting.
        return provider == 0
                || provider == 1;
    }

    @Override
    public String provideDcEventCmd() {
        // As a data-channel parser the engine handles the CMD_ANDROID_EVENT command.
        return "CMD_ANDROID_EVENT";
    }

    /**
     * Static nested Handler bound to a given looper; the engine's uiHandler subclasses it to
     * handle RE_CONNECT.
     */
    private static class StaticHandler extends Handler {
        StaticHandler(final Looper looper) {
            super(looper);
        }
    }

    /**
     * Carries the per-queue inputs from startQueue into startQueueInner and initAllocator.
     */
    private static class StartQueueParams {
        String gameId;
        CGQueueInfo queueInfo;
        DeviceCutModeConfig cutModeConfig;
        PrivilegeCardInfo privilegeCardInfo;
        String bizInfo;
    }

}
