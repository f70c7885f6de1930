package com.tencent.gamematrix.gmcg.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the gmcg SDK: how a play session is set up. The stand-in does not stream, so every
 * setting is only kept by name.
 */
public class GmCgSessionCfg {

    public final Map<String, Object> settings = new HashMap<>();

    private GmCgSessionCfg() {
    }

    public static class Builder {
        private final GmCgSessionCfg cfg = new GmCgSessionCfg();

        private Builder put(String key, Object value) {
            cfg.settings.put(key, value);
            return this;
        }

        public Builder setGameScreenOrientation(int orientation) {
            return put("orientation", orientation);
        }

        public Builder setNoTouchEventTimeSeconds(int seconds) {
            return put("noTouchSeconds", seconds);
        }

        public Builder enableAdaptiveStreamQuality(boolean enable) {
            return put("adaptiveQuality", enable);
        }

        public Builder useCustomLoadingView(boolean use) {
            return put("customLoadingView", use);
        }

        public Builder enableCloudAppMonitor(boolean enable) {
            return put("appMonitor", enable);
        }

        public Builder setRtcLoggingSeverity(int severity) {
            return put("rtcLogSeverity", severity);
        }

        public Builder enableRtcLog(boolean enable) {
            return put("rtcLog", enable);
        }

        public Builder enableKeepSession(boolean enable) {
            return put("keepSession", enable);
        }

        public Builder enablePinchFace(boolean enable) {
            return put("pinchFace", enable);
        }

        public Builder setFeatSwitchForLocalImeInput(int value) {
            return put("localIme", value);
        }

        public Builder setWebrtcConnectionTime(int seconds) {
            return put("rtcConnectSeconds", seconds);
        }

        public Builder useCustomInputView(boolean use) {
            return put("customInputView", use);
        }

        public Builder enableVoice(boolean enable) {
            return put("voice", enable);
        }

        public Builder setMaxVideoSize(int size) {
            return put("maxVideoSize", size);
        }

        public Builder setDefaultMinBitrate(int bitrate) {
            return put("minBitrate", bitrate);
        }

        public Builder setDefaultMaxBitrate(int bitrate) {
            return put("maxBitrate", bitrate);
        }

        public Builder useV2ZennoRioLogin(boolean use) {
            return put("v2Login", use);
        }

        public Builder isDefaultLogin(boolean isDefault) {
            return put("defaultLogin", isDefault);
        }

        public Builder forceUseSwH265(boolean ifHwH264, boolean ifSwH264) {
            return put("forceSwH265", ifHwH264 + "," + ifSwH264);
        }

        public Builder forceSkipSetResolution(boolean skip) {
            return put("skipResolution", skip);
        }

        public Builder enableCustomizeDecoder(boolean enable) {
            return put("customDecoder", enable);
        }

        public Builder forceUseCustomDecType(boolean h264, boolean h265, boolean sw) {
            return put("customDecType", h264 + "," + h265 + "," + sw);
        }

        public Builder configMidasPay(String payIdentity, String cookie, String openId, String platformId, String device) {
            return put("midasPay", platformId);
        }

        public Builder configAutoLogin(int platform, String uin, String openId, String token) {
            return put("autoLogin", platform);
        }

        public Builder configAutoLoginForWtlogin(String uin, String openId, String token) {
            return put("autoLoginWt", uin);
        }

        public Builder configAutoLoginForDelegateCode(int platform, String code, String userId) {
            return put("autoLoginCode", platform);
        }

        public Builder configYybFreeLoginType(int type, String appId, String token, String uin, String extra) {
            return put("freeLoginType", type);
        }

        public GmCgSessionCfg build() {
            return cfg;
        }
    }
}
