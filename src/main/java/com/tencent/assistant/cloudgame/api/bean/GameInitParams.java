/*
 * Holds, in one mutable object, the values needed to start one game: display, login, platform,
 * mid-game, queue, download, bitrate and reporting settings, each written by a setter and read
 * back by a getter. Most accessors store and return fields unchanged, with defaults set at
 * declaration such as HD definition, -1 for play time and bitrates, a DEFAULT skip type and
 * dynamic OkHttp loading turned on. A few reads derive their result instead. canSkipPlatformLogin
 * and the two fallback getters absorb nulls, isFreeLogin is computed from loginType, and
 * getProviderGameIdWithPlatform picks either the LANDALIA train message or providerGameID. The
 * activity is held only weakly, the bot interval list can only grow, and toString prints raw
 * fields rather than getter results.
 */
package com.tencent.assistant.cloudgame.api.bean;

import com.tencent.assistant.zennorio.api.bean.CGBotDeviceTimeInterval;
import com.tencent.assistant.zennorio.api.bean.CustomTerminalInfo;
import com.tencent.assistant.zennorio.api.bean.Definition;
import com.tencent.assistant.zennorio.api.bean.DeviceCutModeConfig;
import com.tencent.assistant.zennorio.api.bean.ExperienceFreeze;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.zennorio.api.bean.GenericMidGameInfo;
import com.tencent.assistant.zennorio.api.bean.GetMobileTrainInfoRsp;
import com.tencent.assistant.zennorio.api.bean.LandaLiaTrainInfoMessage;
import com.tencent.assistant.zennorio.api.bean.MidGameJudgeInfo;
import com.tencent.assistant.zennorio.api.bean.PrivilegeCardInfo;
import com.tencent.assistant.zennorio.api.bean.SkipLoginType;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.queue.QueueInfo;

/**
 * 用于初始化一次游戏所需要用到的参数
 */
public class GameInitParams {

    /**
     * Download mode constants. A new instance starts in DOWNLOAD_MODE_A until setDownloadMode is
     * called, and the setter accepts any int, not only these three.
     */
    public static final int DOWNLOAD_MODE_A = 1;
    /**
     * Nothing here compares against these two values; they only name ints a caller may pass to
     * setDownloadMode.
     */
    public static final int DOWNLOAD_MODE_B = 2;
    public static final int DOWNLOAD_MODE_C = 3;

    /**
     * 游戏画质，默认采用高画质
     */
    private Definition definition = Definition.HD;

    /**
     * 是否免登
     */
    private boolean isFreeLogin;

    /**
     * 打开游戏的来源
     */
    private int gameType;

    /**
     * 额外信息的key/value
     */
    private Map<String, Object> mExtraObj;

    /**
     * 要打开的游戏包名
     */
    private String packageName;

    /**
     * 游戏启动页面的信息
     */
    private Class<? extends Activity> targetClz;

    /**
     * 游戏启动页面
     */
    private WeakReference<Activity> activityRef;

    /**
     * 游戏启动页面的方向
     */
    private int orientation;

    /**
     * 游戏provider
     */
    private ICGPlatform platform;

    /**
     * 游戏在对应平台的appId
     */
    private long gameAppId;

    /**
     * Null until set; no getter substitutes a default, and toString prints it inside quotes, so an
     * unset name shows as 'null'.
     */
    private String gameAppName;

    /**
     * 游戏最大游玩时间
     */
    private int maxPlayTime = -1;

    /**
     * 提示语
     */
    private List<String> tips;

    /**
     * 是否正在预约
     */
    private boolean isReservation;

    /**
     * 跳转到h5
     */
    private String bookurl;

    /**
     * 用于加速球影子跳转的标志tmast
     */
    private Uri curGameTmast;

    /**
     * 跳转到小程序的appid
     */
    private String wxappid;

    /**
     * 是否打开默认音效,默认静音
     */
    private boolean turnOnVoice;

    /**
     * 下载的模式
     */
    private int downloadMode = DOWNLOAD_MODE_A;

    /**
     * 多平台登陆类型
     */
    private int loginType;

    /**
     * Kept apart from the LANDALIA train info message, so setting that message does not fill this
     * field, and the reverse is also true.
     */
    private String landaLiaPullIp;

