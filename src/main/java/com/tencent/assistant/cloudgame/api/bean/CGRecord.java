/*
 * Holds the mutable runtime state of one cloud game session. parseGameInitParams copies most
 * launch settings out of a GameInitParams in one pass and keeps the params object itself. Values
 * that arise later, such as the session id, user ids, cluster or pull stream url, arrive only
 * through setters. Parse overwrites every field it copies, so a setter call meant to override a
 * launch setting has to come after it. Several getters substitute defaults for null: empty strings
 * for ids, CLOUD_GAME for the scene, and shared default objects for the LianYun info.
 */
package com.tencent.assistant.cloudgame.api.bean;

import com.tencent.assistant.zennorio.api.bean.CGBandWidthCutDataSource;
import com.tencent.assistant.zennorio.api.bean.CGBotDeviceTimeInterval;
import com.tencent.assistant.zennorio.api.bean.Definition;
import com.tencent.assistant.zennorio.api.bean.ExperienceFreeze;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.zennorio.api.bean.GenericMidGameInfo;
import com.tencent.assistant.zennorio.api.bean.GetMobileTrainInfoRsp;
import com.tencent.assistant.zennorio.api.bean.LianYunUserInfo;
import com.tencent.assistant.zennorio.api.bean.LianYunYsdkInfo;
import com.tencent.assistant.zennorio.api.bean.MidGameJudgeInfo;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.bean.share.ShareInfoV2;
import com.tencent.assistant.zennorio.api.download.DownloadInfo;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.common.utils.MapUtils;
import logging.Logger2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记录运行时数据
 */
public class CGRecord {
    /**
     * Log tag for Logger2; used when sorting the bot device intervals throws.
     */
    protected static final String TAG = "CGSdk.CGRecord";

    /**
     * 设备id
     */
    private String cgDeviceId;
    /**
     * 渠道号
     */
    private String channelId;
    /**
     * 游戏id
     */
    private String cgGameId;
    /**
     * 云游戏业务id
     */
    private long appid;
    /**
     * 是否授权登录
     */
    private boolean isAuthLogin = true;
    /**
     * 云游戏sessionId
     */
    private String sessionId;
    /**
     * 用户id
     */
    private String cgUserId;
    /**
     * 服务器类型
     */
    private String serverType;
    /**
     * 云游戏用户token
     */
    private String zennoRioToken;
    private Uri curGameTmast;
    /**
     * Reference kept from the last parseGameInitParams call. While it is non-null, getEntranceId
     * reads through it instead of the copied entranceId field.
     */
    private GameInitParams gameInitParams;

    private String appKey;

    /**
     * 渠道 id
     */
    private String appChannel;
    /**
     * 登录账户名
     */
    private String accountName;
    /**
     * 登陆账户头像地址
     */
    private String accountAvatar;

    /**
     * 最小码率
     */
    int defaultMinBitrate = -1;

    /**
     * 最大码率
     */
    int defaultMaxBitrate = -1;

    /**
     * 包名
     */
    private String packageName = "";

    /**
     * The default 2 holds only until parseGameInitParams replaces it with the launch orientation.
     */
    private int screenDirection = 2;
    /**
     * Stays -1 until parse copies the launch max play time.
     */
    private int maxPlayTime = -1;
    private String activityIid;

    private String componentIid;

    private Class<? extends Activity> targetActivityClz;
    private List<String> tips;
    private boolean isReservation;
    private String bookurl;
    private String uuid;
    private boolean turnOnVoice;
    private ShareInfoV2 shareInfoV2;
    private ICGPlatform platform;

    private String extraData;
    /**
     * Null before the first parse. Parse stores either the map the params return, as is, or a
     * fresh empty HashMap when they return none.
     */
    private Map<String, Object> extraObj;

    private boolean isFreeLogin;
    private int gameType;
    private int entranceId;

    private String vallanixPackageName;
    private List<String> candidateCluster;

