/*
 * Holds boolean switches, a beacon report implementation and a login delay in milliseconds, all
 * read through getters only. Values can be set only through the nested Builder, which fills one
 * instance it creates up front and returns that same instance from create(). A switch that is
 * never set stays false and the delay stays 0. When no report is supplied, the getter falls back
 * to DefaultBeaconReport.DEFAULT_REPORT.
 */
package com.tencent.gamematrix.gmcg.api.model;

import com.tencent.gamematrix.gmcg.api.DefaultBeaconReport;
import com.tencent.gamematrix.gmcg.api.IGameMatrixBeaconReport;

/**
 * 自定义的业务配置
 */
public class CustomBusinessConfig {

    private boolean skipCheckAuth;
    private boolean skipGetGameConfig4Sensor;
    private boolean advanceWebRtcConnect;
    private boolean useOkhttp;
    private boolean isSwitchAllRequest2Okhttp;
    /**
     * Stays null unless the builder sets it, so callers should read it through getBeaconReport(),
     * which substitutes the default.
     */
    private IGameMatrixBeaconReport beaconReport; // 上报实现
    private boolean isReportRequestResult;
    private boolean isSkipLoadArchiveWhenYybFreeLogin;
    private boolean isSetResolution; // 是否设置分辨率
    private boolean performZennoRioLoginAfterWebRtcConnected;
    /**
     * Stored as given with no range check, so a negative value passes through unchanged.
     */
    private long performZennoRioLoginWithDelayMills;

    /**
     * Private, so instances come only from the Builder or the static default below.
     */
    private CustomBusinessConfig() {
    }

    /**
     * Built with the bare constructor, so every switch is false, the delay is 0 and
     * getBeaconReport() returns the default report.
     */
    public static final CustomBusinessConfig DEFAULT_YYB_CONFIG = new CustomBusinessConfig();

    public boolean isSkipCheckAuth() {
        return skipCheckAuth;
    }

    public boolean isAdvanceWebRtcConnect() {
        return advanceWebRtcConnect;
    }

    public boolean isSkipGetGameConfig4Sensor() {
        return skipGetGameConfig4Sensor;
    }

    public boolean isUseOkhttp() {
        return useOkhttp;
    }

    public boolean isSwitchAllRequest2Okhttp() {
        return isSwitchAllRequest2Okhttp;
    }

    public boolean isReportRequestResult() {
        return isReportRequestResult;
    }

    public boolean isSkipLoadArchiveWhenYybFreeLogin() {
        return isSkipLoadArchiveWhenYybFreeLogin;
    }

    public boolean isSetResolution() {
        return isSetResolution;
    }

    /**
     * A report that was never set, or was set to null, yields DefaultBeaconReport.DEFAULT_REPORT
     * here instead of null.
     */
    public IGameMatrixBeaconReport getBeaconReport() {
        return this.beaconReport == null ? DefaultBeaconReport.DEFAULT_REPORT : this.beaconReport;
    }

    public boolean isPerformZennoRioLoginAfterWebRtcConnected() {
        return performZennoRioLoginAfterWebRtcConnected;
    }

    public long getPerformZennoRioLoginWithDelayMills() {
        return performZennoRioLoginWithDelayMills;
    }

    @Override
    public String toString() {
        // Prints the raw beaconReport field, so it shows null where the getter would return the
        // default report.
        return "CustomBusinessConfig{" +
                "skipCheckAuth=" + skipCheckAuth +
                ", skipGetGameConfig4Sensor=" + skipGetGameConfig4Sensor +
                ", advanceWebRtcConnect=" + advanceWebRtcConnect +
                ", useOkhttp=" + useOkhttp +
                ", isSwitchAllRequest2Okhttp=" + isSwitchAllRequest2Okhttp +
                ", beaconReport=" + beaconReport +
                ", isReportRequestResult=" + isReportRequestResult +
                ", isSkipLoadArchiveWhenYybFreeLogin=" + isSkipLoadArchiveWhenYybFreeLogin +
                ", isSetResolution=" + isSetResolution +
                ", performZennoRioLoginAfterWebRtcConnected=" + performZennoRioLoginAfterWebRtcConnected +
                '}';
    }

    /**
     * Each setter writes straight into the single config and returns the builder for chaining, and
     * calling the same setter twice keeps only the later value.
     */
    public static class Builder {
        /**
         * Created once per builder, so create() returns this same object on every call, and
         * setters called after create() still change a config already handed out.
         */
        private CustomBusinessConfig customBusinessConfig = new CustomBusinessConfig();

        public Builder skipCheckAuth(boolean skipCheckAuth) {
            this.customBusinessConfig.skipCheckAuth = skipCheckAuth;
            return this;
        }

        public Builder skipGetGameConfig4Sensor(boolean skipGetGameConfig4Sensor) {
            this.customBusinessConfig.skipGetGameConfig4Sensor = skipGetGameConfig4Sensor;
            return this;
        }

        public Builder advanceWebRtcConnect(boolean advanceWebRtcConnect) {
            this.customBusinessConfig.advanceWebRtcConnect = advanceWebRtcConnect;
            return this;
        }

        public Builder useOkhttp(boolean useOkhttp) {
            this.customBusinessConfig.useOkhttp = useOkhttp;
            return this;
        }

        /**
         * Sets the field read back by isSwitchAllRequest2Okhttp(), even though this method's name
         * differs.
         */
        public Builder isSwitchAllMatrixRequest2Okhttp(boolean isSwitchAllMatrixRequest2Okhttp) {
            this.customBusinessConfig.isSwitchAllRequest2Okhttp = isSwitchAllMatrixRequest2Okhttp;
            return this;
        }

        public Builder isReportRequestResult(boolean isReportRequestResult) {
            this.customBusinessConfig.isReportRequestResult = isReportRequestResult;
            return this;
        }

        public Builder configSkipLoadArchiveWhenYybFreeLogin(boolean isSkipLoadArchiveWhenYybFreeLogin) {
            this.customBusinessConfig.isSkipLoadArchiveWhenYybFreeLogin = isSkipLoadArchiveWhenYybFreeLogin;
            return this;
        }

        /**
         * Passing null here leaves getBeaconReport() on the default report.
         */
        public Builder configPriveLinBeaconReport(IGameMatrixBeaconReport beaconReport) {
            this.customBusinessConfig.beaconReport = beaconReport;
            return this;
        }

        public Builder isSetResolution(boolean isSetResolution) {
            this.customBusinessConfig.isSetResolution = isSetResolution;
            return this;
        }

        public Builder configPerformZennoRioLoginAfterWebRtcConnected(boolean performZennoRioLoginAfterWebRtcConnected) {
            this.customBusinessConfig.performZennoRioLoginAfterWebRtcConnected = performZennoRioLoginAfterWebRtcConnected;
            return this;
        }

        /**
         * For example, a delay of 1500 is stored as is and read back as 1500.
         */
        public Builder configPerformZennoRioLoginWithDelayMills(long delay) {
            this.customBusinessConfig.performZennoRioLoginWithDelayMills = delay;
            return this;
        }

        /**
         * Returns the live instance without copying or checking, so two create() calls on one
         * builder give the same object.
         */
        public CustomBusinessConfig create() {
            return this.customBusinessConfig;
        }
    }
}
