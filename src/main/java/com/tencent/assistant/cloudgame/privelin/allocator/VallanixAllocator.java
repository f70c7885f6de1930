/*
 * Gets a cloud device through the game SDK's play allocator and turns its updates into queue info
 * for the caller's callback. startAllocate resets the report flags, makes a QueueController for
 * the callback, and, holding the class lock, creates an allocator from the attached config,
 * installs a listener and starts it. The listener records trace stages, delivers the device on
 * state 3, smooths and forwards queue positions otherwise, and maps allocator errors.
 * attachAllocatorCfg must come first, because the config is dereferenced without a null check.
 * Restarts through the controller are refused once a device has been delivered.
 */
package com.tencent.assistant.cloudgame.privelin.allocator;

import android.text.TextUtils;

import com.tencent.assistant.cloudgame.api.ICGQueueController;
import com.tencent.assistant.cloudgame.api.allocator.CGQueueInfo;
import com.tencent.assistant.cloudgame.api.allocator.IAllocator;
import com.tencent.assistant.zennorio.api.bean.PrivilegeCardInfo;
import com.tencent.assistant.cloudgame.api.engine.ICGRestartQueueWithPrivilegeCardCallback;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.tracer.CGTracerImpl;
import com.tencent.assistant.cloudgame.api.tracer.TraceType;
import com.tencent.assistant.cloudgame.api.utils.CGQueuePrivilegeCardInfoUtils;
import logging.Logger2;
import com.tencent.assistant.cloudgame.privelin.utils.CGErrorUtils;
import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.api.GmCgPlayAllocator;
import com.tencent.gamematrix.gmcg.api.GmCgPlayAllocatorListener;
import com.tencent.gamematrix.gmcg.api.model.GmCgAllocateDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgAllocatorCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgPlayQueueInfo;
import com.tencent.gamematrix.gmcg.sdk.GmCgSdk;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All allocation, stop and restart steps lock on VallanixAllocator.class, so they are serialized
 * across every instance, not just this one.
 */
public class VallanixAllocator implements IAllocator {
    private static final String TAG = "VallanixAllocator";
    /**
     * A new allocator replaces this one on every start or restart, and stopAllocate stops
     * whichever one is current.
     */
    private GmCgPlayAllocator allocator;
    /**
     * The controller rewrites pBizExtraInfo in this object on a privilege-card restart, before the
     * next allocator is created from it.
     */
    private GmCgAllocatorCfg gmCgAllocatorCfg;
    private ICGQueueController queueController;
    /**
     * These hold the last raw wait position and wait seconds seen while no privilege card was in
     * use, and later updates are capped against them.
     */
    private int lastQueueWaitPosition;
    private int lastQueueWaitTimeSec;
    /**
     * This becomes true on the first update without a card and is never reset, so the capping
     * carries over across restarts.
     */
    private boolean isLastQueueInfoUpdate;
    /**
     * This is set whenever the config carries non-empty extra info and is never cleared, which
     * freezes the saved position and time from then on.
     */
    private boolean isUsePrivilegeCard;
    /**
     * This flag and reportQueueStart are reset only in startAllocate, not in controller restarts.
     */
    private boolean isReportRequestAllocate;
    private boolean reportQueueStart;
    private boolean isSaveTimeMinuteUpdate;
    /**
     * This is true from a state-3 delivery until the next stop or allocator error, and restarts
     * check it so an allocated device is not dropped.
     */
    private AtomicBoolean isDeviceAllocated = new AtomicBoolean();

    public void attachAllocatorCfg(GmCgAllocatorCfg allocatorCfg) {
        this.gmCgAllocatorCfg = allocatorCfg;
    }

