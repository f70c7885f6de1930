/*
 * Process-wide singleton holding the attached ZennoRioConfig, the collaborators taken from it, a
 * list of pending GameRequests and the engine, which lives in an inner ta.GameSessionImpl. attach
 * must run first. It stores the config, adding a dialog factory when one is given, and copies
 * values into ZennoRioEnv. It then caches the login helper, adapter, logger, loader, PiP config
 * and stage adapter, builds the provider identity, and reports a start event through the VALLANIX
 * engine if one exists. Other code then sets per-game state such as bitrate, definition and login
 * info through plain setters, and engine-ready callbacks go through addListener to the inner
 * session.
 */
package app.zennorio.linker;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.zennorio.api.bean.BitrateInfo;
import com.tencent.assistant.zennorio.api.bean.CGProviderIdentity;
import com.tencent.assistant.zennorio.api.bean.DefinitionInfo;
import com.tencent.assistant.cloudgame.api.bean.GameLoginInfo;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.zennorio.api.bean.GuideDownloadInfo;
import com.tencent.assistant.zennorio.api.bean.PIPInfo;
import com.tencent.assistant.zennorio.api.bean.UserLevelInfo;
import com.tencent.assistant.cloudgame.api.engine.AbstractGameEngine;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;

import adapter.Adapter;
import app.prefs.PrefsReader;
import dialog.CGDialogFactory;
import ta.EngineReadyCallback;
import loader.Loader;
import logging.Logger;
import perf.CumulativeDelayMonitor;
import perf.PerfCollector;
import pip.PipConfig;
import storage.KeyValueStore;
import zennorio.tracking.DeviceInfoProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 云游戏全局会话，持有配置、请求与引擎
 */
public class GameSession {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile GameSession instance;
    public CumulativeDelayMonitor stageAdapterHolder;
    /**
     * Pending requests in arrival order; getFirstRequest reads index 0, and GameLinker's start and
     * cancelQueue empty the list.
     */
    private List<GameRequest> requests = new ArrayList<>();
    /**
     * Owns the engine: setEngine attaches it, getEngine and getCurrentEngine read it, and
     * addListener queues callbacks through its runWhenReady.
     */
    private final ta.GameSession session = new ta.GameSessionImpl();

    private ZennoRioConfig config;
    private Adapter adapter;
    private Logger logger;

    private ICGLoginHelper loginHelper;
    private PerfCollector stageAdapter;
    private Loader loader;
    private PipConfig pipConfig;

    private DefinitionInfo definitionInfo;
    private GameLoginInfo loginInfo;
    private boolean flag;
    private BitrateInfo bitrateInfo;
    private CGDialogFactory dialogFactory;
    private PIPInfo pipInfo;
    private UserLevelInfo userLevelInfo;
    private GuideDownloadInfo guideDownloadInfo;
    private GameTrainDetailInfo trainDetail;

    private CGProviderIdentity providerIdentity;
    private final SessionInfo sessionInfo = new SessionInfo();

    private GameSession() {
    }

    /**
     * The unsynchronised first check keeps the common path lock-free; the second check inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static GameSession getInstance() {
        if (instance == null) {
            synchronized (GameSession.class) {
                if (instance == null) {
                    instance = new GameSession();
                }
            }
        }
        return instance;
    }

    /**
     * A non-empty app version string, cut to 64 characters, becomes the user id with hang-up
     * support on; a null or empty one falls back to a random default identity with hang-up support
     * off.
     */
    private void initProviderIdentity(ZennoRioConfig config) {
        String userId = config.getAppVersion();
        if (!TextUtils.isEmpty(userId)) {
            this.providerIdentity = new CGProviderIdentity();
            this.providerIdentity.setUserId(truncate(userId, 64));
            this.providerIdentity.setSupportHangUp(true);
        } else {
            this.providerIdentity = createDefaultIdentity(config);
        }
    }

    /**
     * Copies config values into the ZennoRioEnv statics. Changes made to the config afterwards
     * reach ZennoRioEnv only if attach runs again.
     */
    private void applyConfig() {
        ZennoRioEnv.setMuted(config.isAutoStart());
        ZennoRioEnv.setTestNetwork(config.isLandscape());
        ZennoRioEnv.setDebugMode(config.isMuted());
        ZennoRioEnv.setReportEnabled(config.isTestNetwork());
        ZennoRioEnv.setAutoStart(config.isDebugMode());
        ZennoRioEnv.setAppId(config.getAppId());
        ZennoRioEnv.setSessionId(config.getCookie());
        ZennoRioEnv.setOpenId(config.getAppSecret());
        ZennoRioEnv.setSessionKey(config.getClientToken());
        ZennoRioEnv.setUserToken(config.getClientId());
        ZennoRioEnv.setPrivacyInfo(config.getPrivacyInfo());
        ZennoRioEnv.setClientId(config.getUserToken());
        ZennoRioEnv.setChannel(config.getChannelId());
        ZennoRioEnv.setSdkName(config.getSessionId());
        ZennoRioEnv.setCookie(config.getSessionKey());
        ZennoRioEnv.setPipInfo(config.getServerUrl());
    }

