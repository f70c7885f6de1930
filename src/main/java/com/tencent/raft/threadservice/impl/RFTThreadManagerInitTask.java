/*
 * Keeps one process-wide config whose chained setters collect a monitor, rejection handler, logger
 * and monitor switch. RFTThreadManagerFactory reads the monitor, handler and switch when it first
 * builds the manager, so those must be set before the first create call. apply only registers the
 * logger.
 */
package com.tencent.raft.threadservice.impl;

import com.tencent.raft.threadservice.export.IRFTRejectedExecutionHandler;
import com.tencent.raft.threadservice.export.IRFTThreadMonitor;
import com.tencent.raft.threadservice.impl.rejectedhandler.AbortPolicy;

public class RFTThreadManagerInitTask {
    public static class RFTThreadManagerConfig {
        private IRFTThreadMonitor mThreadMonitor;
        /**
         * Starts as AbortPolicy, so skipping setRejectedExecutionHandler still leaves a handler in
         * place.
         */
        private IRFTRejectedExecutionHandler mRejectedExecutionHandler = new AbortPolicy();
        private IRFTLogger mLogger;
        private boolean mIsOpenMonitor;

        RFTThreadManagerConfig() {}

        public RFTThreadManagerConfig setThreadMonitor(IRFTThreadMonitor threadMonitor){
            // Each object setter ignores null, so once a value is set it cannot be cleared back to
            // null.
            if (threadMonitor!=null){
                mThreadMonitor = threadMonitor;
            }
            return this;
        }

        public RFTThreadManagerConfig setRejectedExecutionHandler(IRFTRejectedExecutionHandler rejectedExecutionHandler){
            if (rejectedExecutionHandler!=null){
                mRejectedExecutionHandler = rejectedExecutionHandler;
            }
            return this;
        }

        public RFTThreadManagerConfig setLogger(IRFTLogger logger){
            if (logger!=null){
                mLogger = logger;
            }
            return this;
        }

        public RFTThreadManagerConfig setOpenMonitor(boolean isOpenMonitor){
            // A plain boolean with no guard; false unless set.
            mIsOpenMonitor = isOpenMonitor;
            return this;
        }

        IRFTRejectedExecutionHandler getRejectedExecutionHandler(){
            return mRejectedExecutionHandler;
        }

        IRFTThreadMonitor getThreadMonitor(){
            return mThreadMonitor;
        }

        boolean isOpenMonitor(){
            return mIsOpenMonitor;
        }

        /**
         * Only the logger is acted on here, and it is registered only when one was given.
         */
        public void apply(){
            if (mLogger!=null){
                LoggerRegistry.register(mLogger);
            }
        }
    }

    /**
     * Holder idiom: the config is created on the first getConfig call, and class initialization
     * runs that once even under concurrent calls.
     */
    private static class ConfigHolder {
        static final RFTThreadManagerConfig config = new RFTThreadManagerConfig();
    }

    public static RFTThreadManagerConfig getConfig() {
        return ConfigHolder.config;
    }
}
