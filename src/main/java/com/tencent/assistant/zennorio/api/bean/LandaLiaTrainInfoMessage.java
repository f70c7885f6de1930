/*
 * Carries session settings read from JSON through Gson field names: game id, render timeout,
 * resolution choice, a free-form parameter map, frame rate and per-codec bitrate ranges. Several
 * getters return defaults instead of raw values. Frame rate falls back to 30, a null resolution
 * config falls back to the shared default, and each bitrate bound falls back to a value the caller
 * passes in. The static default instances are single shared objects, so anything done to them
 * through their setters is seen by every caller that holds them.
 */
package com.tencent.assistant.zennorio.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LandaLiaTrainInfoMessage {

    /**
     * One instance built by the no-arg constructor, so it carries an empty game id, a 120 second
     * timeout and the default resolution config.
     */
    public static final LandaLiaTrainInfoMessage DEFAULT_LANDALIA_MESSAGE =
        new LandaLiaTrainInfoMessage();

    /**
     * 游戏id
     */
    @SerializedName("gameId")
    private String gameId;

    /**
     * 渲染状态超时时间
     */
    @SerializedName("renderTimeout")
    private int renderTimeoutSeconds;

    /**
     * Can still end up null when the JSON gives an explicit null; getResolutionRateCfg covers that
     * case.
     */
    @SerializedName("resolutionRateCfg")
    private ResolutionRateCfg resolutionRateCfg;

    /**
     * Passed through untouched with no default, so it is null when the key is missing.
     */
    @SerializedName("transparentParams")
    private Map<String, Object> transparentParams;

    /**
     * 帧率
     */
    @SerializedName("frameRate")
    private int frameRate;

    /**
     * 码率配置
     */
    @SerializedName("bitrateConfig")
    private BitrateConfig bitrateConfig;

    /**
     * Gson uses this no-arg constructor when one exists, so these values stay in place for keys
     * absent from the JSON; frameRate and bitrateConfig are left at 0 and null here.
     */
    public LandaLiaTrainInfoMessage(){
        this.gameId = "";
        this.renderTimeoutSeconds = 120;
        this.resolutionRateCfg = ResolutionRateCfg.DEFAULT_RESOLUTION_RATE_CFG;
    }

    public BitrateConfig getBitrateConfig() {
        return bitrateConfig;
    }

    /**
     * Any value that is not positive counts as unset: 0 or -1 gives 30, while 60 gives 60.
     */
    public int getFrameRate() {
        if (this.frameRate > 0) {
            return frameRate;
        }
        return 30;
    }

    public String getGameId(){
        return gameId;
    }

    public int getRenderTimeoutSeconds(){
        return renderTimeoutSeconds;
    }

    /**
     * Never returns null: a missing config is replaced by the shared default, whose type is
     * RESOLUTION_1280_720 and whose width and height are 0.
     */
    @NonNull
    public ResolutionRateCfg getResolutionRateCfg() {
        if(this.resolutionRateCfg == null){
            return ResolutionRateCfg.DEFAULT_RESOLUTION_RATE_CFG;
        }
        return resolutionRateCfg;
    }

    public Map<String, Object> getTransparentParams() {
        return transparentParams;
    }

    public void setGameId(String gameId){
        this.gameId = gameId;
    }

    public void setRenderTimeoutSeconds(int renderTimeoutSeconds){
        this.renderTimeoutSeconds = renderTimeoutSeconds;
    }
    public void setResolutionRateCfg(ResolutionRateCfg resolutionRateCfg){
        this.resolutionRateCfg = resolutionRateCfg;
    }

    public void setTransparentParams(Map<String, Object> transparentParams) {
        this.transparentParams = transparentParams;
    }

    /**
     * Prints the stored frameRate, so an unset rate shows as 0 here although getFrameRate reports
     * 30.
     */
    @Override
    public String toString() {
        return "LandaLiaTrainInfoMessage{" +
            "gameId='" + gameId + '\'' +
            ", renderTimeoutSeconds=" + renderTimeoutSeconds +
            ", resolutionRateCfg=" + resolutionRateCfg +
            ", transparentParams='" + transparentParams + '\'' +
            ", frameRate=" + frameRate +
            ", bitrateConfig=" + bitrateConfig +
            '}';
    }

    /**
     * Groups bitrate ranges by codec under the keys "h264" and "h265"; it has no setters, and
     * either getter returns null when its key was absent.
     */
    public static class BitrateConfig {

        @SerializedName("h264")
        private BitrateRangeOfDefinition h264Bitrate;

        @SerializedName("h265")
        private BitrateRangeOfDefinition h265Bitrate;

        public BitrateRangeOfDefinition getH264Bitrate() {
            return h264Bitrate;
        }

        public BitrateRangeOfDefinition getH265Bitrate() {
            return h265Bitrate;
        }

        @Override
        public String toString() {
            return "BitrateConfig{" +
                "h264Bitrate=" + h264Bitrate +
                ", h265Bitrate=" + h265Bitrate +
                '}';
        }

        /**
         * Holds one range per definition level; any of the three may be null, so callers check
         * before calling getMin or getMax.
         */
        public static class BitrateRangeOfDefinition{

            @SerializedName("sd")
            private BitrateRange sd;

            @SerializedName("hd")
            private BitrateRange hd;

            @SerializedName("fhd")
            private BitrateRange fhd;

            public BitrateRange getFHD() {
                return fhd;
            }

            public BitrateRange getHD() {
                return hd;
            }

            public BitrateRange getSD() {
                return sd;
            }

            @Override
            public String toString() {
                return "BitrateRangeOfDefinition{" +
                    "sd=" + sd +
                    ", hd=" + hd +
                    ", fhd=" + fhd +
                    '}';
            }
        }


        /**
         * The bounds are read as given; nothing compares min with max.
         */
        public static class BitrateRange {

            @SerializedName("min")
            private int min;

            @SerializedName("max")
            private int max;

            /**
             * Returns the stored max only when positive; with max 0 and a default of 4000 the call
             * returns 4000.
             */
            public int getMax(int defaultValueBitrate) {
                if (this.max > 0) {
                    return max;
                }
                return defaultValueBitrate;
            }

            /**
             * Applies the same rule to min independently, so one bound can come from the JSON and
             * the other from the caller's default.
             */
            public int getMin(int defaultValueBitrate) {
                if (this.min > 0) {
                    return min;
                }
                return defaultValueBitrate;
            }

            @Override
            public String toString() {
                return "BitrateRange{" +
                    "min=" + min +
                    ", max=" + max +
                    '}';
            }
        }
    }




    /**
     * Combines a resolution type code with an explicit width and height; the constructor picks
     * RESOLUTION_1280_720 and leaves both sizes at 0.
     */
    public static class ResolutionRateCfg{

        public static final ResolutionRateCfg DEFAULT_RESOLUTION_RATE_CFG =
            new ResolutionRateCfg();


        /**
         * Type codes as stored in resolutionType; the two sets below group them in pairs.
         */
        private static final int RESOLUTION_1280_720 = 0x1;
        private static final int RESOLUTION_720_1280 = 0x2;
        private static final int RESOLUTION_1920_1080 = 0x3;
        private static final int RESOLUTION_1080_1920 = 0x4;
        @SerializedName("resolutionType")
        private int resolutionType;

        @SerializedName("width")
        private int resolutionWidth;

        @SerializedName("height")
        private int resolutionHeight;

        public ResolutionRateCfg(){
            this.resolutionType = RESOLUTION_1280_720;
        }

        public int getResolutionHeight() {
            return resolutionHeight;
        }

        public int getResolutionType(){
            return resolutionType;
        }

        public int getResolutionWidth() {
            return resolutionWidth;
        }

        public void setResolutionHeight(int resolutionHeight) {
            this.resolutionHeight = resolutionHeight;
        }

        public void setResolutionType(int resolutionType){
            this.resolutionType = resolutionType;
        }

        public void setResolutionWidth(int resolutionWidth) {
            this.resolutionWidth = resolutionWidth;
        }
        /**
         * Double-brace initialisation: an anonymous HashSet subclass adds codes 1 and 2 in its
         * instance initialiser, so a contains check on resolutionType tells whether it is one of
         * these two.
         */
        public static final Set<Integer> RESOLUTION_720 = new HashSet<Integer>(){
            {
                add(RESOLUTION_1280_720);
                add(RESOLUTION_720_1280);
            }
        };



        /**
         * Holds codes 3 and 4 the same way; a type outside both sets, such as 0, belongs to
         * neither.
         */
        public static final Set<Integer> RESOLUTION_1080 = new HashSet<Integer>(){
            {
                add(RESOLUTION_1920_1080);
                add(RESOLUTION_1080_1920);
            }
        };


        @Override
        public String toString() {
            return "ResolutionRateCfg{" +
                "resolutionWidth=" + resolutionWidth +
                ", resolutionHeight=" + resolutionHeight +
                ", resolutionType=" + resolutionType +
                '}';
        }
    }


    /**
     * Maps a codec choice to the index string stored in codecName: H264 carries "1" and H265
     * carries "2".
     */
    public enum CodecEnum{
        H264("1"),
        H265("2");

        private final String codecName;
        CodecEnum(String codecName) {
            this.codecName = codecName;
        }

        /**
         * true yields H265 and false yields H264, so no input gives a null result.
         */
        public static CodecEnum createCodecEnum(boolean isH265){
            if(isH265){
                return H265;
            }
            return H264;
        }

        public String getCodecIndex() {
            return codecName;
        }
    }
}