    /**
     * Both skip flags are overwritten by parseGameInitParams, so a value set here before parsing
     * is lost.
     */
    public void setSkipTestSpeed(boolean skipTestSpeed) {
        this.skipTestSpeed = skipTestSpeed;
    }

    public void setSkipSetResolution(boolean skipSetResolution) {
        this.skipSetResolution = skipSetResolution;
    }

    private int downloadMode;

    /**
     * Filled by parse from the params' game app id, kept apart from appid, which comes from
     * getAppid.
     */
    private long openAppid;

    /**
     * 是否允许上报
     */
    private boolean isAllowToReportPref;

    /**
     * Set only through its setter; parse never touches it, so it stays null until then.
     */
    private String landaLiaPullStreamUrl;

    @Nullable
    private String landaLiaVersion;

    /**
     * 设备的地域信息
     */
    private String deviceArea;
    /**
     * 画质设置
     */
    private Definition definition;

    private String expIds;

    private ExperienceFreeze experienceFreeze;

    /**
     * Compared against 6 and 8 by the two pre free login checks.
     */
    private int loginType;

    /**
     * String code read by the pre free login checks. Under loginType 6, only "1", "2" and "3" can
     * make either check return true.
     */
    private String freeLoginType;

    private int cgYybGameId;

    /**
     * 游戏最多挂机的时间（秒）
     * 0 表示不是挂机游戏，>0表示是挂机游戏
     */
    private int maxHangUpTimeSeconds;

    /**
     * 是否正在挂机中
     */
    private boolean isHangUpping;
    private boolean isGenericMidGame;
    private MidGameJudgeInfo midGameInfo;
    private GenericMidGameInfo genericMidGameInfo;

    private int supportLoginPlatform;
    private int gamePlatformType;

    private boolean isMidgame;

    /**
     * 首帧渲染超时时间
     */
    private int firstFrameRenderTimeout;
    private String gameAppName;

    /**
     * 动态加载okhttp是否启用
     */
    private boolean isDynamicLoadOkhttp = true;
    /**
     * These defaults hold only until parse or the setters near the top replace them.
     */
    private boolean skipSetResolution = false;
    private boolean skipTestSpeed = false;
    /**
     * Stays -1 when the launch params carry no RoiInfo and setRoiCfgId was never called.
     */
    private int roiCfgId = -1;
    private boolean isLastLevel;
    private boolean showAnimMidGameResultUI;
    private String gameId;
    private String realGameId;
    private GameTrainDetailInfo trainInfo;
    private String partyRoomId;
    /**
     * Parse may store null here; getCloudScene then falls back to CLOUD_GAME.
     */
    private ICGEngine.CloudScene cloudScene = ICGEngine.CloudScene.CLOUD_GAME;
    private GetMobileTrainInfoRsp mobileTrainInfoRsp;
    /**
     * Never null: it starts as an empty list, and parse always stores a new list built by
     * getCGBotDeviceTimeIntervals.
     */
    private List<CGBotDeviceTimeInterval> cgBotDeviceTimeIntervals = new ArrayList<>();
    private int zennoRioSource;
    private String cluster;
    private String wxappid;
    /**
     * True until parse copies the launch value.
     */
    private boolean useNewDevice = true;
    /**
     * Starts as the shared default. A setter may store null, which getLianYunUserInfo covers.
     */
    private LianYunUserInfo lianYunUserInfo = LianYunUserInfo.DEFAULT_LIAN_YUN_USER_INFO;
    private LianYunYsdkInfo lianYunYsdkInfo;
    /**
     * Final and created together with the record. The getter hands every caller this same
     * instance, so changes made through it last for the record's lifetime.
     */
    private final CGBandWidthCutDataSource bandWidthCutInfo = new CGBandWidthCutDataSource();
    private View controlView;
    private int decoderVendor;
    private DownloadInfo downloadInfo;
    private String registerKey;
    private long startShowGameTime;
    private boolean supportH265;
    private boolean supportPreload;
    private String userId;
    private boolean isSkipLoadArchiveWhenYybFreeLogin;

