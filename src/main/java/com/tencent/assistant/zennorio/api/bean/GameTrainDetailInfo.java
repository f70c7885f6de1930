/*
 * Holds the detail record for one cloud play session. It is filled from JSON through the Gson
 * SerializedName keys, can travel as a Serializable, and is read by callers through getters. Most
 * values sit in fields of this class. A group of nested info objects, tokens and flags lives in
 * the gameTrainExtInfo holder instead, and their getters and setters just forward to that shared
 * object. Several accessors derive a value rather than return a field: getCloudScene() combines
 * cloudDeviceContentType and appType, getScreenDirection() remaps the stored direction, and the
 * midgame, login and gameState checks turn ints and flags into answers. The nested interfaces hold
 * the int codes those checks compare against.
 */
package com.tencent.assistant.zennorio.api.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Per-game session detail parsed from JSON through the SerializedName keys. Many accessors read
 * and write through gameTrainExtInfo. That object starts non-null and its setter ignores null, so
 * those delegating calls never meet a null holder, though the values they return may be null.
 */
public class GameTrainDetailInfo implements Serializable {

    /**
     * Values for appType. getCloudScene() tests only APPLICATION_TYPE, so GAME_TYPE and ALL both
     * map to CLOUD_GAME there.
     */
    public interface CloudAppType {
        /**
         * appType carries one of these codes. Even APPLICATION_TYPE only counts when
         * cloudDeviceContentType is neither CLOUD_PHONE nor CLOUD_PC, because getCloudScene()
         * tests the device type first.
         */
        int GAME_TYPE = 0;
        int APPLICATION_TYPE = 1;
        int ALL = 2;
    }

    // 上报埋点用的
    public interface CloudSceneReportConstant {
        /**
         * These report codes do not line up with CloudSceneConstant. CLOUD_PHONE is 2 here but 1
         * there, and 1 here means CLOUD_APPLICATION. Convert a scene explicitly instead of passing
         * a number from one set where the other set is expected.
         */
        int CLOUD_GAME = 0;
        int CLOUD_APPLICATION = 1;
        int CLOUD_PHONE = 2;
    }

    /**
     * This compares against cloudDeviceContentType in getCloudScene(). The numbers match
     * CloudSceneConstant one for one.
     */
    public interface CloudDeviceContentType {
        int CLOUD_GAME = 0;
        int CLOUD_PHONE = 1;
        int CLOUD_PC = 2;
    }

    public interface CloudSceneConstant {
        int CLOUD_GAME = 0;
        int CLOUD_PHONE = 1;
        int CLOUD_PC = 2;
    }

    /**
     * Holds a single ROI config id. It is stored on gameTrainExtInfo by setRoiInfo(), and
     * getRoiInfo() returns whatever was last stored there.
     */
    public static class RoiInfo {
        private int roiCfgID;

        public int getRoiCfgID() {
            return roiCfgID;
        }

        public void setRoiCfgID(int roiCfgID) {
            this.roiCfgID = roiCfgID;
        }

        @Override
        public String toString() {
            // The log label is ROIEncodeInfo, not the class name. Search logs for that text.
            return "ROIEncodeInfo{" +
                    "roiCfgID=" + roiCfgID +
                    '}';
        }
    }

    /**
     * openappid
     */
    @SerializedName("openappid")
    private long openappid;

    /**
     * 屏幕方向
     */
    @SerializedName("screenDirection")
    private int screenDirection;

    /**
     * cloudDeviceContentType
     */
    @SerializedName("cloudDeviceContentType")
    private int cloudDeviceContentType;

    /**
     * Derives the engine scene from two fields in a fixed order: the device content type is
     * checked first, and appType is consulted only when the device type is neither phone nor PC.
     * For example, cloudDeviceContentType 1 with appType 1 gives CLOUD_PHONE, 0 with appType 1
     * gives CLOUD_APPLICATION, and 0 with appType 0 or 2 gives CLOUD_GAME.
     */
    @NonNull
    public ICGEngine.CloudScene getCloudScene() {
        // An unlisted device type such as 5 matches neither device check and falls through to the
        // appType test, so it is handled as if it were CloudDeviceContentType.CLOUD_GAME.
        if (cloudDeviceContentType == CloudDeviceContentType.CLOUD_PHONE) {
            return ICGEngine.CloudScene.CLOUD_PHONE;
        } else if (cloudDeviceContentType == CloudDeviceContentType.CLOUD_PC) {
            return ICGEngine.CloudScene.PC;
        } else if (appType == CloudAppType.APPLICATION_TYPE) {
            return ICGEngine.CloudScene.CLOUD_APPLICATION;
        } else {
            // Final fallback. Every branch returns a constant, which is what lets the method carry
            // @NonNull.
            return ICGEngine.CloudScene.CLOUD_GAME;
        }
    }

    /**
     * Declared below getCloudScene() but read there. Field order does not affect that lookup.
     */
    @SerializedName("appType")
    private int appType;

