/*
 * Wraps a GameListener, forwarding each callback to it and adjusting queue updates on the way.
 * onStage first hands the raw info and controller to a QueueInfoRecorder. Unless the
 * key_use_queue_info_correction switch is off (it defaults to on), it then folds the info into
 * running minimums and sends a copy carrying those minimums. In both branches the delegate
 * receives the recorder in place of the original controller.
 */
package app.zennorio.queue;

import androidx.annotation.NonNull;

import java.util.Map;

import app.zennorio.linker.ConfigSwitch;
import app.zennorio.linker.GameListener;
import app.zennorio.linker.QueueController;
import app.queue.QueueInfo;

public class QueueCallbackWrapper implements GameListener {
    private GameListener delegate;
    /**
     * Running minimums of queue size, position and wait in seconds; they are meaningful only once
     * hasCorrection is true.
     */
    private int minQueueSize;
    private int minPosition;
    private int minWaitSec;
    private boolean hasCorrection;
    private QueueInfoRecorder queueInfoCorrector;

    public QueueCallbackWrapper(Map<String, Object> extras, @NonNull GameListener delegate) {
        this.delegate = delegate;
        this.queueInfoCorrector = new QueueInfoRecorder(extras);
    }

    /**
     * Overwrites all three fields with the current minimums, and is applied to a copy when one is
     * available.
     */
    private void applyCorrection(QueueInfo info) {
        if (info == null) {
            return;
        }
        info.setQueueSize(this.minQueueSize);
        info.setPosition(this.minPosition);
        info.setWaitSec(this.minWaitSec);
    }

    // Keeps the lowest values seen so far; the wait never drops below 60.
    private void updateCorrection(QueueInfo info) {
        if (info == null) {
            return;
        }
        // The first update floors size and position at 1, but later updates can lower them below
        // 1, while wait is re-floored each time. Example: sizes 5, 3, 4 give 5, 3, 3, and waits
        // 45, 120, 90 give 60 throughout.
        if (!this.hasCorrection) {
            this.minQueueSize = Math.max(info.getQueueSize(), 1);
            this.minPosition = Math.max(info.getPosition(), 1);
            this.minWaitSec = Math.max(info.getWaitSec(), 60);
            this.hasCorrection = true;
        } else {
            if (info.getQueueSize() < this.minQueueSize) {
                this.minQueueSize = info.getQueueSize();
            }
            if (info.getPosition() < this.minPosition) {
                this.minPosition = info.getPosition();
            }
            if (info.getWaitSec() < this.minWaitSec) {
                this.minWaitSec = info.getWaitSec();
            }
            if (this.minWaitSec < 60) {
                this.minWaitSec = 60;
            }
        }
    }

    /**
     * This and the remaining callbacks forward unchanged to the delegate after a log line; onError
     * skips the log.
     */
    @Override
    public void onCode(int code) {
        logging.Logger2.info("CGCallbackWrapper", "onDetectorResult");
        this.delegate.onCode(code);
    }

    @Override
    public void onStage(QueueInfo queueInfo, QueueController queueController) {
        logging.Logger2.info("CGCallbackWrapper", "onQueueUpdate");
        // Recorded before any correction, so the recorder keeps the uncorrected values.
        this.queueInfoCorrector.recordQueueInfo(queueInfo, queueController);
        if (!ConfigSwitch.getBoolean("key_use_queue_info_correction", true)) {
            this.delegate.onStage(queueInfo, this.queueInfoCorrector);
            return;
        }
        // When queueInfo is null, no minimum is updated and the delegate receives null.
        QueueInfo toCache = queueInfo;
        if (queueInfo != null) {
            updateCorrection(queueInfo);
            // Correcting a copy leaves the caller's object unchanged, but if copy returns null the
            // original object is overwritten instead.
            QueueInfo copy = queueInfo.copy();
            toCache = copy != null ? copy : queueInfo;
        }
        applyCorrection(toCache);
        this.delegate.onStage(toCache, this.queueInfoCorrector);
    }

    @Override
    public void onFinish() {
        logging.Logger2.info("CGCallbackWrapper", "onDeviceAllocated");
        this.delegate.onFinish();
    }

    @Override
    public void onWarning(com.tencent.assistant.cloudgame.api.errcode.CGError cgError) {
        logging.Logger2.info("CGCallbackWrapper", "onFailed");
        this.delegate.onWarning(cgError);
    }

    @Override
    public boolean isReady() {
        logging.Logger2.info("CGCallbackWrapper", "changeQueueGame");
        return this.delegate.isReady();
    }

    @Override
    public void onError(com.tencent.assistant.cloudgame.api.errcode.CGError cgError) {
        this.delegate.onError(cgError);
    }
}
