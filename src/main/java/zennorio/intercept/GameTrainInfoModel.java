/*
 * Fetches game train info over HTTP. sendRequest builds a JSON body from the init params and
 * session state, then posts it with this object as the okhttp Callback. onResponse checks the
 * server code and parses the data object twice: once field by field with parseTrainDetail and once
 * by serialized names with parseTrainInfo. It compares the two results by toString and reports the
 * outcome to Beacon. The field-by-field result is what reaches GameTrainCallback, and in debug
 * mode a mismatch is delivered as an error instead. Parsing also writes shared state: the
 * session's user level info, and the custom terminal info in ZennoRioEnv, which is cleared.
 */
package zennorio.intercept;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameSession;

import zennorio.codec.CodecAutoDetectResult;
import zennorio.http.HttpClientManager;
import logging.Logger2;
import zennorio.report2.BeaconReportWrapper;
import zennorio.report2.CrashReportWrapper;
import zennorio.tracking.DeviceInfoProvider;
import cgsr.VideoCGSRRule;

import com.tencent.assistant.zennorio.api.bean.AntiAddictionInfo;
import com.tencent.assistant.zennorio.api.bean.AutoDownloadInfo;
import com.tencent.assistant.zennorio.api.bean.BitrateInfo;
import com.tencent.assistant.zennorio.api.bean.CustomTerminalInfo;
import com.tencent.assistant.zennorio.api.bean.DefinitionInfo;
import com.tencent.assistant.zennorio.api.bean.ExperienceFreeze;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.bean.GameLoginInfo;
import com.tencent.assistant.zennorio.api.bean.GameNotice;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.zennorio.api.bean.GameTrainExtInfo;
import com.tencent.assistant.zennorio.api.bean.GuideDownloadInfo;
import com.tencent.assistant.zennorio.api.bean.GuideInfo;
import com.tencent.assistant.zennorio.api.bean.IDInfo;
import com.tencent.assistant.zennorio.api.bean.LandaLiaTrainInfoMessage;
import com.tencent.assistant.zennorio.api.bean.MidGameJudgeInfo;
import com.tencent.assistant.zennorio.api.bean.PIPInfo;
import com.tencent.assistant.zennorio.api.bean.PopupInfo;
import com.tencent.assistant.zennorio.api.bean.UserLevelInfo;
import com.tencent.assistant.zennorio.api.bean.ViaBackLink;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.common.utils.JsonParser2;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class GameTrainInfoModel implements Callback {
    private static final String TAG = "CGSdk.GetGameTrainInfoModel";

    private final GameTrainCallback callback;
    private final GameInitParams initParams;

    public GameTrainInfoModel(@NonNull GameInitParams initParams, @NonNull GameTrainCallback callback) {
        this.callback = callback;
        this.initParams = initParams;
    }

    /**
     * 校验新老解析代码的结果（按toString比较）
     */
    private boolean compareTrainInfo(GameTrainDetailInfo oldValue, GameTrainDetailInfo newValue) {
        // With no old result there is nothing to check, so this returns false without sending a
        // report. A null new result is compared as the text "null".
        if (oldValue == null) {
            return false;
        }
        String matchStr = oldValue.toString();
        String retStr = newValue == null ? "null" : newValue.toString();
        boolean isMatch = matchStr.equals(retStr);
        Map<String, String> kvs = new HashMap<>();
        kvs.put("entrance_id", String.valueOf(initParams.getEntranceId()));
        kvs.put("match_ret", String.valueOf(isMatch));
        // Both full dumps go into the report only when they differ; a matching report carries just
        // the entrance id, the result and the client id.
        if (!isMatch) {
            kvs.put("old_value", matchStr);
            kvs.put("new_value", retStr);
        }
        kvs.put("plugin_version", ZennoRioEnv.getClientId());
        BeaconReportWrapper.getInstance().reportToBeacon("event_game_train_info_refactor", kvs);
        return isMatch;
    }

    /**
     * The array is read back as its JSON text through optString and handed to JsonParser2, which
     * turns it into GuideInfo items.
     */
    private static List<GuideInfo> parseGuideInfos(JSONObject rootObj) {
        List<GuideInfo> guideInfos;
        String guideInfosStr = rootObj.optString("guideInfos");
        guideInfos = JsonParser2.parseList(guideInfosStr, GuideInfo.class);
        return guideInfos;
    }

    /**
     * Does nothing when the key is missing, when the target is null, or when the value is not a
     * JSON object. In those cases any anti-addiction info already on the target stays as it is.
     */
    @Deprecated
    private static void parseAntiAddiction(@NonNull JSONObject rootObj, @Nullable GameTrainDetailInfo gameTrainDetailInfo) {
        if (rootObj.has("antiAddictionInfo") && gameTrainDetailInfo != null) {
            // 防沉迷配置
            JSONObject antiAddictionInfoJSON = rootObj.optJSONObject("antiAddictionInfo");
            if (antiAddictionInfoJSON == null) {
                return;
            }
            // A missing isOpen counts as open, while a missing isPopToast counts as false.
            boolean isOpen = antiAddictionInfoJSON.optBoolean("isOpen", true);
            boolean isPopToast = antiAddictionInfoJSON.optBoolean("isPopToast");
            AntiAddictionInfo antiAddictionInfo = new AntiAddictionInfo(isOpen, isPopToast);
            gameTrainDetailInfo.setAntiAddictionInfo(antiAddictionInfo);
        }
    }

    /**
     * Clears the global custom terminal info on every call, before any early return. That way a
     * response without customTerminalModel keeps nothing from an earlier one in ZennoRioEnv. The
     * built info is only set on gameTrainDetailInfo.
     */
    @Deprecated
    private static void parseCustomTerminal(JSONObject rootObj, GameTrainDetailInfo gameTrainDetailInfo) {
        ZennoRioEnv.setCustomTerminalInfo(null);
        String revisedSOCName;

        // Both early returns leave the target's custom terminal model untouched; only the global
        // has been cleared.
        if (!rootObj.has("customTerminalModel")) {
            return;
        }
        JSONObject customTerminalJSON = rootObj.optJSONObject("customTerminalModel");
        if (customTerminalJSON == null) {
            return;
        }

        String brand = customTerminalJSON.optString("brand");
        String model = customTerminalJSON.optString("model");
        String expID = customTerminalJSON.optString("expID");
        boolean byDetection = customTerminalJSON.optBoolean("byDetection");
        boolean supportH265 = false;
        boolean supportHardcode = false;
        JSONObject videoCoding = customTerminalJSON.optJSONObject("videoCoding");
        if (videoCoding != null) {
            JSONObject h265VideoCoding = videoCoding.optJSONObject("H265");
            if (h265VideoCoding != null) {
                // Example: a codecs value of 2 gives H265 and hardcode both true, 1 gives hardcode
                // only, and 0 or a missing key gives neither.
                int codec = h265VideoCoding.optInt("codecs");
                supportH265 = (codec == 2);
                supportHardcode = (codec > 0);
            }
        }

        // optInt yields 0 when maxVideoSize is absent.
        int maxVideoSize = customTerminalJSON.optInt("maxVideoSize");
        CustomTerminalInfo customTerminalInfo = new CustomTerminalInfo(
                brand, model, expID, byDetection, supportH265, supportHardcode, maxVideoSize);

        // 自定义终端 -> 原始SOC 映射
        revisedSOCName = customTerminalJSON.optString("revisedSOC");
        // Without a revisedSOC value, the name falls back to brand and model from the download
        // config, joined by an underscore (brand "A" and model "B" give "A_B"). It is empty when
        // there is no such config.
        if (TextUtils.isEmpty(revisedSOCName)) {
            DeviceInfoProvider deviceInfoProvider = GameSession.getInstance().getConfig().getDownloadConfig();
            revisedSOCName = deviceInfoProvider != null ?
                    deviceInfoProvider.getBrand() + "_" + deviceInfoProvider.getModel() : "";
        }
        Logger2.info(TAG, "socName = " + revisedSOCName);
        customTerminalInfo.setRevisedSOCName(revisedSOCName);
        // Vendor 0 is used when the key is absent.
        int decoderVendor = customTerminalJSON.optInt("decoderVendor", 0);
        Logger2.debug(TAG, "decoderVendor = " + decoderVendor);
        customTerminalInfo.setDecoderVendor(decoderVendor);
        customTerminalInfo.setVideoCGSRRule(JsonParser2.parse(
                customTerminalJSON.optString("videoRule"), VideoCGSRRule.class));
        // 自定义终端 -> 视频编码配置
        customTerminalInfo.setVideoCoding(JsonParser2.parse(
                customTerminalJSON.optString("videoCoding"), CustomTerminalInfo.VideoCoding.class));
        // modelConfigMap:默认为空Map
        Map<String, CustomTerminalInfo.ModelConfig> modelConfigMap = new HashMap<>();
        // Only the "landalia" entry is read. The map is empty, never null, when that entry is
        // absent or does not parse.
        JSONObject modelConfigMapObj = customTerminalJSON.optJSONObject("modelConfigMap");
        if (modelConfigMapObj != null) {
            CustomTerminalInfo.ModelConfig modelConfig = JsonParser2.parse(
                    modelConfigMapObj.optString("landalia"), CustomTerminalInfo.ModelConfig.class);
            if (modelConfig != null) {
                modelConfigMap.put("landalia", modelConfig);
            }
        }
        customTerminalInfo.setModelConfigMap(modelConfigMap);
        if (gameTrainDetailInfo != null) {
            gameTrainDetailInfo.setCustomTerminalModel(customTerminalInfo);
        }
    }

    /**
     * Field-by-field parser. It reads gameTrainInfo into GameTrainDetailInfo and copies many
     * sibling keys of rootObj into that object's GameTrainExtInfo. It returns null only when
     * gameTrainInfo does not parse; every other part is optional and keeps whatever JsonParser2
     * gives for it.
     */
    @Deprecated
    @Nullable
    static GameTrainDetailInfo parseTrainDetail(@NonNull JSONObject rootObj) {
        String expIds = rootObj.optString("expIDs");
        String gameTrainInfoStr = rootObj.optString("gameTrainInfo");
        String providerUserToken = rootObj.optString("providerUserToken");
        String switchConfig = rootObj.optString("switchConfig");
        String roiInfoStr = rootObj.optString("roiInfo");
        boolean isNeedCheckJalleFen = rootObj.optBoolean("isNeedCheckJalleFen");
        GameTrainDetailInfo.RoiInfo roiInfo = JsonParser2.parse(roiInfoStr, GameTrainDetailInfo.RoiInfo.class);
        String autoDownloadInfoStr = rootObj.optString("autoDownloadInfo");
        GameTrainDetailInfo gameTrainDetailInfo = JsonParser2.parse(gameTrainInfoStr, GameTrainDetailInfo.class);
        AutoDownloadInfo autoDownloadInfo = JsonParser2.parse(autoDownloadInfoStr, AutoDownloadInfo.class);
        ViaBackLink viaBackLink = JsonParser2.parse(rootObj.optString("viaBacklink"), ViaBackLink.class);
        ExperienceFreeze experienceFreeze = JsonParser2.parse(rootObj.optString("experienceFreeze"), ExperienceFreeze.class);
        int waitHeartBeatInterval = rootObj.optInt("waitHeartBeatInterval");
        String definitionInfoStr = rootObj.optString("definitionInfo");
        String targetQueueLevel = rootObj.optString("targetQueueLevel");
        DefinitionInfo definitionInfo = JsonParser2.parse(definitionInfoStr, DefinitionInfo.class);
        BitrateInfo bitrateInfo = JsonParser2.parse(rootObj.optString("bitrateInfo"), BitrateInfo.class);
        PopupInfo queuePopupInfo = JsonParser2.parse(rootObj.optString("queuePopupInfo"), PopupInfo.class);
        LandaLiaTrainInfoMessage landaLiaTrainInfoMessage = JsonParser2.parse(rootObj.optString("landaLiaTrainInfo"), LandaLiaTrainInfoMessage.class);
        IDInfo idInfo = JsonParser2.parse(rootObj.optString("idInfo"), IDInfo.class);
        boolean isPayPlayer = rootObj.optBoolean("isPayPlayer");
        List<GuideInfo> guideInfos = parseGuideInfos(rootObj);

        // 单独解析gameNotice
        String gameNoticeStr = rootObj.optString("gameNotice");
        GameNotice gameNotice = JsonParser2.parse(gameNoticeStr, GameNotice.class);

        // All parts above are parsed before this check, but nothing shared is written until after
        // it. A null result therefore leaves the session and ZennoRioEnv untouched.
        if (gameTrainDetailInfo == null) {
            return null;
        }
        gameTrainDetailInfo.setGameLast7DayGameDays(rootObj.optInt("gameLast7DayGameDays"));
        gameTrainDetailInfo.setGameNotice(gameNotice);
        // The ext info held by the detail object is filled in place, so the caller sees these
        // values through getGameTrainExtInfo.
        GameTrainExtInfo gameTrainExtInfo = gameTrainDetailInfo.getGameTrainExtInfo();
        gameTrainExtInfo.setLandaLiaTrainInfoMessage(landaLiaTrainInfoMessage);
        gameTrainExtInfo.setRoiInfo(roiInfo);
        gameTrainExtInfo.setExpIDs(expIds);
        gameTrainExtInfo.setProviderUserToken(providerUserToken);
        gameTrainExtInfo.setSwitchConfig(switchConfig);
        gameTrainExtInfo.setNeedCheckJalleFen(isNeedCheckJalleFen);
        gameTrainExtInfo.setAutoDownloadInfo(autoDownloadInfo);
        gameTrainExtInfo.setViaBackLink(viaBackLink);
        gameTrainExtInfo.setExperienceFreeze(experienceFreeze);
        gameTrainExtInfo.setWaitHeartBeatInterval(waitHeartBeatInterval);
        gameTrainExtInfo.setDefinitionInfo(definitionInfo);
        gameTrainExtInfo.setBitrateInfo(bitrateInfo);
        gameTrainExtInfo.setQueuePopupInfo(queuePopupInfo);
        gameTrainExtInfo.setIdInfo(idInfo);
        gameTrainExtInfo.setPayPlayer(isPayPlayer);
        gameTrainExtInfo.setGuideInfoList(guideInfos);
        gameTrainExtInfo.setTargetQueueLevel(targetQueueLevel);
        UserLevelInfo userLevelInfo = JsonParser2.parse(rootObj.optString("userLevelInfo"), UserLevelInfo.class);
        gameTrainExtInfo.setUserLevelInfo(userLevelInfo);
        // This writes to the shared session during parsing. The write happens even if onResponse
        // later rejects the result, for example on a debug mismatch or offline text.
        GameSession.getInstance().setUserLevelInfo(userLevelInfo);

        GameLoginInfo gameLoginInfo = JsonParser2.parse(rootObj.optString("gameLoginInfo"),
                GameLoginInfo.class);
        GuideDownloadInfo guideDownloadInfo = JsonParser2.parse(rootObj.optString("GuideDownloadInfo"),
                GuideDownloadInfo.class);

        // isAllowToReportPref 缺省当false处理
        boolean isAllowToReportPref = rootObj.optBoolean("isAllowToReportPref", false);
        Logger2.info(TAG, "GameLoginInfo = " + gameLoginInfo + " isAllowToReportPref = "
                + isAllowToReportPref + " guideDownloadInfo = " + guideDownloadInfo + " userLevelInfo = " + userLevelInfo);

        PIPInfo pipInfo = JsonParser2.parse(rootObj.optString("pipInfo"), PIPInfo.class);
        // pipInfo is never left null: a missing or unparsable value becomes a default PIPInfo.
        if (pipInfo == null) {
            pipInfo = new PIPInfo();
        }

        gameTrainExtInfo.setLoginInfo(gameLoginInfo);
        gameTrainExtInfo.setGuideDownloadInfo(guideDownloadInfo);
        gameTrainExtInfo.setAllowToReportPref(isAllowToReportPref);
        gameTrainExtInfo.setPipInfo(pipInfo);
        Logger2.info(TAG, "GameTrainDetailInfo = " + gameTrainDetailInfo);

        // 防沉迷信息
        parseAntiAddiction(rootObj, gameTrainDetailInfo);

        // 自定义终端
        parseCustomTerminal(rootObj, gameTrainDetailInfo);
        return gameTrainDetailInfo;
    }

    /**
     * 新的解析逻辑，解析失败时抛出异常
     */
    static GameTrainDetailInfo parseTrainInfo(JSONObject rootObj) throws IllegalArgumentException {
        // Parses gameTrainInfo as the detail, and parses the whole data object as
        // GameTrainExtInfo. The ext fields therefore come from top-level keys matched by
        // serialized name, instead of the manual copying in parseTrainDetail. Only a failed detail
        // parse throws; a null ext info is still attached. Unlike the old parser, this one writes
        // no session or global state.
        GameTrainDetailInfo trainDetailInfo =
                JsonParser2.parse(rootObj.optString("gameTrainInfo"), GameTrainDetailInfo.class);
        GameTrainExtInfo extInfo =
                JsonParser2.parse(rootObj.toString(), GameTrainExtInfo.class);
        if (trainDetailInfo == null) {
            throw new IllegalArgumentException("parser GameTrainDetailInfo error");
        }
        trainDetailInfo.setGameTrainExtInfo(extInfo);
        return trainDetailInfo;
    }

    /**
     * Builds the request: commonService holds provider, package and entrance id, next to the
     * source fields, provider user id, app version and via. Login fields and the codec detection
     * result are added only when they are available. Any exception stops filling at that point and
     * is only logged, so a partly filled body is still returned and sent.
     */
    public JSONObject buildRequestBody(GameInitParams initParams) {
        JSONObject jsonObject = new JSONObject();

        JSONObject commonJSONObj = new JSONObject();
        try {
            commonJSONObj.put("provider", initParams.getPlatform().getPlatFormString());
            commonJSONObj.put("pkgname", initParams.getPackageName());
            commonJSONObj.put("entranceid", initParams.getEntranceId());

            jsonObject.put("commonService", commonJSONObj);
            jsonObject.put("zennorioSource", initParams.getZennoRioSource());
            jsonObject.put("guideDownload", initParams.getGuidDownload());
            jsonObject.put("midgameSource", initParams.getMidGameSource());
            jsonObject.put("providerUserID", GameSession.getInstance().getProviderIdentity().getUserId());
            jsonObject.put("yybVersion", GameSession.getInstance().getConfig().getAppVersion());
            jsonObject.put("via", initParams.getVia());

            if(GameSession.getInstance().getConfig() != null
                    && GameSession.getInstance().getConfig().getLoginHelper() != null
                    && GameSession.getInstance().getConfig().getLoginHelper().getLoginUserInfo() != null) {
                jsonObject.put("openid", GameSession.getInstance().getConfig().getLoginHelper().getLoginUserInfo().getOpenId());
                jsonObject.put("accessToken", GameSession.getInstance().getConfig().getLoginHelper().getLoginUserInfo().getAccessToken());

                ICGLoginHelper.LoginPlatform platform =  GameSession.getInstance().getConfig().getLoginHelper().getLoginUserInfo().getLoginPlatform();
                if(platform != null) {
                    // userType is sent only when the login platform is known; openid and
                    // accessToken do not depend on it.
                    jsonObject.put("userType", platform.getType());
                }
            }

            CodecAutoDetectResult codecAutoDetectResult = GameSession.getInstance().getConfig().getCodecDetectResult();
            if(codecAutoDetectResult != null) {
                // The detection result is turned into a string and parsed back so that it nests as
                // a JSON object rather than as a quoted string.
                JSONObject resultJson = new JSONObject(codecAutoDetectResult.toJsonString());
                jsonObject.put("codecAutoDetectResult", resultJson);
            }
        } catch (Exception e) {
            Logger2.error(TAG, e.getLocalizedMessage());
        }
        return jsonObject;
    }

    /**
     * The answer arrives in onFailure or onResponse, because this model is passed as the okhttp
     * Callback.
     */
    public void sendRequest() {
        Logger2.info(TAG, "getGameTrainInfoModel sendRequest");

        JSONObject jsonObject = buildRequestBody(initParams);

        HttpClientManager.getInstance().getSender().postJson(jsonObject, "GetGameTrainInfo", this);
    }


    @Override
    public void onFailure(Call call, IOException e) {
        // Transport failures go to onFail, unlike every response-level problem, which goes to
        // onError. They use the retryable type, code -2000 and the stack trace as the message.
        callback.onFail(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -2000, Log.getStackTraceString(e)));
        Logger2.error(TAG, "getGameTrainInfoModel error." + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Error codes used here: -4005 for no body or a nonzero server code, -2011 when data or
        // gameTrainInfo is missing, -2012 for a debug mismatch or any exception, and -5003 for
        // offline text.
        if (response.body() == null) {
            callback.onError(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -4005, "response is null"));
            return;
        }
        // The body can be read only once. An IOException while reading it is not caught here and
        // propagates out of onResponse.
        String bodyStr = response.body().string();
        // 响应体含用户令牌，只记录长度
        Logger2.info(TAG, "GetGameTrainInfoModel body length " + bodyStr.length());
        try {
            JSONObject rootObj = new JSONObject(bodyStr);
            // optInt gives 0 for a missing code, so a response without a code field is treated as
            // success.
            int code = rootObj.optInt("code");
            int subcode = rootObj.optInt("subcode");
            if (code != 0) {
                String errMsg = rootObj.optString("errmsg");
                // The server's code, subcode and errmsg are carried inside the detailed error.
                callback.onError(CGError.createDetailed(CGErrorType.PARAMS_INVALID_CAN_RETRY, -4005, code, subcode, errMsg));
                return;
            }
            JSONObject dataObj = rootObj.optJSONObject("data");
            if (dataObj != null && dataObj.has("gameTrainInfo")) {
                GameTrainDetailInfo gameTrainDetailInfo = parseTrainDetail(dataObj);
                // The old parser runs first, so its session writes happen before the new parser
                // can throw. If the new parser throws, the exception ends in the catch below as
                // -2012.
                GameTrainDetailInfo gameTrainInfoRet = parseTrainInfo(dataObj);
                boolean isOK = compareTrainInfo(gameTrainDetailInfo, gameTrainInfoRet);
                // Outside debug mode a mismatch is only reported to Beacon, and the old parser's
                // result is still delivered.
                if (ZennoRioEnv.isDebugMode() && !isOK) {
                    callback.onError(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -2012,
                            "数据校验不通过，请检查新增或者修改字段的gson SerializedName注解是正确的，并且toString未遗漏"
                    ));
                    return;
                }

                if (gameTrainDetailInfo != null && gameTrainDetailInfo.getMidgameShowText() != null) {
                    MidGameJudgeInfo.MidGameOfflineText midGameOfflineText = gameTrainDetailInfo.getMidgameShowText()
                            .getMidGameOfflineText();
                    // Offline stops the request only when the flag is set and the text is
                    // non-empty; otherwise flow continues to success. The error uses CUSTOM with
                    // -5003 as both codes, plus the server subcode.
                    if (midGameOfflineText != null && midGameOfflineText.isOffline()) {
                        if (!TextUtils.isEmpty(midGameOfflineText.getText())) {
                            callback.onError(CGError.createDetailed(CGErrorType.CUSTOM, -5003, -5003, subcode,
                                    midGameOfflineText.getText()));
                            return;
                        }
                    }
                }
                // If the old parser returned null while the new one succeeded, this dereference
                // throws and ends in the catch below as -2012. Otherwise the session gets the same
                // user level info again.
                GameSession.getInstance().setUserLevelInfo(gameTrainDetailInfo.getGameTrainExtInfo().getUserLevelInfo());
                callback.onSuccess(gameTrainDetailInfo);
                return;
            }
            // Reached when data is absent, is not an object, or lacks gameTrainInfo.
            callback.onError(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -2011, "get game train info empty"));

        } catch (Exception e) {
            Logger2.error(TAG, "error:" + e.getLocalizedMessage());
            // Exceptions thrown from inside the callback's own methods also land here, so the
            // crash is reported and onError follows.
            CrashReportWrapper.reportCrash(Thread.currentThread(), e, TAG, null);
            callback.onError(CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -2012, Log.getStackTraceString(e)));
        }
    }
}
