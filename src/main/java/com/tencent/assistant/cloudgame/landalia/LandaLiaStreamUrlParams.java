/*
 * Builds the WebRTC pull URL for a stream by collecting settings in one mutable object and then
 * writing them as query parameters after a fixed base address. Callers fill the object through
 * Builder, whose create returns that same instance, and then call generateLandaLiaPullUrl. The
 * static recreate and update helpers later change the object in place, giving it a fresh random
 * trace id and, optionally, a new width and height. The level parameter is not stored directly:
 * appendMaxVideoSize turns a requested height into a level code, and
 * getMaxVideoSizeByResolutionType combines that code with the resolution when the URL is built.
 */
package com.tencent.assistant.cloudgame.landalia;

import android.text.TextUtils;

import com.tencent.assistant.zennorio.api.bean.LandaLiaTrainInfoMessage;
import com.tencent.assistant.cloudgame.api.keyboard.CGKeyboardType;
import com.tencent.assistant.cloudgame.common.utils.CollectionUtils;
import com.tencent.assistant.cloudgame.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LandaLiaStreamUrlParams {
    private String appid;
    private String sessionId;
    private String traceId;
    /**
     * Defaults to "latest"; calling appendVersion with null or empty drops the version parameter
     * from the URL, because the String overload of appendParamsSafely skips empty values.
     */
    private String version = LATEST_VERSION;
    private String codec;
    private int resw;
    private int resh;
    private int resolution;
    /**
     * Sent as render_timeout, and stays 300 unless appendRenderTimes sets it.
     */
    private int renderTimeoutSeconds = 300;
    private String userId;
    private String guid;
    private String opendId;
    private int fps;
    private int minBitrate;
    private int maxBitrate;
    private boolean skipResolution;
    private int keyboardType;
    /**
     * Created on the first non-empty merge, so it stays null when no extra params are given.
     */
    private Map<String, Object> transparentParams;
    /**
     * Holds a LandaLiaStreamLevel code, not a pixel height; 0 means the caller set no cap, and
     * negative values are the special force or ignore codes.
     */
    private int maxVideoSizeLevel = 0;

    private static final String BASE_FULL_STREAM_URL = "webrtc://wxapp-vr.liveplay.myqcloud.com/metarender?";
    private static final String APP_ID = "appid";
    private static final String SESSION_ID = "sessionid";
    private static final String TRACE_ID = "traceid";
    private static final String VERSION = "version";
    private static final String CODEC = "codec";
    private static final String RESW = "resw";
    private static final String RESH = "resh";
    private static final String RESOLUTION = "resolution";
    private static final String RENDER_TIMEOUT = "render_timeout";
    private static final String USER_ID = "userid";
    private static final String LEVEL = "level";
    private static final String LATEST_VERSION = "latest";
    private static final String GUID = "guid";
    private static final String OPEN_ID = "open_id";
    private static final String FPS = "fps";
    private static final String MIN_BITRATE = "min_bitrate";
    private static final String MAX_BITRATE = "max_bitrate";
    private static final String SKIP_RESOLUTION = "skipResolution";
    private static final String KEYBOARD_TYPE = "keyboard_type";


    /**
     * Maps the exact heights 540, 720 and 1080 to their level codes; appendMaxVideoSize consults
     * it only after values outside 540 to 1080 are clamped, so a height such as 600 misses and
     * falls back to the default level.
     */
    private static final Map<Integer, Integer> MAX_VIDE0_SIZE_LEVEL = new HashMap<Integer, Integer>() {{
        put(540, LandaLiaStreamLevel.MAX_VIDEO_SIZE_540_LEVEL);
        put(720, LandaLiaStreamLevel.MAX_VIDEO_SIZE_720_LEVEL);
        put(1080, LandaLiaStreamLevel.MAX_VIDEO_SIZE_1080_LEVEL);
    }};


    public interface LandaLiaStreamLevel {
        /**
         * 默认，不告诉流引擎，最大码率720p
         */
        int MAX_VIDEO_SIZE_DEFAULT_LEVEL = 0;

        /**
         * 告诉流引擎，设置最大码率 540p
         */
        int MAX_VIDEO_SIZE_540_LEVEL = 1;

        /**
         * 告诉流引擎，设置最大码率 720p
         */
        int MAX_VIDEO_SIZE_720_LEVEL = 2;

        /**
         * 告诉流引擎，设置最大码率 1080p
         */
        int MAX_VIDEO_SIZE_1080_LEVEL = 3;

        /**
         * 强制1080p，不看下发码率，或者用户上分码率
         */
        int FORCE_VIDEO_SIZE_1080_LEVEL = -2;


        /**
         * 忽略等级设置
         */
        int IGNORE_LEVEL_CONFIG = -1;
    }


    /**
     * Writes straight into one params object; create hands out that object itself, so setters
     * called after create still change the returned params.
     */
    public static class Builder {
        private LandaLiaStreamUrlParams params;

        public Builder() {
            params = new LandaLiaStreamUrlParams();
        }

        public LandaLiaStreamUrlParams.Builder appendSessionId(String sessionId) {
            params.sessionId = sessionId;
            return this;
        }

        public LandaLiaStreamUrlParams.Builder appendAppid(String appid) {
            params.appid = appid;
            return this;
        }

        public LandaLiaStreamUrlParams.Builder appendTraceId(String traceId) {
            params.traceId = traceId;
            return this;
        }

        public LandaLiaStreamUrlParams.Builder appendVersion(String version) {
            params.version = version;
            return this;
        }

        public LandaLiaStreamUrlParams.Builder appendCodec(String codec) {
            params.codec = codec;
            return this;
        }

        public LandaLiaStreamUrlParams.Builder appendResw(int resw) {
            params.resw = resw;
            return this;
        }

        public LandaLiaStreamUrlParams.Builder appendResh(int resh) {
            params.resh = resh;
            return this;
        }

        public LandaLiaStreamUrlParams.Builder appendResolution(int resolution) {
            params.resolution = resolution;
            return this;
        }

        public LandaLiaStreamUrlParams.Builder appendRenderTimes(int renderTimeoutSeconds) {
            params.renderTimeoutSeconds = renderTimeoutSeconds;
            return this;
        }

        public LandaLiaStreamUrlParams.Builder appendUserId(String userId) {
            params.userId = userId;
            return this;
        }

        public LandaLiaStreamUrlParams.Builder appendGuid(String guid) {
            params.guid = guid;
            return this;
        }

        public LandaLiaStreamUrlParams.Builder appendOpenId(String openId) {
            params.opendId = openId;
            return this;
        }


        public LandaLiaStreamUrlParams.Builder appendFPS(int fps) {
            params.fps = fps;
            return this;
        }

        public LandaLiaStreamUrlParams.Builder appendMinBitrate(int minBitrate) {
            params.minBitrate = minBitrate;
            return this;
        }

        public LandaLiaStreamUrlParams.Builder appendMaxBitrate(int maxBitrate) {
            params.maxBitrate = maxBitrate;
            return this;
        }

        public LandaLiaStreamUrlParams.Builder appendSkipResolution(boolean skipResolution) {
            params.skipResolution = skipResolution;
            return this;
        }

        /**
         * Merges into the existing map, so repeated calls accumulate and a key given twice keeps
         * the later value; an empty or null map, as judged by CollectionUtils, leaves everything
         * unchanged.
         */
        public LandaLiaStreamUrlParams.Builder appendTransparentParams(Map<String, Object> transparentParams) {
            if (CollectionUtils.isEmpty(transparentParams)) {
                return this;
            }
            if (params.transparentParams == null) {
                params.transparentParams = new HashMap<>();
            }
            params.transparentParams.putAll(transparentParams);
            return this;
        }

        /**
         * Example traces: -2 is kept as the force code, 300 becomes the 540 level (1), 1500
         * becomes the 1080 level (3), 720 maps to 2, and 600 is not a map key so it becomes the
         * default level 0.
         */
        public LandaLiaStreamUrlParams.Builder appendMaxVideoSize(int maxVideoSize) {
            // Negative input is stored unchanged so the FORCE and IGNORE codes reach
            // getMaxVideoSizeByResolutionType intact.
            if (maxVideoSize < 0) {
                params.maxVideoSizeLevel = maxVideoSize;
                return this;
            }

            if (maxVideoSize < 540) {
                params.maxVideoSizeLevel = LandaLiaStreamLevel.MAX_VIDEO_SIZE_540_LEVEL;
                return this;
            }

            if (maxVideoSize > 1080) {
                params.maxVideoSizeLevel = LandaLiaStreamLevel.MAX_VIDEO_SIZE_1080_LEVEL;
                return this;
            }

            if (!MAX_VIDE0_SIZE_LEVEL.containsKey(maxVideoSize)) {
                params.maxVideoSizeLevel = LandaLiaStreamLevel.MAX_VIDEO_SIZE_DEFAULT_LEVEL;
                return this;
            }
            params.maxVideoSizeLevel = MAX_VIDE0_SIZE_LEVEL.get(maxVideoSize);
            return this;
        }

        /** A stream for the new login system carries new_login=1 among its transparent params. */
        public LandaLiaStreamUrlParams.Builder appendNewLogin(boolean newLogin) {
            // When false nothing is added, so a new_login entry merged earlier is not removed.
            if (newLogin) {
                Map<String, Object> flag = new HashMap<>();
                flag.put("new_login", 1);
                appendTransparentParams(flag);
            }
            return this;
        }

        public LandaLiaStreamUrlParams.Builder configKeyboardType(CGKeyboardType cgKeyboardType) {
            // The argument must be non-null, otherwise the call throws NullPointerException.
            params.keyboardType = cgKeyboardType.getKeyboardType();
            return this;
        }

        public LandaLiaStreamUrlParams create() {
            return params;
        }
    }

    /**
     * Gives the params object a fresh random trace id before rebuilding, so each URL from this
     * method carries a new trace id and the object keeps it afterwards.
     */
    public static String recreateLandaLiaPullUrl(LandaLiaStreamUrlParams params) {
        params.traceId = UUID.randomUUID().toString();
        return params.generateLandaLiaPullUrl();
    }

    public static String recreateLandaLiaPullUrlWithWidthAndHeight(int width, int height, LandaLiaStreamUrlParams params) {
        params.traceId = UUID.randomUUID().toString();
        params.resw = width;
        params.resh = height;
        return params.generateLandaLiaPullUrl();
    }

    /**
     * Makes the same changes as recreateLandaLiaPullUrlWithWidthAndHeight but does not build a URL.
     */
    public static void updateLandaLiaPullUrlWithWidthAndHeight(int width, int height, LandaLiaStreamUrlParams params) {
        // Leaves the new trace id and size on params so a later generateLandaLiaPullUrl picks them
        // up.
        params.traceId = UUID.randomUUID().toString();
        params.resw = width;
        params.resh = height;
    }

    /**
     * Parameter order is fixed; String fields are skipped when null or empty, but int fields are
     * always written, so a width that was never set appears as resw=0.
     */
    public String generateLandaLiaPullUrl() {

        StringBuilder stringBuilder = new StringBuilder();
        appendParamsSafely(stringBuilder, SESSION_ID, sessionId);
        appendParamsSafely(stringBuilder, APP_ID, appid);
        appendParamsSafely(stringBuilder, TRACE_ID, traceId);
        appendParamsSafely(stringBuilder, VERSION, version);
        appendParamsSafely(stringBuilder, CODEC, codec);
        appendParamsSafely(stringBuilder, RESW, resw);
        appendParamsSafely(stringBuilder, RESH, resh);
        appendParamsSafely(stringBuilder, RESOLUTION, resolution);
        appendParamsSafely(stringBuilder, RENDER_TIMEOUT, renderTimeoutSeconds);
        appendParamsSafely(stringBuilder, USER_ID, userId);
        // The level is computed at build time, so it follows the current resolution and
        // maxVideoSizeLevel rather than any earlier value.
        appendParamsSafely(stringBuilder, LEVEL, getMaxVideoSizeByResolutionType());
        appendParamsSafely(stringBuilder, GUID, guid);
        appendParamsSafely(stringBuilder, OPEN_ID, opendId);
        appendParamsSafely(stringBuilder, KEYBOARD_TYPE, keyboardType);

        appendParamsSafely(stringBuilder, FPS, fps);
        appendParamsSafely(stringBuilder, MIN_BITRATE, minBitrate);
        appendParamsSafely(stringBuilder, MAX_BITRATE, maxBitrate);
        // The ternary yields a String, so this call resolves to the String overload and
        // skipResolution is always sent as 1 or 0.
        appendParamsSafely(stringBuilder, SKIP_RESOLUTION, (skipResolution ? "1" : "0"));

        // 透传流参数
        if (!CollectionUtils.isEmpty(transparentParams)) {
            for (Map.Entry<String, Object> transparentEntry : transparentParams.entrySet()) {
                // The cast to Object selects the Object overload, which drops only null; a value
                // that encodes to an empty string still appears as key= with nothing after it.
                appendParamsSafely(stringBuilder, transparentEntry.getKey(),
                    (Object) StringUtils.utf8UrlEncodeObjectSafely(transparentEntry.getValue()));
            }
        }
        String urlParams = stringBuilder.toString();
        // Every appended pair ends with '&', so the last one is trimmed to avoid a dangling
        // separator.
        if (urlParams.length() > 0 && urlParams.charAt(urlParams.length() - 1) == '&') {
            urlParams = urlParams.substring(0, urlParams.length() - 1);
        }
        return BASE_FULL_STREAM_URL + urlParams;
    }

    /**
     * Three overloads share the key=value& format but differ in what they skip: the Object one
     * skips null, the String one skips null or empty, and the int one never skips a value.
     */
    private static void appendParamsSafely(StringBuilder builder, String key, Object value) {
        if (builder == null) {
            return;
        }
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        builder.append(key)
            .append("=")
            .append(value)
            .append("&");
    }

    private static void appendParamsSafely(StringBuilder builder, String key, String value) {
        if (builder == null) {
            return;
        }
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        builder.append(key)
            .append("=")
            .append(value)
            .append("&");
    }

    private static void appendParamsSafely(StringBuilder builder, String key, int value) {
        if (builder == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        builder.append(key)
            .append("=")
            .append(value)
            .append("&");
    }

    public String getCodec() {
        return codec;
    }


    /**
     * Example: a stored level of 1 with a resolution in the 1080 set gives level 3, then min(3, 1)
     * returns 1; a stored level of 0 with the same resolution returns 3.
     */
    public int getMaxVideoSizeByResolutionType() {

        // The force code bypasses both the resolution lookup and the cap.
        if (this.maxVideoSizeLevel == LandaLiaStreamLevel.FORCE_VIDEO_SIZE_1080_LEVEL) {
            return LandaLiaStreamLevel.MAX_VIDEO_SIZE_1080_LEVEL;
        }

        // Any other negative code, such as IGNORE_LEVEL_CONFIG, sends the default level 0.
        if (this.maxVideoSizeLevel < 0) {
            return LandaLiaStreamLevel.MAX_VIDEO_SIZE_DEFAULT_LEVEL;
        }

        int level = maxVideoSizeLevel;
        // 根据码率设置等级
        if (LandaLiaTrainInfoMessage.ResolutionRateCfg.RESOLUTION_720.contains(resolution)) {
            level = LandaLiaStreamLevel.MAX_VIDEO_SIZE_720_LEVEL;
        }

        // Checked after the 720 set, so if a resolution were in both sets the 1080 level wins.
        if (LandaLiaTrainInfoMessage.ResolutionRateCfg.RESOLUTION_1080.contains(resolution)) {
            level = LandaLiaStreamLevel.MAX_VIDEO_SIZE_1080_LEVEL;
        }

        // 根据传入参数最大分辨率，进行转换
        if (this.maxVideoSizeLevel != LandaLiaStreamLevel.MAX_VIDEO_SIZE_DEFAULT_LEVEL) {
            return Math.min(level, this.maxVideoSizeLevel);
        }

        return level;
    }
}
