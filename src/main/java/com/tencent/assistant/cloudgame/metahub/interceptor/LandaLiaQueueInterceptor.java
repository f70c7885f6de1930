/*
 * Runs the device-queueing step of the start chain. It copies any privilege card from the chain's
 * extra map into the init params, announces QUEUE_START, and starts the engine queue. Each
 * allocator event is forwarded to the chain callback and paired with a stage notice. No call to
 * chain.proceed appears here, so this interceptor does not advance the chain itself.
 */
package com.tencent.assistant.cloudgame.metahub.interceptor;

import com.tencent.assistant.cloudgame.api.CGCallback;
import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.ICGQueueController;
import com.tencent.assistant.cloudgame.api.IStageListener;
import com.tencent.assistant.cloudgame.api.allocator.CGQueueInfo;
import com.tencent.assistant.cloudgame.api.allocator.IAllocator;
import com.tencent.assistant.cloudgame.api.bean.GameInitParams;
import com.tencent.assistant.zennorio.api.bean.PrivilegeCardInfo;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.interceptor.Interceptor;
import com.tencent.assistant.cloudgame.api.utils.StageUtils;
import logging.Logger2;

import java.util.Map;

/**
 * 排队
 */
public class LandaLiaQueueInterceptor implements Interceptor {
    private static final String TAG = "LandaLiaQueueInterceptor";

    @Override
    public void intercept(Chain chain) {
        Logger2.i(TAG, "start proceed");
        CGCallback cgCallback = chain.cgCallback();
        GameInitParams initParams = chain.request().getInitParams();
        Map<String, Object> extraMap = chain.extraMap();
        // Only a PrivilegeCardInfo value under "privilege_card_info" is used. A missing key or a
        // value of another type leaves the params unchanged.
        Object privilegeCardInfo = extraMap.get("privilege_card_info");
        if (privilegeCardInfo instanceof PrivilegeCardInfo) {
            initParams.setPrivilegeCardInfo((PrivilegeCardInfo) privilegeCardInfo);
        }
        IStageListener stageListener = chain.request().getStageListener();
        StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.QUEUE_START, System.currentTimeMillis());
        // Unlike the init step, the engine is fetched synchronously here, so it must already
        // exist. If it is null, the failure is reported as retryable with code -2089, and no stage
        // beyond QUEUE_START is sent.
        ICGEngine engine = CGManager.getInstance().getCGEngine();
        if (engine == null) {
            CGError cgCommonError = CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY, -2089, "landalia start queue but engine is null");
            cgCallback.onFailed(cgCommonError);
            return;
        }
        // Each callback forwards to cgCallback first and notifies the stage listener second, with
        // the current time.
        engine.startQueue(initParams, new IAllocator.ICgDeviceAllocatorCallback() {
            @Override
            public void onDeviceAllocated() {
                cgCallback.onDeviceAllocated();
                StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.QUEUE_OK, System.currentTimeMillis());
            }

            @Override
            public void onError(CGError cgCommonError) {
                cgCallback.onFailed(cgCommonError);
                StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.QUEUE_ERROR, System.currentTimeMillis());
            }

            @Override
            public void onQueueUpdate(CGQueueInfo ggQueueInfo, ICGQueueController cgQueueController) {
                cgCallback.onQueueUpdate(ggQueueInfo, cgQueueController);
                StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.QUEUE_UPDATE, System.currentTimeMillis());
            }

            @Override
            public void onDetectorResult(int code) {
                cgCallback.onDetectorResult(code);
                StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.DETECT_RESULT, System.currentTimeMillis());
            }

            // Warnings are only forwarded; unlike the other events, they send no stage notice.
            @Override
            public void onWarning(CGError cgCommonError) {
                cgCallback.onWarning(cgCommonError);
            }
        });

    }

    /**
     * Nothing is held here, so there is nothing to release.
     */
    @Override
    public void clearSource() {

    }
}