    /**
     * first frame render timeout time
     */
    private int firstFrameRenderTimeout;

    /**
     * 游戏跳转到的 appId
     */
    private long appid;

    /**
     * 跳转游戏的渠道
     */
    private int zennoRioSource;

    /**
     * yyb 平台游戏的游戏 id
     */
    private int cgYybGameId;

    /**
     * 跳转游戏到应用宝的票据
     */
    private String via;

    /**
     * 游戏平台登录类型
     */
    private int gamePlatformType;

    /**
     * 支持的平台登录
     */
    private int supportLoginPlatform;

    /**
     * 额外信息，不同游戏不同
     */
    private String extraData;

    /**
     * Starts at 0, so an unset id cannot be told apart from an explicit 0. It is not part of
     * toString output.
     */
    private int entranceId;

    /**
     * 是否使用新设备
     */
    private boolean useNewDevice;
    /**
     * 进入游戏每一帧的最低比特率
     */
    private int defaultMinBitrate = -1;

    /**
     * 进入游戏每一帧的最大比特率
     */
    private int defaultMaxBitrate = -1;

    /**
     * 是否允许上报偏好
     */
    private boolean isAllowToReportPref;

    /**
     * Provider game id for every platform except LANDALIA; getProviderGameIdWithPlatform reads the
     * LANDALIA id from the train info message instead.
     */
    private String providerGameID;

    /**
     * Unlike the game id, no platform-aware getter reads this value, so it is returned exactly as
     * stored whatever the platform is.
     */
    private String providerUserToken;

    /**
     * Starts as DEFAULT, but setSkipLoginType may store null, so readers go through
     * canSkipPlatformLogin, which handles null.
     */
    private SkipLoginType skipLoginType = SkipLoginType.DEFAULT;

    /**
     * Independent of loginType and of the isFreeLogin field; no method here derives any one of
     * these from another.
     */
    private String freeLoginType;

    /**
     * 是否进入的是中途态
     */
    private boolean isMidgame;

    /**
     * 是否为生成式中途态
     */
    private boolean isGenericMidGame;

    /**
     * 生成式中途态游戏信息
     */
    private GenericMidGameInfo genericMidGameInfo;

    /**
     * 互动房间id
     */
    private String partyRoomId;

    /**
     * The only boolean here that defaults to true; the rest start false until set.
     */
    private boolean isDynamicLoadOkhttp = true;

    /**
     * 分发补差功能状态
     */
    private int guidDownload;

    /**
     * Starts false and changes only through setSkipTestSpeed.
     */
    private boolean skipTestSpeed;

    /**
     * Separate from the isMidgame flag, so setting the judge info does not mark the launch as
     * mid-game.
     */
    private MidGameJudgeInfo midGameJudgeInfo;

    /**
     * 游戏页面接口跳转来源
     */
    private int midGameSource;

    /**
     * Null until setLaunchType is called. It is left out of toString, so it will not appear in
     * logged output.
     */
    private String launchType;

    /**
     * 候选集群
     */
    private List<String> candidateCluster;

    /**
     * Stored by reference exactly as passed in, and left out of toString.
     */
    private QueueInfo jalleFenInfo;

    /**
     * Built up only through setCgBotDeviceTimeIntervals, which appends, so it stays null until the
     * first non-empty list arrives.
     */
    private List<CGBotDeviceTimeInterval> cgBotDeviceTimeIntervals;

    /**
     * 最大挂起时长
     */
    private int maxHangUpTime;

    /**
     * 是否启动简化流程（预加载流程）
     */
    private boolean supportPreload;

    /**
     * Starts false and changes only through setSkipResolution.
     */
    private boolean skipResolution;

    /**
     * A nested type of GameTrainDetailInfo, stored independently of trainInfo, so setting the
     * train info does not fill this field.
     */
    private GameTrainDetailInfo.RoiInfo roiInfo;

    /**
     * Starts at 0 and is not included in toString.
     */
    private int priviLinQueueLevel;

    /**
     * A single string passed through unchanged; no parsing or splitting of it happens here.
     */
    private String expIds;

    /**
     * Null until set; no default scene is assigned at declaration.
     */
    private ICGEngine.CloudScene cloudScene;

    /**
     * 登陆流程是否跳过yyb存档加载
     */
    private boolean isSkipLoadArchiveWhenYybFreeLogin;

