/*
 * Records a start time per app action and logs how long the action lasted when it ends.
 * startAction pushes a new action tagged with the uin and a trace id. endAction pops the most
 * recent action and computes the elapsed milliseconds. Calling endAction with nothing pushed only
 * logs.
 */
package app.lifecycle3;

import android.text.TextUtils;

import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.SettingsUtils;

import java.util.ArrayDeque;
import java.util.Deque;

public class AppActionTracker {

    /**
     * Used as a stack: push and pop both work at the front, so each end matches the latest start.
     */
    private final Deque<AppAction> actions = new ArrayDeque<>();

    public void endAction() {
        if (actions.isEmpty()) {
            AALogUtil.info("AppActionMonitor", "onUserHintEnd: the app action deque is empty!");
            return;
        }
        AppAction action = actions.pop();
        AALogUtil.debug("AppActionMonitor", "onUserHintEnd: the app action is " + action);
        if (action == null) {
            return;
        }
        // For example, an action started at 1000 ms and ended at 4500 ms logs a duration of 3500.
        long duration = System.currentTimeMillis() - action.startTime;

        AALogUtil.debug("AppActionMonitor", "onUserHintEnd: the duration is " + duration);
    }

    public void startAction() {
        String uin = SettingsUtils.getUin();
        // Without a uin nothing is pushed, so the next endAction finds the deque empty or closes
        // an older action.
        if (TextUtils.isEmpty(uin)) {
            AALogUtil.warn("AppActionMonitor", "the uin is empty, Please Check!");
            return;
        }
        String traceId = createTraceId(uin);
        AppAction action = new AppAction(traceId, uin);
        actions.push(action);
        AALogUtil.debug("AppActionMonitor", "onUserHintStart: the app action is " + action);
    }



    private String createTraceId(String uin) {
        // For example, uin 42 at 5000 ms gives the trace id 42_5000.
        return uin + "_" + System.currentTimeMillis();
    }

    static class AppAction {
        String traceId;
        String uin;
        long startTime;

        AppAction(String traceId, String uin) {
            this.traceId = traceId;
            this.uin = uin;
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return "AppAction{" +
                    "traceId='" + traceId + '\'' +
                    ", uin='" + uin + '\'' +
                    ", startTime=" + startTime +
                    '}';
        }
    }
}