    /**
     * 获取游戏游玩类型
     */
    @NonNull
    public CGGamePlayType getGamePlayType() {
        // Only the isMidgame flag is checked. A record with isMidgame false and isGenericMidGame
        // true reports CLOUD_GAME here while isMidgame() returns true, so pick the method whose
        // rule the caller actually needs.
        if (isMidgame) {
            return CGGamePlayType.END_GAME;
        }
        return CGGamePlayType.CLOUD_GAME;
    }

    /**
     * No logic in this class reads this count; it passes only through its plain getter and setter.
     */
    @SerializedName("gameLast7DayGameDays")
    private int gameLast7DayGameDays;

    /**
     * Has a getter but no setter, so its value comes only from how the object is filled, such as
     * deserialization, and otherwise stays 0.
     */
    @SerializedName("entranceId")
    private int entranceId;

    /**
     * Plain reference. setGameNotice() replaces it and getGameNotice() hands back the same object,
     * with no copy or null check.
     */
    @SerializedName("gameNotice")
    private GameNotice gameNotice;
    /**
     * app详情页tmast
     */
    @SerializedName("appDetailTmast")
    private String appDetailTmast;

    /**
     * 游戏平台
     */
    @SerializedName("gamePlatformType")
    private int gamePlatformType;

    /**
     * Plain int constants for nologin. With CLASS retention the annotation is not readable through
     * reflection at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface LoginType {
        /**
         * 默认类型
         */
        int DEFAULT_TYPE = 0;
        /**
         * 免登录
         */
        int FREE_LOGIN = 1;
        /**
         * 超级账号
         */
        int SUPER_ACCOUNT = 2;
        /**
         * 传输模式
         */
        int TRANSFER_MOD = 3;
        /**
         * 授权码登录
         */
        int AUTH_CODE_LOGIN = 4;
        /**
         * 授权登录
         */
        int AUTH_LOGIN = 5;
        /**
         * cg内部渠道登录
         */
        int CG_INNER_LOGIN = 6;
        /**
         * 平台登录
         */
        int PLATFORM_LOGIN = 7;
        /**
         * H5页面登录
         */
        int H5_LOGIN = 8;
    }

    /**
     * 支持的登录渠道
     */
    @SerializedName("supportLoginPlatform")
    private int supportLoginPlatform;

    /**
     * A freshly constructed object reads false here. The value changes through setAiWikiConfig().
     */
    public boolean isAiWikiConfig() {
        return aiWikiConfig;
    }

    /**
     * Carries no SerializedName annotation. It is set through setAiWikiConfig().
     */
    private boolean aiWikiConfig;

    /**
     * Plain int constants for supportLoginPlatform. QQ_WX means both channels.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface SupportLoginPlatform {
        /**
         * These are separate codes, not bit flags: QQ 0 combined with WX 1 by bitwise or gives 1,
         * not QQ_WX 2. Test QQ_WX as its own value. Nothing in this class compares
         * supportLoginPlatform against them.
         */
        int QQ = 0;
        int WX = 1;
        int QQ_WX = 2;
    }

    /**
     * 微信appid
     */
    @SerializedName("wxappid")
    private String wxappid;

    /**
     * 动态加载okHttp框架：0-不加载，非0-加载
     * <p>
     * 默认为1
     */
    @SerializedName("isDynamicLoadOkhttp")
    private int isDynamicLoadOkhttp = 1;

    /**
     * 忙碌时段
     */
    @SerializedName("busyTimeIntervel")
    private List<CGBotDeviceTimeInterval> busyTimeIntervel;

    /**
     * 最大挂机时长
     */
    @SerializedName("maxHangUpTime")
    private int maxHangUpTime;

    /**
     * 服务商提供的游戏ID
     */
    @SerializedName("providerGameID")
    private String providerGameID;

    /**
     * 是否支持预热逻辑
     */
    @SerializedName("supportPreload")
    private boolean supportPreload;

    /**
     * 是否跳过分辨率选择
     */
    @SerializedName("skipResolution")
    private boolean skipResolution;

    /**
     * 是否跳过测速
     */
    @SerializedName("skipTestSpeed")
    private boolean skipTestSpeed;

    /**
     * 首帧渲染超时，默认22000
     */
    @SerializedName("firstFrameRenderTimeout")
    private int firstFrameRenderTimeout = 22000;

    /**
     * Opaque string passed along for game login. This class does not read or change it.
     */
    @SerializedName("loginGamePayload")
    private String loginGamePayload;

    /**
     * 首帧延迟
     */
    @SerializedName("firstFrameDelay")
    private long firstFrameDelay;

    /**
     * loading 图片地址
     */
    @SerializedName("loadingImages")
    private List<String> loadingImages;

    /**
     * Kept as a plain list reference. The setter stores the caller's list without copying.
     */
    @SerializedName("loadingTexts")
    private List<String> loadingTexts;

    /**
     * There is no setter, so this flag keeps its false default unless the deserialized data
     * carries the key. Only isNeedLoginBeforeGaming() reads it.
     */
    @SerializedName("needLoginBeforeGaming")
    private boolean needLoginBeforeGaming;

    /**
     * 是否显示下载进度和状态
     */
    @SerializedName("showDownloadInfoInPanel")
    private boolean showDownloadInfoInPanel = true;

    /**
     * proxyToken
     */
    @SerializedName("proxyToken")
    private String qqProxyToken;

    /**
     * 候选集群
     */
    @SerializedName("candidateClusters")
    private List<String> candidateCluster;

    /**
     * 扩展信息
     */
    @NonNull
    protected GameTrainExtInfo gameTrainExtInfo = new GameTrainExtInfo();

    /**
     * All fields are private and only getters are shown. Values come from how the object is
     * filled, such as deserialization, not from callers here.
     */
    public static class ShortcutCG implements Serializable {
        /**
         * 游戏包名
         */
        private String pkgName;

        /**
         * 游戏下载路径url
         */
        private String downloadUrl;

        /**
         * 游戏apk大小
         */
        private long fileSize;

        /**
         * 签名 md5
         */
        private String signatureMd5;

        /**
         * versionCode
         */
        private long versionCode;

        /**
         * versionName
         */
        private String versionName;

        /**
         * appName
         */
        private String appName;

        /**
         * 游戏图标路径
         */
        private String iconUrl;

        /**
         * channelId
         */
        private String channelId;

        /**
         * apk.id
         */
        private long apkid;

        /**
         * game.id
         */
        private long appid;

        /**
         * Like every String getter in ShortcutCG, this returns null until the object is filled.
         * The long getters return 0 in the same case.
         */
        public String getPkgName() {
            return pkgName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public long getFileSize() {
            return fileSize;
        }

        public String getSignatureMd5() {
            return signatureMd5;
        }

        public long getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getAppName() {
            return appName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getChannelId() {
            return channelId;
        }

        public long getApkid() {
            return apkid;
        }

        public long getAppid() {
            return appid;
        }

        /**
         * Prints every field, including downloadUrl and signatureMd5.
         * GameTrainDetailInfo.toString() embeds shortcutCG, so those values also appear in the
         * outer log line.
         */
        @Override
        public String toString() {
            return "ShortcutCG{" +
                    "pkgName='" + pkgName + '\'' +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    ", fileSize=" + fileSize +
                    ", signatureMd5='" + signatureMd5 + '\'' +
                    ", versionCode=" + versionCode +
                    ", versionName='" + versionName + '\'' +
                    ", appName='" + appName + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", apkid=" + apkid +
                    ", appid=" + appid +
                    '}';
        }
    }

    /**
     * The decision is handed to midgameCondition, so the answer depends only on that object and
     * not on the isMidgame or isGenericMidGame flags.
     */
    public boolean isShowAnimMidGameResultUI() {
        // An absent midgameCondition means the animated mid-game result UI is not shown.
        if (midgameCondition == null) {
            return false;
        }
        return midgameCondition.isShowAnimMidGameResultUI();
    }

    /**
     * Built by string concatenation, so each nested object prints through its own toString() and
     * any null reference prints as the text null. The stored screenDirection is printed raw, so a
     * stored 1 shows as 1 even though getScreenDirection() returns 2 for it.
     */
    @Override
    public String toString() {
        // Not every field appears. appType, entranceId, gameNotice, appDetailTmast,
        // gameLast7DayGameDays, aiWikiConfig and sourceMaxPlayTimePerDay are left out, and
        // gameTrainExtInfo prints through its own toString.
        return "GameTrainDetailInfo{" +
                "gameTrainExtInfo=" + gameTrainExtInfo +
                ", appid=" + appid +
                ", beginTime=" + beginTime +
                ", bottomText='" + bottomText + '\'' +
                ", cggameid=" + cggameid +
                ", endTime=" + endTime +
                ", gamename='" + gamename + '\'' +
                ", missTips='" + missTips + '\'' +
                ", picurl='" + picurl + '\'' +
                ", pkgname='" + pkgname + '\'' +
                ", closeTips='" + closeTips + '\'' +
                ", provider='" + provider + '\'' +
                ", providerLogo='" + providerLogo + '\'' +
                ", tips=" + tips +
                ", topText='" + topText + '\'' +
                ", tipsTimeInterval=" + tipsTimeInterval +
                ", isWhite=" + isWhite +
                ", nologin=" + nologin +
                ", openappid=" + openappid +
                ", gameType=" + gameType +
                ", screenDirection=" + screenDirection +
                ", maxTrainTime=" + maxTrainTime +
                ", maxPlayTimePerDay=" + maxPlayTimePerDay +
                ", gameState=" + gameState +
                ", bookurl='" + bookurl + '\'' +
                ", turnOnVoice=" + turnOnVoice +
                ", downloadMode=" + downloadMode +
                ", isMidgame=" + isMidgame +
                ", isGenericMidGame=" + isGenericMidGame +
                ", genericMidGameInfo=" + genericMidGameInfo +
                ", shortcutCG=" + shortcutCG +
                ", gamePlatformType=" + gamePlatformType +
                ", supportLoginPlatform=" + supportLoginPlatform +
                ", wxappid='" + wxappid + '\'' +
                ", isDynamicLoadOkhttp=" + isDynamicLoadOkhttp +
                ", busyTimeIntervel=" + busyTimeIntervel +
                ", maxHangUpTime=" + maxHangUpTime +
                ", providerGameID='" + providerGameID + '\'' +
                ", supportPreload=" + supportPreload +
                ", skipResolution=" + skipResolution +
                ", skipTestSpeed=" + skipTestSpeed +
                ", midgameCondition=" + midgameCondition +
                ", firstFrameRenderTimeout=" + firstFrameRenderTimeout +
                ", firstFrameDelay=" + firstFrameDelay +
                ", loadingImages=" + loadingImages +
                ", loadingTexts=" + loadingTexts +
                ", needLoginBeforeGaming=" + needLoginBeforeGaming +
                ", showDownloadInfoInPanel=" + showDownloadInfoInPanel +
                ", qqProxyToken=" + qqProxyToken +
                ", cloudDeviceContentType=" + cloudDeviceContentType + '}';
    }

    /**
     * 获取反沉迷信息
     */
    public AntiAddictionInfo getAntiAddictionInfo() {
        // Like the other gameTrainExtInfo getters, this returns whatever was last set there,
        // possibly null.
        return gameTrainExtInfo.antiAddictionInfo;
    }

    /**
     * No setter exists, so this returns only what deserialization filled in, or null.
     */
    public String getAppDetailTmast() {
        return appDetailTmast;
    }

    public long getAppid() {
        return appid;
    }

    /**
     * Forwards to the current gameTrainExtInfo. setGameTrainExtInfo() can swap that holder, so a
     * value read before a swap can differ from one read after it.
     */
    public AutoDownloadInfo getAutoDownloadInfo() {
        return gameTrainExtInfo.autoDownloadInfo;
    }

    /**
     * 获取服务开始时间
     */
    public long getBeginTime() {
        // Returns the raw long as stored. No unit conversion and no comparison with endTime
        // happens in this class.
        return beginTime;
    }

    public BitrateInfo getBitrateInfo() {
        return gameTrainExtInfo.bitrateInfo;
    }

    public String getBookurl() {
        return bookurl;
    }

    public String getBottomText() {
        return bottomText;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it also change this
     * record.
     */
    public List<CGBotDeviceTimeInterval> getBusyTimeIntervel() {
        return busyTimeIntervel;
    }

    /**
     * 云游戏候选集群信息
     *
     * @return 集群信息列表
     */
    @Nullable
    public List<String> getCandidateCluster() {
        // Null when the key was absent or setCandidateCluster(null) was called, so callers must
        // check before iterating.
        return candidateCluster;
    }

    public int getCggameid() {
        return cggameid;
    }

    public String getCloseTips() {
        return closeTips;
    }

    @NonNull
    public int getCloudDeviceContentType() {
        return cloudDeviceContentType;
    }

    /**
     * The getter and setter use the word Model, while the holder field is customTerminalInfo. Both
     * accessors go to that same slot.
     */
    public CustomTerminalInfo getCustomTerminalModel() {
        return gameTrainExtInfo.customTerminalInfo;
    }

    public DefinitionInfo getDefinitionInfo() {
        return gameTrainExtInfo.definitionInfo;
    }

    /**
     * There is no setter, so only deserialization sets this value.
     */
    public int getDownloadMode() {
        return downloadMode;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getEntranceId() {
        return entranceId;
    }

    /**
     * Kept as one String, not a list. Any splitting is left to callers.
     */
    public String getExpIDs() {
        return gameTrainExtInfo.expIDs;
    }

    public ExperienceFreeze getExperienceFreeze() {
        return gameTrainExtInfo.experienceFreeze;
    }

    public long getFirstFrameDelay() {
        return firstFrameDelay;
    }

    /**
     * Nothing here bounds this value, so 0 or a negative number from the data or the setter is
     * returned unchanged.
     */
    public int getFirstFrameRenderTimeout() {
        return firstFrameRenderTimeout;
    }

    public int getGameLast7DayGameDays() {
        return gameLast7DayGameDays;
    }

    public GameNotice getGameNotice() {
        return gameNotice;
    }

    public int getGamePlatformType() {
        return gamePlatformType;
    }

    public int getGameState() {
        return gameState;
    }

    @NonNull
    public GameTrainExtInfo getGameTrainExtInfo() {
        // Returns the live holder, not a copy. Writing through it changes what every forwarding
        // getter in this class returns.
        return gameTrainExtInfo;
    }

    /**
     * Neither getCloudScene() nor getGamePlayType() reads this value. Those methods use
     * cloudDeviceContentType, appType and isMidgame.
     */
    public int getGameType() {
        return gameType;
    }

    public String getGamename() {
        return gamename;
    }

    /**
     * This object can be present while isGenericMidGame is false, because nothing here ties the
     * two together.
     */
    public GenericMidGameInfo getGenericMidGameInfo() {
        return genericMidGameInfo;
    }

    public PriviLinCloudTrainInfoMessage getPriviLinCloudTrainInfoMessage() {
        return gameTrainExtInfo.priviLinCloudTrainInfoMessage;
    }

    @NonNull
    public IDInfo getIdInfo() {
        // Reads the holder's slot once. A stored IDInfo is returned as is.
        IDInfo idInfo = gameTrainExtInfo.idInfo;
        // The fallback IDInfo is not stored back. When the slot is null, edits to the returned
        // object are lost on the next call, so use setIdInfo() to keep one.
        return idInfo != null ? idInfo : new IDInfo();
    }

    /**
     * Returns the same list reference that was deserialized or passed to setLoadingImages().
     */
    public List<String> getLoadingImages() {
        return loadingImages;
    }

    public List<String> getLoadingTexts() {
        return loadingTexts;
    }

    public String getLoginGamePayload() {
        return loginGamePayload;
    }

    /**
     * Returns the same raw nologin value as isNologin(). Compare it with the LoginType constants.
     */
    public int getLoginType() {
        return nologin;
    }

    public int getMaxHangUpTime() {
        return maxHangUpTime;
    }

    public int getMaxPlayTimePerDay() {
        return maxPlayTimePerDay;
    }

    public int getMaxTrainTime() {
        return maxTrainTime;
    }

    public LandaLiaTrainInfoMessage getLandaLiaTrainInfoMessage() {
        return gameTrainExtInfo.landaLiaTrainInfoMessage;
    }

    public MidGameJudgeInfo getMidgameShowText() {
        // Returns midgameCondition, the same object isShowAnimMidGameResultUI() reads.
        return midgameCondition;
    }

    public String getMissTips() {
        return missTips;
    }

    public long getOpenappid() {
        return openappid;
    }

    public String getPicurl() {
        return picurl;
    }

    /**
     * This top-level pkgname is a different field from ShortcutCG.getPkgName(), and nothing here
     * keeps the two equal.
     */
    public String getPkgname() {
        return pkgname;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderGameID() {
        return providerGameID;
    }

    public String getProviderLogo() {
        return providerLogo;
    }

    /**
     * Read from gameTrainExtInfo, so replacing the holder changes this token.
     */
    public String getProviderUserToken() {
        return gameTrainExtInfo.providerUserToken;
    }

    /**
     * Unlike getProviderUserToken(), this token lives on this object itself, so swapping
     * gameTrainExtInfo leaves it unchanged.
     */
    public String getQqProxyToken() {
        return qqProxyToken;
    }

    public PopupInfo getQueuePopupInfo() {
        return gameTrainExtInfo.queuePopupInfo;
    }

    public RoiInfo getRoiInfo() {
        return gameTrainExtInfo.roiInfo;
    }

    public int getScreenDirection() {
        // The stored value is not returned as-is. A stored 1 comes back as 2, and every other
        // value, including the default 0, comes back as 1. The setter stores the raw value, so
        // setScreenDirection(1) reads back 2 and setScreenDirection(2) reads back 1.
        return screenDirection == 1 ? 2 : 1;
    }

    /**
     * There is no setter, so shortcutCG is only present when the filled data supplies it. It can
     * be null.
     */
    public ShortcutCG getShortcutCG() {
        return shortcutCG;
    }

    public int getSourceMaxPlayTimePerDay() {
        return sourceMaxPlayTimePerDay;
    }

    public int getSupportLoginPlatform() {
        return supportLoginPlatform;
    }

    /**
     * Returns the raw string stored in gameTrainExtInfo. No parsing happens here.
     */
    public String getSwitchConfig() {
        return gameTrainExtInfo.switchConfig;
    }

    public List<String> getTips() {
        return tips;
    }

    /**
     * Returned as stored, with no unit conversion or lower bound.
     */
    public int getTipsTimeInterval() {
        return tipsTimeInterval;
    }

    public String getTopText() {
        return topText;
    }

    public ViaBackLink getViaBackLink() {
        return gameTrainExtInfo.viaBackLink;
    }

    /**
     * A plain int forwarded from gameTrainExtInfo. Its starting value comes from that class, not
     * from this one.
     */
    public int getWaitHeartBeatInterval() {
        return gameTrainExtInfo.waitHeartBeatInterval;
    }

    /**
     * The JSON key is wxappid and this accessor pair spells it WxAppid. Both read and write the
     * same field.
     */
    public String getWxAppid() {
        return wxappid;
    }

    /**
     * 是否允许上报pref
     */
    public boolean isAllowToReportPref() {
        // Forwarded from the shared holder, so any other record that holds the same
        // GameTrainExtInfo sees the same answer.
        return gameTrainExtInfo.isAllowToReportPref;
    }

    public boolean isCanDownload() {
        // True only when gameState is exactly 1. isReservation() needs exactly 2, so any other
        // value makes both false.
        return gameState == 1;
    }

    public boolean isDynamicLoadOkhttp() {
        // Any non-zero value counts as enabled. Because the field starts at 1, a record that never
        // sets it reads as enabled.
        return isDynamicLoadOkhttp != 0;
    }

    public boolean isFreeLogin() {
        // Compares against 1, which is LoginType.FREE_LOGIN. Any other login type, including
        // DEFAULT_TYPE 0, gives false.
        return nologin == 1;
    }

    /**
     * 是否支持普适性中途退出
     */
    public boolean isGenericMidGame() {
        // Reads only the generic flag. isMidgame() combines this flag with isMidgame.
        return isGenericMidGame;
    }

    /**
     * 是否中途退出，包括普适性中途退出
     */
    public boolean isMidgame() {
        // This is true when either flag is set. It differs from getGamePlayType(), which looks at
        // isMidgame alone.
        return isMidgame || isGenericMidGame;
    }

    public boolean isNeedCheckJalleFen() {
        return gameTrainExtInfo.isNeedCheckJalleFen;
    }

    public boolean isNeedLoginBeforeGaming() {
        return needLoginBeforeGaming;
    }

    /**
     * 登录类型，见 LoginType
     */
    public int isNologin() {
        // Despite the is- prefix, this returns the int login type, not a boolean.
        return nologin;
    }

    public boolean isPayPlayer() {
        // Forwarded from gameTrainExtInfo. No local field backs it.
        return gameTrainExtInfo.isPayPlayer;
    }

    /**
     * 是否可以预约
     */
    public boolean isReservation() {
        // True only when gameState is exactly 2. Together with isCanDownload(), the two checks
        // never both return true.
        return gameState == 2;
    }

    /**
     * The field starts true from its initializer and has no setter, so only deserialized data can
     * turn it off.
     */
    public boolean isShowDownloadInfoInPanel() {
        return showDownloadInfoInPanel;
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

    /**
     * There is no setter, so this is false unless the filled data sets it.
     */
    public boolean isTurnOnVoice() {
        return turnOnVoice;
    }

    /**
     * 是否白名单
     */
    public boolean isWhite() {
        return isWhite;
    }

    public void setAiWikiConfig(boolean aiWikiConfig) {
        this.aiWikiConfig = aiWikiConfig;
    }

    /**
     * Writes into the shared holder rather than this object. Any other GameTrainDetailInfo given
     * the same GameTrainExtInfo through setGameTrainExtInfo() sees the change.
     */
    public void setAllowToReportPref(boolean allowToReportPref) {
        gameTrainExtInfo.isAllowToReportPref = allowToReportPref;
    }

    public void setAntiAddictionInfo(AntiAddictionInfo antiAddictionInfo) {
        gameTrainExtInfo.antiAddictionInfo = antiAddictionInfo;
    }

    public void setAppid(long appid) {
        this.appid = appid;
    }

    public void setAutoDownloadInfo(AutoDownloadInfo autoDownloadInfo) {
        gameTrainExtInfo.autoDownloadInfo = autoDownloadInfo;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setBitrateInfo(BitrateInfo bitrateInfo) {
        gameTrainExtInfo.bitrateInfo = bitrateInfo;
    }

    public void setBookurl(String bookurl) {
        this.bookurl = bookurl;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up through
     * getBusyTimeIntervel().
     */
    public void setBusyTimeIntervel(List<CGBotDeviceTimeInterval> busyTimeIntervel) {
        this.busyTimeIntervel = busyTimeIntervel;

    }

    public void setCandidateCluster(List<String> candidateCluster) {
        this.candidateCluster = candidateCluster;
    }

    public void setCggameid(int cggameid) {
        this.cggameid = cggameid;
    }

    public void setCloseTips(String closeTips) {
        this.closeTips = closeTips;
    }

    public void setCustomTerminalModel(CustomTerminalInfo customTerminalModel) {
        gameTrainExtInfo.customTerminalInfo = customTerminalModel;
    }

    public void setDefinitionInfo(DefinitionInfo definitionInfo) {
        gameTrainExtInfo.definitionInfo = definitionInfo;
    }

    /**
     * beginTime and endTime are set independently, and nothing here checks that the end comes
     * after the begin.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExpIDs(String expIDs) {
        gameTrainExtInfo.expIDs = expIDs;
    }

    public void setExperienceFreeze(ExperienceFreeze experienceFreeze) {
        gameTrainExtInfo.experienceFreeze = experienceFreeze;
    }

    public void setFirstFrameDelay(long firstFrameDelay) {
        this.firstFrameDelay = firstFrameDelay;
    }

    public void setFirstFrameRenderTimeout(int firstFrameRenderTimeout) {
        this.firstFrameRenderTimeout = firstFrameRenderTimeout;
    }

    public void setGameLast7DayGameDays(int gameLast7DayGameDays) {
        this.gameLast7DayGameDays = gameLast7DayGameDays;
    }

    public void setGameNotice(GameNotice gameNotice) {
        this.gameNotice = gameNotice;
    }

    /**
     * Stores any int. This class defines no constants for it and never compares it.
     */
    public void setGamePlatformType(int gamePlatformType) {
        this.gamePlatformType = gamePlatformType;
    }

    /**
     * Drives isCanDownload() at 1 and isReservation() at 2.
     */
    public void setGameState(int gamestate) {
        this.gameState = gamestate;
    }

    /**
     * A null argument is ignored and the current holder is kept. This keeps gameTrainExtInfo
     * non-null for every delegating getter and setter.
     */
    public void setGameTrainExtInfo(GameTrainExtInfo gameTrainExtInfo) {
        if (gameTrainExtInfo == null) {
            return;
        }
        this.gameTrainExtInfo = gameTrainExtInfo;
    }

    public void setGameType(int gametype) {
        this.gameType = gametype;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    /**
     * Makes isMidgame() true but leaves getGamePlayType() unchanged.
     */
    public void setGenericMidGame(boolean genericMidGame) {
        isGenericMidGame = genericMidGame;
    }

    public void setGenericMidGameInfo(GenericMidGameInfo genericMidGameInfo) {
        this.genericMidGameInfo = genericMidGameInfo;
    }

    public void setPriviLinCloudTrainInfoMessage(PriviLinCloudTrainInfoMessage priviLinCloudTrainInfoMessage) {
        gameTrainExtInfo.priviLinCloudTrainInfoMessage = priviLinCloudTrainInfoMessage;
    }

    /**
     * Storing null here is allowed. getIdInfo() then returns a new empty IDInfo on each call.
     */
    public void setIdInfo(IDInfo idInfo) {
        gameTrainExtInfo.idInfo = idInfo;
    }

    /**
     * Overwrites the starting value of 1. Passing 0 is the only way to make isDynamicLoadOkhttp()
     * return false.
     */
    public void setIsDynamicLoadOkhttp(int isDynamicLoadOkhttp) {
        this.isDynamicLoadOkhttp = isDynamicLoadOkhttp;
    }

    /**
     * Stores the caller's list reference under loadingImages. The parameter name differs from the
     * field name.
     */
    public void setLoadingImages(List<String> loadingImageList) {
        loadingImages = loadingImageList;
    }

    public void setLoadingTexts(List<String> loadingTexts) {
        this.loadingTexts = loadingTexts;
    }

    public void setLoginGamePayload(String loginGamePayload) {
        this.loginGamePayload = loginGamePayload;
    }

    public void setMaxHangUpTime(int maxHangUpTime) {
        this.maxHangUpTime = maxHangUpTime;
    }

    /**
     * Leaves sourceMaxPlayTimePerDay untouched. Set both if callers need the two to match.
     */
    public void setMaxPlayTimePerDay(int maxPlayTimePerDay) {
        this.maxPlayTimePerDay = maxPlayTimePerDay;
    }

    public void setMaxTrainTime(int maxTrainTime) {
        this.maxTrainTime = maxTrainTime;
    }

    public void setLandaLiaTrainInfoMessage(LandaLiaTrainInfoMessage landaLiaTrainInfoMessage) {
        gameTrainExtInfo.landaLiaTrainInfoMessage = landaLiaTrainInfoMessage;
    }

    /**
     * Also affects isMidgame() and getGamePlayType(), which both read this flag.
     */
    public void setMidgame(boolean midgame) {
        isMidgame = midgame;
    }

    /**
     * Replaces midgameCondition. Passing null makes isShowAnimMidGameResultUI() return false.
     */
    public void setMidgameShowText(MidGameJudgeInfo midgameShowText) {
        this.midgameCondition = midgameShowText;
    }

    public void setMissTips(String missTips) {
        this.missTips = missTips;
    }

    public void setNeedCheckJalleFen(boolean needCheckJalleFen) {
        gameTrainExtInfo.isNeedCheckJalleFen = needCheckJalleFen;
    }

    /**
     * Also drives getLoginType(), isNologin() and isFreeLogin(), which all read this field.
     */
    public void setNologin(int nologin) {
        this.nologin = nologin;
    }

    public void setOpenappid(long openappid) {
        this.openappid = openappid;
    }

    public void setPayPlayer(boolean payPlayer) {
        gameTrainExtInfo.isPayPlayer = payPlayer;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderGameID(String providerGameID) {
        this.providerGameID = providerGameID;
    }

    public void setProviderLogo(String providerLogo) {
        this.providerLogo = providerLogo;
    }

    /**
     * Lands in gameTrainExtInfo. A later setGameTrainExtInfo() with another holder discards this
     * value from view.
     */
    public void setProviderUserToken(String providerUserToken) {
        gameTrainExtInfo.providerUserToken = providerUserToken;
    }

    public void setQqProxyToken(String qqProxyToken) {
        this.qqProxyToken = qqProxyToken;
    }

    public void setQueuePopupInfo(PopupInfo queuePopupInfo) {
        gameTrainExtInfo.queuePopupInfo = queuePopupInfo;
    }

    public void setRoiInfo(RoiInfo roiInfo) {
        gameTrainExtInfo.roiInfo = roiInfo;
    }

    /**
     * Stores the raw value. getScreenDirection() maps 1 to 2 and everything else to 1.
     */
    public void setScreenDirection(int screenDirection) {
        this.screenDirection = screenDirection;
    }

    public void setSkipResolution(boolean skipResolution) {
        this.skipResolution = skipResolution;
    }

    public void setSkipTestSpeed(boolean skipTestSpeed) {
        this.skipTestSpeed = skipTestSpeed;
    }

    /**
     * Changes only this field. getMaxPlayTimePerDay() keeps returning maxPlayTimePerDay.
     */
    public void setSourceMaxPlayTimePerDay(int sourceMaxPlayTimePerDay) {
        this.sourceMaxPlayTimePerDay = sourceMaxPlayTimePerDay;
    }

    /**
     * Expects one of the SupportLoginPlatform codes, but any int is stored without a check.
     */
    public void setSupportLoginPlatform(int supportLoginPlatform) {
        this.supportLoginPlatform = supportLoginPlatform;
    }

    public void setSupportPreload(boolean supportPreload) {
        this.supportPreload = supportPreload;
    }

    /**
     * The parameter named setSwitchConfig is the new config string. It is stored in the shared
     * holder as is.
     */
    public void setSwitchConfig(String setSwitchConfig) {
        gameTrainExtInfo.switchConfig = setSwitchConfig;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setTipsTimeInterval(int tipsTimeInterval) {
        this.tipsTimeInterval = tipsTimeInterval;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public void setViaBackLink(ViaBackLink viaBackLink) {
        gameTrainExtInfo.viaBackLink = viaBackLink;
    }

    /**
     * Unlike the other setters, this returns this so calls can be chained.
     */
    public GameTrainDetailInfo setWaitHeartBeatInterval(int waitHeartBeatInterval) {
        gameTrainExtInfo.waitHeartBeatInterval = waitHeartBeatInterval;
        return this;
    }

    public void setWhite(boolean white) {
        // Sets the field that isWhite() reads. The setter name drops the is- prefix.
        isWhite = white;
    }

    public void setWxAppid(String wxappid) {
        // Writes the field behind the wxappid JSON key. No format check is applied.
        this.wxappid = wxappid;
    }

    /**
     * 中途退出提示语
     */
    @SerializedName("midgameCondition")
    private MidGameJudgeInfo midgameCondition;

    /**
     * 开始时间
     */
    @SerializedName("beginTime")
    private long beginTime;

    /**
     * 游戏appid
     */
    @SerializedName("appid")
    private long appid;

    /**
     * 底部展示语
     */
    @SerializedName("bottomText")
    private String bottomText;

    /**
     * 云游戏id
     */
    @SerializedName("cggameid")
    private int cggameid;

    /**
     * 服务结束时间
     */
    @SerializedName("endTime")
    private long endTime;

    /**
     * 游戏名称
     */
    @SerializedName("gamename")
    private String gamename;

    /**
     * 游戏信息不完整提示文案
     */
    @SerializedName("missTips")
    private String missTips;

    /**
     * 图片链接地址
     */
    @SerializedName("picurl")
    private String picurl;

    /**
     * 游戏 pkgname
     */
    @SerializedName("pkgname")
    private String pkgname;

    /**
     * 关闭窗口文案
     */
    @SerializedName("closeTips")
    private String closeTips;

    /**
     * provider
     * 云服务商名称
     */
    @SerializedName("provider")
    private String provider;

    /**
     * 云服务商logo
     */
    @SerializedName("providerLogo")
    private String providerLogo;

    /**
     * 游戏特性的文字描述
     */
    @SerializedName("tips")
    private List<String> tips;

    /**
     * 顶部的文字描述
     */
    @SerializedName("topText")
    private String topText;

    /**
     * 间隔时间
     */
    @SerializedName("tipsTimeInterval")
    private int tipsTimeInterval;

    /**
     * 白名单
     */
    @SerializedName("isWhite")
    private boolean isWhite;

    /**
     * 登录类型，见 LoginType
     */
    @SerializedName("nologin")
    private int nologin;

    /**
     * 游戏类型
     */
    @SerializedName("gameType")
    private int gameType;

    /**
     * 最长试玩时间
     */
    @SerializedName("maxTrainTime")
    private int maxTrainTime;

    /**
     * 最大游玩时间
     */
    @SerializedName("maxPlayTimePerDay")
    private int maxPlayTimePerDay;

    /**
     * Carries no SerializedName annotation. It is set only through setSourceMaxPlayTimePerDay()
     * and kept apart from maxPlayTimePerDay.
     */
    private int sourceMaxPlayTimePerDay;

    /**
     * 1 可下载
     * 2 预约
     */
    @SerializedName("gameState")
    private int gameState;

    /**
     * 预约链接
     */
    @SerializedName("bookurl")
    private String bookurl;

    /**
     * 是否开启声音
     */
    @SerializedName("turnOnVoice")
    private boolean turnOnVoice;

    /**
     * 下载模式
     */
    @SerializedName("downloadMode")
    private int downloadMode;

    /**
     * 是否是中途退出用户
     */
    @SerializedName("isMidgame")
    private boolean isMidgame;

    /**
     * 是否支持普适性中途退出
     */
    @SerializedName("isGenericMidGame")
    private boolean isGenericMidGame;

    /**
     * 普适型游戏中途退出信息
     */
    @SerializedName("genericMidGameInfo")
    private GenericMidGameInfo genericMidGameInfo;

    /**
     * 游戏信息
     */
    @SerializedName("shortcutCG")
    private ShortcutCG shortcutCG;
}
