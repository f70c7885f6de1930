/*
 * Implements QueueController and keeps queue snapshots from before and after a privilege card is
 * used. recordQueueInfo runs on each queue update and stores the latest info while
 * privilegeCardUsed is false. Once the flag is true, it captures the first info received after
 * that point. Every call stores the latest controller as its delegate.
 */
package app.zennorio.queue;

import androidx.annotation.NonNull;

import java.util.Map;

import app.zennorio.linker.QueueController;
import app.queue.QueueInfo;

import privilege.PrivilegeCardConstants;

public class QueueInfoRecorder implements QueueController {
    private QueueInfo latestQueueInfo;
    private QueueInfo firstQueueInfoAfterUse;
    private PrivilegeCardConstants queueStats;
    private boolean privilegeCardUsed;
    private QueueController delegate;
    private final Map<String, Object> extras;

    public QueueInfoRecorder(@NonNull Map<String, Object> extras) {
        this.extras = extras;
        this.queueStats = new PrivilegeCardConstants();
    }

    public void recordQueueInfo(QueueInfo latestQueueInfo, QueueController queueController) {
        // Both checks read the same flag, so a single call updates at most one of the two
        // snapshots.
        if (!privilegeCardUsed) {
            this.latestQueueInfo = latestQueueInfo;
            logging.Logger2.info("CGQueueControllerWrapper", "latestQueueInfoBeforeUsePrivilegeCard= "
                    + (this.latestQueueInfo == null ? null : this.latestQueueInfo.getWaitSec()));
        }
        // Set only while still null, so the first non-null info after the flag turns true stays
        // fixed, and a null argument leaves the slot open for the next call.
        if (privilegeCardUsed && firstQueueInfoAfterUse == null) {
            firstQueueInfoAfterUse = latestQueueInfo;
            logging.Logger2.info("CGQueueControllerWrapper", "firstQueueInfoAfterUse= "
                    + (this.firstQueueInfoAfterUse == null ? null : this.firstQueueInfoAfterUse.getWaitSec()));
        }
        this.delegate = queueController;
    }
}
