/*
 * Mutable holder of host-supplied settings and collaborators, which the cloud-game code reads
 * through getters. Builder writes straight into one config instance and build returns that same
 * object. Builder.of wraps an existing config so its setters change it in place, and
 * GameSession.attach relies on this when it adds a dialog factory. GameSession.attach copies many
 * of the values into ZennoRioEnv and caches several collaborators, and GameLinker.startQueue uses
 * the network factory to create queue callables. Most getters return fields as stored, so unset
 * fields read as null, false or zero, apart from those with initialisers and the lazily created
 * speed limit proxy.
 */
package app.zennorio.linker;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.zennorio.api.bean.CGPrivacyInfo;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.playdownload.ICGDownloaderSpeedLimitProxy;

import adapter.Adapter;
import app.dialog.DialogAware;
import app.prefs.PrefsReader;
import callable.CloudGameFactoryApi;
import zennorio.tracking.DeviceInfoProvider;
import zennorio.tracking.ReportInfo;
import zennorio.callback.CrashHandler;
import dialog.CGDialogFactory;
import game.GameInfo;
import helper.HelperConfig;
import db.Interceptor;
import loader.Loader;
import logging.Logger;
import perf.PerfCollector;
import pip.PipConfig;
import app.player.ConfigStore;
import app.player.PlayerFactory;
import image.ImageLoader2;
import speedlimit.SpeedLimitProxyImpl;
import storage.KeyValueStore;
import tb.Task;
import ticket.TicketInfo;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class ZennoRioConfig {

    /**
     * GameSession uses this as the provider user id when it is non-empty.
     */
    private String appVersion;
    /**
     * One session per platform; getPlatformSession and getEngineBuilder both read this map, and
     * GameSession looks up VALLANIX in it.
     */
    private Map<ICGPlatform, PlatformSession> platformSessions = new HashMap<>();
    /**
     * Starts as an empty string rather than null, so getSessionId returns null only after
     * setSessionId(null).
     */
    private String sessionId = "";
    /**
     * getSettingsConfig returns this map itself, so changes made through it are seen by every
     * later reader.
     */
    private Map<String, Object> extras = new HashMap<>();
    /**
     * Both queues start empty, and their getters hand out the deque itself rather than a copy;
     * ArrayDeque rejects null elements and does no locking.
     */
    private Queue<Task> inQueue = new ArrayDeque<>();
    private Queue<Task> waitQueue = new ArrayDeque<>();
    /**
     * These lists have no initialiser, so getPendingTasks and getTaskList return null until they
     * are assigned.
     */
    private List<Interceptor> pendingTasks;
    private List<Interceptor> taskList;

    private boolean testNetwork;
    private boolean isOnline;
    private boolean landscape;
    private boolean guidDownload;
    private boolean autoStart;
    private boolean muted;
    private boolean debugMode;
    private boolean isReportEnabled;
    private String serverUrl;
    private String sessionKey;
    private String clientToken;
    private String clientId;
    private String openId;
    private ReportInfo streamInfo;
    private String appId;
    private String entranceId;
    private String appSecret;
    private String userToken;
    private String channelId;
    private String qimei;
    private String qimei36;
    private CGPrivacyInfo privacyInfo;
    private String channel;
    private String sdkVersion;
    private String sdkSecret;
    private String sdkName;
    private String extraParam;
    private GameInfo gameInfo;
    private String packageName;
    private String cookie;
    private AssetManager assetManager;

    private KeyValueStore statsSink;
    private Loader loader;
    private CloudGameFactoryApi network;
    private DeviceInfoProvider downloadConfig;
    private ImageLoader2 loaderConfig;
    private Logger logger;
    private PrefsReader perfCollector;
    private PerfCollector stageAdapter;
    private ConfigStore configStore;
    private PlayerFactory playerFactory;
    private ICGLoginHelper loginHelper;
    private TicketInfo ticketInfo;
    private CrashHandler crashHandler;
    private DialogAware netAdapter;
    private ICGDownloaderSpeedLimitProxy speedLimitProxy;
    private HelperConfig helperConfig;
    private Adapter adapter;
    private PipConfig pipInfo;
    private CGDialogFactory dialogFactory;
    private LaunchOptions launchOptions;
    /**
     * Starts at -1 while heartBeatPeriod starts at 0, so both sit in their default ranges until
     * set.
     */
    private long heartBeatInitialDelay = -1;
    private long heartBeatPeriod;
    private boolean forceLoginEnabled;
    private zennorio.codec.CodecAutoDetectResult codecDetectResult;

    /**
     * Creates and keeps a SpeedLimitProxyImpl when none is set, including after
     * setSpeedLimitProxy(null), so the result is never null.
     */
    public ICGDownloaderSpeedLimitProxy getSpeedLimitProxy() {
        if (speedLimitProxy == null) {
            speedLimitProxy = new SpeedLimitProxyImpl();
        }
        return speedLimitProxy;
    }

    /**
     * Private; instances come from Builder.
     */
    private ZennoRioConfig() {
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSdkSecret() {
        return sdkSecret;
    }

    @NonNull
    public Queue<Task> getInQueue() {
        // @NonNull holds because the field is initialised at construction.
        return inQueue;
    }

    public ReportInfo getStreamInfo() {
        return streamInfo;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public boolean isReportEnabled() {
        return isReportEnabled;
    }

    public boolean isGuidDownload() {
        return guidDownload;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isMuted() {
        return muted;
    }

    public String getEntranceId() {
        return entranceId;
    }

    public boolean isTestNetwork() {
        return testNetwork;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    /**
     * GameLinker.startQueue calls createCallable on this without a null check, so a config used
     * for queueing needs setNetwork.
     */
    public CloudGameFactoryApi getNetwork() {
        return network;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public String getSessionId() {
        return sessionId;
    }

    public PrefsReader getPerfCollector() {
        return perfCollector;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getChannel() {
        return channel;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getChannelId() {
        return channelId;
    }

    public CGPrivacyInfo getPrivacyInfo() {
        return privacyInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    @NonNull
    public Queue<Task> getWaitQueue() {
        return waitQueue;
    }

    public CrashHandler getCrashHandler() {
        return crashHandler;
    }

    public Loader getLoader() {
        return loader;
    }

    public ICGLoginHelper getLoginHelper() {
        return loginHelper;
    }

    public HelperConfig getHelperConfig() {
        return helperConfig;
    }

    public PerfCollector getStageAdapter() {
        return stageAdapter;
    }

    public TicketInfo getTicketInfo() {
        return ticketInfo;
    }

    public String getCookie() {
        return cookie;
    }

    public DeviceInfoProvider getDownloadConfig() {
        return downloadConfig;
    }

    public String getClientToken() {
        return clientToken;
    }

    public String getClientId() {
        return clientId;
    }

    public PipConfig getPipInfo() {
        return pipInfo;
    }

    public ImageLoader2 getLoaderConfig() {
        return loaderConfig;
    }

    public String getAppId() {
        return appId;
    }

    /** The cloud-game SDK's (plugin's) version. */
    public String getPluginVersion() {
        return com.tencent.assistant.cloudgame.pluginapp.BuildConfig.VERSION_NAME;
    }

    public boolean isForceLoginEnabled() {
        return forceLoginEnabled;
    }

    public zennorio.codec.CodecAutoDetectResult getCodecDetectResult() {
        return codecDetectResult;
    }

    /** The guid the servers know this device by; the SDK's env keeps it as the app id. */
    public String getGuid() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public List<Interceptor> getPendingTasks() {
        return pendingTasks;
    }

    public Logger getLogger() {
        return logger;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public PlatformSession getPlatformSession(ICGPlatform platform) {
        // Null for a platform with no session put through the builder; HashMap also accepts a null
        // key, which matches only a session put under null.
        return platformSessions.get(platform);
    }

    /** The session that builds the given platform's engine. */
    public PlatformSession getEngineBuilder(ICGPlatform platform) {
        // Reads the same map as getPlatformSession, so both return the same object for a platform.
        return platformSessions.get(platform);
    }

    /** Seconds before the first gaming heartbeat; negative means the SDK's default. */
    public long getHeartBeatInitialDelay() {
        return heartBeatInitialDelay;
    }

    /** Seconds between gaming heartbeats; below 1 means the SDK's default. */
    public long getHeartBeatPeriod() {
        return heartBeatPeriod;
    }

    public LaunchOptions getLaunchOptions() {
        return launchOptions;
    }

    public PlayerFactory getPlayerFactory() {
        return playerFactory;
    }

    public ConfigStore getConfigStore() {
        return configStore;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public DialogAware getNetAdapter() {
        return netAdapter;
    }

    public List<Interceptor> getTaskList() {
        return taskList;
    }

    public String getOpenId() {
        return openId;
    }

    public KeyValueStore getStatsSink() {
        return statsSink;
    }

    public String getExtraParam() {
        return extraParam;
    }

    /** The host's free-form settings, handed to the play screen's settings panel. */
    public Map<String, Object> getSettingsConfig() {
        return extras;
    }

    public CGDialogFactory getDialogFactory() {
        return dialogFactory;
    }

    /**
     * 构造器
     */
    public static class Builder {

        /**
         * The instance every setter writes into; build does not replace it, so setters called
         * after build still change the returned config.
         */
        private ZennoRioConfig config;

        public Builder() {
            config = new ZennoRioConfig();
        }

        /**
         * Wraps other without copying, so setters on the returned builder change other itself.
         * Example: GameSession.attach calls of(config).setDialogFactory(f).build() and gets back
         * config, whose dialogFactory is now f.
         */
        public static Builder of(ZennoRioConfig other) {
            Builder builder = new Builder();
            builder.config = other;
            return builder;
        }

        /**
         * Both values are stored together; GameSession's start report sends sdkVersion when
         * ZennoRioEnv reports the matrix test network on, and sdkSecret otherwise.
         */
        public Builder setCredentials(String sdkVersion, String sdkSecret) {
            this.config.sdkVersion = sdkVersion;
            this.config.sdkSecret = sdkSecret;
            return this;
        }

        public Builder setTestNetwork(boolean testNetwork) {
            this.config.testNetwork = testNetwork;
            return this;
        }

        public Builder setSessionKey(String sessionKey) {
            this.config.sessionKey = sessionKey;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.config.sessionId = sessionId;
            return this;
        }

        public Builder setUserToken(String userToken) {
            this.config.userToken = userToken;
            return this;
        }

        /**
         * Passing null here leaves getSpeedLimitProxy to create its default on first use.
         */
        public Builder setSpeedLimitProxy(ICGDownloaderSpeedLimitProxy speedLimitProxy) {
            this.config.speedLimitProxy = speedLimitProxy;
            return this;
        }

        public Builder setStatsSink(KeyValueStore statsSink) {
            this.config.statsSink = statsSink;
            return this;
        }

        public Builder setGameInfo(GameInfo gameInfo) {
            this.config.gameInfo = gameInfo;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.config.packageName = packageName;
            return this;
        }

        /**
         * A non-empty value becomes the provider user id, cut to 64 characters.
         */
        public Builder setAppVersion(String version) {
            this.config.appVersion = version;
            return this;
        }

        public Builder setAdapter(Adapter adapter) {
            this.config.adapter = adapter;
            return this;
        }

        public Builder setPerfCollector(PrefsReader perfCollector) {
            this.config.perfCollector = perfCollector;
            return this;
        }

        public Builder setStageAdapter(PerfCollector stageAdapter) {
            this.config.stageAdapter = stageAdapter;
            return this;
        }

        public Builder setDownloadConfig(DeviceInfoProvider downloadConfig) {
            this.config.downloadConfig = downloadConfig;
            return this;
        }

        /**
         * Required before GameLinker.startQueue, which creates every queue callable through this
         * factory.
         */
        public Builder setNetwork(CloudGameFactoryApi network) {
            this.config.network = network;
            return this;
        }

        public Builder setLoader(ImageLoader2 loaderConfig) {
            this.config.loaderConfig = loaderConfig;
            return this;
        }

        public Builder setLogger(Logger logger) {
            this.config.logger = logger;
            return this;
        }

        public Builder setLoginHelper(ICGLoginHelper loginHelper) {
            this.config.loginHelper = loginHelper;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.config.serverUrl = serverUrl;
            return this;
        }

        /**
         * A second call for the same platform replaces the earlier session.
         */
        public Builder putPlatformSession(ICGPlatform platform, PlatformSession session) {
            this.config.platformSessions.put(platform, session);
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            this.config.playerFactory = playerFactory;
            return this;
        }

        public Builder setConfigStore(ConfigStore configStore) {
            this.config.configStore = configStore;
            return this;
        }

        public Builder setSdkName(String sdkName) {
            this.config.sdkName = sdkName;
            return this;
        }

        public Builder setPrivacyInfo(CGPrivacyInfo privacyInfo) {
            this.config.privacyInfo = privacyInfo;
            return this;
        }

        public Builder setClientToken(String clientToken) {
            this.config.clientToken = clientToken;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.config.clientId = clientId;
            return this;
        }

        /**
         * GameSession.attach also sets this through Builder.of when it is given a factory,
         * overwriting whatever the host put here.
         */
        public Builder setDialogFactory(CGDialogFactory dialogFactory) {
            this.config.dialogFactory = dialogFactory;
            return this;
        }

        /**
         * Returns the same object on every call, so two builds from one builder share all state.
         */
        public ZennoRioConfig build() {
            return config;
        }

        public Builder setCookie(String cookie) {
            this.config.cookie = cookie;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.config.channelId = channelId;
            return this;
        }

        public Builder setOpenId(String openId) {
            this.config.openId = openId;
            return this;
        }

        public Builder setQimei(String qimei) {
            this.config.qimei = qimei;
            return this;
        }

        public Builder setQimei36(String qimei36) {
            this.config.qimei36 = qimei36;
            return this;
        }

        /** The launch step that judges anti-addiction; the queue chain runs it after its own steps. */
        public Builder setNetAdapter(DialogAware netAdapter) {
            this.config.netAdapter = netAdapter;
            return this;
        }

        /**
         * The app id is also what getGuid returns and what GameSession appends to a random UUID
         * for the default identity.
         */
        public Builder setAppId(String appId) {
            this.config.appId = appId;
            return this;
        }

        public Builder setLandscape(boolean landscape) {
            this.config.landscape = landscape;
            return this;
        }

        public Builder setAutoStart(boolean autoStart) {
            this.config.autoStart = autoStart;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.config.muted = muted;
            return this;
        }
    }
}
