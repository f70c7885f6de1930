/*
 * Lazily builds a single RFTThreadManager from the shared config on the first create call; later
 * config changes do not reach it.
 */
package com.tencent.raft.threadservice.impl;

public class RFTThreadManagerFactory {
    /**
     * volatile lets the unlocked first check see a fully constructed manager.
     */
    private static volatile RFTThreadManager threadService;

    public static RFTThreadManager create(){
        if (threadService==null){
            synchronized (RFTThreadManagerFactory.class){
                if (threadService==null){
                    threadService = new RFTThreadManager(RFTThreadManagerInitTask.getConfig().isOpenMonitor(), RFTThreadManagerInitTask.getConfig().getThreadMonitor(), RFTThreadManagerInitTask.getConfig().getRejectedExecutionHandler());
                }
            }
        }
        return threadService;
    }
}
