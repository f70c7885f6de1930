// Stand-in for the RAFT service framework: its start-up settings.
package com.tencent.raft.raftframework.config;

public class RaftConfig {
    public final boolean forceCheck;
    public final boolean openSLAReporter;

    private RaftConfig(Builder builder) {
        forceCheck = builder.forceCheck;
        openSLAReporter = builder.openSLAReporter;
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean forceCheck;
        private boolean openSLAReporter;

        public Builder setForceCheck(boolean forceCheck) {
            this.forceCheck = forceCheck;
            return this;
        }

        public Builder setOpenSLAReporter(boolean openSLAReporter) {
            this.openSLAReporter = openSLAReporter;
            return this;
        }

        public RaftConfig build() {
            return new RaftConfig(this);
        }
    }
}
