/*
 * Runs one device-allocation round through the cloud-game SDK's play allocator and turns its
 * updates into queue or device results for a DeviceQueueCallback. registerCallback clears the
 * per-round flags, wraps the callback and calls startAllocate, which builds a GmCgPlayAllocator
 * from the config given to setAllocatorCfg, attaches a listener and starts it. The listener
 * reports queue positions through one reused QueueInfo, hands the device over on status 3 and
 * reports SDK errors, while reset stops the allocator. The running flag and the start and stop
 * calls are guarded by a lock on the class object, which every instance shares.
 */
package zennorio.allocator;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.tracer.TraceType;
import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.api.GmCgPlayAllocator;
import com.tencent.gamematrix.gmcg.api.GmCgPlayAllocatorListener;
import com.tencent.gamematrix.gmcg.api.model.GmCgAllocateDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgAllocatorCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgPlayQueueInfo;
import com.tencent.gamematrix.gmcg.sdk.GmCgSdk;

import java.util.concurrent.atomic.AtomicBoolean;

import app.zennorio.login.CGErrorTypeMapper;

import app.zennorio.linker.QueueController;

import app.queue.QueueInfo;
import app.queue.QueueService;
import app.queue.QueueService.DeviceQueueCallback;

import trace.TraceManager;

import logging.Logger2;

public class VallanixAllocator implements QueueService {


    /**
     * Set true when a device is delivered and false on an error or on reset; it is written only
     * under the class-object lock.
     */
    private AtomicBoolean running = new AtomicBoolean();

    private GmCgAllocatorCfg allocatorCfg;
    private GmCgPlayAllocator playAllocator;

    /**
     * The caller's callback in wrapped form; startAllocate's listener passes it as the second
     * argument of onQueueInfo.
     */
    private QueueController callback;
    /**
     * Last queue position and wait seconds stored while no business extra info is set; they
     * survive registerCallback and act as ceilings for later updates once waitPosRecorded is true.
     */
    private int waitPos = 0;
    private int waitSec = 0;
    private boolean waitPosRecorded = false;
    /**
     * True from the first queueing status of a round until the next registerCallback, so the
     * queueing trace fires only once per round.
     */
    private boolean deviceQueued = false;

    private class AllocatorCallbackWrapper<DeviceInfoT> implements QueueController {

        private DeviceQueueCallback<DeviceInfoT> listener;

        AllocatorCallbackWrapper(DeviceQueueCallback<DeviceInfoT> listener) {
            this.listener = listener;
        }
    }

    /**
     * Latched true when the config carries a non-empty pBizExtraInfo; from then on queue updates
     * no longer refresh the stored position and wait time.
     */
    private boolean hasBizExtra = false;
    /**
     * Guards the single trace commit on the first allocator update of a round.
     */
    private boolean allocatorStarted = false;