    @Override
    public <DeviceInfoT> void startAllocate(final ICgDeviceAllocatorInnerCallback<DeviceInfoT> callback) {
        // The flags are reset before taking the lock, so each new allocation ends the request
        // trace and starts the queue trace once.
        isReportRequestAllocate = false;
        reportQueueStart = false;
        // The controller is built before allocation so that every queue update carries one bound
        // to this callback.
        queueController = new QueueController<>(callback);
        // wetest资源分配需要加锁
        synchronized (VallanixAllocator.class) {
            // 开始资源获取
            startAllocateInner(callback);
        }
    }

    private <DeviceInfoT> void startAllocateInner(final ICgDeviceAllocatorInnerCallback<DeviceInfoT> callback) {
        // Callers hold the class lock, both startAllocate and the controller restarts.
        allocator = GmCgSdk.createPlayAllocator(gmCgAllocatorCfg);
        // 设置排队回调
        final CGQueueInfo zennoRioQueueInfo = new CGQueueInfo();
        if (!TextUtils.isEmpty(gmCgAllocatorCfg.pBizExtraInfo)) {
            isUsePrivilegeCard = true;
        }
        allocator.setPlayAllocatorListener(new GmCgPlayAllocatorListener() {
            /**
             * 排队信息，设备信息更新回调
             * @param deviceState 设备分配状态：1 排队中，2 申请设备中，3 设备准备就绪
             * @param isVip 是否优先使用Vip排队
             * @param gmCgAllocateDeviceInfo 排队，获取设备信息
             */
            @Override
            public void onGmCgAllocatorUpdate(int deviceState, boolean isVip, GmCgAllocateDeviceInfo gmCgAllocateDeviceInfo) {
                // The first update of any kind ends the ALLOCATE_BY_MATRIX trace that was started
                // just before allocator.startAllocate.
                if (!isReportRequestAllocate) {
                    isReportRequestAllocate = true;
                    // 上报与引擎请求耗时，完成设备开始上报
                    CGTracerImpl.getInstance().onProcessTraceEnd();
                }
                // Null info fails the callback but leaves the allocator running and
                // isDeviceAllocated unchanged.
                if (gmCgAllocateDeviceInfo == null) {
                    callback.onError(CGError.create(CGErrorType.DEVICE_ALLOCATE, -3002, -3010, -1, "gmCgAllocateDeviceInfo is empty"));
                    Logger2.e(TAG, "onGmCgAllocatorUpdate: gmCgAllocateDeviceInfo is empty");
                    return;
                }
                // 获取信息
                //获取排队信息
                GmCgPlayQueueInfo gmCgPlayQueueInfo = gmCgAllocateDeviceInfo.mCgPlayQueueInfo;
                Logger2.d(TAG, "startAllocate onGmCgAllocatorUpdate deviceAllocated = "+deviceState);
                //判断排队开始
                if (needReportQueueStart(deviceState)) {
                    reportQueueStart = true;
                    if (TextUtils.isEmpty(gmCgAllocatorCfg.pBizExtraInfo)) {
                        // 上报排队耗时(不带卡)
                        CGTracerImpl.getInstance().onProcessTraceStart(TraceType.QUEUING_BY_MATRIX);
                    } else {
                        // 上报排队耗时(带卡)
                        CGTracerImpl.getInstance().onProcessTraceStart(TraceType.QUEUING_BY_MATRIX_WITH_PRIVILEGE_CARD);
                    }
                }
                if (!TextUtils.isEmpty(gmCgAllocatorCfg.pBizExtraInfo)) {
                    isUsePrivilegeCard = true;
                }
                //获取设备信息
                GmCgDeviceInfo gmCgDeviceInfo = gmCgAllocateDeviceInfo.mCgDeviceInfo;
                //判断是否已获取设备
                if (deviceState == 3 && gmCgDeviceInfo != null) {
                    // The queue trace is ended only if it was started; DEVICE_READY is started and
                    // ended at once to mark a single point in time.
                    if (reportQueueStart) {
                        // 结束排队耗时
                        CGTracerImpl.getInstance().onProcessTraceEnd();
                    }
                    // 设备连接开始
                    CGTracerImpl.getInstance().onProcessTraceStart(TraceType.DEVICE_READY);
                    // 设备连接结束
                    CGTracerImpl.getInstance().onProcessTraceEnd();
                    Logger2.d(TAG, "onGmCgAllocatorUpdate gmCgDeviceInfo = " + gmCgDeviceInfo);
                    // wetest资源分配需要加锁
                    synchronized (VallanixAllocator.class) {
                        // 更新已经分配资源标识
                        isDeviceAllocated.set(true);
                        //触发回调
                        callback.onDeviceAllocated(gmCgDeviceInfo);
                    }
                } else {
                    if (gmCgPlayQueueInfo != null) {
                        Logger2.d(TAG, "设置排队：" +
                                " pWaitPos： " + gmCgPlayQueueInfo.pWaitPos +
                                " pRealWaitPos: " + gmCgPlayQueueInfo.pRealWaitPos +
                                " vipQueueSize = " + gmCgPlayQueueInfo.vipQueueSize +
                                " pRealWaitPos = " + gmCgPlayQueueInfo.pRealWaitPos +
                                "  pWaitNum： " + gmCgPlayQueueInfo.pWaitNum);
                        if (!isUsePrivilegeCard) {
                            isLastQueueInfoUpdate = true;
                            lastQueueWaitPosition = gmCgPlayQueueInfo.pWaitPos;
                            lastQueueWaitTimeSec = gmCgPlayQueueInfo.pWaitSec;
                        }
                        int pWaitPos = gmCgPlayQueueInfo.pWaitPos;// 排队实时位置
                        int pWaitSec = gmCgPlayQueueInfo.pWaitSec;// 排队预计等待时间
                        // 修复排位跳动
                        if ((pWaitPos > lastQueueWaitPosition) && isLastQueueInfoUpdate) {
                            pWaitPos = lastQueueWaitPosition - 1;
                        }
                        // 排位小于等于0时，设置为1
                        if (pWaitPos <= 0) {
                            pWaitPos = 1;
                        }
                        // 修复排位跳动
                        if ((pWaitSec > lastQueueWaitTimeSec) && isLastQueueInfoUpdate) {
                            pWaitSec = lastQueueWaitTimeSec - 60;
                        }
                        // 时间小于60秒时，设置为60秒
                        if (pWaitSec < 60) {
                            pWaitSec = 60;
                        }
                        zennoRioQueueInfo.setWaitId(gmCgPlayQueueInfo.pWaitId);
                        zennoRioQueueInfo.setPosition(pWaitPos);
                        zennoRioQueueInfo.setWaitSec(pWaitSec);
                        zennoRioQueueInfo.setQueueSize(gmCgPlayQueueInfo.pWaitNum);
                        zennoRioQueueInfo.setVallanixGameId(gmCgPlayQueueInfo.pGameTag);
                        zennoRioQueueInfo.setQueueType(0);
                        long vipQueueSize = gmCgPlayQueueInfo.vipQueueSize;
                        // 显示排位 = 真实排位 - (vip队列长度 - 1)，最小为1
                        int promotedQueueRank = Math.max(gmCgPlayQueueInfo.pRealWaitPos - (int) (vipQueueSize - 1L), 1);
                        zennoRioQueueInfo.setPromotedQueueRank(promotedQueueRank);
                        callback.onQueueUpdate(zennoRioQueueInfo, queueController);
                        Logger2.d(TAG, "onGmCgAllocatorUpdate zennoRioQueueInfo = " + zennoRioQueueInfo);
                    }
                }
            }

            /**
             * 分配器出错回调
             * @param gmCgError 错误信息
             */
            @Override
            public void onGmCgAllocatorError(GmCgError gmCgError) {
                Logger2.e(TAG, "onGmCgAllocatorError errorCode = " + gmCgError.getErrorCode() +
                        " , errMsg = " + gmCgError.getErrorMsg()
                        + " , detailErrorMsg = " + gmCgError.getDetailErrorMsg());
                // wetest资源分配需要加锁
                synchronized (VallanixAllocator.class) {
                    // 更新已经分配资源标识
                    isDeviceAllocated.set(false);
                }
                // 转换错误类型，网络异常按设备分配失败处理
                CGErrorType cgErrorType = CGErrorUtils.exchangeErrorType(gmCgError);
                // Only HTTP_EXCEPTION is remapped, to DEVICE_ALLOCATE; every other converted type
                // is passed through as is.
                cgErrorType = cgErrorType == CGErrorType.HTTP_EXCEPTION ? CGErrorType.DEVICE_ALLOCATE : cgErrorType;
                callback.onError(
                        CGError.create(
                                cgErrorType,
                                -3002,
                                gmCgError.getErrorCode(),
                                -1,
                                gmCgError.getErrorMsg()));
            }
        });
        // 开始上报, 上报与引擎请求耗时
        CGTracerImpl.getInstance().onProcessTraceStart(TraceType.ALLOCATE_BY_MATRIX);
        // The trace starts before this call, so its end at the first update covers the time until
        // the allocator first responds.
        allocator.startAllocate();
    }

