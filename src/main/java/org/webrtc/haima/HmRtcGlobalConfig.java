/*
 * Holds process-wide RTC settings in static fields and fills them from a string-to-string cloud
 * rule map. parseRtcConfig resets the fields to defaults unless debug mode is on. It then applies
 * the upload camera settings, copies HMRTC_-prefixed entries, and stages the newer keys in two
 * side maps. The base keys are parsed in three passes, so substring model matches override base
 * values and exact model matches override both. Keys without a channel id are applied at the end
 * of that call, before the codec query starts; keys scoped by channel id wait until
 * parseHmNewRtcConfig(cid) runs, which applies them once and drops their map.
 */
package org.webrtc.haima;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.Logging;
import org.webrtc.MediaCodecSupportedCodecs;
import org.webrtc.utils.FiledStringParser;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.camera.HmCameraManager;
import org.webrtc.haima.camera.HmCameraSettings;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.enums.DataChannelPolicy;

import wp.DeviceInfo;

/**
 * Every member is static, so the values written by one parse are what all readers see until the
 * next parse or reset.
 */
public class HmRtcGlobalConfig {

    /**
     * Keys of the cloud rule map; each string is looked up verbatim with HashMap.get, so changing
     * a value changes which cloud entry is read.
     */
    private static final String DROP_CLIENT_CANDIDATE = "drop_client_candidate";
    private static final String HMRTC_AV_Delay_SDK = "hm_rtc_av_delay_sdk";
    private static final String CONNECTION_PING_INTERVAL_MS = "conn_ping_interval_ms";
    private static final String UNWRITABLE_TIME_OUT_MS = "unwritable_timeout_ms";
    private static final String UNWRITABLE_MIN_CHECKS = "unwritable_min_checks";
    private static final String OPEN_H265 = "open_h265";
    private static final String RTC_DEBUG_MODE = "hm_rtc_sdk_debug";
    private static final String NOT_USE_SHARED_CONTEXT_OVER_ANDROID6 = "not_use_shared_context_over_android6";
    private static final String USE_SHARED_CONTEXT_LESS_ANDROID6 = "use_shared_context_less_android6";
    private static final String RTC_CLOSE_LOW_LATENCY = "rtc_close_decoder_low_latency";
    private static final String RTC_NOT_RETRY_OR_IGNORE_DECODER_CONFIGURE_ILLEGALSTATEEXCEPTION = "rtc_not_retry_or_ignore_decoder_configure_illegalstateexception";
    private static final String RTC_NOT_RETRY_OR_IGNORE_DECODER_CONFIGURE_ILLEGALSTATEEXCEPTION_MODEL = "rtc_not_retry_or_ignore_decoder_configure_illegalstateexception_model";
    private static final String RTC_NOT_RETRY_OR_IGNORE_DECODER_CONFIGURE_ILLEGALSTATEEXCEPTION_MODEL_EXACT = "rtc_not_retry_or_ignore_decoder_configure_illegalstateexception_model_exact";
    private static final String USE_SHARED_CONTEXT_VIA_MODEL = "rtc_use_shared_context_via_model";
    private static final String NOT_USE_SHARED_CONTEXT_VIA_MODEL = "rtc_not_use_shared_context_via_model";
    private static final String USE_SHARED_CONTEXT_VIA_MODEL_EXACT = "rtc_use_shared_context_via_model_exact";
    private static final String NOT_USE_SHARED_CONTEXT_VIA_MODEL_EXACT = "rtc_not_use_shared_context_via_model_exact";
    private static final String USE_SOFTWARE_DECODER_VIA_MODEL = "rtc_use_software_decoder_via_model";
    private static final String USE_SOFTWARE_DECODER_VIA_MODEL_EXACT = "rtc_use_software_decoder_via_model_exact";
    private static final String FORCE_VP8_FORMAT = "rtc_force_VP8_format";
    private static final String FORCE_H264_FORMAT = "rtc_force_H264_format";
    private static final String FORCE_H264_FORMAT_V2 = "rtc_force_H264_format_v2";
    private static final String USE_TEXTURE_CLONING_FLAG = "use_texture_cloning_flag";
    private static final String RTC_X86_NOT_USE_SURFACE_RENDER = "rtc_tv_x86_not_use_surface_render";
    private static final String RTC_FRAME_BUFFER_SIZE_LIMIT = "rtc_frame_buffer_size_limit";
    private static final String RTC_FRAME_INFO_MATCH_BY_PTS = "rtc_frame_info_match_by_pts";
    private static final String RTC_DATACHANNEL_ENABLED = "rtc_datachannel_enabled";
    private static final String RTC_DATACHANNEL_ENABLED_PERCENT = "rtc_datachannel_enabled_percent";
    private static final String PORT7681_DATACHANNEL_POLICY = "port7681_datachannel_policy";
    private static final String PORT7682_DATACHANNEL_POLICY = "port7682_datachannel_policy";
    private static final String RTC_FLEX_FEC_FEC_PACKETS = "rtc_fec_max_fec_packets";
    private static final String RTC_FLEX_FEC_MEDIA_PACKETS = "rtc_fec_max_media_packets";
    private static final String RTC_OPEN_FEC = "rtc_open_fec";
    private static final String RTC_OPEN_FLEX_FEC = "rtc_open_flexfec";
    private static final String RTC_NACK_REPORT_DELAY_TIME = "rtc_nack_report_delay_time";
    private static final String RTC_RTCP_INTERVAL_TIME = "rtc_rtcp_interval_time";
    private static final String RTC_WAIT_FOR_FRAME_MS = "rtc_wait_for_frame_ms";
    private static final String RTC_HWDECODER_BUFFER_MODE = "rtc_hwdecoder_buffer_mode";
    private static final String RTC_NACK_BUFFER_CONFIG_V2 = "rtc_nack_buffer_config_v2";
    private static final String RTC_HM_BAD_FRAME_DETECT_CONFIG = "rtc_bad_frame_detect_config";
    public static final String RTC_IMAGE_ADJUSTABLE = "rtc_image_adjustable";
    public static final String RTC_IMAGE_BRIGHTNESS_RATIO = "rtc_brightness_ratio";
    public static final String RTC_IMAGE_CONTRAST_RATIO = "rtc_contrast_ratio";
    public static final String RTC_IMAGE_SATURATION_RATIO = "rtc_saturation_ratio";
    public static final String RTC_USE_DIRECT_SURFACE_VIEW = "rtc_use_direct_surface_view";
    public static final String RTC_USE_DIRECT_SURFACE_VIEW_EXACT = "rtc_use_direct_surface_view_exact";
    public static final String RTC_USE_DIRECT_SURFACE_VIEW_V2 = "rtc_use_direct_surface_view_v2";
    public static final String RTC_USE_DIRECT_SURFACE_VIEW_WHITE_BLACK_LIST = "rtc_use_direct_surface_view_white_black_list";
    public static final String RTC_ENABLE_MEDIA_CODEC_OUTPUT_DROPPING = "rtc_enable_media_codec_output_dropping";
    public static final String RTC_ENABLE_MEDIA_CODEC_OUTPUT_DROPPING_EXACT = "rtc_enable_media_codec_output_dropping_exact";
    public static final String RTC_ENABLE_MEDIA_CODEC_OUTPUT_DROPPING_V2 = "rtc_enable_media_codec_output_dropping_v2";
    public static final String RTC_ENABLE_MEDIA_CODEC_OUTPUT_DROPPING_WHITE_BLACK_LIST = "rtc_enable_media_codec_output_dropping_white_black_list";
    public static final String RTC_FORCE_EGL10 = "rtc_force_egl10";
    public static final String RTC_FORCE_EGL10_V2 = "rtc_force_egl10_v2";
    public static final String RTC_EGL_MONOCHROME_OFF = "rtc_egl_monochrome_off";
    private static final String RTC_ENABLE_FRAME_INTERPOLATION = "rtc_enable_frame_interpolation";
    private static final String RTC_ENABLE_FRAME_INTERPOLATION_V2 = "rtc_enable_frame_interpolation_v2";
    private static final String RTC_FIRST_FRAME_INTERPOLATION_INTERVAL = "rtc_first_frame_interpolation_interval";
    private static final String RTC_FOLLOWING_FRAME_INTERPOLATION_INTERVAL = "rtc_following_frame_interpolation_interval";
    private static final String RTC_FRAME_INTERPOLATION_TOP_LIMIT = "rtc_frame_interpolation_top_limit";
    public static final String RTC_SIGNALV2_SIGNALV1DELAYTIME = "rtc_signalv2_signalv1delaytime";
    private static final String RTC_UPLOAD_AUDIO_ON = "rtc_upload_audio_on";
    private static final String RTC_UPLOAD_VIDEO_ON = "rtc_upload_video_on_v2";
    private static final String RTC_UPLOAD_AUDIO_CONFIG = "rtc_upload_audio_config";
    private static final String RTC_DOWNLOAD_AUDIO_ON = "rtc_download_audio_on";
    private static final String RTC_DOWNLOAD_VIDEO_ON = "rtc_download_video_on";
    private static final String UPDATE_NETWORKS_CONTINUABLE_ON = "update_networks_continuable_on";
    private static final String RTC_UPLOAD_VIDEO_RESOLUTION = "rtc_upload_video_resolution";
    private static final String RTC_UPLOAD_VIDEO_FPS = "rtc_upload_video_fps";
    private static final String RTC_UPLOAD_VIDEO_MIN_BITRATE = "rtc_upload_video_min_bitrate";
    private static final String RTC_UPLOAD_VIDEO_MAX_BITRATE = "rtc_upload_video_max_bitrate";
    public static final String RTC_STUNREQ_RESEND_CONFIG = "rtc_stun_request_resend_config";
    public static final String RTC_UDP_PORT_CONFIG = "rtc_udp_port_config";
    private static final String RTC_LOW_PERFORMANCE_DEVICE_DETERMINE_ON = "rtc_low_performance_device_determine_on";
    private static final String RTC_UPLOAD_ADDITIONAL_ORIENTATION_FRONT_CAMERA1 = "rtc_upload_additional_orientation_front_camera1";
    private static final String RTC_UPLOAD_ADDITIONAL_ORIENTATION_BACK_CAMERA1 = "rtc_upload_additional_orientation_back_camera1";
    private static final String RTC_UPLOAD_FRONT_CAMERA_MIRROR_CAMERA1 = "rtc_upload_front_camera_mirror_camera1";
    private static final String RTC_UPLOAD_BACK_CAMERA_MIRROR_CAMERA1 = "rtc_upload_back_camera_mirror_camera1";
    private static final String RTC_UPLOAD_ADDITIONAL_ORIENTATION_FRONT_CAMERA2 = "rtc_upload_additional_orientation_front_camera2";
    private static final String RTC_UPLOAD_ADDITIONAL_ORIENTATION_BACK_CAMERA2 = "rtc_upload_additional_orientation_back_camera2";
    private static final String RTC_UPLOAD_FRONT_CAMERA_MIRROR_CAMERA2 = "rtc_upload_front_camera_mirror_camera2";
    private static final String RTC_UPLOAD_BACK_CAMERA_MIRROR_CAMERA2 = "rtc_upload_back_camera_mirror_camera2";
    private static final String PLAYOUT_DELAY_MODE = "playout_delay_mode";
    private static final String FORCED_PLAYOUT_DELAY_MIN = "forced_playout_delay_min";
    private static final String FORCED_PLAYOUT_DELAY_MAX = "forced_playout_delay_max";
    private static final String MAX_ALLOWED_FRAMEBUFFER_SIZE_IN_NORMAL = "max_allowed_framebuffer_size_in_normal";
    public static final String RTC_ENABLE_TURN_PROTOCOL = "rtc_enable_turn_protocol";
    private static final String RTC_ENABLE_SIGNALV1_DNSRESOLVE_OPTIMIZE = "rtc_enable_signalv1_dnsresolve_optimize";
    private static final String HM_RTC_BAD_FRAME_DETECT_CONFIG_V2 = "rtc_bad_frame_detect_config_v2";
    private static final String HM_RTC_BAD_FRAME_DETECT_CONFIG_SWITCH_FOR_V2 = "rtc_bad_frame_detect_config_switch_v2";
    private static final String RTC_ENABLE_SRTP_CIPHER_REPORT = "rtc_enable_srtp_cipher_report";
    private static final String VIDEO_REMOTE_RESOURCE_ADAPTATION_ON = "video_remote_resource_adaptation_on";
    private static final String RTC_ENABLE_SURFACE_SWITCH = "rtc_enable_surface_switch";
    private static final String RTC_ENABLE_WEAKLY_NET_REPORT = "rtc_enable_weakly_net_report";
    private static final String RTC_ENABLE_NETWORK_ACCELERATE = "rtc_enable_network_accelerate";
    private static final String RTC_ENABLE_SWITCH_CELLULAR_NETWORK = "rtc_enable_switch_cellular_network";
    private static final String RTC_ENABLE_CACHE_DECODERS = "rtc_enable_cache_decoders";
    private static final String RTC_UPLOAD_AUDIO_ENFORCE_NO_AUDIO_PROCESSING = "no_audio_processing";
    private static final String RTC_UPLOAD_AUDIO_ENFORCE_DISABLE_BUILTIN_AEC = "disable_builtin_aec";
    private static final String RTC_UPLOAD_AUDIO_ENFORCE_DISABLE_BUILTIN_AGC = "disable_builtin_agc";
    private static final String RTC_UPLOAD_AUDIO_ENFORCE_DISABLE_BUILTIN_NS = "disable_builtin_ns";
    private static final String RTC_UPLOAD_AUDIO_ENFORCE_DISABLE_WEBRTC_AGC_HPF = "disable_webrtc_agc_and_hpf";
    private static final String RTC_NO_OUTPUT_LONG_TIME = "rtc_no_output_long_time";
    private static final String RTC_SMOOTHLY_DECODING = "rtc_smooth_decoding";
    private static final String RTC_OPERATION_DELAY_SDK = "rtc_operation_delay_sdk";
    private static final String RTC_ENABLE_REMOVE_SEI = "rtc_enable_remove_sei";
    public static final String RTC_ANABLE_ENCODER_H264_HP = "rtc_enable_encoder_h264_hp";