    /**
     * Does nothing unless a VALLANIX platform session with an engine exists.
     */
    private void sendDefaultLink() {
        PlatformSession session = config.getPlatformSession(ICGPlatform.VALLANIX);
        // Reads ZennoRioEnv.isMatrixTestNetwork, which depends on the flags applyConfig just
        // copied.
        String secret = ZennoRioEnv.isMatrixTestNetwork() ? config.getSdkVersion() : config.getSdkSecret();
        // Without a VALLANIX session or its engine nothing is reported, and attach carries on
        // normally.
        if (session == null) {
            return;
        }
        final GameEngine engine = session.getEngine();
        if (engine == null) {
            return;
        }
        engine.reportEvent("", secret, "yyb", "");
    }

    /**
     * Example: a 36-character random UUID, a dash and a 30-character app id make 67 characters, so
     * truncate keeps the first 64 and drops the app id's last three. Each call draws a new UUID,
     * so without an app version the id changes on every attach.
     */
    private CGProviderIdentity createDefaultIdentity(ZennoRioConfig config) {
        CGProviderIdentity identity = new CGProviderIdentity();
        identity.setUserId(truncate(UUID.randomUUID().toString() + "-" + config.getAppId(), 64));
        identity.setSupportHangUp(false);
        return identity;
    }

    /**
     * Returns the string unchanged when it is at or below maxLength; value must be non-null.
     */
    private String truncate(@NonNull String value, int maxLength) {
        if (value.length() <= maxLength) {
            return value;
        }
        return value.substring(0, maxLength);
    }

    /**
     * Builder.of wraps the given config without copying, so the rebuilt this.config is the
     * caller's own object with its dialog factory replaced, and the getters below that read the
     * parameter see that same instance. Order matters: applyConfig must fill ZennoRioEnv before
     * sendDefaultLink reads its test-network flag.
     */
    public void attach(ZennoRioConfig config, CGDialogFactory dialogFactory) {
        this.config = config;
        if (dialogFactory != null) {
            this.dialogFactory = dialogFactory;
            this.config = ZennoRioConfig.Builder.of(config).setDialogFactory(dialogFactory).build();
        } else {
            // Without an explicit factory the config's own factory is used; it may be null, in
            // which case notifyMessage does nothing.
            this.dialogFactory = config.getDialogFactory();
        }
        this.applyConfig();
        this.loginHelper = config.getLoginHelper();
        this.adapter = config.getAdapter();
        this.logger = config.getLogger();
        this.loader = config.getLoader();
        this.pipConfig = config.getPipInfo();
        this.stageAdapter = config.getStageAdapter();
        this.initProviderIdentity(config);
        this.sendDefaultLink();
        this.startGameBootstrap();
    }

    public void notifyMessage(String msg) {
        if (dialogFactory == null) {
            return;
        }
        dialogFactory.showMessage(msg);
    }

    /**
     * When attach has built an identity, it also takes the provider user token from the train
     * detail, so trainDetail must then be non-null.
     */
    public void setTrainDetail(GameTrainDetailInfo trainDetail) {
        this.trainDetail = trainDetail;
        if (providerIdentity != null) {
            providerIdentity.setUserToken(trainDetail.getProviderUserToken());
        }
    }

    /**
     * Null before attach, like getStatsAdapter and getDeviceInfo; after attach, whatever the
     * config holds.
     */
    public PrefsReader getPerfCollector() {
        if (this.config == null) {
            return null;
        }
        return this.config.getPerfCollector();
    }

    @Nullable
    public AbstractGameEngine getCurrentEngine() {
        // An engine that is not an AbstractGameEngine, or no engine at all, gives null, because
        // instanceof is false for null.
        GameEngine engine = this.session.getEngine();
        if (engine instanceof AbstractGameEngine) {
            return (AbstractGameEngine) engine;
        } else {
            return null;
        }
    }