    /**
     * Returns the params' bot device intervals as a new list sorted ascending by peak start
     * timestamp; for example, start times 300, 100, 200 come out as 100, 200, 300. The params'
     * list is copied first so it is not reordered. An empty source gives an empty result. If
     * sorting throws, the error is logged and the result is also empty.
     */
    private List<CGBotDeviceTimeInterval> getCGBotDeviceTimeIntervals(GameInitParams gameInitParams) {
        List<CGBotDeviceTimeInterval> cgBotDeviceTimeIntervals = gameInitParams.getCgBotDeviceTimeIntervals();
        List<CGBotDeviceTimeInterval> list = new ArrayList<>();
        if (MapUtils.isEmpty(cgBotDeviceTimeIntervals)) {
            return list;
        }

        List<CGBotDeviceTimeInterval> cgBotDeviceTimeIntervalList = new ArrayList<>(cgBotDeviceTimeIntervals);
        try {
            // comparator的实现必须满足`反对称`、`传递性`、`一致性` 否则可能会出现sort崩溃的问题
            Collections.sort(cgBotDeviceTimeIntervalList, (o1, o2) -> Long.compare(o1.getPeriodPeakStartTimestamp(), o2.getPeriodPeakStartTimestamp()));
            // Reached only after a successful sort, so a failed sort leaves the list empty rather
            // than unsorted.
            list.addAll(cgBotDeviceTimeIntervalList);
        } catch (Exception e) {
            Logger2.e(TAG, e.toString());
        }
        return list;
    }

    /**
     * Maps both null and empty to "", so callers never see null.
     */
    public String getCgDeviceId() {
        return TextUtils.isEmpty(cgDeviceId) ? "" : cgDeviceId;
    }

    /**
     * Before the first parse, gameInitParams is null and this returns the field's default of 0.
     * After a parse, the params' value is read on each call.
     */
    public int getEntranceId() {
        if (gameInitParams != null) {
            return gameInitParams.getEntranceId();
        }
        return entranceId;
    }

    /**
     * Like getCgDeviceId, turns null or empty into "".
     */
    public String getSessionId() {
        return TextUtils.isEmpty(sessionId) ? "" : sessionId;
    }

    /**
     * loginType 8 returns true whatever freeLoginType is. Any loginType other than 6 or 8 returns
     * false. Under 6, the result needs freeLoginType "1" or "3". Example: loginType 6 with "2"
     * gives false here but true in the WeChat check, and "3" gives true in both.
     */
    public boolean isSupportQQPreFreeLogin() {
        if (this.loginType == 8) {
            return true;
        }
        
        if (this.loginType != 6) {
            return false;
        }

        if (TextUtils.isEmpty(freeLoginType)) {
            return false;
        }

        return "1".equals(freeLoginType) || "3".equals(freeLoginType);
    }

