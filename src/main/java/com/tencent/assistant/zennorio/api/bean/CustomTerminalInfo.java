/*
 * Terminal profile read from JSON, holding brand, model, experiment id, maximum stream size, video
 * coding config, decoder vendor, SoC name, a super-resolution rule and per-model overrides. The
 * H.265 flags are worked out lazily from the H265 coding config whenever a getter finds them
 * false, and once true they stay true. getModelConfig returns the per-model entry when the map has
 * one. Otherwise it builds a fallback from the top-level videoCoding and maxVideoSize, so callers
 * always get a non-null ModelConfig. getSocName prefers the revised name and otherwise reads the
 * SoC from the running GameSession.
 */
package com.tencent.assistant.zennorio.api.bean;

import android.text.TextUtils;

import cgsr.VideoCGSRRule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import soc.SocInfo;

import logging.Logger2;

import org.jetbrains.annotations.TestOnly;

import app.zennorio.linker.GameSession;

/**
 * 终端信息，含机型、实验id、视频编码配置、最大分辨率等
 */
public class CustomTerminalInfo implements Serializable {

    public static final String TAG = "CustomTerminalInfo";
    /**
     * Shared static instance from the no-arg constructor, with empty brand, model and expID,
     * maxVideoSize 0 and a null videoCoding; every holder sees changes made through its setters.
     */
    public static final CustomTerminalInfo DEFAULT_CUSTOM_TERMINAL_INFO = new CustomTerminalInfo();
    @SerializedName("brand")
    private String brand = "";
    @SerializedName("model")
    private String model = "";
    @SerializedName("expID")
    // 终端信息:实验id
    private String expID = "";
    @SerializedName("byDetection")
    // 终端信息:是否端测
    private boolean byDetection;
    @SerializedName("maxVideoSize")
    // 终端信息:可容许的最大的视频流分辨率
    private int maxVideoSize = 0;

    // 终端信息:视频编码配置
    @SerializedName("videoCoding")
    private VideoCoding videoCoding;
    /**
     * These have no annotated key; they are set by the constructors or worked out from videoCoding
     * by parserVideoConfig, which only ever turns them on.
     */
    private boolean enableSwH265 = false;
    private boolean enableH265 = false;


    // 终端信息:视频解码器的 vendor
    @SerializedName("decoderVendor")
    private int decoderVendor = 0;

    // 终端信息:修正后的 SoC 名称
    @SerializedName("revisedSOC")
    private String revisedSOC;

    // videoCgsr
    @SerializedName("videoRule")
    private VideoCGSRRule videoCGSRRule;


    /**
     * Keyed by the model string passed to getModelConfig; it starts empty, and setModelConfigMap
     * may replace it with null, which getModelConfig tolerates.
     */
    @SerializedName("modelConfigMap")
    private Map<String, ModelConfig> modelConfigMap = new HashMap<>();

    public static final int MAX_VIDEO_SIZE_1080 = 1080;
    public static final int MAX_VIDEO_SIZE_720 = 720;
    public static final int MAX_VIDEO_SIZE_540 = 540;

    /**
     * Leaves enableH265 false and videoCoding null; parserVideoConfig can still turn H.265 on
     * later, once setVideoCoding supplies a config.
     */
    public CustomTerminalInfo(String brand, String model, String expID, boolean byDetection, boolean enableSwH265, int maxVideoSize) {
        this.brand = brand;
        this.model = model;
        this.expID = expID;
        this.byDetection = byDetection;
        this.enableSwH265 = enableSwH265;
        this.maxVideoSize = maxVideoSize;
    }

    public CustomTerminalInfo(String brand, String model, String expID, boolean byDetection, boolean enableSwH265, boolean enableH265, int maxVideoSize) {
        this.brand = brand;
        this.model = model;
        this.expID = expID;
        this.byDetection = byDetection;
        this.enableSwH265 = enableSwH265;
        this.enableH265 = enableH265;
        this.maxVideoSize = maxVideoSize;
    }

    public CustomTerminalInfo() {

    }


