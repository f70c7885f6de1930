package com.tencent.raft.threadservice.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One RFTSerialExecutor per key: tasks under the same key run one after another on the proxy's
 * pool; an executor is dropped once its queue has run dry.
 */
class SerialTaskManager implements RFTSerialExecutor.ScheduleListener {
    private final Map<String, RFTSerialExecutor> executors = new ConcurrentHashMap<>();
    private final RFTSerialExecutor.ThreadProxy threadProxy;

    SerialTaskManager(RFTSerialExecutor.ThreadProxy threadProxy) {
        this.threadProxy = threadProxy;
    }

    void executeSerial(String key, Runnable runnable) {
        while (true) {
            RFTSerialExecutor executor = executors.computeIfAbsent(key, k -> new RFTSerialExecutor(k, this, threadProxy));
            // An executor drops itself under its own lock when it runs dry; one dropped meanwhile takes no
            // task, so a key never has two executors running at once.
            synchronized (executor) {
                if (executors.get(key) == executor) {
                    executor.execute(runnable);
                    return;
                }
            }
        }
    }

    @Override
    public void onTasksAllDone(String key) {
        executors.remove(key);
    }
}
