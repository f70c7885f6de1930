/*
 * Runs the device queue as a chain step and ends the chain there, because it never calls proceed.
 * intercept reports QUEUE_START and copies a privilege card from the chain's extra map into the
 * init params. It then fails with a retryable parameter error if there is no engine, stores the
 * cut-mode config for the activity, and starts the engine queue. Each queue event is forwarded to
 * the chain's callback and, except for warnings, mirrored as a stage notification, so the outcome
 * reaches the caller only through that callback.
 */
package com.tencent.assistant.cloudgame.privelin;

import com.tencent.assistant.cloudgame.api.CGCallback;
import com.tencent.assistant.cloudgame.api.CGLinker;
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
import com.tencent.assistant.cloudgame.api.utils.DeviceUtils;
import com.tencent.assistant.cloudgame.api.utils.StageUtils;
import com.tencent.assistant.cloudgame.core.report.CloudGameTechReporter;

public class MatrixQueueInterceptor implements Interceptor {
    private static final String TAG = "MatrixQueueInterceptor";

    @Override
    public void intercept(Chain chain) {
        // 获取基础信息
        CGCallback cgCallback = chain.cgCallback();
        GameInitParams gameInitParams = chain.request().getInitParams();
        IStageListener stageListener = chain.request().getStageListener();

        long stageQueueStartTime = System.currentTimeMillis();
        StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.QUEUE_START, stageQueueStartTime);
        // 获取桥接类中跨侧信息
        Object privilegeCardInfo = chain.extraMap().get("privilege_card_info");
        if (privilegeCardInfo instanceof PrivilegeCardInfo) {
            gameInitParams.setPrivilegeCardInfo(((PrivilegeCardInfo) privilegeCardInfo));
        }
        // 获取游戏引擎
        ICGEngine engine = CGManager.getInstance().getCGEngine();
        // 如果游戏引擎为空，则直接回调失败
        if (engine == null) {
            // QUEUE_START has already been reported, but this failure path sends no QUEUE_ERROR
            // stage.
            cgCallback.onFailed(
                    CGError.create(CGErrorType.PARAMS_INVALID_CAN_RETRY,
                            -2096,
                            "privelin start queue but engine is null"));
            return;
        }
        // This is set only after the engine check, so the cut-mode config is computed only when a
        // queue will actually start.
        gameInitParams.setCutModeConfig(DeviceUtils.getDeviceCutModeConfig(chain.request().getActivity()));

        // 开始排队
        startQueueInner(engine, gameInitParams, cgCallback, stageListener);
    }

    // 开始排队
    private void startQueueInner(
            ICGEngine engine,
            GameInitParams gameInitParams,
            CGCallback cgCallback,
            IStageListener stageListener) {
        engine.startQueue(gameInitParams, new IAllocator.ICgDeviceAllocatorCallback() {
            @Override
            public void onError(CGError error) {
                // The queue is cancelled through the global linker before anything is reported, so
                // no further updates arrive once the caller is told of the failure.
                CGLinker.cancelQueue();
                error.attachStage(IStageListener.STAGE.QUEUE_ERROR);
                // The report key joins state, code and subCode with underscores; with code -3002
                // and subCode -3010 it ends in "_-3002_-3010".
                CloudGameTechReporter.reportError(CGManager.getInstance().getCGEngine(),
                        error.state + "_" + error.code + "_" + error.subCode);
                cgCallback.onFailed(error);
                // 排队中断通知
                StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.QUEUE_ERROR, System.currentTimeMillis());
            }

            @Override
            public void onQueueUpdate(CGQueueInfo queueInfo, ICGQueueController queueController) {
                // The controller handed on here lets the caller cancel the queue or restart it
                // with a privilege card.
                cgCallback.onQueueUpdate(queueInfo, queueController);
                // 排队信息更新
                StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.QUEUE_UPDATE, System.currentTimeMillis());
            }

            @Override
            public void onDetectorResult(int detectorResult) {
                //通知黑白名单结果
                cgCallback.onDetectorResult(detectorResult);
                // 通知黑白名单检测结果
                StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.DETECT_RESULT, System.currentTimeMillis());
            }

            @Override
            public void onDeviceAllocated() {
                cgCallback.onDeviceAllocated();
                // 设备获取排队消息
                StageUtils.notifyStageChange(stageListener, IStageListener.STAGE.QUEUE_OK, System.currentTimeMillis());

            }

            @Override
            public void onWarning(CGError err) {
                // Warnings go only to the callback, and no stage is reported for them.
                cgCallback.onWarning(err);
            }
        });
    }

    /**
     * Nothing to release, because the interceptor holds no state.
     */
    @Override
    public void clearSource() {

    }
}
