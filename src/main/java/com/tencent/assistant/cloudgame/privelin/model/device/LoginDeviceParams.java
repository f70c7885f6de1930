/*
 * Collects the device, game and login data for a LoginDevice request and turns it into the JSON
 * body string. Callers fill one instance through Builder, then pass it with extraData to
 * buildLoginDeviceRequestBody, which reads the private fields directly and nests commonService and
 * loginInfo inside the top-level request. Platform login info supplies openid, accessToken,
 * loginAppid and loginType. Game login info supplies cloudOpenid, cloudToken and a loginType that
 * takes precedence over the platform one. Fields that are never appended keep Java defaults: null
 * for references and 0 for numbers.
 */
package com.tencent.assistant.cloudgame.privelin.model.device;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.cloudgame.api.login.SimpleLoginInfo;
import com.tencent.assistant.cloudgame.api.utils.CGCommonUtil;
import logging.Logger2;

import org.json.JSONObject;

/**
 * LoginDevice参数集合
 */
public class LoginDeviceParams {
    private final static String TAG = "CGSdk.LoginDeviceParams";
    /**
     * Key inside the nested data object that carries the encoded extraData.
     */
    private final static String OTHERS_KEY = "others_extra";
    private final static String YYB_KEY = "yyb_extra";
    /**
     * Keys under loginInfo that are filled from the game login info, next to the platform openid
     * and accessToken.
     */
    private final static String CLOUD_OPEN_ID = "cloudOpenid";
    private final static String CLOUD_TOKEN = "cloudToken";

    private final static String OPEN_ID = "openid";
    private final static String ACCESS_TOKEN = "accessToken";
    private final static String LOGIN_TYPE = "loginType";

    private String deviceId;
    /**
     * Supplies provider, pkgname and entranceid, and its platform is the only thing checked before
     * screen size is added.
     */
    private GameInitParams gameInitParams;
    private int hostType;
    private int screenWidth;
    private int screenHeight;
    private String hostSign;
    private int noLogin;
    private long cloudOpenAppId;
    private SimpleLoginInfo platformSimpleLoginInfo;
    private SimpleLoginInfo gameSimpleLoginInfo;

    /**
     * Instances come only from Builder. hostType is 0 unless appendHostType sets it.
     */
    private LoginDeviceParams() {
        hostType = 0;
    }

