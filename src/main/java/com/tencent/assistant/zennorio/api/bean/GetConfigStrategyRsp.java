/*
 * Models the cloud game configuration response: a result code, a user ROI value, an experiment-id
 * string, a bitrate config, and two recommendations that the nested static parse methods build
 * from JSON strings. The outer object is filled through setters and read back through getters.
 * Both parsers catch their own errors and log them under the outer TAG. Each parser returns a
 * non-null object whose unset fields keep their defaults. So isValidate, not a null check, is what
 * tells a usable definition/bitrate payload apart from a failed one.
 */
package com.tencent.assistant.zennorio.api.bean;

import com.tencent.assistant.zennorio.api.bean.bitrate.BitrateConfig;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief : 云游戏配置信息
 */
public class GetConfigStrategyRsp {
    /**
     * The nested parsers also use this tag, so their parse errors are logged under the outer
     * class's name.
     */
    public static final String TAG = "CGSdk.GetConfigStrategyRsp";
    private int code;
    private DefinitionBitRate definitionBitRate;
    private int userROI;
    private ResolutionFrameRate resolutionFrameRate;
    private String expIds;

    /**
     * Starts as an empty BitrateConfig, so it is non-null unless setBitrateConfig(null) is called.
     */
    private BitrateConfig bitrateConfig = new BitrateConfig();

    public BitrateConfig getBitrateConfig() {
        // When the field was set to null, each call builds a new BitrateConfig that is not stored,
        // so changes made to the returned object are not kept.
        return null == bitrateConfig ? new BitrateConfig() : bitrateConfig;
    }

    public int getCode() {
        return code;
    }

    public DefinitionBitRate getDefinitionBitRate() {
        return definitionBitRate;
    }

    public String getExpIds() {
        return expIds;
    }

    public ResolutionFrameRate getResolutionFrameRate() {
        return resolutionFrameRate;
    }

    public int getUserROI() {
        return userROI;
    }

