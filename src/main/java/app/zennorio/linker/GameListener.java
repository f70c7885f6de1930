package app.zennorio.linker;

import app.queue.QueueInfo;

import com.tencent.assistant.cloudgame.api.errcode.CGError;

/**
 * 排队状态监听器
 */
public interface GameListener {
    /**
     * 排队人数更新
     * @param queueSize 排队人数
     */
    void onCode(int queueSize);

    /**
     * 排队阶段更新
     * @param current 当前阶段
     * @param next 下一阶段
     */
    void onStage(QueueInfo current, QueueController next);

    /**
     * 排队结束
     */
    void onFinish();

    /**
     * 排队异常
     * @param error 异常信息
     */
    void onError(CGError error);

    /**
     * 告警
     * @param warning 告警信息
     */
    void onWarning(CGError warning);

    boolean isReady();

    default void onFail(CGError error) {
        onError(error);
    }

    default void onFailed(CGError error) {
        onError(error);
    }

    /** Whether a queued game may give way to another one; the listener decides in isReady. */
    default boolean allowChangeGame() {
        return isReady();
    }
}