    /**
     * This is true only for states 1 or 2, and only until the queue trace has been started.
     */
    private boolean needReportQueueStart(int deviceState) {
        return (deviceState == 1 || deviceState == 2) && !reportQueueStart;
    }

    @Override
    public void stopAllocate() {
        // wetest资源分配需要加锁
        synchronized (VallanixAllocator.class) {
            // The flag is cleared before the allocator is stopped, so a restart right after a
            // cancel is allowed.
            isDeviceAllocated.set(false);
            // The allocator is null before the first startAllocate, and stopping is then a no-op.
            if (allocator != null) {
                Logger2.i(TAG, "stopAllocate 停止先锋排队");
                allocator.stopAllocate(true);
            }
        }
    }

    /**
     * As an inner class it reads and replaces the outer allocator's state, and it keeps the
     * original callback so restarted queues report to the same caller.
     */
    private class QueueController<DeviceInfoT> implements ICGQueueController {
        private ICgDeviceAllocatorInnerCallback<DeviceInfoT> innerCallback;

        QueueController(ICgDeviceAllocatorInnerCallback<DeviceInfoT> innerCallback) {
            this.innerCallback = innerCallback;
        }

        @Override
        public void cancelQueue() {
            // Cancelling only stops the allocator, and no error or stage callback is issued for
            // it.
            stopAllocate();
        }