    /**
     * Reads only configH265.codecs: 2 turns on both enableSwH265 and enableH265, 1 turns on only
     * enableH265, and 0 or a negative value changes nothing. Neither flag is ever reset, so
     * replacing videoCoding later cannot switch a flag back off.
     */
    private void parserVideoConfig() {
        try {
            if (videoCoding != null && videoCoding.configH265 != null) {
                if (videoCoding.configH265.codecs == 2) {
                    enableSwH265 = true;
                }
                if (videoCoding.configH265.codecs > 0) {
                    enableH265 = true;
                }
            }
        } catch (Exception e) {
            // The exception is only logged, and both flags keep the values they had.
            Logger2.error(TAG, "parser video config error");
        }
    }

    public boolean byDetection() {
        return this.byDetection;
    }


    public String getBrand() {
        return this.brand;
    }


    public int getDecoderVendor() {
        return this.decoderVendor;
    }


    public String getExpID() {
        return this.expID;
    }


    public int getMaxVideoSize() {
        return this.maxVideoSize;
    }


    public String getModel() {
        return this.model;
    }


    public ModelConfig getModelConfig(String model) {

        ModelConfig modelConfig = null;

        // A null map, a missing key and a key mapped to null all fall through to the fallback
        // branch.
        if (modelConfigMap != null && modelConfigMap.containsKey(model)) {
            modelConfig = modelConfigMap.get(model);
        }

        if (modelConfig != null) {

            return modelConfig;

        } else {

            // A new fallback is built on every call, so its lazily parsed H.265 flags are not kept
            // between calls. It shares the outer VideoCoding by reference and leaves expid null
            // and matchType, decoderVendor and srStatus at 0, so isSrEnable is false.
            ModelConfig defaultModelConfig = new ModelConfig();
            ModelConfig.assignCodecs(defaultModelConfig, videoCoding);
            ModelConfig.assignMaxVideoSize(defaultModelConfig, maxVideoSize);
            return defaultModelConfig;
        }
    }

    public VideoCGSRRule getVideoCGSRRule() {
        return videoCGSRRule;
    }

    @TestOnly
    public VideoCoding getVideoCoding() {
        return videoCoding;
    }


    public String getSocName() {
        // TextUtils.isEmpty treats null and "" alike, so an unset revised name falls back to the
        // device SoC.
        if (!TextUtils.isEmpty(revisedSOC)) {
            return revisedSOC;
        } else {
            SocInfo socInfo = GameSession.getInstance().getDeviceInfo().getSocInfo();
            // Vendor and model are joined by an underscore, so vendor "a" and model "b" give
            // "a_b"; with no SoC info the result is empty.
            return socInfo != null ? socInfo.getVendor() + "_" + socInfo.getModel() : "";
        }
    }


    /**
     * Returns at once when the flag is already true; otherwise it parses the videoCoding present
     * at the time of this call.
     */
    public boolean isEnableSwH265() {
        if (enableSwH265) {
            return true;
        }
        parserVideoConfig();
        return enableSwH265;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }


    public void setDecoderVendor(int decoderVendor) {
        this.decoderVendor = decoderVendor;
    }


    public void setExpID(String expID) {
        this.expID = expID;
    }


    public void setModel(String model) {
        this.model = model;
    }


    public void setModelConfigMap(Map<String, ModelConfig> modelConfigMap) {
        this.modelConfigMap = modelConfigMap;
    }

    public void setRevisedSOCName(String revisedSOC) {
        this.revisedSOC = revisedSOC;
    }

    public void setVideoCGSRRule(VideoCGSRRule videoCGSRRule) {
        this.videoCGSRRule = videoCGSRRule;
    }

    public void setVideoCoding(VideoCoding videoCoding) {
        this.videoCoding = videoCoding;
    }

    @Override
    public String toString() {
        // Calls getSocName and isEnableSwH265 instead of reading fields, so logging this object
        // reaches GameSession and may set enableSwH265 as a side effect.
        return "CustomTerminalInfo{" + "brand='" + brand + '\'' + ", model='" + model + '\'' + ", expID='" + expID + '\'' + ", byDetection=" + byDetection + ", maxVideoSize=" + maxVideoSize + ", revisedSOC='" + getSocName() + '\'' + ", decoderVendor=" + decoderVendor + ", videoCGSRRule=" + videoCGSRRule + ", enableSwH265=" + isEnableSwH265() + '}';
    }


    /**
     * Per-model override with its own codecs, maximum video size, decoder vendor and
     * super-resolution mode and status.
     */
    public static class ModelConfig implements Serializable {

        @SerializedName("expid")
        // 终端信息:实验id
        private String expid;
        @SerializedName("matchType")
        private int matchType;
        @SerializedName("maxVideoSize")
        // 终端信息:可容许的最大的视频流分辨率
        private int maxVideoSize;

