/*
 * Wraps an allocator so that a network speed detection runs before allocation. When skipping is
 * requested or quick entry is enabled, allocation starts at once. Otherwise a NET_DETECT trace is
 * opened, the detector runs, and allocation starts only when a detection result arrives. A
 * detector error goes to the callback and no allocation starts. Stopping halts both the detector
 * and the inner allocator.
 */
package com.tencent.assistant.cloudgame.privelin.detector;

import com.tencent.assistant.cloudgame.api.allocator.IAllocator;
import com.tencent.assistant.cloudgame.api.daycard.DayCardUtils;
import com.tencent.assistant.cloudgame.api.detector.IDetector;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.tracer.CGTracerImpl;
import com.tencent.assistant.cloudgame.api.tracer.TraceType;
import logging.Logger2;

public class NetDetectAllocatorWrapper implements IAllocator {

    private static final String TAG = "CommonAllocatorWrapper";
    private IDetector detector;
    private IAllocator allocator;
    private boolean isSkipSpeedTest;

    public NetDetectAllocatorWrapper(IDetector detector, IAllocator allocator, Boolean isSkipSpeedTest) {
        this.detector = detector;
        this.allocator = allocator;
        // The constructor takes a boxed Boolean and unboxes it here, so passing null throws a
        // NullPointerException.
        this.isSkipSpeedTest = isSkipSpeedTest;
    }

    @Override
    public <DEVICE_INFO> void startAllocate(ICgDeviceAllocatorInnerCallback<DEVICE_INFO> callback) {
        if (isSkipSpeedTest || DayCardUtils.enableQuickEntry()) {
            Logger2.i(TAG, "startAllocate: isSkipSpeedTest");
            performStartAllocate(callback);
            return;
        }
        CGTracerImpl.getInstance().onProcessTraceStart(TraceType.NET_DETECT);
        detector.startDetector(new IDetector.ICgDetectorCallback() {
            @Override
            public void onError(CGError error) {
                callback.onError(error);
            }

            public void onDetectorUpdate(int index) {
            }

            @Override
            public void onDetectorResult(int speedMismatch) {
                Logger2.i(TAG, "onDetectorResult : " + speedMismatch);
                // Closes the trace opened before detection, so the trace covers only the detection
                // phase.
                CGTracerImpl.getInstance().onProcessTraceEnd();
                performStartAllocate(callback);
                // Allocation is requested first, and the speed value is forwarded to the caller
                // afterwards.
                callback.onDetectorResult(speedMismatch);
            }
        });
    }

    @Override
    public void stopAllocate() {
        Logger2.i(TAG, "stopAllocate");
        // Both are stopped whichever path startAllocate took, so the detector is stopped even when
        // detection was skipped.
        detector.stopDetector();
        allocator.stopAllocate();
    }

    private <DEVICE_INFO> void performStartAllocate(ICgDeviceAllocatorInnerCallback<DEVICE_INFO> callback) {
        allocator.startAllocate(callback);
    }
}