    public void setBitrateConfig(BitrateConfig bitrateConfig) {
        this.bitrateConfig = bitrateConfig;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDefinitionBitRate(DefinitionBitRate definitionBitRate) {
        this.definitionBitRate = definitionBitRate;
    }

    public void setExpIds(String expIds) {
        this.expIds = expIds;
    }

    public void setResolutionFrameRate(ResolutionFrameRate resolutionFrameRate) {
        this.resolutionFrameRate = resolutionFrameRate;
    }

    public void setUserROI(int userROI) {
        this.userROI = userROI;
    }

    @Override
    public String toString() {
        // bitrateConfig is not part of this text; the nested objects print through their own
        // toString, or as null when unset.
        return "GetConfigStrategyRsp{" +
                "code=" + code +
                ", definitionBitRate=" + definitionBitRate +
                ", userROI=" + userROI +
                ", resolutionFrameRate=" + resolutionFrameRate +
                ", expIds=" + expIds +
                '}';
    }

    public static class DefinitionBitRate {
        private int definitionOrBitrate;
        private int recommendDefinition;
        private int recommendMaxBitrate;
        private int recommendMinBitrate;


        /**
         * Reads four required integer keys with getInt, which throws if a key is missing or not an
         * integer; catching Exception covers that as well as malformed text. The setters run in
         * order, so a failure keeps the values already set and leaves the rest at 0. For example,
         * with recomm_min_bitrate absent, definitionOrBitrate and recommendDefinition are filled
         * while both bitrate bounds stay 0.
         */
        public static DefinitionBitRate parseDefinitionBitRate(String definitionBitRateStr) {
            DefinitionBitRate bitRate = new DefinitionBitRate();
            try {
                JSONObject jsonObject = new JSONObject(definitionBitRateStr);
                bitRate.setDefinitionOrBitrate(jsonObject.getInt("definition_or_bitrate"));
                bitRate.setRecommendDefinition(jsonObject.getInt("recomm_definition"));
                bitRate.setRecommendMinBitrate(jsonObject.getInt("recomm_min_bitrate"));
                bitRate.setRecommendMaxBitrate(jsonObject.getInt("recomm_max_bitrate"));

            } catch (Exception e) {
                Logger2.error(TAG, e.getLocalizedMessage());
            }
            return bitRate;
        }

        /**
         * A payload counts as valid only when definitionOrBitrate is 1 (isRecommendBitRate) or 2
         * (isRecommendDefinition). A parse that failed at the first key leaves it at 0, so it
         * fails here.
         */
        public static boolean isValidate(DefinitionBitRate bitRate) {
            if (bitRate == null) {
                return false;
            }

            return bitRate.definitionOrBitrate == 1 || bitRate.definitionOrBitrate == 2;
        }


        public int getDefinitionOrBitrate() {
            return definitionOrBitrate;
        }

        public int getRecommendDefinition() {
            return recommendDefinition;
        }

        public int getRecommendMaxBitrate() {
            return recommendMaxBitrate;
        }

        public int getRecommendMinBitrate() {
            return recommendMinBitrate;
        }

        /**
         * 是否码率档位
         */
        public boolean isRecommendBitRate() {
            return definitionOrBitrate == 1;
        }

        /**
         * True only for mode 2; together with isRecommendBitRate, these two checks cover exactly
         * the values isValidate accepts.
         */
        public boolean isRecommendDefinition() {
            return definitionOrBitrate == 2;
        }

        public void setDefinitionOrBitrate(int definitionOrBitrate) {
            this.definitionOrBitrate = definitionOrBitrate;
        }

        public void setRecommendDefinition(int recommendDefinition) {
            this.recommendDefinition = recommendDefinition;
        }

        public void setRecommendMaxBitrate(int recommendMaxBitrate) {
            this.recommendMaxBitrate = recommendMaxBitrate;
        }

        public void setRecommendMinBitrate(int recommendMinBitrate) {
            this.recommendMinBitrate = recommendMinBitrate;
        }

        @Override
        public String toString() {
            return "DefinitionBitRate{" +
                    "definitionOrBitrate=" + definitionOrBitrate +
                    ", recommendDefinition=" + recommendDefinition +
                    ", recommendMaxBitrate=" + recommendMaxBitrate +
                    ", recommendMinBitrate=" + recommendMinBitrate +
                    '}';
        }
    }

    public static class ResolutionFrameRate {
        private String recommendResolution;
        private int recommendFrameRate;

        /**
         * Unlike parseDefinitionBitRate, missing keys are not errors here: optInt yields 0 and
         * optString yields an empty string. Only malformed JSON reaches the catch. In that case
         * recommendResolution stays null rather than empty, and the frame rate stays 0.
         */
        public static ResolutionFrameRate parseResolutionFrameRate(String resolutionFrameRate) {
            ResolutionFrameRate rate = new ResolutionFrameRate();
            try {
                JSONObject jsonObject = new JSONObject(resolutionFrameRate);
                rate.setRecommendFrameRate(jsonObject.optInt("recomm_framerate"));
                rate.setRecommendResolution(jsonObject.optString("recomm_resolution"));
            } catch (JSONException e) {
                Logger2.error(TAG, e.getLocalizedMessage());
            }
            return rate;
        }

        public int getRecommendFrameRate() {
            return recommendFrameRate;
        }

        public String getRecommendResolution() {
            return recommendResolution;
        }

        public void setRecommendFrameRate(int recommendFrameRate) {
            this.recommendFrameRate = recommendFrameRate;
        }

        public void setRecommendResolution(String recommendResolution) {
            this.recommendResolution = recommendResolution;
        }

        @Override
        public String toString() {
            return "ResolutionFrameRate{" +
                    "recommendResolution='" + recommendResolution + '\'' +
                    ", recommendFrameRate=" + recommendFrameRate +
                    '}';
        }
    }
}
