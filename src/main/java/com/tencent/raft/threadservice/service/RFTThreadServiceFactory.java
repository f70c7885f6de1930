/*
 * Lazily builds one shared thread service with double-checked locking, so concurrent first callers
 * of create all receive the same instance.
 */
package com.tencent.raft.threadservice.service;

import com.tencent.raft.threadservice.impl.RFTThreadManagerFactory;

public class RFTThreadServiceFactory {

    /**
     * Volatile so a thread that skips the lock still sees a fully built service.
     */
    private static volatile IRFTThreadService threadService;

    /**
     * 构造线程服务对象
     * @return IRFTThreadService
     */
    public static IRFTThreadService create() {
        if (threadService == null) {
            synchronized (RFTThreadServiceFactory.class) {
                if (threadService == null) {
                    threadService = new RFTThreadService(RFTThreadManagerFactory.create());
                }
            }
        }
        return threadService;
    }
}