    private static final String TAG = "HmRtcGlobalConfig";
    public static final String RTC_PREFER_VIDEO_CODEC = "rtc_prefer_video_codec";
    /**
     * Cached canary decision for the last room queried; dropClientCandidate reuses it while the
     * same room id is asked for, and resetConfigValues does not clear it.
     */
    private static HmRtcCanaryConfig dropClientCandidateConfig;
    /**
     * These three ICE values are written only when their key parses and are not restored by
     * resetConfigValues, so a key missing from a later map keeps the earlier value (0 before any
     * parse).
     */
    private static int iceStableWritableConnectionPingInterval;
    private static int iceUnwritableMinChecks;
    private static int iceUnwritableTimeMs;
    /**
     * Null when the last reset saw no open_h265 key; openH265 reports that case as false.
     */
    private static HmRtcCanaryConfig h265Switch;

    /**
     * Percent used only when dropClientCandidate rolls a decision for a new room; 0 or less skips
     * the roll and yields false.
     */
    public static int drop_client_candidate_percent;

    /**
     * Starts true and may be lowered by the CPU rule, changed by the model rules in later passes,
     * and forced back to true when the VP8 model rule matches.
     */
    public static boolean useSharedContext = true;
    /**
     * if use texture cloning flag or not .
     */
    public static boolean useTextureCloningFlag = false;
    public static boolean forceVP8Format = false;
    public static boolean forceH264Format = false;

    //test for use software decoder
    public static boolean useSoftwareDecoder = false;
    //for TV models
    public static boolean useSurfaceRender;//to match render

    public static int rtc_frame_buffer_size_limit;
    public static boolean rtc_frame_info_match_by_pts = false;

    /**
     * Any value above 0 makes isFlexFecOpen return true; 0 is both the initial and the reset
     * value.
     */
    public static int rtcOpenFlexFEC = 0;

    //-1 unset ; 0 disable ; 1 use flexfec ; 2 use rsfec
    public static int rtcOpenFEC;
    /**
     * Raw values as parsed; callers read them through getRtcMaxMediaPackets and
     * getRtcMaxFecPackets, which clamp them to 1..100.
     */
    public static int rtcMaxMediaPackets;
    public static int rtcMaxFecPackets;

    public static boolean isCloseDecoderLowLatency = false;
    public static int rtcNackReportDelayTime = 0;
    public static int rtcRtcpIntervalTime;
    public static int rtcMaxWaitForFrameMs;

    public static int rtcHwDecoderBufferMode = 0;
    public static int hmNackBufferLimit = 0;
    public static int hmNackBufferSalt = 0;
    public static int hmNackBufferForceLimit = 0;

    public static boolean rtcImageAdjustable = false;
    public static float rtcBrightnessRatio = 0;
    public static float rtcContrastRatio = 1;
    public static float rtcSaturationRatio = 1;
    public static boolean rtcUseDirectSurfaceView = false;
    public static boolean rtcEnableMediaCodecOutputDropping = false;
    public static boolean rtcForceEgl10 = false;
    public static boolean rtcEglMonochromeOff = false;

    //"rtc_enable_frame_interpolation":
    public static boolean rtcEnableFrameInterpolation = false;
    public static int rtcFirstFrameInterpolationInterval = 100;
    public static int rtcFollowingFrameInterpolationInterval = 33;
    /**
     * Integer.MAX_VALUE is the default both here and when the V2 interpolation key lacks a
     * top_limit field.
     */
    public static int rtcFrameInterpolationTopLimit = Integer.MAX_VALUE;

    /**
     * Neither this delay nor the DNS-resolve flag below is restored by resetConfigValues, so they
     * keep the last parsed value across parses.
     */
    public static int rtc_signalv2_signalv1delaytime = 1000;
    public static boolean rtcEnableSignalv1DnsResolveOptimize = true;
    public static boolean rtc_enable_transport_device;

    /**
     * The order of this array is the order of all three passes in parseRtcConfig, so when two keys
     * write one field in the same pass the later entry wins; for example,
     * USE_SHARED_CONTEXT_VIA_MODEL is applied after NOT_USE_SHARED_CONTEXT_VIA_MODEL.
     */
    private static String[] configKeys = {
            DROP_CLIENT_CANDIDATE,
            OPEN_H265,
            CONNECTION_PING_INTERVAL_MS,
            UNWRITABLE_TIME_OUT_MS,
            UNWRITABLE_MIN_CHECKS,
            NOT_USE_SHARED_CONTEXT_OVER_ANDROID6,
            USE_SHARED_CONTEXT_LESS_ANDROID6,
            NOT_USE_SHARED_CONTEXT_VIA_MODEL,
            USE_SHARED_CONTEXT_VIA_MODEL,
            NOT_USE_SHARED_CONTEXT_VIA_MODEL_EXACT,
            USE_SHARED_CONTEXT_VIA_MODEL_EXACT,
            USE_SOFTWARE_DECODER_VIA_MODEL,
            USE_SOFTWARE_DECODER_VIA_MODEL_EXACT,
            FORCE_VP8_FORMAT,
            RTC_FRAME_BUFFER_SIZE_LIMIT,
            RTC_FRAME_INFO_MATCH_BY_PTS,
            RTC_DATACHANNEL_ENABLED_PERCENT,
            PORT7681_DATACHANNEL_POLICY,
            PORT7682_DATACHANNEL_POLICY,
            RTC_OPEN_FLEX_FEC,
            RTC_OPEN_FEC,
            RTC_FLEX_FEC_MEDIA_PACKETS,
            RTC_FLEX_FEC_FEC_PACKETS,
            RTC_NACK_REPORT_DELAY_TIME,
            RTC_CLOSE_LOW_LATENCY,
            RTC_NOT_RETRY_OR_IGNORE_DECODER_CONFIGURE_ILLEGALSTATEEXCEPTION,
            RTC_NOT_RETRY_OR_IGNORE_DECODER_CONFIGURE_ILLEGALSTATEEXCEPTION_MODEL,
            RTC_NOT_RETRY_OR_IGNORE_DECODER_CONFIGURE_ILLEGALSTATEEXCEPTION_MODEL_EXACT,
            RTC_RTCP_INTERVAL_TIME,
            RTC_WAIT_FOR_FRAME_MS,
            RTC_HWDECODER_BUFFER_MODE,
            RTC_NACK_BUFFER_CONFIG_V2,
            USE_TEXTURE_CLONING_FLAG,
            RTC_HM_BAD_FRAME_DETECT_CONFIG,
            RTC_IMAGE_ADJUSTABLE,
            RTC_IMAGE_BRIGHTNESS_RATIO,
            RTC_IMAGE_CONTRAST_RATIO,
            RTC_IMAGE_SATURATION_RATIO,
            RTC_X86_NOT_USE_SURFACE_RENDER,
            RTC_USE_DIRECT_SURFACE_VIEW,
            RTC_USE_DIRECT_SURFACE_VIEW_EXACT,
            RTC_ENABLE_MEDIA_CODEC_OUTPUT_DROPPING,
            RTC_ENABLE_MEDIA_CODEC_OUTPUT_DROPPING_EXACT,
            RTC_SIGNALV2_SIGNALV1DELAYTIME,
            RTC_ENABLE_FRAME_INTERPOLATION,
            RTC_FIRST_FRAME_INTERPOLATION_INTERVAL,
            RTC_FOLLOWING_FRAME_INTERPOLATION_INTERVAL,
            RTC_FRAME_INTERPOLATION_TOP_LIMIT,
            RTC_ENABLE_SIGNALV1_DNSRESOLVE_OPTIMIZE,
            RTC_DOWNLOAD_AUDIO_ON,
            RTC_DOWNLOAD_VIDEO_ON,
            PLAYOUT_DELAY_MODE,
            FORCED_PLAYOUT_DELAY_MIN,
            FORCED_PLAYOUT_DELAY_MAX,
            MAX_ALLOWED_FRAMEBUFFER_SIZE_IN_NORMAL,
            RTC_ENABLE_TURN_PROTOCOL,
            RTC_ENABLE_SRTP_CIPHER_REPORT,
            RTC_ENABLE_NETWORK_ACCELERATE,
            RTC_ENABLE_SWITCH_CELLULAR_NETWORK,
            RTC_UDP_PORT_CONFIG,
            RTC_STUNREQ_RESEND_CONFIG,
            UPDATE_NETWORKS_CONTINUABLE_ON,
    };

    /**
     * Entries whose key starts with HMRTC_, copied as-is; getHMRTCValue and getHMRTCValueNativeMap
     * read this map.
     */
    private static Map<String, String> mHMRTCloudConfig;
    /**
     * Staging map for the cid-scoped keys; filled by parseRtcConfig and consumed, then set to
     * null, by parseHmNewRtcConfig(cid).
     */
    private static Map<String, String> mNewRTCloudConfig;
    /**
     * Staging map for keys that need no channel id; consumed and set to null by
     * parseHmNewRtcConfig() at the end of parseRtcConfig.
     */
    private static Map<String, String> mNewRTCloudConfigWithNoCid;
    /**
     * In parseHmNewRtcConfig(cid) this order decides overrides between keys sharing a target: each
     * _V2 key comes after its white/black-list or plain sibling and so wins when both are enabled.
     */
    private static String[] newConfigKeys = {
            RTC_USE_DIRECT_SURFACE_VIEW_WHITE_BLACK_LIST,
            RTC_USE_DIRECT_SURFACE_VIEW_V2,
            RTC_ENABLE_MEDIA_CODEC_OUTPUT_DROPPING_WHITE_BLACK_LIST,
            RTC_ENABLE_MEDIA_CODEC_OUTPUT_DROPPING_V2,
            RTC_FORCE_EGL10,
            RTC_FORCE_EGL10_V2,
            RTC_EGL_MONOCHROME_OFF,
            HM_RTC_BAD_FRAME_DETECT_CONFIG_V2,
            HM_RTC_BAD_FRAME_DETECT_CONFIG_SWITCH_FOR_V2,
            HMRTC_AV_Delay_SDK,
            VIDEO_REMOTE_RESOURCE_ADAPTATION_ON,
            RTC_ENABLE_SURFACE_SWITCH,
            RTC_ENABLE_WEAKLY_NET_REPORT,
            RTC_UPLOAD_AUDIO_CONFIG,
            RTC_NO_OUTPUT_LONG_TIME,
            RTC_SMOOTHLY_DECODING,
            RTC_ENABLE_FRAME_INTERPOLATION_V2,
            RTC_OPERATION_DELAY_SDK,
            RTC_ENABLE_REMOVE_SEI,
            RTC_PREFER_VIDEO_CODEC,
            RTC_ANABLE_ENCODER_H264_HP,
    };


    private static String[] newConfigKeysWithNoCid = {
            FORCE_H264_FORMAT_V2,
            RTC_ENABLE_CACHE_DECODERS,
    };

    //If current call was in debugMode
    public static boolean rtc_debug_mode = false;