    /**
     * May be null; getCustomTerminalInfo substitutes the shared default, so callers never see
     * null.
     */
    private CustomTerminalInfo customTerminalInfo;

    /**
     * May be null; getLandaLiaTrainInfoMessage substitutes the shared default, so callers never see
     * null.
     */
    private LandaLiaTrainInfoMessage landaLiaTrainInfoMessage;

    /**
     * Null until set, and printed as null by toString in that case.
     */
    private ExperienceFreeze experienceFreeze;

    /**
     * Null until set; unlike the terminal info and the train message, it has no default in its
     * getter.
     */
    private DeviceCutModeConfig cutModeConfig;

    /**
     * toString prints this field under the label simplePrivilegeCardInfo, so log searches must use
     * that label rather than the field name.
     */
    private PrivilegeCardInfo privilegeCardInfo;

    /**
     * 扩展字段，非必传，客户端仅透传
     */
    private String priveLinBizInfo;

    /**
     * Stored independently of mobileTrainInfoRsp and of roiInfo; nothing here copies data between
     * them.
     */
    private GameTrainDetailInfo trainInfo;

    /**
     * Null until set, and returned as stored.
     */
    private GetMobileTrainInfoRsp mobileTrainInfoRsp;

    /**
     * Starts false and is not included in toString.
     */
    private boolean showAnimMidGameResultUI;

    /**
     * 用于标明该次上报的一系列流程的唯一id
     */
    private String activityIid;
    /**
     * Plain string paired with activityIid; both are null until set and are printed by toString.
     */
    private String componentIid;
    /**
     * Null until set, and returned as stored.
     */
    private String phoneAction;

    /**
     * A null skip type counts as "cannot skip" rather than throwing.
     */
    public boolean canSkipPlatformLogin() {
        if (skipLoginType == null) return false;
        // The enum decides. A fresh instance holds DEFAULT, so the answer is whatever
        // DEFAULT.canSkipLogin() reports until setSkipLoginType is called.
        return skipLoginType.canSkipLogin();
    }

    /**
     * Returns null if no activity was set, if null was set, or if the activity has already been
     * garbage-collected.
     */
    public Activity getActivity() {
        // The reference is null only before the first setActivity call, because setActivity wraps
        // even a null argument in a new WeakReference.
        if (activityRef == null) {
            return null;
        }
        // get() can start returning null at any later point once the activity is collected, so a
        // caller should check each result instead of relying on an earlier one.
        return activityRef.get();
    }

    /**
     * Switching on a null platform throws NullPointerException, so callers must pass a non-null
     * value. The LANDALIA branch never hits a null message, because the getter falls back to the
     * default message; its game id can still be null.
     */
    public String getProviderGameIdWithPlatform(ICGPlatform platform) {
        // Example: with LANDALIA and no message set, the result is
        // DEFAULT_LANDALIA_MESSAGE.getGameId(); with any other constant, it is providerGameID,
        // even when that is null. The argument is used, not the platform field, so the two may
        // differ.
        switch (platform) {
            case LANDALIA:
                // Goes through the getter, not the raw field, so a null message becomes the
                // default message instead of causing a NullPointerException.
                return getLandaLiaTrainInfoMessage().getGameId();
            default:
                // Used for every constant other than LANDALIA, including any constants added to
                // ICGPlatform later.
                return getProviderGameID();
        }
    }

    /**
     * Appends to the list held here and never replaces it. Null or empty input is ignored,
     * duplicates are kept, and the caller's list is copied in, not stored. Once entries exist,
     * this setter cannot clear them.
     */
    public void setCgBotDeviceTimeIntervals(List<CGBotDeviceTimeInterval> cgBotDeviceTimeIntervals) {
        // An empty list is treated like null, so the internal list is not created and the getter
        // can still return null afterwards.
        if (cgBotDeviceTimeIntervals == null || cgBotDeviceTimeIntervals.size() == 0) return;
        if (this.cgBotDeviceTimeIntervals == null) {
            // Created on first non-empty input. Example: passing [a, b] and then [b] leaves [a, b,
            // b], because duplicates are not removed.
            this.cgBotDeviceTimeIntervals = new ArrayList<>();
        }
        // addAll copies the elements into the internal list, so later changes to the caller's list
        // do not affect what is stored here.
        this.cgBotDeviceTimeIntervals.addAll(cgBotDeviceTimeIntervals);
    }

