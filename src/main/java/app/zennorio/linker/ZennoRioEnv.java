/*
 * Static holder of process-wide cloud-game values: identifiers, tokens, cookies, channel, privacy
 * info, the application and a few flags, readable anywhere without an instance. Several string
 * getters turn a stored null into an empty string, and getPrivacyInfo and getCustomTerminalInfo
 * never return null. The two test-network checks combine a static flag with a persisted switch
 * read from SwitchStore. The plugin version and build id come straight from the plugin's
 * BuildConfig.
 */
package app.zennorio.linker;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.tencent.assistant.zennorio.api.bean.CGPrivacyInfo;
import com.tencent.assistant.zennorio.api.bean.CustomTerminalInfo;

import storage.SwitchStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide static state. GameSession.attach fills most of it from ZennoRioConfig, so it
 * reflects the last attached config until a setter changes it.
 */
public final class ZennoRioEnv {
    private static String midasPlatformId;

    private static Application application;
    private static boolean testNetwork;
    private static boolean muted;
    /**
     * Strings initialised to "" read as empty rather than null until a setter stores null;
     * getAppId, getClientId, getUserToken and getCookie also map a stored null back to "".
     */
    private static String appId = "";
    private static CGPrivacyInfo privacyInfo;
    private static String clientId = "";
    private static String sessionId = "";
    private static String channel = "";
    private static String sessionKeyValue;
    private static String openId = "";
    private static String userToken = "";
    private static String sessionKey = "";
    private static boolean debugMode;
    private static boolean auto;
    private static long startTime;
    private static Uri uri;
    private static int platformType = 1;
    private static String cookie = "";
    private static String pipInfo = "";
    private static boolean reportEnabled;
    private static String sdkName = "yyb";
    /**
     * Shared map; putExtra replaces any earlier value stored under the same key.
     */
    private static final Map<String, Object> extras = new HashMap<>();
    private static String cgTestFlag = "0";
    private static CustomTerminalInfo customTerminalInfo;

    @NonNull
    public static CustomTerminalInfo getCustomTerminalInfo() {
        // Created on the first call and kept, so later calls return the same object until
        // setCustomTerminalInfo replaces it; setting null makes the next call create a fresh one.
        if (customTerminalInfo == null) {
            customTerminalInfo = new CustomTerminalInfo();
        }
        return customTerminalInfo;
    }

    public static String getSdkName() {
        return sdkName;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setStartTime(long time) {
        startTime = time;
    }

    public static String getPipInfo() {
        return pipInfo;
    }

    public static Uri getUri() {
        return uri;
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static String getClientId() {
        return clientId != null ? clientId : "";
    }

    public static int getPlatformType() {
        return platformType;
    }

    public static void setReportEnabled(boolean reportEnabled) {
        ZennoRioEnv.reportEnabled = reportEnabled;
    }

    /**
     * Only the exact string "1" counts; the default "0", null or any other value gives false.
     */
    public static boolean isCgTestFlag() {
        return "1".equals(cgTestFlag);
    }

    public static boolean isAutoStart() {
        return auto;
    }

    public static void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public static String getSessionId() {
        // Falls back to the privacy info's IMEI only when sessionId is null; the default empty
        // string is returned as it is.
        return sessionId != null ? sessionId : getPrivacyInfo().getImei();
    }

    public static boolean isMatrixTestNetwork() {
        // Either the static flag or the persisted switch, read with false as its default, turns
        // this on; GameSession uses it to choose between the SDK version and the SDK secret.
        return testNetwork || SwitchStore.getBoolean(EnvSwitches.KEY_MATRIX_MODE, false);
    }

    public static String getChannel() {
        return channel;
    }

    public static String getAppId() {
        return appId != null ? appId : "";
    }

    public static String getPluginVersionName() {
        return com.tencent.assistant.cloudgame.pluginapp.BuildConfig.VERSION_NAME;
    }

    public static String getBuildId() {
        // VERSION_CODE is an int, returned as its decimal string.
        return String.valueOf(com.tencent.assistant.cloudgame.pluginapp.BuildConfig.VERSION_CODE);
    }

    public static String getOpenId() {
        return openId;
    }

    /** The Midas platform id of the host; null until a host sets one. */
    public static String getMidasPlatformId() {
        return midasPlatformId;
    }

    /** The device guid; the env keeps it as the app id (the servers' "Guid" header). */
    public static String getGuid() {
        return getAppId();
    }

    @NonNull
    public static CGPrivacyInfo getPrivacyInfo() {
        // When nothing is set, each call builds a new empty CGPrivacyInfo, so changes made to the
        // returned object are not kept.
        return privacyInfo != null ? privacyInfo : new CGPrivacyInfo();
    }

    public static String getSessionKeyValue() {
        return sessionKeyValue != null ? sessionKeyValue : "";
    }

    public static String getSessionKey() {
        return sessionKey != null ? sessionKey : "";
    }

    public static void setClientId(String clientId) {
        ZennoRioEnv.clientId = clientId;
    }

    public static String getUserToken() {
        return userToken != null ? userToken : "";
    }

    public static String getCookie() {
        return cookie != null ? cookie : "";
    }

    public static void setCookie(String cookie) {
        ZennoRioEnv.cookie = cookie;
    }

    public static boolean isCgTestNetwork() {
        // Like isMatrixTestNetwork, this is true when a static flag or a persisted switch under
        // its own key is set.
        return muted || SwitchStore.getBoolean(EnvSwitches.KEY_CG_MODE, false);
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setSessionKey(String sessionKey) {
        ZennoRioEnv.sessionKey = sessionKey;
    }

    public static void setSdkName(String sdkName) {
        ZennoRioEnv.sdkName = sdkName;
    }

    public static void setApplication(Application app) {
        // A null app is ignored, so any application stored earlier is kept.
        if (app != null) {
            application = app;
        }
    }

    public static void setPipInfo(String pipInfo) {
        ZennoRioEnv.pipInfo = pipInfo;
    }

    public static void setUserToken(String userToken) {
        ZennoRioEnv.userToken = userToken;
    }

    public static void setChannel(String channel) {
        ZennoRioEnv.channel = channel;
    }

    public static void setTestNetwork(boolean testNetwork) {
        ZennoRioEnv.testNetwork = testNetwork;
    }

    public static void setMuted(boolean muted) {
        ZennoRioEnv.muted = muted;
    }

    public static void setAppId(String appId) {
        ZennoRioEnv.appId = appId;
    }

    public static void setOpenId(String openId) {
        ZennoRioEnv.openId = openId;
    }

    public static void setSessionId(String sessionId) {
        ZennoRioEnv.sessionId = sessionId;
    }

    public static void setPrivacyInfo(CGPrivacyInfo privacyInfo) {
        ZennoRioEnv.privacyInfo = privacyInfo;
    }

    public static void setAutoStart(boolean auto) {
        ZennoRioEnv.auto = auto;
    }

    public static void setCustomTerminalInfo(CustomTerminalInfo customTerminalInfo) {
        ZennoRioEnv.customTerminalInfo = customTerminalInfo;
    }

    /**
     * Keys for the persisted switches; SwitchStore is read with false as the default, so an absent
     * key leaves the mode off.
     */
    private static final class EnvSwitches {
        private static final String KEY_MATRIX_MODE = "key_change_cgamematrix_test_network";
        private static final String KEY_CG_MODE = "key_change_cg_test_network";
    }
}