    /**
     * Inside this method and its listener, the name callback means this parameter and not the
     * field, so errors, queue info and the device go straight to the caller's callback.
     * allocatorCfg must already be set, because its pBizExtraInfo is read here without a null
     * check.
     */
    private <DeviceInfoT> void startAllocate(DeviceQueueCallback<DeviceInfoT> callback) {
        playAllocator = GmCgSdk.createPlayAllocator(allocatorCfg);
        // One QueueInfo is created per round and changed on every queue update, so receivers get
        // the same object each time.
        QueueInfo zennoRioQueueInfo = new QueueInfo();
        if (!TextUtils.isEmpty(allocatorCfg.pBizExtraInfo)) {
            hasBizExtra = true;
        }
        playAllocator.setPlayAllocatorListener(new GmCgPlayAllocatorListener() {

            @Override
            public void onGmCgAllocatorError(@NonNull GmCgError error) {
                Logger2.warn("VallanixAllocator", "onGmCgAllocatorError errorCode = " + error.getErrorCode()
                    + " , errMsg = " + error.getErrorMsg() + " , detailErrorMsg = " + error.getDetailErrorMsg());
                synchronized (VallanixAllocator.class) {
                    running.set(false);
                }
                CGErrorType type = CGErrorTypeMapper.toCGErrorType(error);
                if (type == CGErrorType.HTTP_EXCEPTION) {
                    type = CGErrorType.DEVICE_ALLOCATE;
                }
                // SDK errors are reported with -3002 as the code and the SDK's own code as the
                // sub-code; HTTP exceptions are reported as device-allocation failures.
                callback.onError(CGError.createWithSubCode(type, -3002, error.getErrorCode(), -1, error.getErrorMsg()));
            }

            @Override
            public void onGmCgAllocatorUpdate(int status, boolean isVipWaitQueue, GmCgAllocateDeviceInfo gmCgAllocateDeviceInfo) {
                if (!allocatorStarted) {
                    allocatorStarted = true;
                    TraceManager.getInstance().commit();
                }
                // A null info is reported with sub-code -3010, and the update is dropped without
                // touching any queue state.
                if (null == gmCgAllocateDeviceInfo) {
                    callback.onError(CGError.createWithSubCode(CGErrorType.DEVICE_ALLOCATE, -3002, -3010, -1, "gmCgAllocateDeviceInfo is empty"));
                    Logger2.warn("VallanixAllocator", "onGmCgAllocatorUpdate: gmCgAllocateDeviceInfo is empty");
                    return;
                }
                GmCgPlayQueueInfo gmCgPlayQueueInfo = gmCgAllocateDeviceInfo.mCgPlayQueueInfo;
                Logger2.info("VallanixAllocator", "startAllocate onGmCgAllocatorUpdate deviceAllocated = " + status);
                // 进入第一个排队状态时上报
                if (isQueueingState(status)) {
                    deviceQueued = true;
                    if (TextUtils.isEmpty(allocatorCfg.pBizExtraInfo)) {
                        TraceManager.getInstance().trace(TraceType.QUEUING_BY_MATRIX);
                    } else {
                        TraceManager.getInstance().trace(TraceType.QUEUING_BY_MATRIX_WITH_PRIVILEGE_CARD);
                    }
                }
                if (!TextUtils.isEmpty(allocatorCfg.pBizExtraInfo)) {
                    hasBizExtra = true;
                }
                GmCgDeviceInfo gmCgDeviceInfo = gmCgAllocateDeviceInfo.mCgDeviceInfo;
                // Status 3 with device info ends the round: a pending queueing trace is committed
                // first, then DEVICE_READY is traced and committed, and the device is cast to the
                // caller's type and delivered under the class lock.
                if (status == 3 && null != gmCgDeviceInfo) {
                    if (deviceQueued) {
                        TraceManager.getInstance().commit();
                    }
                    TraceManager.getInstance().trace(TraceType.DEVICE_READY);
                    TraceManager.getInstance().commit();
                    Logger2.info("VallanixAllocator", "onGmCgAllocatorUpdate gmCgDeviceInfo = " + gmCgDeviceInfo);
                    synchronized (VallanixAllocator.class) {
                        running.set(true);
                        callback.onDevice((DeviceInfoT) gmCgDeviceInfo);
                    }
                    return;
                }
                if (gmCgPlayQueueInfo != null) {
                    Logger2.info("VallanixAllocator", "设置排队： pWaitPos： " + gmCgPlayQueueInfo.pWaitPos + " pRealWaitPos: " + gmCgPlayQueueInfo.pRealWaitPos + " vipQueueSize = " + gmCgPlayQueueInfo.vipQueueSize
                            + " pRealWaitPos = " + gmCgPlayQueueInfo.pRealWaitPos + "  pWaitNum： " + gmCgPlayQueueInfo.pWaitNum);
                    // Without business extra info the fields are overwritten with the current
                    // values before the comparisons below, so the clamps cannot fire; they act
                    // only when hasBizExtra is set and values stored earlier remain.
                    if (!hasBizExtra) {
                        waitPosRecorded = true;
                        waitPos = gmCgPlayQueueInfo.pWaitPos;
                        waitSec = gmCgPlayQueueInfo.pWaitSec;
                    }
                    int position = gmCgPlayQueueInfo.pWaitPos;
                    // This local waitSec shadows the field, which is read through
                    // VallanixAllocator.this.
                    int waitSec = gmCgPlayQueueInfo.pWaitSec;
                    // Keeps the shown position from rising past the stored one: a stored 5 and a
                    // new pWaitPos of 8 give 4, and anything below 1 becomes 1.
                    if (position > VallanixAllocator.this.waitPos && VallanixAllocator.this.waitPosRecorded) {
                        position = VallanixAllocator.this.waitPos - 1;
                    }
                    if (position <= 0) {
                        position = 1;
                    }
                    // The same applies to the wait: a stored 300 s and a new 400 s give 240 s, and
                    // the result never goes below 60 s.
                    if (waitSec > VallanixAllocator.this.waitSec && VallanixAllocator.this.waitPosRecorded) {
                        waitSec = VallanixAllocator.this.waitSec - 60;
                    }
                    if (waitSec < 60) {
                        waitSec = 60;
                    }
                    zennoRioQueueInfo.setWaitId(gmCgPlayQueueInfo.pWaitId);
                    zennoRioQueueInfo.setPosition(position);  // 排队位置
                    zennoRioQueueInfo.setWaitSec(waitSec);  // 预计需要等待的时长（单位：秒）
                    zennoRioQueueInfo.setQueueSize(gmCgPlayQueueInfo.pWaitNum);  // 排队人数
                    zennoRioQueueInfo.setVallanixGameId(gmCgPlayQueueInfo.pGameTag);
                    zennoRioQueueInfo.setQueueType(0);
                    // Rank counted after the VIP queue, never below 1: pRealWaitPos 10 and
                    // vipQueueSize 3 give 10 - 2 = 8.
                    int realRank = Math.max(gmCgPlayQueueInfo.pRealWaitPos - (int) (gmCgPlayQueueInfo.vipQueueSize - 1), 1);
                    zennoRioQueueInfo.setPromotedQueueRank(realRank);
                    // The first callback is the caller's; the second argument is the wrapper held
                    // in the field.
                    callback.onQueueInfo(zennoRioQueueInfo, VallanixAllocator.this.callback);
                    Logger2.info("VallanixAllocator", "onGmCgAllocatorUpdate zennoRioQueueInfo = " + zennoRioQueueInfo);
                }
            }

        });
        // The allocate trace is recorded before the start, so it comes before any trace the
        // listener adds.
        TraceManager.getInstance().trace(TraceType.ALLOCATE_BY_MATRIX);
        playAllocator.startAllocate();
    }

    /**
     * True only for statuses 1 and 2, and only while no queueing status has been seen this round.
     */
    private boolean isQueueingState(int deviceAllocated) {
        return (deviceAllocated == 1 || deviceAllocated == 2)
                && !deviceQueued;
    }

    @Override
    public void reset() {
        // running is cleared even when no allocator exists; otherwise stopAllocate(true) is called
        // on the allocator the last round created.
        synchronized (VallanixAllocator.class) {
            running.set(false);
            if (playAllocator != null) {
                Logger2.debug("VallanixAllocator", "stopAllocate 停止先锋排队");
                playAllocator.stopAllocate(true);
            }
        }
    }

    @Override
    public <DeviceInfoT> void registerCallback(DeviceQueueCallback<DeviceInfoT> callback) {
        // Only the round flags are cleared here; the stored queue position, wait time and
        // hasBizExtra keep their values.
        this.allocatorStarted = false;
        this.deviceQueued = false;
        this.callback = new AllocatorCallbackWrapper<>(callback);
        synchronized (VallanixAllocator.class) {
            startAllocate(callback);
        }
    }

    public void setAllocatorCfg(@NonNull GmCgAllocatorCfg allocatorCfg) {
        this.allocatorCfg = allocatorCfg;
    }
}