    /**
     * Same field as setUseNewDevice; the two setters are interchangeable.
     */
    public void useNewDevice(boolean useNewDevice) {
        this.useNewDevice = useNewDevice;
    }

    /**
     * Same field as isUseNewDevice.
     */
    public boolean useNewDevice() {
        return useNewDevice;
    }

    public String getActivityIid() {
        return activityIid;
    }

    public long getAppid() {
        return appid;
    }

    public String getBookurl() {
        return bookurl;
    }

    public List<String> getCandidateCluster() {
        // Returns the same list that was passed to setCandidateCluster, so changes made through
        // either reference are visible through the other.
        return candidateCluster;
    }

    /**
     * Returns the internal list, not a copy, so changes made by the caller show up here. It is
     * null until a non-empty list has been set.
     */
    public List<CGBotDeviceTimeInterval> getCgBotDeviceTimeIntervals() {
        return cgBotDeviceTimeIntervals;
    }

    public int getCgYybGameId() {
        return cgYybGameId;
    }

    public int getZennoRioSource() {
        return zennoRioSource;
    }

    public ICGEngine.CloudScene getCloudScene() {
        return cloudScene;
    }

    public String getComponentIid() {
        return componentIid;
    }

    public Uri getCurGameTmast() {
        return curGameTmast;
    }

    /**
     * Never null: an unset or null value yields CustomTerminalInfo.DEFAULT_CUSTOM_TERMINAL_INFO.
     */
    @NonNull
    public CustomTerminalInfo getCustomTerminalInfo() {
        return customTerminalInfo == null ? CustomTerminalInfo.DEFAULT_CUSTOM_TERMINAL_INFO : customTerminalInfo;
    }

    public DeviceCutModeConfig getCutModeConfig() {
        return cutModeConfig;
    }

    /**
     * -1 until set.
     */
    public int getDefaultMaxBitrate() {
        return defaultMaxBitrate;
    }

    /**
     * -1 until set.
     */
    public int getDefaultMinBitrate() {
        return defaultMinBitrate;
    }

    public Definition getDefinition() {
        // HD unless setDefinition stored another value; if setDefinition stored null, this returns
        // null.
        return definition;
    }

    public int getDownloadMode() {
        // Returned without a range check, so a value outside 1 to 3 given to the setter comes back
        // unchanged.
        return downloadMode;
    }

    public int getEntranceId() {
        return entranceId;
    }

    public String getExpIds() {
        return expIds;
    }

    public ExperienceFreeze getExperienceFreeze() {
        return experienceFreeze;
    }

    public String getExtraData() {
        return extraData;
    }

    public int getFirstFrameRenderTimeout() {
        // 0 until set; nothing here treats 0 as "no timeout" or as any other special value.
        return firstFrameRenderTimeout;
    }

    public String getFreeLoginType() {
        return freeLoginType;
    }

    public long getGameAppId() {
        return gameAppId;
    }

    public String getGameAppName() {
        return gameAppName;
    }

    @Nullable
    public String getPriveLinBizInfo() {
        return priveLinBizInfo;
    }

    public int getGamePlatformType() {
        return gamePlatformType;
    }

    public int getGameType() {
        return gameType;
    }

    public GenericMidGameInfo getGenericMidGameInfo() {
        return genericMidGameInfo;
    }

    public int getGuidDownload() {
        return guidDownload;
    }

    public int getPriviLinQueueLevel() {
        return priviLinQueueLevel;
    }

