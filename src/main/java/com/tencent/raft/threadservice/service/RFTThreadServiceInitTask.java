/*
 * Collects thread-service settings and pushes them into the thread manager's own init config.
 * getConfig returns a fresh RFTThreadServiceConfig on each call. Callers chain its setters and
 * then call apply, which hands a new LogAdapter, the monitor, the monitor flag and the rejection
 * handler to RFTThreadManagerInitTask. Settings live in each config object, so values set on one
 * instance are not seen by another.
 */
package com.tencent.raft.threadservice.service;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.threadservice.export.IRFTRejectedExecutionHandler;
import com.tencent.raft.threadservice.export.IRFTThreadMonitor;
import com.tencent.raft.threadservice.impl.IRFTLogger;
import com.tencent.raft.threadservice.impl.RFTThreadManagerInitTask;
import com.tencent.raft.threadservice.impl.rejectedhandler.AbortPolicy;

public class RFTThreadServiceInitTask {

  public static RFTThreadServiceConfig getConfig() {
    return new RFTThreadServiceConfig();
  }

  /**
   * Forwards each manager log call to the IVBLogService fetched from the global application
   * context when the adapter is created, which happens inside apply.
   */
  static class LogAdapter implements IRFTLogger {
    private final IVBLogService logService =
            RAApplicationContext.getGlobalContext().getService(IVBLogService.class);

    @Override
    public void e(String tag, String msg) {
      logService.e(tag, msg);
    }

    @Override
    public void e(String tag, Throwable tr) {
      logService.e(tag, tr);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
      logService.e(tag, msg, tr);
    }

    @Override
    public void d(String tag, String msg) {
      logService.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
      logService.i(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
      logService.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
      logService.w(tag, msg);
    }
  }

  public static class RFTThreadServiceConfig {

    /**
     * Defaults to AbortPolicy, so a rejected task throws RejectedExecutionException unless another
     * handler is set.
     */
    private IRFTRejectedExecutionHandler mRejectedExecutionHandler = new AbortPolicy();
    private IRFTThreadMonitor mThreadMonitor;
    private boolean mIsOpenMonitor;

    RFTThreadServiceConfig() {

    }

    public void apply() {
      RFTThreadManagerInitTask.getConfig()
              .setLogger(new LogAdapter())
              .setThreadMonitor(mThreadMonitor)
              .setOpenMonitor(mIsOpenMonitor)
              .setRejectedExecutionHandler(mRejectedExecutionHandler)
              .apply();
    }

    public RFTThreadServiceConfig setOpenMonitor(boolean isOpenMonitor) {
      this.mIsOpenMonitor = isOpenMonitor;
      return this;
    }

    public RFTThreadServiceConfig setRejectedExecutionHandler(IRFTRejectedExecutionHandler rejectedExecutionHandler) {
      // A null argument keeps the current handler instead of clearing it.
      if (rejectedExecutionHandler != null) {
        this.mRejectedExecutionHandler = rejectedExecutionHandler;
      }
      return this;
    }

    public RFTThreadServiceConfig setThreadMonitor(IRFTThreadMonitor threadMonitor) {
      // Null is ignored, so a monitor once set cannot be cleared here; if none is ever set, apply
      // passes null along.
      if (threadMonitor != null) {
        this.mThreadMonitor = threadMonitor;
      }
      return this;
    }
  }
}
