/*
 * Passes a stage and its time to an IStageListener, doing nothing when the listener is null;
 * report is an alias of notifyStage.
 */
package zennorio.tracking;

import com.tencent.assistant.cloudgame.api.IStageListener;

/**
 * 阶段监听通知
 */
public class StageNotifier {

    public static void notifyStage(IStageListener listener, IStageListener.STAGE stage, long time) {
        if (listener != null) {
            listener.onStage(stage, time);
        }
    }

    public static void report(IStageListener listener, IStageListener.STAGE stage, long time) {
        notifyStage(listener, stage, time);
    }
}