    /**
     * Builds the LoginDevice JSON body. Any exception is only logged, and the JSON built up to
     * that point is still returned.
     */
    public static String buildLoginDeviceRequestBody(LoginDeviceParams loginDeviceParams, String extraData) {
        JSONObject requestJson = new JSONObject();
        JSONObject commonServiceJson = new JSONObject();
        JSONObject loginInfoJson = new JSONObject();
        try {
            // org.json drops a key whose value is null, so an unset deviceId leaves deviceId out
            // of the body instead of sending null.
            requestJson.put("deviceId", loginDeviceParams.deviceId);
            // Without gameInitParams, "commonService" is sent as an empty object.
            if (loginDeviceParams.gameInitParams != null) {
                // getPlatform() is dereferenced without a check. An exception here lands in the
                // catch below, and the body then holds only deviceId.
                commonServiceJson.put("provider", loginDeviceParams.gameInitParams.getPlatform().getPlatFormString());
                commonServiceJson.put("pkgname", loginDeviceParams.gameInitParams.getPackageName());
                commonServiceJson.put("entranceid", loginDeviceParams.gameInitParams.getEntranceId());
            }
            requestJson.put("commonService", commonServiceJson);
            // Both start as null so that a missing platform login info falls through to the
            // placeholders below.
            String openId = null;
            String accessToken = null;
            if (loginDeviceParams.platformSimpleLoginInfo != null) {
                openId = loginDeviceParams.platformSimpleLoginInfo.getLoginOpenId();
                accessToken = loginDeviceParams.platformSimpleLoginInfo.getAccessionToken();
                // loginAppid and the platform loginType are written only when platform login info
                // exists.
                loginInfoJson.put("loginAppid", loginDeviceParams.platformSimpleLoginInfo.getAppid());
                loginInfoJson.put(LOGIN_TYPE,
                        LoginDeviceLoginType.changeLoginType2LoginDeviceLoginType(loginDeviceParams.platformSimpleLoginInfo.getLoginPlatform()));
            }
            // Empty or missing credentials are replaced with fixed placeholder strings, so
            // "openid" and "accessToken" are always present and non-empty.
            if (TextUtils.isEmpty(openId)) {
                openId = "mockZennoRioOpenId";
            }
            if (TextUtils.isEmpty(accessToken)) {
                accessToken = "mockZennoRioAccessToken";
            }
            loginInfoJson.put(OPEN_ID, openId);
            loginInfoJson.put(ACCESS_TOKEN, accessToken);
            // A null hostSign drops this key, for the same org.json reason as deviceId.
            loginInfoJson.put("hostSign", loginDeviceParams.hostSign);
            // noLogin and cloudOpenAppId go out as numbers and are 0 when never appended, so both
            // keys are always present.
            loginInfoJson.put("noLogin", loginDeviceParams.noLogin);
            loginInfoJson.put("cloudOpenAppid", loginDeviceParams.cloudOpenAppId);
            // This runs after the platform block. When both login infos exist, the game login type
            // overwrites the platform one under the same key.
            if (loginDeviceParams.gameSimpleLoginInfo != null) {
                loginInfoJson.put(LOGIN_TYPE,
                        LoginDeviceLoginType.changeLoginType2LoginDeviceLoginType(loginDeviceParams.gameSimpleLoginInfo.getLoginPlatform()));
                // A null openid or token from the game login info leaves cloudOpenid or cloudToken
                // out of loginInfo.
                loginInfoJson.put(CLOUD_OPEN_ID, loginDeviceParams.gameSimpleLoginInfo.getLoginOpenId());
                loginInfoJson.put(CLOUD_TOKEN, loginDeviceParams.gameSimpleLoginInfo.getAccessionToken());
            }
            // Built after the loginInfo fields so that its string form can be stored under data.
            // others_extra is its only key.
            JSONObject dataJson = new JSONObject();
            // extraData is encoded through CGCommonUtil before sending.
            dataJson.put(OTHERS_KEY, CGCommonUtil.getEncodeStr(extraData));
            // "data" is sent as a JSON string holding an object, not as a nested object.
            loginInfoJson.put("data", dataJson.toString());
            // Always sent, even when it is still 0.
            requestJson.put("hostType", loginDeviceParams.hostType);
            requestJson.put("loginInfo", loginInfoJson);
            // Screen size is sent only for the VALLANIX platform.
            if (loginDeviceParams.gameInitParams != null && loginDeviceParams.gameInitParams.getPlatform() == ICGPlatform.VALLANIX) {
                requestJson.put("screenHeight", loginDeviceParams.screenHeight);
                requestJson.put("screenWidth", loginDeviceParams.screenWidth);
            }
        } catch (Exception e) {
            // A failure stops the remaining puts, so later keys such as hostType and loginInfo can
            // be missing from the returned string.
            Logger2.w(TAG, e.getLocalizedMessage());
        }
        return requestJson.toString();
    }

    /**
     * build() returns the same instance every time. Appending after build changes any object
     * already returned.
     */
    public static class Builder {
        private LoginDeviceParams loginDeviceParams;

        /**
         * Each Builder wraps one new instance, so separate Builders give separate objects.
         */
        public Builder() {
            loginDeviceParams = new LoginDeviceParams();
        }

        /**
         * Appends overwrite. Calling one twice keeps only the last value.
         */
        public Builder appendDeviceId(String deviceId) {
            loginDeviceParams.deviceId = deviceId;
            return this;
        }

        public Builder appendGameInitParams(GameInitParams gameInitParams) {
            loginDeviceParams.gameInitParams = gameInitParams;
            return this;
        }

        public Builder appendScreenWidthHeight(int width, int height) {
            loginDeviceParams.screenWidth = width;
            loginDeviceParams.screenHeight = height;
            return this;
        }

        public Builder appendHostSign(String hostSign) {
            loginDeviceParams.hostSign = hostSign;
            return this;
        }

        public Builder appendNoLogin(int noLogin) {
            loginDeviceParams.noLogin = noLogin;
            return this;
        }

        public Builder appendCloudOpenAppId(long cloudOpenAppId) {
            loginDeviceParams.cloudOpenAppId = cloudOpenAppId;
            return this;
        }

        public Builder appendPlatformSimpleLoginInfo(SimpleLoginInfo platformSimpleLoginInfo) {
            loginDeviceParams.platformSimpleLoginInfo = platformSimpleLoginInfo;
            return this;
        }

        /**
         * When this is set together with the platform login info, it decides the loginType that is
         * sent.
         */
        public Builder appendGameSimpleLoginInfo(SimpleLoginInfo gameSimpleLoginInfo) {
            loginDeviceParams.gameSimpleLoginInfo = gameSimpleLoginInfo;
            return this;
        }

        public Builder appendHostType(int hostType) {
            loginDeviceParams.hostType = hostType;
            return this;
        }

        public LoginDeviceParams build() {
            return loginDeviceParams;
        }
    }
}
