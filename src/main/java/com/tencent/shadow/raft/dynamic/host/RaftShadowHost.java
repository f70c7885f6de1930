/*
 * Public entry for a host app, with an implementation built only through the nested Builder. The
 * Builder takes seven required strings in its constructor, and optional delegates, common params,
 * a download-failure callback and a download switch through chained setters. build passes all of
 * them to RaftShadowHostImpl. Loading the Builder class also installs an Android logger factory.
 */
package com.tencent.shadow.raft.dynamic.host;

import android.app.Application;

import com.tencent.raft.standard.net.IRDownload;
import com.tencent.raft.standard.net.IRNetwork;
import com.tencent.shadow.core.common.LoggerFactory;

import java.util.Map;

public interface RaftShadowHost {

    void onApplicationCreate(Application application);

    void onManagerReady(OnManagerReady listener);

    void cancelOnManagerReadyTasks();

    boolean loadManager();

    class Builder {

        static {
            // Runs once, when the Builder class is first initialized. That happens before any
            // builder exists, so the logger factory is set before a host is created.
            LoggerFactory.setILoggerFactory(new AndroidLoggerFactory());
        }

        private final String pluginProcessName;
        private final String managerResId;
        private final String managerResEnv;
        private final String managerResAppId;
        private final String managerResAppKey;
        private final String appVersion;
        private final String deviceId;
        /**
         * Downloading stays on unless setEnableResDownload(false) is called before build.
         */
        private boolean enableResDownload = true;

        /**
         * These optional values stay null when their setters are never called, and build passes
         * those nulls through.
         */
        private OnDownloadFailed onDownloadFailed;
        private Map<String, String> commonParams;
        private IRDownload downloadDelegate;
        private IRNetwork networkDelegate;

        /**
         * The manager resource values arrive in the order app id, app key, env, id, which differs
         * from the field declaration order, so callers must match this signature.
         */
        public Builder(
                String pluginProcessName,
                String managerResAppId,
                String managerResAppKey,
                String managerResEnv,
                String managerResId,
                String appVersion,
                String deviceId
        ) {
            this.pluginProcessName = pluginProcessName;
            this.managerResAppId = managerResAppId;
            this.managerResAppKey = managerResAppKey;
            this.managerResEnv = managerResEnv;
            this.managerResId = managerResId;
            this.appVersion = appVersion;
            this.deviceId = deviceId;
        }

        public RaftShadowHost build() {
            // Each call creates a new host from the builder's current values, so calling build
            // twice yields two separate hosts.
            return new RaftShadowHostImpl(
                    pluginProcessName,
                    managerResAppId,
                    managerResAppKey,
                    managerResEnv,
                    managerResId,
                    appVersion,
                    deviceId,
                    onDownloadFailed,
                    commonParams,
                    downloadDelegate,
                    networkDelegate,
                    enableResDownload);
        }

        /**
         * Each setter returns this, so calls can be chained before build.
         */
        public Builder setCommonParams(Map<String, String> commonParams) {
            this.commonParams = commonParams;
            return this;
        }

        public Builder setDownloadDelegate(IRDownload downloadDelegate) {
            this.downloadDelegate = downloadDelegate;
            return this;
        }

        public Builder setEnableResDownload(boolean enableResDownload) {
            this.enableResDownload = enableResDownload;
            return this;
        }

        public Builder setNetworkDelegate(IRNetwork networkDelegate) {
            this.networkDelegate = networkDelegate;
            return this;
        }

        public Builder setOnDownloadFailed(OnDownloadFailed onDownloadFailed) {
            this.onDownloadFailed = onDownloadFailed;
            return this;
        }
    }
}