        @Override
        public void restartQueueWithPrivilegeCard(PrivilegeCardInfo privilegeCardInfo, ICGRestartQueueWithPrivilegeCardCallback restartQueueWithPrivilegeCardCallback) {
            // wetest资源分配需要加锁
            synchronized (VallanixAllocator.class) {
                // Once a device has been delivered the restart is ignored, so the allocated device
                // is not given up.
                if (isDeviceAllocated.get()) {
                    return;
                }
                // 停止排队
                stopAllocate();
                if (gmCgAllocatorCfg != null) {
                    // The card info is written into the shared config, and if the value is
                    // non-empty, startAllocateInner marks the privilege card as in use.
                    gmCgAllocatorCfg.pBizExtraInfo = CGQueuePrivilegeCardInfoUtils.getQueuePrivilegeCardBizInfo(privilegeCardInfo);
                }
                // 开始排队
                startAllocateInner(innerCallback);
            }
        }

        @Override
        public void restartQueueWithUserPrivilegeChanged() {
            // wetest资源分配需要加锁
            synchronized (VallanixAllocator.class) {
                if (isDeviceAllocated.get()) {
                    return;
                }
                stopAllocate();
                // This restarts with the config unchanged, and the report flags keep their values
                // from the earlier run.
                startAllocateInner(innerCallback);
            }
        }
    }
}