    public String getLaunchType() {
        return launchType;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getMaxHangUpTime() {
        return maxHangUpTime;
    }

    /**
     * -1 until setMaxPlayTime is called.
     */
    public int getMaxPlayTime() {
        return maxPlayTime;
    }

    public String getLandaLiaPullIp() {
        return landaLiaPullIp;
    }

    /**
     * Never null: an unset or null value yields LandaLiaTrainInfoMessage.DEFAULT_LANDALIA_MESSAGE.
     */
    @NonNull
    public LandaLiaTrainInfoMessage getLandaLiaTrainInfoMessage() {
        return landaLiaTrainInfoMessage == null ? LandaLiaTrainInfoMessage.DEFAULT_LANDALIA_MESSAGE : landaLiaTrainInfoMessage;
    }

    public MidGameJudgeInfo getMidGameJudgeInfo() {
        return midGameJudgeInfo;
    }

    public int getMidGameSource() {
        return midGameSource;
    }

    public GetMobileTrainInfoRsp getMobileTrainInfoRsp() {
        return mobileTrainInfoRsp;
    }

    public int getOrientation() {
        // 0 until set; no orientation constant is applied here.
        return orientation;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPartyRoomId() {
        return partyRoomId;
    }

    public String getPhoneAction() {
        return phoneAction;
    }

    public ICGPlatform getPlatform() {
        // Null until setPlatform is called. Passing that null straight into
        // getProviderGameIdWithPlatform throws.
        return platform;
    }

    public PrivilegeCardInfo getPrivilegeCardInfo() {
        return privilegeCardInfo;
    }

    public String getProviderGameID() {
        // Raw value. For LANDALIA, getProviderGameIdWithPlatform skips this and reads the train
        // message instead.
        return providerGameID;
    }

    public String getProviderUserToken() {
        return providerUserToken;
    }

    public GameTrainDetailInfo.RoiInfo getRoiInfo() {
        return roiInfo;
    }

    public SkipLoginType getSkipLoginType() {
        // Can return null after setSkipLoginType(null). canSkipPlatformLogin is the read that
        // tolerates null.
        return skipLoginType;
    }

    public int getSupportLoginPlatform() {
        return supportLoginPlatform;
    }

    public Class<? extends Activity> getTargetClz() {
        return targetClz;
    }

    public List<String> getTips() {
        // Returns the caller's list itself, not a copy, and null until setTips is called.
        return tips;
    }

    public GameTrainDetailInfo getTrainInfo() {
        return trainInfo;
    }

    public String getVia() {
        return via;
    }

    public String getWxappid() {
        return wxappid;
    }

    public QueueInfo getJalleFenInfo() {
        return jalleFenInfo;
    }

    public Map<String, Object> getmExtraObj() {
        // The map is shared with whoever set it, so entries added on either side show up on the
        // other side.
        return mExtraObj;
    }

    public boolean isAllowToReportPref() {
        return isAllowToReportPref;
    }

    public boolean isDynamicLoadOkhttp() {
        return isDynamicLoadOkhttp;
    }

    /**
     * Derived only from loginType; setFreeLogin does not change what this returns. For example,
     * loginType 1 gives true and loginType 2 gives false, whatever setFreeLogin stored.
     */
    public boolean isFreeLogin() {
        return loginType == 1;
    }

    public boolean isGenericMidGame() {
        return isGenericMidGame;
    }

    public boolean isMidgame() {
        return isMidgame;
    }

    public boolean isReservation() {
        return isReservation;
    }

    public boolean isShowAnimMidGameResultUI() {
        return showAnimMidGameResultUI;
    }

    public boolean isSkipLoadArchiveWhenYybFreeLogin() {
        return isSkipLoadArchiveWhenYybFreeLogin;
    }

    public boolean isSkipResolution() {
        return skipResolution;
    }

    public boolean isSkipTestSpeed() {
        return skipTestSpeed;
    }

    public boolean isSupportPreload() {
        return supportPreload;
    }

    public boolean isTurnOnVoice() {
        return turnOnVoice;
    }

    public boolean isUseNewDevice() {
        return useNewDevice;
    }

    /**
     * Only a weak reference is kept, so these params do not keep the activity alive. Passing null
     * makes getActivity return null.
     */
    public void setActivity(Activity activity) {
        // Each call replaces the previous reference, so an earlier activity is no longer reachable
        // here even if it is still alive.
        this.activityRef = new WeakReference<>(activity);
    }

    public void setActivityIid(String activityIid) {
        this.activityIid = activityIid;
    }

    public void setAllowToReportPref(boolean allowToReportPref) {
        isAllowToReportPref = allowToReportPref;
    }

    public void setAppid(long appid) {
        this.appid = appid;
    }

    public void setBookurl(String bookurl) {
        this.bookurl = bookurl;
    }

    public void setCandidateCluster(List<String> candidateCluster) {
        // Keeps the caller's list itself, unlike setCgBotDeviceTimeIntervals, which copies the
        // elements and appends them.
        this.candidateCluster = candidateCluster;
    }

    public void setCgYybGameId(int cgYybGameId) {
        this.cgYybGameId = cgYybGameId;
    }

    public void setZennoRioSource(int cloudGamesource) {
        // The parameter name differs from the field, but the value is stored in zennoRioSource and
        // is read back by getZennoRioSource.
        this.zennoRioSource = cloudGamesource;
    }

    public void setCloudScene(ICGEngine.CloudScene cloudScene) {
        this.cloudScene = cloudScene;
    }

    public void setComponentIid(String componentIid) {
        this.componentIid = componentIid;
    }

    public void setCurGameTmast(Uri curGameTmast) {
        this.curGameTmast = curGameTmast;
    }

    /**
     * Null is allowed; the getter then falls back to the default terminal info.
     */
    public void setCustomTerminalInfo(CustomTerminalInfo customTerminalInfo) {
        this.customTerminalInfo = customTerminalInfo;
    }

    public void setCutModeConfig(DeviceCutModeConfig cutModeConfig) {
        this.cutModeConfig = cutModeConfig;
    }

    public void setDefaultMaxBitrate(int defaultMaxBitrate) {
        // No check against defaultMinBitrate, so the maximum can be set below the minimum.
        this.defaultMaxBitrate = defaultMaxBitrate;
    }

    public void setDefaultMinBitrate(int defaultMinBitrate) {
        // Overwrites the -1 default, and no range check is applied.
        this.defaultMinBitrate = defaultMinBitrate;
    }

    public void setDefinition(Definition definition) {
        // Null is accepted and replaces the HD default.
        this.definition = definition;
    }

    public void setDownloadMode(int downloadMode) {
        // Accepts any int, including values outside the three DOWNLOAD_MODE constants.
        this.downloadMode = downloadMode;
    }

    public void setDynamicLoadOkhttp(boolean dynamicLoadOkhttp) {
        isDynamicLoadOkhttp = dynamicLoadOkhttp;
    }

    public void setEntranceId(int entranceId) {
        this.entranceId = entranceId;
    }

    public void setExpIds(String expIds) {
        this.expIds = expIds;
    }

    public void setExperienceFreeze(ExperienceFreeze experienceFreeze) {
        this.experienceFreeze = experienceFreeze;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setFirstFrameRenderTimeout(int firstFrameRenderTimeout) {
        this.firstFrameRenderTimeout = firstFrameRenderTimeout;
    }

    /**
     * Writes only the field, which is shown in toString. isFreeLogin() reads loginType instead.
     */
    public void setFreeLogin(boolean freeLogin) {
        isFreeLogin = freeLogin;
    }

    public void setFreeLoginType(String freeLoginType) {
        this.freeLoginType = freeLoginType;
    }

    public void setGameAppId(long gameAppId) {
        this.gameAppId = gameAppId;
    }

    public void setGameAppName(String gameAppName) {
        this.gameAppName = gameAppName;
    }

    public void setPriveLinBizInfo(String priveLinBizInfo) {
        this.priveLinBizInfo = priveLinBizInfo;
    }

    public void setGamePlatformType(int gamePlatformType) {
        this.gamePlatformType = gamePlatformType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setGenericMidGame(boolean genericMidGame) {
        isGenericMidGame = genericMidGame;
    }

    public void setGenericMidGameInfo(GenericMidGameInfo genericMidGameInfo) {
        this.genericMidGameInfo = genericMidGameInfo;
    }

    public void setGuidDownload(int guidDownload) {
        this.guidDownload = guidDownload;
    }

    public void setPriviLinQueueLevel(int priviLinQueueLevel) {
        this.priviLinQueueLevel = priviLinQueueLevel;
    }

    public void setLaunchType(String launchType) {
        this.launchType = launchType;
    }

    public void setLoginType(int loginType) {
        // This setter is what changes isFreeLogin(). Storing 1 makes it true, and any other value,
        // such as 0 or 2, makes it false.
        this.loginType = loginType;
    }

    public void setMaxHangUpTime(int maxHangUpTime) {
        this.maxHangUpTime = maxHangUpTime;
    }

    public void setMaxPlayTime(int maxPlayTime) {
        // Overwrites the -1 default; 0 and negative values are stored without a check.
        this.maxPlayTime = maxPlayTime;
    }

    public void setLandaLiaPullIp(String landaLiaPullIp) {
        this.landaLiaPullIp = landaLiaPullIp;
    }

    /**
     * Null is allowed; the getter then falls back to the default LANDALIA message.
     */
    public void setLandaLiaTrainInfoMessage(LandaLiaTrainInfoMessage landaLiaTrainInfoMessage) {
        this.landaLiaTrainInfoMessage = landaLiaTrainInfoMessage;
    }

    public void setMidGameJudgeInfo(MidGameJudgeInfo midGameJudgeInfo) {
        this.midGameJudgeInfo = midGameJudgeInfo;
    }

    public void setMidGameSource(int midGameSource) {
        this.midGameSource = midGameSource;
    }

    public void setMidgame(boolean midgame) {
        isMidgame = midgame;
    }

    public void setMobileTrainInfoRsp(GetMobileTrainInfoRsp mobileTrainInfoRsp) {
        this.mobileTrainInfoRsp = mobileTrainInfoRsp;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPartyRoomId(String partyRoomId) {
        this.partyRoomId = partyRoomId;
    }

    public void setPhoneAction(String phoneAction) {
        this.phoneAction = phoneAction;
    }

    public void setPlatform(ICGPlatform platform) {
        // getProviderGameIdWithPlatform does not read this field. A caller has to pass
        // getPlatform() explicitly if it wants the stored platform to decide.
        this.platform = platform;
    }

    public void setPrivilegeCardInfo(PrivilegeCardInfo privilegeCardInfo) {
        this.privilegeCardInfo = privilegeCardInfo;
    }

    public void setProviderGameID(String providerGameID) {
        // Read for every platform other than LANDALIA; for LANDALIA the train message's game id is
        // returned instead.
        this.providerGameID = providerGameID;
    }

    public void setProviderUserToken(String providerUserToken) {
        this.providerUserToken = providerUserToken;
    }

    public void setReservation(boolean reservation) {
        isReservation = reservation;
    }

    public void setRoiInfo(GameTrainDetailInfo.RoiInfo roiInfo) {
        this.roiInfo = roiInfo;
    }

    public void setShowAnimMidGameResultUI(boolean showAnimMidGameUI) {
        this.showAnimMidGameResultUI = showAnimMidGameUI;
    }

    public void setSkipLoadArchiveWhenYybFreeLogin(boolean skipLoadArchiveWhenYybFreeLogin) {
        isSkipLoadArchiveWhenYybFreeLogin = skipLoadArchiveWhenYybFreeLogin;
    }

    /**
     * Null is allowed and is read as "cannot skip" by canSkipPlatformLogin.
     */
    public void setSkipLoginType(SkipLoginType skipLoginType) {
        this.skipLoginType = skipLoginType;
    }

    public void setSkipResolution(boolean skipResolution) {
        this.skipResolution = skipResolution;
    }

    public void setSkipTestSpeed(boolean skipTestSpeed) {
        this.skipTestSpeed = skipTestSpeed;
    }

    public void setSupportLoginPlatform(int supportLoginPlatform) {
        this.supportLoginPlatform = supportLoginPlatform;
    }

    public void setSupportPreload(boolean supportPreload) {
        this.supportPreload = supportPreload;
    }

    public void setTargetClz(Class<? extends Activity> targetClz) {
        this.targetClz = targetClz;
    }

    public void setTips(List<String> tips) {
        // Stores the reference itself, so later changes to the list by the caller are visible
        // through getTips.
        this.tips = tips;
    }

    public void setTrainInfo(GameTrainDetailInfo trainInfo) {
        this.trainInfo = trainInfo;
    }

    public void setTurnOnVoice(boolean turnOnVoice) {
        this.turnOnVoice = turnOnVoice;
    }

    public void setUseNewDevice(boolean useNewDevice) {
        // Writes the same field as useNewDevice(boolean), so whichever of the two is called last
        // decides the value.
        this.useNewDevice = useNewDevice;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public void setWxappid(String wxappid) {
        this.wxappid = wxappid;
    }

    public void setJalleFenInfo(QueueInfo jalleFenInfo) {
        this.jalleFenInfo = jalleFenInfo;
    }

    public void setmExtraObj(Map<String, Object> mExtraObj) {
        // Stores the map reference as passed; null is accepted and is returned as null by
        // getmExtraObj.
        this.mExtraObj = mExtraObj;
    }

    /**
     * Only some fields are printed. via, entranceId, launchType, candidateCluster, jalleFenInfo,
     * midGameSource, priviLinQueueLevel, showAnimMidGameResultUI, customTerminalInfo and the
     * activity are left out, so a new field appears in this output only if it is appended to the
     * string here.
     */
    @Override
    public String toString() {
        // Prints raw fields rather than getter results. Null customTerminalInfo and
        // landaLiaTrainInfoMessage show as null, not as their defaults, and isFreeLogin shows the
        // field, not the loginType-based result.
        return "GameInitParams{" +
                ", definition=" + definition +
                ", isFreeLogin=" + isFreeLogin +
                ", gameType=" + gameType +
                ", mExtraObj=" + mExtraObj +
                ", packageName='" + packageName + "'" +
                ", targetClz=" + targetClz +
                ", orientation=" + orientation +
                ", platform=" + platform +
                ", gameAppId=" + gameAppId +
                ", maxPlayTime=" + maxPlayTime +
                ", tips=" + tips +
                ", isReservation=" + isReservation +
                ", bookurl='" + bookurl + "'" +
                ", appid=" + appid +
                ", curGameTmast=" + curGameTmast +
                ", turnOnVoice=" + turnOnVoice +
                ", downloadMode=" + downloadMode +
                ", loginType=" + loginType +
                ", firstFrameRenderTimeout=" + firstFrameRenderTimeout +
                ", gamePlatformType=" + gamePlatformType +
                ", supportLoginPlatform=" + supportLoginPlatform +
                ", wxappid='" + wxappid + "'" +
                ", extraData='" + extraData + "'" +
                ", useNewDevice=" + useNewDevice +
                ", defaultMinBitrate=" + defaultMinBitrate +
                ", defaultMaxBitrate=" + defaultMaxBitrate +
                ", isAllowToReportPref=" + isAllowToReportPref +
                ", providerGameID='" + providerGameID + "'" +
                ", providerUserToken='" + providerUserToken + "'" +
                ", skipLoginType=" + skipLoginType +
                ", freeLoginType='" + freeLoginType + "'" +
                ", isMidgame=" + isMidgame +
                ", partyRoomId=" + partyRoomId +
                ", midGameJudgeInfo=" + midGameJudgeInfo +
                ", isGenericMidGame=" + isGenericMidGame +
                ", genericMidGameInfo=" + genericMidGameInfo +
                ", isDynamicLoadOkhttp=" + isDynamicLoadOkhttp +
                ", guidDownload=" + guidDownload +
                ", zennoRioSource=" + zennoRioSource +
                ", cgYybGameId=" + cgYybGameId +
                ", gameAppName='" + gameAppName + '\'' +
                ", cgBotDeviceTimeIntervals=" + cgBotDeviceTimeIntervals +
                ", maxHangUpTime=" + maxHangUpTime +
                ", supportPreload=" + supportPreload +
                ", skipResolution=" + skipResolution +
                ", skipTestSpeed=" + skipTestSpeed +
                ", roiInfo=" + roiInfo +
                ", expIds='" + expIds + '\'' +
                ", experienceFreeze=" + experienceFreeze +
                ", landaLiaTrainInfoMessage=" + landaLiaTrainInfoMessage +
                ", isSkipLoadLoadArchiveWhenYybFreeLogin=" + isSkipLoadArchiveWhenYybFreeLogin +
                ", landaLiaPullIp=" + landaLiaPullIp +
                ", cutModeConfig=" + cutModeConfig +
                ", simplePrivilegeCardInfo=" + privilegeCardInfo +
                ", priveLinBizInfo=" + priveLinBizInfo +
                ", trainInfo=" + trainInfo +
                ", cloudScene=" + cloudScene +
                ", mobileTrainInfoRsp=" + mobileTrainInfoRsp +
                ", phoneAction=" + phoneAction +
                ", activityIid=" + activityIid +
                ", componentIid=" + componentIid +
                "}";
    }

}