    /**
     * Set only by parseDebugModeParam; null after each reset.
     */
    public static HmRtcSdkDebugCfg mHmRtcSdkDebugCfg = null;
    private static final String KEY_RTC_FIELD_TRIALS = "rtc_trial_config"; //Cloud config Key.
    private static final String KEY_RTC_FIELD_FEC_TRIALS = "rtc_trial_config_fec"; //Cloud config Key.
    /**
     * Base field-trial string, with the FEC trial string appended when both keys are present.
     */
    private static String mCloudRtcFieldTrials; //Config + FEC config.
    public static String rtcPreferVideoCodec = "";

    /**
     * Returns the cached decision when the room id matches the cached one ignoring case; otherwise
     * it rolls a new one with the current percent and caches it, so switching rooms back and forth
     * re-rolls each time.
     */
    public static boolean dropClientCandidate(String roomID) throws Exception {
        if (dropClientCandidateConfig != null &&
                dropClientCandidateConfig.roomID != null &&
                dropClientCandidateConfig.roomID.equalsIgnoreCase(roomID)) {
            return dropClientCandidateConfig.opened;
        } else {
            // A null or empty roomID gives a config whose opened is the default false, because the
            // constructor returns before rolling.
            dropClientCandidateConfig = new HmRtcCanaryConfig(roomID, DROP_CLIENT_CANDIDATE, drop_client_candidate_percent, false);
            return dropClientCandidateConfig.opened;
        }
    }

    /**
     * containsKey decides, so a key stored with a null value returns null, not defaultValue;
     * before any parse the map is null and defaultValue is returned.
     */
    public static String getHMRTCValue(String key, String defaultValue) {
        if (key != null && mHMRTCloudConfig != null && mHMRTCloudConfig.containsKey(key)) {
            return mHMRTCloudConfig.get(key);
        } else {
            return defaultValue;
        }
    }

    public static int getConnectionPingInterval() {
        return iceStableWritableConnectionPingInterval;
    }

    public static int getIceUnwritableTimeMs() {
        return iceUnwritableTimeMs;
    }

    public static int getIceUnwritableMinChecks() {
        return iceUnwritableMinChecks;
    }

    /**
     * Reflects only the open_h265 key of the last parse; a present key "1" gives true and "0"
     * gives false.
     */
    public static boolean openH265() {
        if (h265Switch == null) {
            Logging.e(TAG, "H265 config is null, default is close.");
            return false;
        }
        return h265Switch.opened;
    }

    public static boolean isLowPerformanceDevice() {
        // Build.HARDWARE is lowercased first, so "QCOM" and "qcom" both count.
        boolean low_level_devices = true;
        if (Build.HARDWARE.toLowerCase().contains("qcom"))
            low_level_devices = false;

        boolean is64Cpu = false;
        // is64Cpu becomes true when any listed 64-bit ABI is non-empty; for example, hardware
        // "qcom" with ABI list ["arm64-v8a"] gives false, and an empty ABI list gives true.
        for (final String abi : Build.SUPPORTED_64_BIT_ABIS) {
            if (abi != null && abi.length() > 0) {
                is64Cpu = true;
            }
        }
        // Only a Qualcomm device with a 64-bit ABI counts as not low performance.
        return low_level_devices || !is64Cpu;
    }