    /** The host's logged-in account; empty when there is none. */
    @NonNull
    public LoginUserInfo getUserInfo() {
        // Neither a missing helper nor a helper returning null reaches the caller; both cases
        // yield a fresh, empty LoginUserInfo.
        LoginUserInfo info = loginHelper == null ? null : loginHelper.getLoginUserInfo();
        return info == null ? new LoginUserInfo() : info;
    }

    /** The host's description of this device; null until attach. */
    public DeviceInfoProvider getDeviceInfo() {
        return config == null ? null : config.getDownloadConfig();
    }

    public KeyValueStore getStatsAdapter() {
        if (this.config == null) {
            return null;
        }
        return this.config.getStatsSink();
    }

    private void startGameBootstrap() {
    }

    public UserLevelInfo getUserLevel() {
        return userLevelInfo;
    }

    /**
     * Check this before getFirstRequest.
     */
    public boolean hasRequests() {
        return !requests.isEmpty();
    }

    /**
     * A null platform gives false; otherwise attach must have run, because the lookup goes through
     * the singleton's config.
     */
    public boolean hasPlatformSession(ICGPlatform platform) {
        if (platform == null) {
            return false;
        }
        return GameSession.getInstance().getConfig().getPlatformSession(platform) != null;
    }

    public void setBitrateInfo(BitrateInfo bitrateInfo) {
        this.bitrateInfo = bitrateInfo;
    }

    public void setDefinitionInfo(DefinitionInfo definitionInfo) {
        this.definitionInfo = definitionInfo;
    }

    public void setGuideDownloadInfo(GuideDownloadInfo guideDownloadInfo) {
        this.guideDownloadInfo = guideDownloadInfo;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setPipInfo(PIPInfo pipInfo) {
        this.pipInfo = pipInfo;
    }

    public void setStageAdapter(CumulativeDelayMonitor holder) {
        this.stageAdapterHolder = holder;
    }

    public void setUserLevelInfo(UserLevelInfo userLevelInfo) {
        this.userLevelInfo = userLevelInfo;
    }

    public void setEngine(@NonNull GameEngine engine) {
        this.session.attachEngine(engine);
    }

    public void setLoginInfo(GameLoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void addRequest(GameRequest request) {
        requests.add(request);
    }

    public void clearRequests() {
        requests.clear();
    }

    /**
     * Same as clearRequests, since getInstance returns this singleton; config, engine and per-game
     * state are left as they are.
     */
    public void resetSession() {
        GameSession.getInstance().clearRequests();
    }

    public BitrateInfo getBitrateInfo() {
        return bitrateInfo;
    }

    @Nullable
    public SessionInfo getSessionInfo() {
        // Always the one SessionInfo created with this singleton, so every caller gets the same
        // object.
        return sessionInfo;
    }

    public GameEngine getEngine() {
        return this.session.getEngine();
    }

    /**
     * GameLinker relies on this to run engine calls such as cancelQueue and onBackPressed once an
     * engine is available.
     */
    public void addListener(@NonNull EngineReadyCallback callback) {
        this.session.runWhenReady(callback);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public ZennoRioConfig getConfig() {
        return config;
    }

    @NonNull
    public CGProviderIdentity getProviderIdentity() {
        // Before attach this returns CGProviderIdentity.DEFAULT_PROVIDER_IDENTITY, so the result
        // is never null.
        return providerIdentity == null ?
                CGProviderIdentity.DEFAULT_PROVIDER_IDENTITY :
                providerIdentity;
    }

    public ICGLoginHelper getLoginHelper() {
        return loginHelper;
    }

    public GameRequest getFirstRequest() {
        // ArrayList.get throws IndexOutOfBoundsException when no request is queued.
        return requests.get(0);
    }

    public PerfCollector getStageAdapter() {
        return stageAdapter;
    }

    @NonNull
    public ta.GameSession getEventDispatcher() {
        // The inner session itself, giving callers direct access to its engine and callbacks.
        return session;
    }

    public DefinitionInfo getDefinitionInfo() {
        return definitionInfo;
    }

    public GameLoginInfo getLoginInfo() {
        return loginInfo;
    }

    public boolean isFlag() {
        return flag;
    }

    public CumulativeDelayMonitor getStageAdapterHolder() {
        return stageAdapterHolder;
    }

    public PIPInfo getPipInfo() {
        return pipInfo;
    }

    public GameTrainDetailInfo getTrainDetail() {
        return trainDetail;
    }

    public CGDialogFactory getDialogFactory() {
        return dialogFactory;
    }
}
