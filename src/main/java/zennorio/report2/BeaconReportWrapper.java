/*
 * A singleton that sends named events to Beacon. reportToBeacon merges the caller's params with
 * common params. buildCommonParams gathers these from the session config, the current trace, the
 * training detail, the user level, the engine record and the logged-in openId. Keys are added in
 * layers and omitted when their source is missing. Failures while building or sending the event
 * are swallowed.
 */
package zennorio.report2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.assistant.zennorio.api.bean.CGPrivacyInfo;
import com.tencent.assistant.cloudgame.api.bean.CGRecord;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.zennorio.api.bean.UserLevelInfo;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginUserInfo;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventType;

import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameSession;
import zennorio.tracking.ReportDelegate;
import trace.TraceManager;
import logging.Logger2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 统一上报管理
 */

public class BeaconReportWrapper {

    /**
     * Returns an empty map without a config. Without an engine it stops after the config, trace,
     * training and user-level keys, so open_id and the record keys are then absent. Direct puts
     * may store null values, while putIfNotEmpty leaves keys out entirely.
     */
    private Map<String, String> buildCommonParams() {
        Map<String, String> reportParam = new HashMap<>();
        ZennoRioConfig zennoRioConfig = GameSession.getInstance().getConfig();
        if (zennoRioConfig == null) {
            return reportParam;
        }
        reportParam.put("channel_id", zennoRioConfig.getChannelId());
        reportParam.put("guid", zennoRioConfig.getGuid());

        reportParam.put("trace_id", TraceManager.getInstance().getTraceId());
        reportParam.put("uni_plugin_ver", zennoRioConfig.getPluginVersion());
        CGPrivacyInfo privacyInfo = zennoRioConfig.getPrivacyInfo();

        reportParam.put("trace_id", TraceManager.getInstance().getTraceId());

        if (privacyInfo != null) {
            reportParam.put("qimei36", privacyInfo.getQimei36());
        }

        GameTrainDetailInfo gameTrainDetailInfo = GameSession.getInstance().getTrainDetail();
        if (gameTrainDetailInfo != null) {
            reportParam.put("uni_related_appid", String.valueOf(gameTrainDetailInfo.getOpenappid()));
            reportParam.put("game_name", gameTrainDetailInfo.getGamename());
            reportParam.put("game_type", String.valueOf(gameTrainDetailInfo.getGameType()));
            reportParam.put("game_login_type", String.valueOf(gameTrainDetailInfo.getLoginType()));
            reportParam.put("is_mid_game", gameTrainDetailInfo.isMidgame() ? "1" : "0");
            reportParam.put("game_open_app_id", String.valueOf(gameTrainDetailInfo.getOpenappid()));
        }
        UserLevelInfo userLevelInfo = GameSession.getInstance().getUserLevel();
        if (userLevelInfo != null) {
            reportParam.put("user_level_type", userLevelInfo.getUserLevelType());
            reportParam.put("user_level_params", userLevelInfo.getUserLevelParams());
            reportParam.put("strategy_ids", userLevelInfo.getStrategyIds());
        }

        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine == null) {
            return reportParam;
        }

        // Record ids are stored as returned; only the optional keys below are filtered for
        // emptiness.
        CGRecord record = engine.getRecord();

        reportParam.put("uni_demo_id", record.getEntranceIdStr());
        reportParam.put("uni_zennorio_gameid", record.getRealGameId());
        reportParam.put("uni_zennorio_deviceid", record.getCgDeviceId());

        putIfNotEmpty(reportParam, "landalia_version", record.getLandaLiaVersion());
        putIfNotEmpty(reportParam, "uni_server_type", record.getServerType());
        putIfNotEmpty(reportParam, "uni_yyb_version", ReportDelegate.getInstance().getYybVersion());
        putIfNotEmpty(reportParam, "uni_yyb_origin_version", ReportDelegate.getInstance().getYybOriginVersion());


        if (engine.getPlatform() != null) {
            reportParam.put("uni_zennorio_vender", engine.getPlatform().getPlatFormString());
        }

        // Joins version name and build id with an underscore, for example name 2.1 and build 77
        // give "2.1_77".
        reportParam.put("uni_plugin_ver_build_id", ZennoRioEnv.getPluginVersionName() + "_" + ZennoRioEnv.getBuildId());

        putOpenId(reportParam, zennoRioConfig);
        return reportParam;
    }

    /**
     * Reads the login helper from the config, not from the session. It adds open_id only when it
     * is non-empty.
     */
    private static void putOpenId(@NonNull Map<String, String> reportParam,
                                  @NonNull ZennoRioConfig zennoRioConfig) {
        ICGLoginHelper loginHelper = zennoRioConfig.getLoginHelper();
        if (loginHelper == null) {
            return;
        }
        LoginUserInfo loginUserInfo = loginHelper.getLoginUserInfo();
        if (loginUserInfo != null) {
            String openId = loginUserInfo.getOpenId();
            if (!TextUtils.isEmpty(openId)) {
                reportParam.put("open_id", openId);
            }
        }
    }

    /**
     * Leaves the map unchanged for a null map or an empty key or value.
     */
    private static void putIfNotEmpty(Map<String, String> map, String key, String value) {
        if (map == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        map.put(key, value);
    }

    /**
     * Caller params go in first and common params overwrite them on any shared key. A caller's
     * game_name, for example, is replaced whenever training detail exists. reportParam must be
     * non-null: putAll on null throws NullPointerException, and this happens before the try.
     */
    public void reportToBeacon(String eventName, Map<String, String> reportParam) {
        Map<String, String> reportMap = new HashMap<>();
        reportMap.putAll(reportParam);
        reportMap.putAll(buildCommonParams());

        if (ZennoRioEnv.isDebugMode()) {

            Logger2.info("CGSdk.BeaconReportWrapper", "reportToBeacon eventName: "
                    + eventName + " reportParam: " + new JSONObject(reportMap));
        }

        // Catching Throwable keeps any build or send failure from reaching the caller; nothing is
        // logged.
        try {
            BeaconEvent event = BeaconEvent.builder().withAppKey("YOUR_BEACON_APP_KEY")
                    .withCode(eventName)
                    .withType(EventType.NORMAL)
                    .withParams(reportMap)
                    .build();
            BeaconReport.getInstance().report(event);
        } catch (Throwable e) {
        }
    }

    /**
     * The holder class loads on the first getInstance call, which creates the single instance
     * lazily and once.
     */
    private static class SingletonHolder {
        private static final BeaconReportWrapper INSTANCE = new BeaconReportWrapper();
    }

    public static BeaconReportWrapper getInstance() {
        return BeaconReportWrapper.SingletonHolder.INSTANCE;
    }

    private BeaconReportWrapper() {
    }
}