    /**
     * Same gate as the QQ check, but under loginType 6 it accepts "2" or "3". A null or empty
     * freeLoginType gives false.
     */
    public boolean isSupportWeChatPreFreeLogin() {
        if (this.loginType == 8) {
            return true;
        }

        if (this.loginType != 6) {
            return false;
        }

        if (TextUtils.isEmpty(freeLoginType)) {
            return false;
        }

        return "2".equals(freeLoginType) || "3".equals(freeLoginType);
    }
    /**
     * Copies the launch settings into this record and keeps a reference to the params. Each copied
     * field is overwritten, including values set earlier through setters. Until this runs,
     * launch-derived getters return field defaults such as -1 bitrates, an empty package name and
     * null lists.
     */
    public void parseGameInitParams(@NonNull GameInitParams gameInitParams) {
        this.gameInitParams = gameInitParams;

        // channelId and entranceId both come from the entrance id, the first as its decimal
        // string; an id of 1001 becomes "1001".
        this.channelId = String.valueOf(gameInitParams.getEntranceId());
        // cgGameId and packageName are both taken from the package name, so the two start out
        // equal.
        this.cgGameId = gameInitParams.getPackageName();
        this.platform = gameInitParams.getPlatform();
        this.entranceId = gameInitParams.getEntranceId();

        // Forced to false on every parse, whatever setAuthLogin stored before.
        this.isAuthLogin = false;
        this.definition = gameInitParams.getDefinition();
        this.packageName = gameInitParams.getPackageName();
        // An empty HashMap replaces a missing map, so getExtraObj returns non-null after a parse.
        this.extraObj = gameInitParams.getmExtraObj() == null ? new HashMap<>() : gameInitParams.getmExtraObj();

        this.screenDirection = gameInitParams.getOrientation();
        this.maxPlayTime = gameInitParams.getMaxPlayTime();
        this.targetActivityClz = gameInitParams.getTargetClz();
        this.tips = gameInitParams.getTips();
        this.isReservation = gameInitParams.isReservation();
        this.bookurl = gameInitParams.getBookurl();
        this.appid = gameInitParams.getAppid();
        this.curGameTmast = gameInitParams.getCurGameTmast();
        this.turnOnVoice = gameInitParams.isTurnOnVoice();
        this.isFreeLogin = gameInitParams.isFreeLogin();
        this.gameType = gameInitParams.getGameType();
        this.downloadMode = gameInitParams.getDownloadMode();
        this.loginType = gameInitParams.getLoginType();
        // Uses getGameAppId, not getAppid, which filled appid above.
        this.openAppid = gameInitParams.getGameAppId();
        this.extraData = gameInitParams.getExtraData();
        this.useNewDevice = gameInitParams.useNewDevice();
        this.defaultMinBitrate = gameInitParams.getDefaultMinBitrate();
        this.defaultMaxBitrate = gameInitParams.getDefaultMaxBitrate();
        this.gamePlatformType = gameInitParams.getGamePlatformType();
        this.wxappid = gameInitParams.getWxappid();
        this.supportLoginPlatform = gameInitParams.getSupportLoginPlatform();
        this.isMidgame = gameInitParams.isMidgame();
        this.midGameInfo = gameInitParams.getMidGameJudgeInfo();
        this.firstFrameRenderTimeout = gameInitParams.getFirstFrameRenderTimeout();
        this.isDynamicLoadOkhttp = gameInitParams.isDynamicLoadOkhttp();
        this.isAllowToReportPref = gameInitParams.isAllowToReportPref();
        this.skipSetResolution = gameInitParams.isSkipResolution();
        this.skipTestSpeed = gameInitParams.isSkipTestSpeed();
        this.expIds = gameInitParams.getExpIds();

        GameTrainDetailInfo.RoiInfo roiInfo = gameInitParams.getRoiInfo();
        // Without RoiInfo the earlier roiCfgId is kept: -1, or whatever setRoiCfgId stored.
        if (roiInfo != null) {
            this.roiCfgId = roiInfo.getRoiCfgID();
        }
        this.cgYybGameId = gameInitParams.getCgYybGameId();
        // Replaces the list with a sorted copy, which is empty when the source is empty or the
        // sort fails.
        this.cgBotDeviceTimeIntervals = getCGBotDeviceTimeIntervals(gameInitParams);
        // Drives isDeviceHangUpGameType and getMaxHangUpTimeHour.
        this.maxHangUpTimeSeconds = gameInitParams.getMaxHangUpTime();
        this.gameAppName = gameInitParams.getGameAppName();
        this.isGenericMidGame = gameInitParams.isGenericMidGame();
        this.genericMidGameInfo = gameInitParams.getGenericMidGameInfo();
        this.experienceFreeze = gameInitParams.getExperienceFreeze();
        this.freeLoginType = gameInitParams.getFreeLoginType();
        this.isSkipLoadArchiveWhenYybFreeLogin = gameInitParams.isSkipLoadArchiveWhenYybFreeLogin();
        this.showAnimMidGameResultUI = gameInitParams.isShowAnimMidGameResultUI();
        this.partyRoomId = gameInitParams.getPartyRoomId();
        this.trainInfo = gameInitParams.getTrainInfo();
        this.cloudScene = gameInitParams.getCloudScene();
        this.mobileTrainInfoRsp = gameInitParams.getMobileTrainInfoRsp();
        this.candidateCluster = gameInitParams.getCandidateCluster();
        this.zennoRioSource = gameInitParams.getZennoRioSource();
        this.activityIid = gameInitParams.getActivityIid();
        this.componentIid = gameInitParams.getComponentIid();
    }