        // 终端信息:视频编码配置
        @SerializedName("codecs")
        private VideoCoding codecs = new VideoCoding();
        private boolean enableSwH265 = false;
        private boolean enableH265 = false;


        @SerializedName("decoderVendor")
        private int decoderVendor;

        /**
         * Same rule as the outer parser, applied to this entry's codecs: 2 turns on software and
         * general H.265, and any other positive value turns on only general H.265.
         */
        private void parserVideoConfig() {
            try {
                if (codecs != null && codecs.configH265 != null) {
                    if (codecs.configH265.codecs == 2) {
                        enableSwH265 = true;
                    }
                    if (codecs.configH265.codecs > 0) {
                        enableH265 = true;
                    }
                }
            } catch (Exception e) {
                Logger2.error(TAG, "parser video config error");
            }
        }

        /**
         * Stores the reference as is, so the fallback and the outer profile share one VideoCoding;
         * null is allowed because the parser checks for it.
         */
        static void assignCodecs(ModelConfig modelConfig, VideoCoding videoCoding) {
            modelConfig.codecs = videoCoding;
        }

        static void assignMaxVideoSize(ModelConfig modelConfig, int maxVideoSize) {
            modelConfig.maxVideoSize = maxVideoSize;
        }

        public int getDecoderVendor() {
            return decoderVendor;
        }


        public int getMaxVideoSize() {
            return maxVideoSize;
        }


        public boolean isEnableH265() {
            if (enableH265) {
                return true;
            }
            parserVideoConfig();
            return enableH265;
        }

        public boolean isEnableSwH265() {
            if (enableSwH265) {
                return true;
            }
            parserVideoConfig();
            return enableSwH265;
        }

        @SerializedName("srMode")
        private int srMode;

        @SerializedName("srStatus")
        private int srStatus;

        public int getSrMode() {
            return srMode;
        }

        public boolean isSrEnable() {
            // Only srStatus 3 counts as enabled; every other value, including the default 0, gives
            // false.
            return srStatus == 3;
        }
    }

    public static class VideoCoding implements Serializable {

        /**
         * alternate lets reading accept either "H264" or "h264" (likewise for H265), while writing
         * uses the upper-case key.
         */
        @SerializedName(value = "H264", alternate = "h264")
        public VideoCodingConfig configH264;

        @SerializedName(value = "H265", alternate = "h265")
        public VideoCodingConfig configH265;


        @Override
        public String toString() {
            return "VideoCoding{" + "configH264=" + configH264 + ", configH265=" + configH265 + '}';
        }
    }


    public static class VideoCodingConfig implements Serializable {

        // 2 表示 SW H.265
        @SerializedName(value = "codecs", alternate = "codec")
        public int codecs;

        @SerializedName("codecs720P60Hz")
        // 终端信息:视频编码配置 720 60帧
        public int codecs720P60Hz;

        @SerializedName("codecs1080P30Hz")
        // 终端信息:视频编码配置 1080 30帧
        public int codecs1080P30Hz;

        @SerializedName("codecs1080P60Hz")
        // 终端信息:视频编码配置 1080 60帧
        public int codecs1080P60Hz;

        @Override
        public String toString() {
            return "VideoCodingConfig{" + "codecs=" + codecs + ", codecs720P60Hz=" + codecs720P60Hz + ", codecs1080P30Hz=" + codecs1080P30Hz + ", codecs1080P60Hz=" + codecs1080P60Hz + '}';
        }
    }


    /**
     * 解码策略
     */
    public interface CGDecodeStrategy {


        /**
         * MediaCodec 硬解
         */
        int DECODE_STRATEGY_MEDIACODEC = 1;

        /**
         * 软解
         */
        int DECODE_STRATEGY_FFMPEG = 2;

        /**
         * 未知
         */
        int DECODE_STRATEGY_UNKNOWN = 0;
    }
    // 视频解码器插件的 vendor
    @Retention(RetentionPolicy.SOURCE)
    public @interface DecoderVendor {


        /**
         * Source-only retention, so these are plain ints at runtime. The decoderVendor default of
         * 0 equals VALLANIX.
         */
        int VALLANIX = 0;
        int MEDIA_LAB = 1;
        int LANDALIA_NEW_DECODER = 2;
    }

}
