package gamehandler;

import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;

import app.queue.QueueInfo;

/**
 * What the session engine tells its screen while a game queues and starts. The engine calls the
 * first group; the play screen implements the second, the background queue the third, and each
 * name hands on to the next.
 */
public interface CloudGameEngineListener {

    default void onTrainInfo(GameTrainDetailInfo detailInfo) {
        onTrainDetailReady(detailInfo);
    }

    /** Progress of the start, in percent: 30 queueing, 40 switching, 75 in queue, 90 entering. */
    default void onStatusChange(int status) {
        onProgress(status);
    }

    default void onQueueInfo(QueueInfo queueInfo) {
        onQueueChanged(queueInfo);
    }

    /** A device is ready; the flag tells that it was allocated while queueing in the background. */
    default void onEnterGame(boolean fromBackgroundQueue) {
        onEngineReady(fromBackgroundQueue);
    }

    default void onError(CGError error) {
        onFailed(error);
    }

    default void onTrainDetailReady(GameTrainDetailInfo detailInfo) {
        onTrainStart(detailInfo);
    }

    default void onProgress(int progress) {
        onQueueRoleInfo(progress);
    }

    default void onQueueChanged(QueueInfo queueInfo) {
        onInQueueSuccess(queueInfo);
    }

    default void onEngineReady(boolean ready) {
        onPlayStatusChanged(ready);
    }

    void onFailed(CGError error);

    default void onTrainStart(GameTrainDetailInfo detailInfo) {
    }

    default void onQueueRoleInfo(int progress) {
    }

    default void onInQueueSuccess(QueueInfo queueInfo) {
    }

    default void onPlayStatusChanged(boolean isPlaying) {
    }
}