    /**
     * Scans /proc/cpuinfo for the first line starting with "Hardware" and returns that whole line,
     * label included; it returns null when no such line exists or reading fails, and closes both
     * readers in every case.
     */
    @Nullable
    private static String getCpuName() {
        String str = "", CpuName = null;
        FileReader localFileReader = null;
        BufferedReader localBufferedReader = null;
        try {
            localFileReader = new FileReader("/proc/cpuinfo");
            if (localFileReader != null) {
                localBufferedReader = new BufferedReader(localFileReader);
                while ((str = localBufferedReader.readLine()) != null) {
                    if (str.startsWith("Hardware")) {
                        CpuName = str;
                        break;
                    }
                }
            }
        } catch (IOException e) {
        } finally {
            if (null != localBufferedReader) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                }
            }
            if (null != localFileReader) {
                try {
                    localFileReader.close();
                } catch (IOException e) {
                }
            }
        }
        Logging.d(TAG, "CPU: " + CpuName + ", OS version: " + Build.VERSION.SDK_INT);
        return CpuName;
    }

    /**
     * Entries have the form "[name,sdk]"; the first entry whose name appears in the cpuinfo
     * Hardware line and whose sdk is positive and at least Build.VERSION.SDK_INT returns false;
     * otherwise the current useSharedContext is returned unchanged.
     */
    private static boolean matchCPU(String config) {
        Logging.d(TAG, "Filter CPU for useShareContext: " + config);
        String cpuName = getCpuName();
        // Without a readable Hardware line no entry can match, so the current value is kept.
        if (TextUtils.isEmpty(cpuName)) {
            return useSharedContext;
        }
        // Splitting on "]" and then removing "[" turns "[abc,23][xyz,25]" into "abc,23" and
        // "xyz,25".
        String[] items = config.split("]");
        if (items.length > 0) {
            for (String item : items) {
                String clearItem = item.replace("[", "");
                if (!TextUtils.isEmpty(clearItem)) {
                    String[] details = clearItem.split(",");
                    if (details.length >= 2) {
                        if (cpuName.contains(details[0].trim())) {
                            // A non-numeric sdk throws NumberFormatException out of this method;
                            // the caller's per-key try block logs it and keeps the earlier value.
                            int osVersion = Integer.parseInt(details[1].trim());
                            // For example, with "[abc,23]" and a Hardware line containing abc, SDK
                            // 22 or 23 disables the shared context while SDK 24 leaves it as it
                            // was.
                            if (osVersion > 0 && Build.VERSION.SDK_INT <= osVersion) {
                                return false;
                            }
                        }
                    }
                }
            }
            return useSharedContext;
        }
        return useSharedContext;
    }

    /**
     * Config is a list of "[model,osVersion]" items; returns goalResult when the device matches one.
     **/
    private static boolean matchModel(boolean goalResult, String config, boolean isDefaultUseShare, boolean exact) {
        // Returns goalResult when an entry matches, otherwise isDefaultUseShare; callers pass the
        // field's current value as that default, so a non-matching list leaves the field untouched
        // and a matching one sets it.
        String model = DeviceInfo.getModel();
        // Commas are removed from the model because the comma separates name from sdk in each
        // entry and could never match otherwise.
        model = model.replace(",", "");
        Logging.d(TAG, "Filter Model for useShareContext: " + config + ", " + goalResult + ", Model: " + model + ", os level: " + Build.VERSION.SDK_INT);
        if (TextUtils.isEmpty(model)) {
            return isDefaultUseShare;
        }
        // Same "[name,sdk]" list format as matchCPU; entries with fewer than two comma-separated
        // fields are skipped.
        String[] items = config.split("]");
        if (items.length > 0) {
            for (String item : items) {
                String clearItem = item.replace("[", "");
                if (!TextUtils.isEmpty(clearItem)) {
                    String[] details = clearItem.split(",");
                    if (details.length >= 2) {
                        if (exact) {
                            // Exact mode compares the whole model name ignoring case; the other
                            // mode only needs the entry name to be a case-sensitive substring of
                            // the model.
                            if (model.equalsIgnoreCase(details[0].trim())) {
                                int osVersion = Integer.parseInt(details[1].trim());
                                if (osVersion > 0 && Build.VERSION.SDK_INT <= osVersion) {
                                    return goalResult;
                                }
                            }
                        } else {
                            // For example, model "ABC 12" on SDK 29 matches "[ABC,30]" here but
                            // not in exact mode, and "[ABC,28]" never matches because 29 is above
                            // 28.
                            if (model.contains(details[0].trim())) {
                                int osVersion = Integer.parseInt(details[1].trim());
                                if (osVersion > 0 && Build.VERSION.SDK_INT <= osVersion) {
                                    return goalResult;
                                }
                            }
                        }
                    }
                }
            }
            return isDefaultUseShare;
        }
        return isDefaultUseShare;
    }

    /**
     * Returns false to turn surface rendering off when an entry names this model, with spaces
     * ignored and case ignored, and its sdk equals the running SDK exactly; any other outcome,
     * including an empty model, returns true.
     */
    private static boolean matchSurfaceRender(String config) {
        Logging.d(TAG, "Filter Model for useSurfaceRender : " + config);
        String model = DeviceInfo.getModel();
        if (TextUtils.isEmpty(model)) {
            Logging.e(TAG, "model is empty");
            return true;
        }
        String[] items = config.split("]");
        if (items.length > 0) {
            for (String item : items) {
                String clearItem = item.replace("[", "");
                if (!TextUtils.isEmpty(clearItem)) {
                    String[] details = clearItem.split(",");
                    if (details.length >= 2) {
                        if (!details[0].isEmpty()) {
                            // Spaces are stripped from both sides, so "AB C" in the config matches
                            // a model reported as "ABC".
                            String jsonName = details[0].replace(" ", "");

                            if (model.replace(" ", "").equalsIgnoreCase(jsonName)) {
                                int osVersion = Integer.parseInt(details[1].trim());
                                // Unlike matchModel this needs SDK_INT == osVersion: "[ABC,28]" on
                                // SDK 27 does not match.
                                if (osVersion > 0 && Build.VERSION.SDK_INT == osVersion) {
                                    Logging.d(TAG, "match success , disable use surfaceRender , model name is " + model + ",osVersion is " + osVersion);
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Immutable on/off decision for one named switch, either fixed by a flag or rolled once
     * against a percentage when built.
     */
    static class HmRtcCanaryConfig {
        public final String roomID;
        public final String configName;
        public final boolean opened;

        /**
         * Room-scoped roll: an empty configName throws, an empty roomID or a percent of 0 or less
         * yields defaultFlag, and otherwise the result is random.
         */
        public HmRtcCanaryConfig(String roomID, String configName, int percent, boolean defaultFlag) throws Exception {
            this.roomID = roomID;
            this.configName = configName;

            if (TextUtils.isEmpty(configName)) {
                Logging.e(TAG, "Fatal error: configName is null ");
                throw new Exception("Fatal error: got a null config name, pls check SAAS mango db.");
            }

            if (TextUtils.isEmpty(roomID)) {
                Logging.e(TAG, "Fatal error: " + configName + "'s room id is null, default is: " + defaultFlag);
                opened = defaultFlag;
                return;
            }

            if (percent <= 0) {
                Logging.i(TAG, configName + " was " + defaultFlag);
                opened = defaultFlag;
                return;
            }

            // The generator is seeded with the current time, so two configs built in the same
            // millisecond get the same roll.
            Random random = new Random(System.currentTimeMillis());
            int res = random.nextInt(100);
            // nextInt(100) yields 0..99 and the test is <=, so percent 30 opens for rolls 0
            // through 30, and any percent of 99 or more always opens.
            opened = res <= percent;
            Logging.i(TAG, "roomID: " + roomID + ", " + configName + " is " + opened + ", percent: " + percent + ", random: " + res);
        }

        /**
         * Fixed decision with no roll; roomID is set to empty, so dropClientCandidate never treats
         * such an instance as a cached room.
         */
        public HmRtcCanaryConfig(String configName, boolean flag) throws Exception {
            this.configName = configName;
            this.roomID = "";

            if (TextUtils.isEmpty(configName)) {
                Logging.e(TAG, "Fatal error: configName is null ");
                throw new Exception("Fatal error: got a null config name, pls check SAAS mango db.");
            }
            opened = flag;
            Logging.i(TAG, configName + " is " + opened);
        }

        /**
         * Same roll as the room-scoped constructor but with no room id check.
         */
        public HmRtcCanaryConfig(String configName, int percent, boolean defaultFlag) throws Exception {
            this.configName = configName;
            this.roomID = "";

            if (TextUtils.isEmpty(configName)) {
                Logging.e(TAG, "Fatal error: configName is null ");
                throw new Exception("Fatal error: got a null config name, pls check SAAS mango db.");
            }

            if (percent <= 0) {
                Logging.i(TAG, configName + " was " + defaultFlag);
                opened = defaultFlag;
                return;
            }

            Random random = new Random(System.currentTimeMillis());
            int res = random.nextInt(100);
            opened = res <= percent;
            Logging.i(TAG, configName + " is " + opened + ", percent: " + percent + ", random: " + res);
        }
    }

    public static boolean isFlexFecOpen() {
        return rtcOpenFlexFEC > 0;
    }

    /**
     * Values accepted by rtcFecType, matching the encoding noted on rtcOpenFEC.
     */
    public static final int rtcFecTypeUnSet = -1;

    public static final int rtcFecTypeNull = 0;

    public static final int rtcFecTypeFlexFec = 1;

    public static final int rtcFecTypeRsFec = 2;

    public static final int SC_RENDER_TYPE_YUV = 0;//!<使用bufferObject渲染
    /**
     * 使用EGL渲染
     */
    public static final int SC_RENDER_TYPE_EGL = 1;
    /**
     * 使用SurfaceView渲染
     */
    public static final int SC_RENDER_TYPE_SURFACE = 2;

    /**
     * Returns the configured fec type, or rtcFecTypeUnSet when the value is out of range.
     *
     * @return fec type.
     */
    public static int rtcFecType() {
        // Out-of-range values collapse to unset: 5 or -3 both return -1, while 0, 1 and 2 pass
        // through.
        if (rtcOpenFEC >= rtcFecTypeUnSet && rtcOpenFEC <= rtcFecTypeRsFec) {
            return rtcOpenFEC;
        }
        return rtcFecTypeUnSet;
    }

    public static int getRtcMaxFecPackets() {
        // Clamps to 1..100: 0 or a negative value gives 1, and 250 gives 100.
        return Math.min(Math.max(rtcMaxFecPackets, 1), 100);
    }

    public static int getRtcMaxMediaPackets() {
        return Math.min(Math.max(rtcMaxMediaPackets, 1), 100);
    }

    /**
     * Entry point with a channel id: reset, then debug-mode detection, then the shared parse,
     * which skips its own reset when debug mode was enabled here so the debug adjustments are
     * kept.
     */
    public static void parseRtcConfig(HashMap<String, String> ruleMap, String cid) {
        resetConfigValues();
        // The reset above has already cleared rtc_debug_mode, so it is true afterwards only when
        // this map enables debug mode for this cid.
        if (parseDebugModeParam(ruleMap, cid)) {
            rtc_debug_mode = true;
        }
        // The cid-scoped keys gathered here are not applied by this call; parseHmNewRtcConfig(cid)
        // has to be called afterwards to apply them.
        parseRtcConfig(ruleMap);
    }

    /**
     * Holds either the base rtc_bad_frame_detect_config value or, after parseHmNewRtcConfig(cid),
     * the V2 value or an empty string.
     */
    public static String getHmBadFrameDetectConfigParams() {
        return hmBadFrameDetectConfigParams;
    }

    /**
     * Not initialized at declaration, so it is false until the first reset sets it to true; only a
     * parsed key changes it after that.
     */
    public static boolean rtc_low_performance_device_determine_on;

    /**
     * Reads the upload switches and camera tweaks, pushes resolution, frame rate and bitrates into
     * the HmCameraManager singleton, and finally hands all eight orientation and mirror values to
     * that manager.
     */
    private static void parseUploadVideoParam(HashMap<String, String> ruleMap){
        boolean settingParamOn = false;
        boolean userSetUploadVideoSwitch = false;
        boolean userSetUploadAudioSwitch = false;
        if (null != ruleMap) {
            if (ruleMap.containsKey(RTC_UPLOAD_AUDIO_ON)) {
                String value = ruleMap.get(RTC_UPLOAD_AUDIO_ON);
                try {
                    // Integer.valueOf(...) > 0 means "1" gives true, "0" or "-1" give false, and a
                    // non-number such as "on" throws, leaves the field as it was and does not
                    // count as user-set.
                    rtc_upload_audio_on = Integer.valueOf(value) > 0;
                    userSetUploadAudioSwitch = true;
                    Logging.d(TAG, RTC_UPLOAD_AUDIO_ON + ": " + rtc_upload_audio_on);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // The video switch is read from the key ending in _v2; a map using only
            // rtc_upload_video_on is treated as not setting it.
            if (ruleMap.containsKey(RTC_UPLOAD_VIDEO_ON)) {
                String value = ruleMap.get(RTC_UPLOAD_VIDEO_ON);
                try {
                    rtc_upload_video_on = Integer.valueOf(value) > 0;
                    userSetUploadVideoSwitch = true;
                    Logging.d(TAG, "rtc_upload_video_on: " + rtc_upload_video_on);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (ruleMap.containsKey(RTC_LOW_PERFORMANCE_DEVICE_DETERMINE_ON)) {
                String value = ruleMap.get(RTC_LOW_PERFORMANCE_DEVICE_DETERMINE_ON);
                try {
                    rtc_low_performance_device_determine_on = Integer.valueOf(value) > 0;
                    Logging.d(TAG, RTC_LOW_PERFORMANCE_DEVICE_DETERMINE_ON + ": " + rtc_low_performance_device_determine_on);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Orientation values are stored as parsed integers with no range check; the mirror
            // flags use the same > 0 rule as the switches.
            if (ruleMap.containsKey(RTC_UPLOAD_ADDITIONAL_ORIENTATION_FRONT_CAMERA1)) {
                String value = ruleMap.get(RTC_UPLOAD_ADDITIONAL_ORIENTATION_FRONT_CAMERA1);
                try {
                    rtc_upload_additional_orientation_front_camera1 = Integer.valueOf(value);
                    Logging.d(TAG, RTC_UPLOAD_ADDITIONAL_ORIENTATION_FRONT_CAMERA1 + ": " + rtc_upload_additional_orientation_front_camera1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (ruleMap.containsKey(RTC_UPLOAD_ADDITIONAL_ORIENTATION_BACK_CAMERA1)) {
                String value = ruleMap.get(RTC_UPLOAD_ADDITIONAL_ORIENTATION_BACK_CAMERA1);
                try {
                    rtc_upload_additional_orientation_back_camera1 = Integer.valueOf(value);
                    Logging.d(TAG, RTC_UPLOAD_ADDITIONAL_ORIENTATION_BACK_CAMERA1 + ": " +  rtc_upload_additional_orientation_back_camera1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (ruleMap.containsKey(RTC_UPLOAD_FRONT_CAMERA_MIRROR_CAMERA1)) {
                String value = ruleMap.get(RTC_UPLOAD_FRONT_CAMERA_MIRROR_CAMERA1);
                try {
                    rtc_upload_front_camera_mirror_camera1 = Integer.valueOf(value) > 0;
                    Logging.d(TAG, RTC_UPLOAD_FRONT_CAMERA_MIRROR_CAMERA1 + ": " + rtc_upload_front_camera_mirror_camera1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (ruleMap.containsKey(RTC_UPLOAD_BACK_CAMERA_MIRROR_CAMERA1)) {
                String value = ruleMap.get(RTC_UPLOAD_BACK_CAMERA_MIRROR_CAMERA1);
                try {
                    rtc_upload_back_camera_mirror_camera1 = Integer.valueOf(value) > 0;
                    Logging.d(TAG, RTC_UPLOAD_BACK_CAMERA_MIRROR_CAMERA1 + ": " + rtc_upload_back_camera_mirror_camera1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (ruleMap.containsKey(RTC_UPLOAD_ADDITIONAL_ORIENTATION_FRONT_CAMERA2)) {
                String value = ruleMap.get(RTC_UPLOAD_ADDITIONAL_ORIENTATION_FRONT_CAMERA2);
                try {
                    rtc_upload_additional_orientation_front_camera2 = Integer.valueOf(value);
                    Logging.d(TAG, RTC_UPLOAD_ADDITIONAL_ORIENTATION_FRONT_CAMERA2 + ": " + rtc_upload_additional_orientation_front_camera2);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (ruleMap.containsKey(RTC_UPLOAD_ADDITIONAL_ORIENTATION_BACK_CAMERA2)) {
                String value = ruleMap.get(RTC_UPLOAD_ADDITIONAL_ORIENTATION_BACK_CAMERA2);
                try {
                    rtc_upload_additional_orientation_back_camera2 = Integer.valueOf(value);
                    Logging.d(TAG, RTC_UPLOAD_ADDITIONAL_ORIENTATION_BACK_CAMERA2 + ": " +  rtc_upload_additional_orientation_back_camera2);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (ruleMap.containsKey(RTC_UPLOAD_FRONT_CAMERA_MIRROR_CAMERA2)) {
                String value = ruleMap.get(RTC_UPLOAD_FRONT_CAMERA_MIRROR_CAMERA2);
                try {
                    rtc_upload_front_camera_mirror_camera2 = Integer.valueOf(value) > 0;
                    Logging.d(TAG, RTC_UPLOAD_FRONT_CAMERA_MIRROR_CAMERA2 + ": " + rtc_upload_front_camera_mirror_camera2);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (ruleMap.containsKey(RTC_UPLOAD_BACK_CAMERA_MIRROR_CAMERA2)) {
                String value = ruleMap.get(RTC_UPLOAD_BACK_CAMERA_MIRROR_CAMERA2);
                try {
                    rtc_upload_back_camera_mirror_camera2 = Integer.valueOf(value) > 0;
                    Logging.d(TAG, RTC_UPLOAD_BACK_CAMERA_MIRROR_CAMERA2 + ": " + rtc_upload_back_camera_mirror_camera2);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // These four values are read outside the null check above.
        String rtc_upload_video_resolution = ruleMap.get(RTC_UPLOAD_VIDEO_RESOLUTION);
        String rtc_upload_video_fps = ruleMap.get(RTC_UPLOAD_VIDEO_FPS);
        String rtc_upload_video_min_bitrate = ruleMap.get(RTC_UPLOAD_VIDEO_MIN_BITRATE);
        String rtc_upload_video_max_bitrate = ruleMap.get(RTC_UPLOAD_VIDEO_MAX_BITRATE);

        Logging.d(TAG, "parseUploadVideoParam: resolution=" + rtc_upload_video_resolution +
                ";fps=" + rtc_upload_video_fps + ";minBitrate=" + rtc_upload_video_min_bitrate +
                ";maxBitrate=" + rtc_upload_video_max_bitrate);
        // Capture format is applied only when both resolution and frame rate are present and the
        // resolution contains "x".
        if (!TextUtils.isEmpty(rtc_upload_video_resolution) && rtc_upload_video_resolution.contains("x") && !TextUtils.isEmpty(rtc_upload_video_fps)) {
            try {
                HmCameraSettings settings = new HmCameraSettings();
                // "320x240" gives width 320 and height 240; "320x" splits into a single element,
                // and the resulting index error is caught by the broad catch, so no format is set.
                String[] resolution = rtc_upload_video_resolution.split("x");
                settings.setWidth(Integer.parseInt(resolution[0]));
                settings.setHeight(Integer.parseInt(resolution[1]));
                settings.setFrameRate(Integer.parseInt(rtc_upload_video_fps));
                HmCameraManager.getInstance().setCameraCaptureFormat(settings);
                settingParamOn = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(!TextUtils.isEmpty(rtc_upload_video_min_bitrate)) {
            try {
                // The second argument selects which bound is set: 0 for the minimum bitrate here
                // and 1 for the maximum below.
                HmCameraManager.getInstance().setVideoBitrate(Integer.parseInt(rtc_upload_video_min_bitrate),0);
                settingParamOn = true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if(!TextUtils.isEmpty(rtc_upload_video_max_bitrate)) {
            try {
                HmCameraManager.getInstance().setVideoBitrate(Integer.parseInt(rtc_upload_video_max_bitrate),1);
                settingParamOn = true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Any successfully applied camera or bitrate setting switches on audio and video upload
        // unless the map set that switch itself; an explicit "0" therefore stays off.
        if(settingParamOn){
            if(!userSetUploadAudioSwitch && !rtc_upload_audio_on){
                rtc_upload_audio_on = true;
                Logging.d(TAG, "The parameter rtc_upload_audio_on is deduced to true.");
            }
            if(!userSetUploadVideoSwitch && !rtc_upload_video_on){
                rtc_upload_video_on = true;
                Logging.d(TAG, "The parameter rtc_upload_video_on is deduced to true.");
            }
        }
        Logging.d(TAG, "The parameter rtc_upload_audio_on is set with " + rtc_upload_audio_on  + " finally.");
        Logging.d(TAG, "The parameter rtc_upload_video_on is set with " + rtc_upload_video_on  + " finally.");


        // Called on every parse, so after a reset the manager gets zero orientations and no
        // mirroring when the map has none of these keys.
        HmCameraManager.getInstance().setCameraExternalControlDefaultValue(rtc_upload_additional_orientation_front_camera1,
                rtc_upload_additional_orientation_back_camera1,
                rtc_upload_front_camera_mirror_camera1,
                rtc_upload_back_camera_mirror_camera1,
                rtc_upload_additional_orientation_front_camera2,
                rtc_upload_additional_orientation_back_camera2,
                rtc_upload_front_camera_mirror_camera2,
                rtc_upload_back_camera_mirror_camera2);
    }

    /**
     * Reset config values to default.
     */
    private static void resetConfigValues() {
        //初始化 dataChannel profile
        HmDataChannelDeviceSwitch.getInstance().setEnablePara(String.valueOf(0));
        // Not restored here: useSurfaceRender, the three ICE values, the signal delay and
        // DNS-resolve flags, the TURN fields, the UDP port and STUN resend configs, the
        // field-trial string and the cached drop decision.
        drop_client_candidate_percent = 0;
        h265Switch = null;
        useSharedContext = true;
        useTextureCloningFlag = false;
        forceVP8Format = false;
        forceH264Format = false;
        useSoftwareDecoder = false;
        rtc_frame_buffer_size_limit = 0;
        rtc_frame_info_match_by_pts = false;
        rtcOpenFlexFEC = 0;
        rtcOpenFEC = -1;
        rtcMaxMediaPackets = 1;
        rtcMaxFecPackets = 1;
        isCloseDecoderLowLatency = false;
        rtcNackReportDelayTime = 0;
        rtcRtcpIntervalTime = 1000;
        rtcMaxWaitForFrameMs = 3000;
        rtcHwDecoderBufferMode = 0;
        hmNackBufferLimit = 0;
        hmNackBufferSalt = 0;
        hmNackBufferForceLimit = 0;
        rtcImageAdjustable = false;
        rtcBrightnessRatio = 0;
        rtcContrastRatio = 1;
        rtcSaturationRatio = 1;
        rtcUseDirectSurfaceView = false;
        rtcEnableMediaCodecOutputDropping = false;
        rtcForceEgl10 = false;
        rtcEglMonochromeOff = false;
        rtcEnableFrameInterpolation = false;
        rtcFirstFrameInterpolationInterval = 100;
        rtcFollowingFrameInterpolationInterval = 33;
        rtcFrameInterpolationTopLimit = Integer.MAX_VALUE;
        isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException = false;
        // Fresh maps are created on each reset, so HMRTC_ entries and staged keys from an earlier
        // map do not leak into the next parse.
        mHMRTCloudConfig = new HashMap<>();
        rtc_upload_audio_on = false;
        rtc_upload_video_on = false;
        rtc_upload_additional_orientation_front_camera1 = 0;
        rtc_upload_additional_orientation_back_camera1 = 0;
        rtc_upload_front_camera_mirror_camera1 = false;
        rtc_upload_back_camera_mirror_camera1 = false;
        rtc_upload_additional_orientation_front_camera2 = 0;
        rtc_upload_additional_orientation_back_camera2 = 0;
        rtc_upload_front_camera_mirror_camera2 = false;
        rtc_upload_back_camera_mirror_camera2 = false;
        rtc_download_audio_on = true;
        rtc_download_video_on = true;
        updateNeworksContinuableOn = false;
        // After a reset this flag is true and the download switches are true, while the upload
        // switches are false until the map says otherwise.
        rtc_low_performance_device_determine_on = true;
        playout_delay_mode = 0;
        forced_playout_delay_min = 0;
        forced_playout_delay_max = 0;
        max_allowed_framebuffer_size_in_normal = 180;
        hmBadFrameDetectConfigParams = "";
        rtcBadFrameDetectConfigSwitchV2 = false;
        // Both staging maps are recreated here because parseHmNewRtcConfig nulls them after use;
        // without this reset the next parse would fail when putting into them.
        mNewRTCloudConfig = new HashMap<>();
        mNewRTCloudConfigWithNoCid = new HashMap<>();
        hmRtcAvDelaySdk.reset();
        videoRemoteResourceAdaptationOn = true;
        rtcEnableSurfaceSwitch = false;
        rtcEnableSrtpCipherReport = false;
        // Debug mode and its config are cleared, so only parseRtcConfig(ruleMap, cid) can turn
        // debug mode back on.
        rtc_debug_mode = false;
        mHmRtcSdkDebugCfg = null;
        rtcEnableWeaklyNetReport = false;
        rtcEnableWeaklyNetDebug = false;
        rtcEnableNetworkAccelerate = false;
        rtcEnableSwitchCellularNetwork = true;
        rtcEnableCacheDecoders = false;
        cacheDecodersTimeout = 6;
        no_audio_processing = false;
        disable_builtin_aec = true;
        disable_builtin_agc = true;
        disable_builtin_ns = true;
        disable_webrtc_agc_and_hpf = true;
        rtcEnableNoOutputLongTimeRequestKeyFrame = false;
        rtcNoOutputFramesIntervalMs = 2000;// 2 秒
        rtcNumOfNotDecodedFramesThreshold = 30; //30 frames
        rtcEnableSmoothlyDecoding = false;
        rtcEnableSmoothlyDecodingDebug = false;
        rtcSmoothlyMinDecoderBuffers = 5;
        rtcSmoothlyMaxDecoderBuffers = 60;
        rtcSmoothlyMinWaitDelay = 3;//3ms
        rtcSmoothlyMaxWaitDelay = 30;//30ms
        rtcOperationDelaySdk.reset();
        rtcEnableRemoveSei = false;
        rtcPreferVideoCodec = "";
        rtcEnableEncoderH264HP = false;
    }

    /**
     * Builds mCloudRtcFieldTrials from the base trials key and appends the FEC trials key with
     * exactly one "/" between them; with neither key present it keeps its previous value, or "" if
     * it was null.
     */
    private static void parseCloudRtcFieldTrials(HashMap<String, String> map) {
        if (map != null && map.containsKey(KEY_RTC_FIELD_TRIALS)) {
            mCloudRtcFieldTrials = map.get(KEY_RTC_FIELD_TRIALS);
        }
        if (map != null && map.containsKey(KEY_RTC_FIELD_FEC_TRIALS)) {
            if (!TextUtils.isEmpty(mCloudRtcFieldTrials)) {
                int length = mCloudRtcFieldTrials.length();
                // For example, base "A/Enabled/" plus FEC "B/1/" becomes "A/Enabled/B/1/", and
                // base "A/Enabled" gets a "/" inserted before the FEC part, giving the same
                // result.
                if (mCloudRtcFieldTrials.charAt(length - 1) == '/') {
                    //Already ends with '/', append directly.
                    mCloudRtcFieldTrials += map.get(KEY_RTC_FIELD_FEC_TRIALS);
                } else {

                    mCloudRtcFieldTrials += "/" + map.get(KEY_RTC_FIELD_FEC_TRIALS);
                }
            } else {
                // With an empty or missing base string, the FEC trials become the whole value.
                mCloudRtcFieldTrials = map.get(KEY_RTC_FIELD_FEC_TRIALS);
            }
        }
        // Null is normalised to "" so getCloudRtcFieldTrials and the log never see null.
        if (mCloudRtcFieldTrials == null) {
            mCloudRtcFieldTrials = "";
        }
        Logging.d(TAG, "RtcConfig FieldTrials: " + mCloudRtcFieldTrials);
    }

    /**
     * Returns true only when the debug key is non-empty and the resulting debug config reports
     * itself enabled for this cid; in that case the rule map is first passed to rebuildRtcCfgParam
     * before the main parse reads it.
     */
    private static boolean parseDebugModeParam(HashMap<String, String> ruleMap, String cid) {
        String mode = ruleMap.get(RTC_DEBUG_MODE);
        if (!TextUtils.isEmpty(mode)) {
            mHmRtcSdkDebugCfg = new HmRtcSdkDebugCfg(mode, cid);
            if (mHmRtcSdkDebugCfg.isEnable()) {
                mHmRtcSdkDebugCfg.rebuildRtcCfgParam(ruleMap);
                return true;
            }
        }
        return false;
    }

    public static String[] getDebugModeTagList() {
        return HmRtcSdkDebugCfg.getDebugTagList();
    }

    /**
     * Returns the live map held by this class, not a copy, and null before the first parse.
     */
    public static Map<String, String> getHMRTCValueNativeMap() {
        return mHMRTCloudConfig;
    }

    /**
     * Parse new rtc config with cid.
     *
     * @param cid SAAS cloud report key word, base setting cid's tail.
     */
    public static void parseHmNewRtcConfig(String cid) {
        // This early return leaves the staged map in place, so a later call with a valid cid can
        // still apply it.
        if (cid == null || cid.isEmpty()) {
            Logging.w(TAG, "parseHmNewRtcConfig: cloudId is null or empty");
            return;
        }
        // A null map means the keys were already applied since the last parse.
        if (mNewRTCloudConfig == null || mNewRTCloudConfig.isEmpty()) {
            Logging.w(TAG, "parseHmNewRtcConfig: newConfigMaps is null or empty");
            return;
        }

        for (String nk : newConfigKeys) {
            String ci = mNewRTCloudConfig.get(nk);
            if (TextUtils.isEmpty(ci)) {
                //Do nothing
            } else {
                Logging.d(TAG, "parseHmNewRtcConfig: key :" + nk + ",value:" + ci);
                // HmRtcSdkCloudCfg decides whether the key is enabled for this cid; every branch
                // below takes its on/off state from it.
                HmRtcSdkCloudCfg newCfg = new HmRtcSdkCloudCfg(nk, ci, cid);
                Logging.d(TAG, "parseHmNewRtcConfig:" + nk + " enable:" + newCfg.isEnable()
                        + ",configured scope cloudId :" + newCfg.getCidTailNum()
                        + ", in-service (use) cloudId:" + cid);
                // Named fields inside the same value are read with FiledStringParser, and each
                // getter falls back to the default given when a field is absent.
                FiledStringParser filedStringParser = new FiledStringParser(ci);
                switch (nk) {
                    // The switch key clears any base bad-frame parameters whether it is enabled or
                    // not; the V2 parameters are copied after the loop only when it is enabled.
                    case HM_RTC_BAD_FRAME_DETECT_CONFIG_SWITCH_FOR_V2:
                        rtcBadFrameDetectConfigSwitchV2 = newCfg.isEnable();
                        if (!TextUtils.isEmpty(hmBadFrameDetectConfigParams)) {
                            Logging.d(TAG, " RTC_HM_BAD_FRAME_DETECT_CONFIG: " + hmBadFrameDetectConfigParams + " reset to empty.");
                            hmBadFrameDetectConfigParams = "";
                        }
                        break;
                    case RTC_UPLOAD_AUDIO_CONFIG:
                        if (newCfg.isEnable()) {
                            parseAudioUploadConfig(ci);
                        }
                        break;
                    // Both keys write one field and the _V2 key comes later in newConfigKeys, so
                    // it wins; either one overrides the model-matched value from parseRtcConfig.
                    case RTC_USE_DIRECT_SURFACE_VIEW_V2:
                    case RTC_USE_DIRECT_SURFACE_VIEW_WHITE_BLACK_LIST:
                        rtcUseDirectSurfaceView = newCfg.isEnable();
                        Logging.d(TAG, nk + ": " + rtcUseDirectSurfaceView);
                        break;
                    case RTC_ENABLE_MEDIA_CODEC_OUTPUT_DROPPING_V2:
                    case RTC_ENABLE_MEDIA_CODEC_OUTPUT_DROPPING_WHITE_BLACK_LIST:
                        rtcEnableMediaCodecOutputDropping = newCfg.isEnable();
                        break;
                    // Same override order: the _V2 key is processed after the plain one.
                    case RTC_FORCE_EGL10:
                    case RTC_FORCE_EGL10_V2:
                        rtcForceEgl10 = newCfg.isEnable();
                        break;
                    case RTC_EGL_MONOCHROME_OFF:
                        rtcEglMonochromeOff = newCfg.isEnable();
                        break;
                    // Also rewrites all three interval fields, so intervals set by the base keys
                    // are replaced by 100, 33 and Integer.MAX_VALUE when the V2 value lacks those
                    // fields.
                    case RTC_ENABLE_FRAME_INTERPOLATION_V2:
                        rtcEnableFrameInterpolation = newCfg.isEnable();
                        rtcFirstFrameInterpolationInterval = filedStringParser.getIntValue("first_interval", 100);
                        rtcFollowingFrameInterpolationInterval = filedStringParser.getIntValue("following_interval", 33);
                        rtcFrameInterpolationTopLimit = filedStringParser.getIntValue("top_limit", Integer.MAX_VALUE);
                        break;
                    // The enable state is always written, but the delay parameters are parsed into
                    // hmRtcAvDelaySdk only when enabled, leaving the reset values otherwise.
                    case HMRTC_AV_Delay_SDK:
                        hmRtcAvDelaySdk.enable = newCfg.isEnable();
                        if (hmRtcAvDelaySdk.enable) {
                            HmAVDelayCloudConfig delayCloudConfig = new HmAVDelayCloudConfig();
                            delayCloudConfig.parseAVDelayCloudConfig(ci, HmRtcGlobalConfig.hmRtcAvDelaySdk);
                        }
                        break;
                    case RTC_SMOOTHLY_DECODING:
                        rtcEnableSmoothlyDecoding = newCfg.isEnable();
                        // The debug-log flag comes from the same cloud config, separate from the
                        // enable state.
                        rtcEnableSmoothlyDecodingDebug = newCfg.isEnableDebugLog();
                        rtcSmoothlyMinDecoderBuffers = filedStringParser.getIntValue("min_buffers", 5);
                        rtcSmoothlyMaxDecoderBuffers = filedStringParser.getIntValue("max_buffers", 60);
                        rtcSmoothlyMinWaitDelay = filedStringParser.getIntValue("min_wait_delay", 3);
                        rtcSmoothlyMaxWaitDelay = filedStringParser.getIntValue("max_wait_delay", 30);
                        break;
                    case RTC_NO_OUTPUT_LONG_TIME:
                        rtcEnableNoOutputLongTimeRequestKeyFrame = newCfg.isEnable();
                        rtcNoOutputFramesIntervalMs = filedStringParser.getIntValue("interval", 2000);
                        rtcNumOfNotDecodedFramesThreshold = filedStringParser.getIntValue("threshold", 30);
                        break;
                    case VIDEO_REMOTE_RESOURCE_ADAPTATION_ON:
                        videoRemoteResourceAdaptationOn = newCfg.isEnable();
                        Logging.d(TAG, nk + ": " + videoRemoteResourceAdaptationOn);
                        break;
                    case RTC_ENABLE_SURFACE_SWITCH:
                        rtcEnableSurfaceSwitch = newCfg.isEnable();
                        Logging.d(TAG, nk + ": " + rtcEnableSurfaceSwitch);
                        break;
                    case RTC_ENABLE_WEAKLY_NET_REPORT:
                        rtcEnableWeaklyNetReport = newCfg.isEnable();
                        rtcEnableWeaklyNetDebug = newCfg.isEnableDebugLog();
                        break;
                    // Parameters are parsed even when the key is disabled for this cid; only
                    // mEnable reflects the enable state.
                    case RTC_OPERATION_DELAY_SDK:
                        rtcOperationDelaySdk.mEnable = newCfg.isEnable();
                        rtcOperationDelaySdk.parseConfig(ci);
                        break;
                    case RTC_ENABLE_REMOVE_SEI:
                        rtcEnableRemoveSei = newCfg.isEnable();
                        break;
                    // Only an enabled config sets the codec; otherwise the reset value "" stays.
                    case RTC_PREFER_VIDEO_CODEC:
                        if (newCfg.isEnable()) {
                            rtcPreferVideoCodec = filedStringParser.
                                    getStringValue("codec_type", "");
                            Logging.d(TAG, "cloud configured rtcPreferVideoCodec:" + rtcPreferVideoCodec);
                        }
                        break;
                    case RTC_ANABLE_ENCODER_H264_HP:
                        rtcEnableEncoderH264HP = newCfg.isEnable();
                        break;
                }
            }
        }

        // The V2 key itself has no branch in the loop; it is applied here so that it runs after
        // the switch key has cleared the base value.
        if (rtcBadFrameDetectConfigSwitchV2) {
            String ci = mNewRTCloudConfig.get(HM_RTC_BAD_FRAME_DETECT_CONFIG_V2);
            if (!TextUtils.isEmpty(ci)) {
                hmBadFrameDetectConfigParams = ci;
                Logging.d(TAG, " RTC_HM_BAD_FRAME_DETECT_CONFIG_V2: " + hmBadFrameDetectConfigParams);
            }
        }

        // Clearing and nulling make this a one-shot step per parse; a second call returns early
        // until the next parseRtcConfig restages the keys.
        mNewRTCloudConfig.clear();
        mNewRTCloudConfig = null;
    }

    /**
     * Looks for "switches:" followed by a JSON object and updates only the audio flags present in
     * that object; every other flag keeps its current value.
     */
    public static void parseAudioUploadConfig(String audioUploadConfig) {
        // The leading .* is greedy, so the last "switches" in the string is used, and the group
        // runs from its "{" to the final "}"; "." does not match line breaks, so a value spanning
        // several lines does not match.
        String PATTERN = ".*switches\\s*:\\s*(\\{.+\\}).*";
        Pattern r = Pattern.compile(PATTERN);
        Matcher m = r.matcher(audioUploadConfig);
        if(m.matches()){
            String switches = m.group(1);
            try {
                JSONObject jsonObject = new JSONObject(switches);
                // The flags are assigned in this order, so a JSON error on a later key leaves the
                // earlier ones already updated; for example, {"disable_builtin_aec":false} changes
                // only the AEC flag.
                no_audio_processing = jsonObject.has(RTC_UPLOAD_AUDIO_ENFORCE_NO_AUDIO_PROCESSING) ? jsonObject.getBoolean(RTC_UPLOAD_AUDIO_ENFORCE_NO_AUDIO_PROCESSING) : no_audio_processing;
                disable_builtin_aec = jsonObject.has(RTC_UPLOAD_AUDIO_ENFORCE_DISABLE_BUILTIN_AEC) ? jsonObject.getBoolean(RTC_UPLOAD_AUDIO_ENFORCE_DISABLE_BUILTIN_AEC) : disable_builtin_aec;
                disable_builtin_agc = jsonObject.has(RTC_UPLOAD_AUDIO_ENFORCE_DISABLE_BUILTIN_AGC) ? jsonObject.getBoolean(RTC_UPLOAD_AUDIO_ENFORCE_DISABLE_BUILTIN_AGC) : disable_builtin_agc;
                disable_builtin_ns = jsonObject.has(RTC_UPLOAD_AUDIO_ENFORCE_DISABLE_BUILTIN_NS) ? jsonObject.getBoolean(RTC_UPLOAD_AUDIO_ENFORCE_DISABLE_BUILTIN_NS) : disable_builtin_ns;
                disable_webrtc_agc_and_hpf = jsonObject.has(RTC_UPLOAD_AUDIO_ENFORCE_DISABLE_WEBRTC_AGC_HPF) ? jsonObject.getBoolean(RTC_UPLOAD_AUDIO_ENFORCE_DISABLE_WEBRTC_AGC_HPF) : disable_webrtc_agc_and_hpf;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logging.d(TAG, "parseAudioUploadConfig, audio_processing: " + no_audio_processing + ", aec: " + disable_builtin_aec + ", agc: " + disable_builtin_agc + ", ns: "  + disable_builtin_ns
        + ", w_a_h: " + disable_webrtc_agc_and_hpf);
    }

    /**
     * Core parse shared by both entry points, in a fixed order: reset, upload settings, HMRTC_
     * copy, staging, three base passes, forced formats, TURN, UDP, STUN, field trials, no-cid
     * keys, then the codec query.
     */
    public static void parseRtcConfig(HashMap<String, String> ruleMap) {
        //In debug mode, do not reset all values, because the debug config set can't be forced to parse from cloud.
        if (!rtc_debug_mode) {
            resetConfigValues();
        }

        //1.Parse upload video parameters
        //example:{"rtc_upload_video_fps": "15", "rtc_upload_video_min_bitrate": "50", "rtc_upload_video_resolution": "320x240", "rtc_upload_video_on": "1", "rtc_upload_audio_on": "1"}
        parseUploadVideoParam(ruleMap);

        //2.Parse config from cloud settings in SAAS, start with HMRTC_
        for (Map.Entry<String, String> entry : ruleMap.entrySet()) {
            // Only keys with this prefix, which is case-sensitive, are kept for getHMRTCValue.
            if (entry.getKey() != null && entry.getKey().startsWith("HMRTC_")) {
                mHMRTCloudConfig.put(entry.getKey(), entry.getValue());
            }
        }

        //3.Gather new rtc configs
        for (String nk : newConfigKeys) {
            // Only non-empty values are staged, so an empty string in the map leaves the reset
            // value in place.
            String ci = ruleMap.get(nk);
            if (!TextUtils.isEmpty(ci)) {
                mNewRTCloudConfig.put(nk, ci);
                Logging.d(TAG, "new rtc config, key:" + nk + ",value:" + ci);
            }
        }

        //4.Gather new rtc configs with no channel id .
        for (String nk : newConfigKeysWithNoCid) {
            String ci = ruleMap.get(nk);
            if (!TextUtils.isEmpty(ci)) {
                mNewRTCloudConfigWithNoCid.put(nk, ci);
                Logging.d(TAG, "new rtc config with no cid, key:" + nk + ",value:" + ci);
            }
        }

        //5.Parse base level of cloud configs.
        for (String rule : configKeys) {
            // Empty or missing values are skipped; each key is wrapped in its own try, so a bad
            // value for one key keeps that field at its earlier value and the loop goes on, e.g.
            // "abc" for the RTCP interval leaves 1000.
            String ci = ruleMap.get(rule);
            if (TextUtils.isEmpty(ci)) {
                continue;
            }
            try {
                switch (rule) {
                    // Pass 1 handles base values and substring model rules; keys handled only in
                    // the later passes or after the loops also reach this switch.
                    case RTC_X86_NOT_USE_SURFACE_RENDER:
                        // Skipped when surface rendering is already off, so
                        // enableSurfaceRender(true) must run before the parse for this key to be
                        // evaluated.
                        if (!useSurfaceRender) break;
                        useSurfaceRender = matchSurfaceRender(ci);
                        break;
                    case DROP_CLIENT_CANDIDATE:
                        // Stores the percent only; the roll happens later, in dropClientCandidate.
                        drop_client_candidate_percent = Integer.parseInt(ci);
                        break;
                    case OPEN_H265:
                        // Built with the flag constructor, so no percentage roll is involved: "1"
                        // opens H.265 and "0" closes it.
                        h265Switch = new HmRtcCanaryConfig(OPEN_H265, Integer.valueOf(ci) > 0);
                        break;
                    case CONNECTION_PING_INTERVAL_MS:
                        iceStableWritableConnectionPingInterval = Integer.parseInt(ci);
                        break;
                    case UNWRITABLE_TIME_OUT_MS:
                        iceUnwritableTimeMs = Integer.parseInt(ci);
                        break;
                    case UNWRITABLE_MIN_CHECKS:
                        iceUnwritableMinChecks = Integer.parseInt(ci);
                        break;
                    case NOT_USE_SHARED_CONTEXT_OVER_ANDROID6:
                        // First of up to five writers of useSharedContext: this CPU rule,
                        // substring model rules in pass 2, exact rules in pass 3, and finally the
                        // VP8 rule.
                        useSharedContext = matchCPU(ci);
                        break;
                    case USE_SHARED_CONTEXT_LESS_ANDROID6:
                        // This key only logs; it changes no setting.
                        Logging.d(TAG, "OS version is : " + Build.VERSION.SDK_INT + ", sharedContext will be set: " + useSharedContext);
                        break;
                    case USE_SOFTWARE_DECODER_VIA_MODEL:
                        // Substring rule here; the exact rule in pass 3 can later set the flag
                        // again using the value left here as its default.
                        useSoftwareDecoder = matchModel(true, ci, useSoftwareDecoder, false);
                        Logging.d(TAG, "Filter Model for useSoftwareDecoder model: " + useSoftwareDecoder);
                        break;
                    case USE_TEXTURE_CLONING_FLAG:
                        // Integer.valueOf throws for non-numeric text, which the surrounding catch
                        // logs.
                        useTextureCloningFlag = Integer.valueOf(ci) > 0;
                        Logging.d(TAG, "useTextureCloningFlag: " + useTextureCloningFlag);
                        break;
                    case RTC_FRAME_BUFFER_SIZE_LIMIT:
                        rtc_frame_buffer_size_limit = Integer.parseInt(ci);
                        break;
                    case RTC_FRAME_INFO_MATCH_BY_PTS:
                        rtc_frame_info_match_by_pts = Integer.parseInt(ci) > 0;
                        break;
                    // A reset puts the data channel switch back to "0", and this key replaces it
                    // when present.
                    case RTC_DATACHANNEL_ENABLED_PERCENT:
                        HmDataChannelDeviceSwitch.getInstance().setEnablePara(ci);
                        break;
                    // The policy text is turned into a DataChannelPolicy and handed straight to
                    // the HmDataChannelDeviceSwitch singleton.
                    case PORT7681_DATACHANNEL_POLICY:
                        DataChannelPolicy policy7681 = DataChannelPolicy.parsePolicy(ci);
                        HmDataChannelDeviceSwitch.getInstance().setPort7681DataChannelPolicy(policy7681);
                        break;
                    case PORT7682_DATACHANNEL_POLICY:
                        DataChannelPolicy policy7682 = DataChannelPolicy.parsePolicy(ci);
                        HmDataChannelDeviceSwitch.getInstance().setPort7682DataChannelPolicy(policy7682);
                        break;
                    case RTC_OPEN_FLEX_FEC:
                        rtcOpenFlexFEC = Integer.parseInt(ci);
                        break;
                    case RTC_OPEN_FEC:
                        rtcOpenFEC = Integer.parseInt(ci);
                        break;
                    case RTC_FLEX_FEC_FEC_PACKETS:
                        rtcMaxFecPackets = Integer.parseInt(ci);
                        break;
                    case RTC_FLEX_FEC_MEDIA_PACKETS:
                        rtcMaxMediaPackets = Integer.parseInt(ci);
                        break;
                    case RTC_NACK_REPORT_DELAY_TIME:
                        rtcNackReportDelayTime = Integer.parseInt(ci);
                        break;
                    case RTC_RTCP_INTERVAL_TIME:
                        rtcRtcpIntervalTime = Integer.parseInt(ci);
                        break;
                    case RTC_WAIT_FOR_FRAME_MS:
                        rtcMaxWaitForFrameMs = Integer.parseInt(ci);
                        break;
                    case RTC_HWDECODER_BUFFER_MODE:
                        rtcHwDecoderBufferMode = Integer.parseInt(ci);
                        break;
                    case RTC_NACK_BUFFER_CONFIG_V2:
                        // Needs exactly three dash-separated integers: "200-10-400" gives limit
                        // 200, salt 10 and force limit 400, while "200-10" or a leading minus such
                        // as "-5-1-2" yields a different part count and is ignored.
                        String ss[] = ci.split("-");
                        if (ss != null && ss.length == 3) {
                            hmNackBufferLimit = Integer.parseInt(ss[0]);
                            hmNackBufferSalt = Integer.parseInt(ss[1]);
                            hmNackBufferForceLimit = Integer.parseInt(ss[2]);
                        }
                        break;
                    case RTC_HM_BAD_FRAME_DETECT_CONFIG:
                        hmBadFrameDetectConfigParams = ci;
                        Logging.d(TAG, "RTC_HM_BAD_FRAME_DETECT_CONFIG: " + hmBadFrameDetectConfigParams);
                        break;
                    case RTC_IMAGE_ADJUSTABLE:
                        Logging.d(TAG, "rtcImageAdjustable:" + ci);
                        // Only the exact string "1" enables adjustment; "2" gives false, unlike
                        // the > 0 rule used for most flags.
                        rtcImageAdjustable = "1".equals(ci);
                        break;
                    case RTC_IMAGE_BRIGHTNESS_RATIO:
                        Logging.d(TAG, "RTC_IMAGE_BRIGHTNESS_RATIO:" + ci);
                        rtcBrightnessRatio = Float.parseFloat(ci);
                        break;
                    case RTC_IMAGE_CONTRAST_RATIO:
                        Logging.d(TAG, "RTC_IMAGE_CONTRAST_RATIO:" + ci);
                        rtcContrastRatio = Float.parseFloat(ci);
                        break;
                    case RTC_IMAGE_SATURATION_RATIO:
                        Logging.d(TAG, "RTC_IMAGE_SATURATION_RATIO:" + ci);
                        rtcSaturationRatio = Float.parseFloat(ci);
                        break;
                    // Substring rule in pass 1, exact rule in pass 3, and the cid-scoped V2 or
                    // white/black-list keys can still override it later.
                    case RTC_USE_DIRECT_SURFACE_VIEW:
                        rtcUseDirectSurfaceView = matchModel(true, ci, rtcUseDirectSurfaceView, false);
                        Logging.d(TAG, " to or not to use SurfaceView directly to render MediaCodec's decoded data:" + rtcUseDirectSurfaceView);
                        break;
                    case RTC_ENABLE_MEDIA_CODEC_OUTPUT_DROPPING:
                        rtcEnableMediaCodecOutputDropping = matchModel(true, ci, rtcEnableMediaCodecOutputDropping, false);
                        Logging.d(TAG, " to or not to enable mediaCodec output dropping:" + rtcEnableMediaCodecOutputDropping);
                        break;
                    case RTC_SIGNALV2_SIGNALV1DELAYTIME:
                        rtc_signalv2_signalv1delaytime = Integer.parseInt(ci);
                        Logging.d(TAG, "signalv2 timeout:" + rtc_signalv2_signalv1delaytime);
                        break;
                    case RTC_ENABLE_FRAME_INTERPOLATION:
                        rtcEnableFrameInterpolation = Integer.valueOf(ci) > 0;
                        Logging.d(TAG, "RTC_ENABLE_FRAME_INTERPOLATION:" + rtcEnableFrameInterpolation);
                        break;
                    case RTC_FIRST_FRAME_INTERPOLATION_INTERVAL:
                        rtcFirstFrameInterpolationInterval = Integer.parseInt(ci);
                        Logging.d(TAG, "RTC_FIRST_FRAME_INTERPOLATION_INTERVAL:" + rtcFirstFrameInterpolationInterval);
                        break;
                    case RTC_FOLLOWING_FRAME_INTERPOLATION_INTERVAL:
                        rtcFollowingFrameInterpolationInterval = Integer.parseInt(ci);
                        Logging.d(TAG, "RTC_FOLLOWING_FRAME_INTERPOLATION_INTERVAL:" + rtcFollowingFrameInterpolationInterval);
                        break;
                    case RTC_FRAME_INTERPOLATION_TOP_LIMIT:
                        rtcFrameInterpolationTopLimit = Integer.parseInt(ci);
                        Logging.d(TAG, "RTC_FRAME_INTERPOLATION_TOP_LIMIT:" + rtcFrameInterpolationTopLimit);
                        break;
                    // The global flag is set here; the substring and exact model variants apply in
                    // passes 2 and 3, using this value as their default.
                    case RTC_NOT_RETRY_OR_IGNORE_DECODER_CONFIGURE_ILLEGALSTATEEXCEPTION:
                        isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException = Integer.valueOf(ci) > 0;
                        Logging.d(TAG, "RTC_NOT_RETRY_OR_IGNORE_DECODER_CONFIGURE_ILLEGALSTATEEXCEPTION:" + isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException);
                        break;
                    case RTC_NOT_RETRY_OR_IGNORE_DECODER_CONFIGURE_ILLEGALSTATEEXCEPTION_MODEL:
                    case RTC_NOT_RETRY_OR_IGNORE_DECODER_CONFIGURE_ILLEGALSTATEEXCEPTION_MODEL_EXACT:
                        //Handled in the model loops below.
                        break;
                    // Reset makes both download switches true; only a value of 0 or less turns
                    // them off.
                    case RTC_DOWNLOAD_AUDIO_ON:
                        rtc_download_audio_on = Integer.parseInt(ci) > 0;
                        Logging.d(TAG, "RTC_DOWNLOAD_AUDIO_ON:" + rtc_download_audio_on);
                        break;
                    case RTC_DOWNLOAD_VIDEO_ON:
                        rtc_download_video_on = Integer.parseInt(ci) > 0;
                        Logging.d(TAG, "RTC_DOWNLOAD_VIDEO_ON:" + rtc_download_video_on);
                        break;
                    case UPDATE_NETWORKS_CONTINUABLE_ON:
                        updateNeworksContinuableOn = Integer.parseInt(ci) > 0;
                        Logging.d(TAG, UPDATE_NETWORKS_CONTINUABLE_ON + ": " + updateNeworksContinuableOn);
                        break;
                    // Only 0, 1 or 2 are stored; 3 or -1 leave the earlier value in place.
                    case PLAYOUT_DELAY_MODE:
                        int playoutDelayMode = Integer.parseInt(ci);
                        if (playoutDelayMode == 0 || playoutDelayMode == 1 || playoutDelayMode == 2) {
                            playout_delay_mode = playoutDelayMode;
                            Logging.d(TAG, "PLAYOUT_DELAY_MODE: " + playout_delay_mode);
                        }
                        break;
                    // Only positive values are stored for the forced playout delays, so 0 cannot
                    // be set through the map and a reset is the only way back to 0.
                    case FORCED_PLAYOUT_DELAY_MIN:
                        int forced_playout_delay_min_tmp = Integer.parseInt(ci);
                        if (forced_playout_delay_min_tmp > 0) {
                            forced_playout_delay_min = forced_playout_delay_min_tmp;
                            Logging.d(TAG, "FORCED_PLAYOUT_DELAY_MIN: " + forced_playout_delay_min);
                        }
                        break;
                    case FORCED_PLAYOUT_DELAY_MAX:
                        int forced_playout_delay_max_tmp = Integer.parseInt(ci);
                        if (forced_playout_delay_max_tmp > 0) {
                            forced_playout_delay_max = forced_playout_delay_max_tmp;
                            Logging.d(TAG, "FORCED_PLAYOUT_DELAY_MAX: " + forced_playout_delay_max);
                        }
                        break;
                    // Same positive-only rule; the reset default is 180.
                    case MAX_ALLOWED_FRAMEBUFFER_SIZE_IN_NORMAL:
                        int max_allowed_framebuffer_size_in_normal_tmp = Integer.parseInt(ci);
                        if (max_allowed_framebuffer_size_in_normal_tmp > 0) {
                            max_allowed_framebuffer_size_in_normal = max_allowed_framebuffer_size_in_normal_tmp;
                            Logging.d(TAG, MAX_ALLOWED_FRAMEBUFFER_SIZE_IN_NORMAL + ": " + max_allowed_framebuffer_size_in_normal);
                        }
                    break;
                    case RTC_ENABLE_SIGNALV1_DNSRESOLVE_OPTIMIZE:
                        rtcEnableSignalv1DnsResolveOptimize = Integer.valueOf(ci) > 0;
                        Logging.d(TAG, "RTC_ENABLE_SIGNALV1_DNSRESOLVE_OPTIMIZE:" + (rtcEnableSignalv1DnsResolveOptimize ? "true" : "false"));
                        break;
                    case RTC_ENABLE_SRTP_CIPHER_REPORT:
                        rtcEnableSrtpCipherReport = Integer.valueOf(ci) > 0;
                        Logging.d(TAG, "RTC_ENABLE_SRTP_CIPHER_REPORT:" + rtcEnableSrtpCipherReport);
                        break;
                    case RTC_ENABLE_NETWORK_ACCELERATE:
                        rtcEnableNetworkAccelerate = Integer.valueOf(ci) > 0;
                        Logging.d(TAG, "RTC_ENABLE_NETWORK_ACCELERATE:" + rtcEnableNetworkAccelerate);
                        break;
                    case RTC_ENABLE_SWITCH_CELLULAR_NETWORK:
                        rtcEnableSwitchCellularNetwork = Integer.valueOf(ci) > 0;
                        Logging.d(TAG, "RTC_ENABLE_SWITCH_CELLULAR_NETWORK:" + rtcEnableSwitchCellularNetwork);
                        break;
                    default:
                        Logging.e(TAG, "Unknown config: " + rule);
                }
            } catch (Exception e) {
                // Failures in this pass are only logged.
                Logging.e(TAG, e.toString());
            }
        }

        //others
        for (String rule : configKeys) {
            // Pass 2 applies the substring model rules after every base value from pass 1 is in
            // place, so a matching model overrides the CPU rule and the global flag.
            String ci = ruleMap.get(rule);
            if (TextUtils.isEmpty(ci)) {
                continue;
            }
            try {
                switch (rule) {
                    case USE_SHARED_CONTEXT_VIA_MODEL:
                        // Passing the current value as the default means a non-matching list
                        // leaves useSharedContext as pass 1 left it.
                        useSharedContext = matchModel(true, ci, useSharedContext, false);
                        break;
                    case NOT_USE_SHARED_CONTEXT_VIA_MODEL:
                        useSharedContext = matchModel(false, ci, useSharedContext, false);
                        break;
                    case RTC_NOT_RETRY_OR_IGNORE_DECODER_CONFIGURE_ILLEGALSTATEEXCEPTION_MODEL:
                        isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException = matchModel(true, ci, isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException, false);
                        Logging.d(TAG, "RTC_NOT_RETRY_OR_IGNORE_DECODER_CONFIGURE_ILLEGALSTATEEXCEPTION_MODEL:" + isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException);
                        break;
                }
            } catch (Exception e) {
                Logging.e(TAG, e.toString());
            }
        }

        //exact
        for (String rule : configKeys) {
            // Pass 3 applies the exact model rules last, so a model named exactly wins over both
            // earlier passes.
            String ci = ruleMap.get(rule);
            if (TextUtils.isEmpty(ci)) {
                continue;
            }
            try {
                switch (rule) {
                    case USE_SHARED_CONTEXT_VIA_MODEL_EXACT:
                        useSharedContext = matchModel(true, ci, useSharedContext, true);
                        break;
                    case NOT_USE_SHARED_CONTEXT_VIA_MODEL_EXACT:
                        useSharedContext = matchModel(false, ci, useSharedContext, true);
                        break;
                    case USE_SOFTWARE_DECODER_VIA_MODEL_EXACT:
                        useSoftwareDecoder = matchModel(true, ci, useSoftwareDecoder, true);
                        Logging.d(TAG, "Filter Model for useSoftwareDecoder exact model: " + useSoftwareDecoder);
                        break;
                    case RTC_CLOSE_LOW_LATENCY:
                        isCloseDecoderLowLatency = matchModel(true, ci, isCloseDecoderLowLatency, true);
                        Logging.d(TAG, "Filter Model for isCloseDecoderLowLatency exact model: " + isCloseDecoderLowLatency);
                        break;
                    case RTC_USE_DIRECT_SURFACE_VIEW_EXACT:
                        rtcUseDirectSurfaceView = matchModel(true, ci, rtcUseDirectSurfaceView, true);
                        Logging.d(TAG, " to or not to use SurfaceView directly to render MediaCodec's decoded data:" + rtcUseDirectSurfaceView);
                        break;
                    case RTC_ENABLE_MEDIA_CODEC_OUTPUT_DROPPING_EXACT:
                        rtcEnableMediaCodecOutputDropping = matchModel(true, ci, rtcEnableMediaCodecOutputDropping, true);
                        Logging.d(TAG, " to or not to enable mediaCodec output dropping:" + rtcEnableMediaCodecOutputDropping);
                        break;
                    case RTC_NOT_RETRY_OR_IGNORE_DECODER_CONFIGURE_ILLEGALSTATEEXCEPTION_MODEL_EXACT:
                        isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException = matchModel(true, ci, isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException, true);
                        Logging.d(TAG, "RTC_NOT_RETRY_OR_IGNORE_DECODER_CONFIGURE_ILLEGALSTATEEXCEPTION_MODEL_EXACT:" + isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException);
                        break;
                }
            } catch (Exception e) {
                Logging.e(TAG, e.toString());
                // Unlike the two earlier passes, failures here are also recorded through
                // RtcCountlyUtil.
                RtcCountlyUtil.recordEvent(13339, TAG + ":parseRtcConfig Exception:" + e.toString());
            }
        }


        //Check force to use VP8 format first
        String useVP8Config = ruleMap.get(FORCE_VP8_FORMAT);
        // The VP8 rule is exact-match only and defaults to false rather than the current value, so
        // a non-matching list turns the flag off.
        if (!TextUtils.isEmpty(useVP8Config)) {
            forceVP8Format = matchModel(true, useVP8Config, false, true);
            if (forceVP8Format) {
                Logging.d(TAG, "Force vp8 format matched, reset useShareContext is true ");
                // A VP8 match forces the shared context back on, overriding every earlier rule for
                // it.
                useSharedContext = true;
            }
        }

        //Check force to use H264 format
        String useH264Config = ruleMap.get(FORCE_H264_FORMAT);

        // The base H.264 rule can still be replaced by the FORCE_H264_FORMAT_V2 key in
        // parseHmNewRtcConfig() below, before the codec query reads the flag.
        if (!TextUtils.isEmpty(useH264Config)) {
            forceH264Format = matchModel(true, useH264Config, false, true);
        }

        String turnCfg = ruleMap.get(RTC_ENABLE_TURN_PROTOCOL);
        if (!TextUtils.isEmpty(turnCfg)) {
            // Both TURN fields are written only when the key is present and are not reset, so an
            // earlier value carries over otherwise; the auth info is logged only as set or not
            // set.
            HmRtcSdkTurnCfg newCfg = new HmRtcSdkTurnCfg(turnCfg);
            rtcEnableTurnProtocol = newCfg.isEnable();
            rtcTurnAuthInfo = newCfg.getAuthInfo();
            Logging.d(TAG, " RTC_ENABLE_TURN_PROTOCOL enable:" + rtcEnableTurnProtocol + ",authInfo set:" + !TextUtils.isEmpty(rtcTurnAuthInfo));
        }

        String UDPPortCfg = ruleMap.get(RTC_UDP_PORT_CONFIG);
        if (!TextUtils.isEmpty(UDPPortCfg)) {
            // Replaced only when the key is present; otherwise the config built at class load, or
            // from an earlier parse, is kept and logged.
            rtcUdpPortCfg = new HmRtcUdpPortCfg(UDPPortCfg);
        }
        Logging.d(TAG, "RTC_UDP_PORT_CONFIG :" + rtcUdpPortCfg.ToString());

        String STUNREQCfg = ruleMap.get(RTC_STUNREQ_RESEND_CONFIG);
        if (!TextUtils.isEmpty(STUNREQCfg)) {
            // Same rule as the UDP port config: replaced only when the key is present.
            rtcStunReqResendCfg = new HmRtcStunRequestResendCfg(STUNREQCfg);
        }

        Logging.d(TAG, "RTC_STUNREQ_RESEND_CONFIG :" + rtcStunReqResendCfg.ToString());

        //Parse field trials, including FEC trials.
        parseCloudRtcFieldTrials(ruleMap);

        //2.1 Also may set value to others place.
        parseHmNewRtcConfig();

        // Runs after the no-cid keys so it sees the final H.264, VP8, H.265, cache and
        // software-decoder choices; cid-scoped keys applied later by parseHmNewRtcConfig(cid) do
        // not reach this call.
        MediaCodecSupportedCodecs.startGettingSupportedCodecs(forceH264Format, forceVP8Format, openH265(),
                rtcEnableCacheDecoders, cacheDecodersTimeout, useSoftwareDecoder);
    }

    /**
     * Parse with no channel id .
     */
    public static void parseHmNewRtcConfig() {
        // Returns early when the map was already consumed, so calling this again after
        // parseRtcConfig changes nothing.
        if (mNewRTCloudConfigWithNoCid == null || mNewRTCloudConfigWithNoCid.isEmpty()) {
            Logging.w(TAG, "parseHmNewRtcConfig: newConfigMaps is null or empty");
            return;
        }

        for (String nk : newConfigKeysWithNoCid) {
            String ci = mNewRTCloudConfigWithNoCid.get(nk);
            if (TextUtils.isEmpty(ci)) {
                //do nothing
            } else {
                Logging.d(TAG, "parseHmNewRtcConfig: key :" + nk + ",value:" + ci);
                switch (nk) {
                    case FORCE_H264_FORMAT_V2:
                        // An empty cid is passed, and the resulting enable state replaces whatever
                        // the base H.264 model rule produced, even when that rule matched.
                        HMRTConfig newCfg = new HmRtcSdkCloudCfg(nk, ci, "");
                        Logging.d(TAG, "parseHmNewRtcConfig:" + nk + " enable:" + newCfg.isEnable());
                        forceH264Format = newCfg.isEnable();
                        break;
                    case RTC_ENABLE_CACHE_DECODERS:
                        // Sets both the cache switch and its timeout from the same value; the
                        // reset default for the timeout is 6.
                        HmCacheDecodersConfig newConfig = new HmCacheDecodersConfig(nk, ci);
                        Logging.d(TAG, "parseHmNewRtcConfig:" + nk + " enable:" + newConfig.isEnable());
                        rtcEnableCacheDecoders = newConfig.isEnable();
                        cacheDecodersTimeout = newConfig.getTimeout();
                        break;
                }
            }
        }

        // As with the cid variant, the map is dropped after use, so it has to be restaged by the
        // next parse.
        mNewRTCloudConfigWithNoCid.clear();
        mNewRTCloudConfigWithNoCid = null;
    }

    /**
     * @param enable if enable surface render
     */
    public static void enableSurfaceRender(boolean enable) {
        // Needs to be called before parseRtcConfig for the x86 surface-render key to take effect,
        // because that key only acts while this flag is true.
        useSurfaceRender = enable;
    }

    /**
     * Never returns null; before any parse the field is null and "" is returned.
     */
    public static String getCloudRtcFieldTrials() {
        return mCloudRtcFieldTrials != null ? mCloudRtcFieldTrials : "";
    }

    /**
     * Written by the global key in pass 1, the substring model key in pass 2 and the exact model
     * key in pass 3, each later pass using the current value as its default.
     */
    public static boolean isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException = false;
    public static boolean rtc_upload_audio_on = false;

    public static boolean rtc_upload_video_on = false;

    public static int rtc_upload_additional_orientation_front_camera1 = 0;
    public static int rtc_upload_additional_orientation_back_camera1 = 0;
    public static boolean rtc_upload_front_camera_mirror_camera1 = false;
    public static boolean rtc_upload_back_camera_mirror_camera1 = false;
    public static int rtc_upload_additional_orientation_front_camera2 = 0;
    public static int rtc_upload_additional_orientation_back_camera2 = 0;
    public static boolean rtc_upload_front_camera_mirror_camera2 = false;
    public static boolean rtc_upload_back_camera_mirror_camera2 = false;

    /**
     * No initializer, so both are false until the first reset sets them to true.
     */
    public static boolean rtc_download_audio_on;
    public static boolean rtc_download_video_on;

    public static boolean updateNeworksContinuableOn = false;

    /** playout delay mode, accepted values are 0, 1 and 2.
     */
    public static int playout_delay_mode = 0;

    /** the value of playout-delay.min used in out
     *
     */
    public static int forced_playout_delay_min = 0;
    /** the value of playout-delay.max used in out
     *
     */
    public static int forced_playout_delay_max = 0;
    //the normal mode accepts more frames than the fast mode regardless of PLAYOUT_DELAY_EXT
    public static int max_allowed_framebuffer_size_in_normal;

    /**
     * Source is either the base rtc_bad_frame_detect_config key or, when the V2 switch is enabled,
     * the V2 key; the switch key clears it first.
     */
    private static String hmBadFrameDetectConfigParams = "";
    private static boolean rtcBadFrameDetectConfigSwitchV2 = false;
    public static int cacheDecodersTimeout = 6;

    public static boolean rtcEnableSrtpCipherReport = false;
    /**
     * Built with null when the class loads, so the ToString log in parseRtcConfig always has an
     * object; only a present key replaces it, and resetConfigValues does not.
     */
    public static HmRtcUdpPortCfg rtcUdpPortCfg = new HmRtcUdpPortCfg(null);
    public static HmRtcStunRequestResendCfg rtcStunReqResendCfg = new HmRtcStunRequestResendCfg(null);

    public static boolean rtcEnableTurnProtocol = false;
    public static String rtcTurnAuthInfo = null;

    //AV delay SDK parameters
    public static HmAVDelayCloudConfig.AVDelayParameters hmRtcAvDelaySdk =
            new HmAVDelayCloudConfig.AVDelayParameters();

    /**
     * Restored to true on reset; only the cid-scoped key can change it.
     */
    public static boolean videoRemoteResourceAdaptationOn = true;

    public static boolean rtcEnableSurfaceSwitch = false;

    public static boolean rtcEnableWeaklyNetReport = false;
    public static boolean rtcEnableWeaklyNetDebug = false;

    public static boolean rtcEnableNetworkAccelerate = false;
    public static boolean rtcEnableSwitchCellularNetwork = true;

    /**
     * Defaults restored on each reset; parseAudioUploadConfig changes only the flags named in its
     * switches object, and only when the cid-scoped audio key is enabled.
     */
    public static boolean disable_builtin_aec = true;
    public static boolean disable_builtin_agc = true;
    public static boolean disable_builtin_ns = true;
    public static boolean disable_webrtc_agc_and_hpf = true;
    public static boolean no_audio_processing = false;
    public static boolean rtcEnableCacheDecoders = false;
    public static boolean rtcEnableNoOutputLongTimeRequestKeyFrame = false;
    public static int rtcNoOutputFramesIntervalMs = 2000;// 2 秒
    public static int rtcNumOfNotDecodedFramesThreshold = 30; //30 frames
    public static boolean rtcEnableSmoothlyDecoding = false;
    public static boolean rtcEnableSmoothlyDecodingDebug = false;
    public static int rtcSmoothlyMinDecoderBuffers = 5;
    public static int rtcSmoothlyMaxDecoderBuffers = 60;
    public static int rtcSmoothlyMinWaitDelay = 3; //3ms
    public static int rtcSmoothlyMaxWaitDelay = 30; //30ms
    /**
     * Reset through its own reset() on each parse; the cid-scoped key sets mEnable and parses its
     * parameters.
     */
    public static HmOperationDelayConfig rtcOperationDelaySdk = new HmOperationDelayConfig();

    public static boolean rtcEnableRemoveSei = false;
    public static boolean rtcEnableEncoderH264HP = false;
}