    public String getAccountAvatar() {
        return accountAvatar;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getActivityIid() {
        return activityIid;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppKey() {
        return appKey;
    }

    public long getAppid() {
        return appid;
    }

    @NonNull
    public CGBandWidthCutDataSource getBandWidthCutInfo() {
        return bandWidthCutInfo;
    }

    public String getBookurl() {
        return bookurl;
    }

    @Nullable
    public List<String> getCandidateCluster() {
        return candidateCluster;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this record.
     */
    public List<CGBotDeviceTimeInterval> getCgBotDeviceTimeIntervals() {
        return cgBotDeviceTimeIntervals;
    }

    public String getCgGameId() {
        return cgGameId;
    }

    /**
     * Returns "" for null, so callers need no null check; getUserId does the same for userId.
     */
    public String getCgUserId() {
        return cgUserId == null ? "" : cgUserId;
    }

    public int getCgYybGameId() {
        return cgYybGameId;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getZennoRioSource() {
        return zennoRioSource;
    }

    public String getZennoRioToken() {
        return zennoRioToken;
    }

    @NonNull
    public ICGEngine.CloudScene getCloudScene() {
        return cloudScene == null ? ICGEngine.CloudScene.CLOUD_GAME : cloudScene;
    }

    public String getCluster() {
        return cluster;
    }

    public String getComponentIid() {
        return componentIid;
    }

    public View getControlView() {
        return controlView;
    }

    public Uri getCurGameTmast() {
        return curGameTmast;
    }

    public int getDecoderVendor() {
        return decoderVendor;
    }

    public int getDefaultMaxBitrate() {
        return defaultMaxBitrate;
    }

    public int getDefaultMinBitrate() {
        return defaultMinBitrate;
    }

    public Definition getDefinition() {
        return definition;
    }

    public String getDeviceArea() {
        return deviceArea;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    /**
     * Formats the entranceId field copied at parse time, not the live params value that
     * getEntranceId reads. Before any parse the two give "0" and 0.
     */
    public String getEntranceIdStr() {
        return String.valueOf(entranceId);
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

    /**
     * Null before the first parse and non-null after one.
     */
    public Map<String, Object> getExtraObj() {
        return extraObj;
    }

    public int getFirstFrameRenderTimeout() {
        return firstFrameRenderTimeout;
    }

    public String getFreeLoginType() {
        return freeLoginType;
    }

    public String getGameAppName() {
        return gameAppName;
    }

    public String getGameId() {
        return gameId;
    }

    public GameInitParams getGameInitParams() {
        return gameInitParams;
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

    @NonNull
    public LianYunUserInfo getLianYunUserInfo() {
        // Falls back to the shared default when null was stored through setLianYunUserInfo.
        return lianYunUserInfo == null ? LianYunUserInfo.DEFAULT_LIAN_YUN_USER_INFO : lianYunUserInfo;
    }

    @NonNull
    public LianYunYsdkInfo getLianYunYsdkInfo() {
        // Returns DEFAULT_INFO until setLianYunYsdkInfo stores a non-null value.
        return lianYunYsdkInfo == null ? LianYunYsdkInfo.DEFAULT_INFO : lianYunYsdkInfo;
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * Integer division keeps whole hours only: 5400 seconds gives 1 and 3599 gives 0. A hang-up
     * game with a limit under one hour therefore reports 0 here while isDeviceHangUpGameType is
     * true.
     */
    public int getMaxHangUpTimeHour() {
        return maxHangUpTimeSeconds / 60 / 60;
    }

    public int getMaxHangUpTimeSeconds() {
        return maxHangUpTimeSeconds;
    }

    public int getMaxPlayTime() {
        return maxPlayTime;
    }

    @Nullable
    public String getLandaLiaPullStreamUrl() {
        return landaLiaPullStreamUrl;
    }

    @Nullable
    public String getLandaLiaVersion() {
        return landaLiaVersion;
    }

    public MidGameJudgeInfo getMidGameInfo() {
        return midGameInfo;
    }

    @Nullable
    public GetMobileTrainInfoRsp getMobileTrainInfoRsp() {
        return mobileTrainInfoRsp;
    }

    public long getOpenAppid() {
        return openAppid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPartyRoomId() {
        return partyRoomId;
    }

    public ICGPlatform getPlatform() {
        return platform;
    }

    public String getRealGameId() {
        return realGameId;
    }

    public String getRegisterKey() {
        return registerKey;
    }

    public int getRoiCfgId() {
        return roiCfgId;
    }

    public int getScreenDirection() {
        return screenDirection;
    }

    public String getServerType() {
        return serverType;
    }

    public ShareInfoV2 getShareInfoV2() {
        return shareInfoV2;
    }

    public long getStartShowGameTime() {
        return startShowGameTime;
    }

    public int getSupportLoginPlatform() {
        return supportLoginPlatform;
    }

    public Class<? extends Activity> getTargetActivityClz() {
        return targetActivityClz;
    }

    public List<String> getTips() {
        return tips;
    }

    public GameTrainDetailInfo getTrainInfo() {
        return trainInfo;
    }

    /**
     * userId is set only by setUserId; null maps to "".
     */
    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVallanixPackageName() {
        return vallanixPackageName;
    }

    public String getWxappid() {
        return wxappid;
    }

    public boolean isAllowToReportPref() {
        return isAllowToReportPref;
    }

    public boolean isAuthLogin() {
        return isAuthLogin;
    }

    /**
     * Only a positive limit counts; 0 and negative values both give false.
     */
    public boolean isDeviceHangUpGameType() {
        return maxHangUpTimeSeconds > 0;
    }

    public boolean isDynamicLoadOkhttp() {
        return isDynamicLoadOkhttp;
    }

    public boolean isFreeLogin() {
        return isFreeLogin;
    }

    public boolean isGenericMidGame() {
        return isGenericMidGame;
    }

    public boolean isHangUpping() {
        return isHangUpping;
    }

    public boolean isLastLevel() {
        return isLastLevel;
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

    public boolean isSkipSetResolution() {
        return skipSetResolution;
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

    public void setAccountAvatar(String accountAvatar) {
        this.accountAvatar = accountAvatar;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAllowToReportPref(boolean isAllowToReportPref) {
        this.isAllowToReportPref = isAllowToReportPref;
    }

    public void setAppChannel(String inputAppChannel) {
        appChannel = inputAppChannel;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppid(long appid) {
        this.appid = appid;
    }

    /**
     * A later parseGameInitParams resets this to false.
     */
    public void setAuthLogin(boolean isAuthLogin) {
        this.isAuthLogin = isAuthLogin;
    }



    public void setBookurl(String bookurl) {
        this.bookurl = bookurl;
    }

    /**
     * Null or empty values read back as "" through getCgDeviceId.
     */
    public void setCGDeviceId(String cgDeviceID) {
        cgDeviceId = cgDeviceID;
    }

    public void setCandidateCluster(List<String> candidateCluster) {
        this.candidateCluster = candidateCluster;
    }

    public void setCgUserId(String cgUserID) {
        cgUserId = cgUserID;
    }

    /**
     * Overwritten by the next parse with the entrance id as a string.
     */
    public void setChannelId(String channelID) {
        channelId = channelID;
    }

    public void setCluster(String cluster) {
        this.cluster = cluster;
    }

    public void setControlView(View controlView) {
        this.controlView = controlView;
    }

    public void setCurGameTmast(Uri curGameTmast) {
        this.curGameTmast = curGameTmast;
    }

    /**
     * 解码器类型
     */
    public void setDecoderVendor(int vendor) {
        decoderVendor = vendor;
    }

    public void setDefaultMaxBitrate(int defaultMaxBitrate) {
        this.defaultMaxBitrate = defaultMaxBitrate;
    }

    public void setDefaultMinBitrate(int defaultMinBitrate) {
        this.defaultMinBitrate = defaultMinBitrate;
    }

    public void setDefinition(Definition definition) {
        this.definition = definition;
    }

    public void setDeviceArea(String deviceArea) {
        this.deviceArea = deviceArea;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void setDynamicLoadOkhttp(boolean dynamicLoadOkhttp) {
        isDynamicLoadOkhttp = dynamicLoadOkhttp;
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

    public void setGameId(String gameId) {
        this.gameId = gameId;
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

    public void setHangUpping(boolean hangUpping) {
        isHangUpping = hangUpping;
    }

    public void setLastLevel(boolean lastLevel) {
        isLastLevel = lastLevel;
    }

    /**
     * Null is accepted; getLianYunUserInfo then returns the default info.
     */
    public void setLianYunUserInfo(LianYunUserInfo lianYunUserInfo) {
        this.lianYunUserInfo = lianYunUserInfo;
    }

    public void setLianYunYsdkInfo(@Nullable LianYunYsdkInfo info) {
        this.lianYunYsdkInfo = info;
    }

    /**
     * Value in seconds. Any positive value makes isDeviceHangUpGameType true, and every full 3600
     * seconds adds one to getMaxHangUpTimeHour.
     */
    public void setMaxHangUpTimeSeconds(int maxHangUpTimeSeconds) {
        this.maxHangUpTimeSeconds = maxHangUpTimeSeconds;
    }

    public void setMaxPlayTime(int maxPlayTime) {
        this.maxPlayTime = maxPlayTime;
    }

    public void setLandaLiaPullStreamUrl(String landaLiaPullStreamUrl) {
        this.landaLiaPullStreamUrl = landaLiaPullStreamUrl;
    }

    public void setLandaLiaVersion(String landaLiaVersion) {
        this.landaLiaVersion = landaLiaVersion;
    }

    public void setMidGameInfo(MidGameJudgeInfo midGameInfo) {
        this.midGameInfo = midGameInfo;
    }

    public void setMidgame(boolean midgame) {
        isMidgame = midgame;
    }

    /**
     * The next parse overwrites this, and also cgGameId, with the params' package name.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPartyRoomId(String partyRoomId) {
        this.partyRoomId = partyRoomId;
    }

    public void setPlatform(ICGPlatform platform) {
        this.platform = platform;
    }

    public void setRealGameId(String realGameId) {
        this.realGameId = realGameId;
    }

    public void setRegisterKey(String registerKey) {
        this.registerKey = registerKey;
    }

    public void setReservation(boolean reservation) {
        isReservation = reservation;
    }

    /**
     * Kept through a later parse only when those params carry no RoiInfo.
     */
    public void setRoiCfgId(int roiCfgId) {
        this.roiCfgId = roiCfgId;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    /**
     * A null or empty id reads back as "" through getSessionId.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShareInfoV2(ShareInfoV2 shareInfoV2) {
        this.shareInfoV2 = shareInfoV2;
    }

    public void setStartShowGameTime(long startShowGameTime) {
        this.startShowGameTime = startShowGameTime;
    }

    /**
     * Not touched by parse; read back through supportH265().
     */
    public void setSupportH265(boolean supportH265) {
        this.supportH265 = supportH265;
    }

    public void setTargetActivityClz(Class<? extends Activity> targetActivityClz) {
        this.targetActivityClz = targetActivityClz;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setTrainInfo(GameTrainDetailInfo trainInfo) {
        this.trainInfo = trainInfo;
    }

    public void setUserId(String userID) {
        userId = userID;
    }

    public void setUuid(String inputUuid) {
        uuid = inputUuid;
    }

    public void setVallanixPackageName(String vallanixPackageName) {
        this.vallanixPackageName = vallanixPackageName;
    }

    public boolean supportH265() {
        return supportH265;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean useNewDevice() {
        return useNewDevice;
    }
}
