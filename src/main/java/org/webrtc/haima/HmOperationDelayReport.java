/*
 * Collects delays measured from input-event timestamps and periodically reports their average.
 * addOperationDelay turns an elapsedRealtime timestamp into a delay and keeps the latest ten.
 * startReport schedules a Timer task that averages and empties the list, zeroes averages above
 * maxDelay, adds salt, then passes the value to the callback and optionally to the adapter's frame
 * delay info. The list is the lock shared by callers and the Timer thread.
 */
package org.webrtc.haima;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.webrtc.Logging;

/**
 * 总处理流程 ：
 * 1.获取接口调用时间，然后计算操作延迟，并添加到操作延迟列表
 * 2.根据上报间隔，计算操作延迟列表的延迟均值
 * 3.利用最大延迟和修正值调整延迟
 * 4.利用回调上报调整后的延迟
 *
 * controller:
 * 1.初始化 operationDelayEvent 回调
 * 2.设置是否输出 Debug 日志
 * 3.开启上报
 * 4.关闭上报
 */
public class HmOperationDelayReport {

    private static final String TAG = "HmOperationDelayReport";

    private Timer reportTimer;

    private List<Long> operationDelayList = new ArrayList<>();

    private IOperationDelayEvent operationDelayEvent;

    private boolean debugLog;

    /**
     * Only the newest ten delays are averaged.
     */
    private static final int DELAY_LIST_MAX_LENGTH = 10;

    /**
     * Intervals shorter than this many ms are refused.
     */
    private static final int REPORT_INTERVAL_MS_MIN = 100;

    public HmOperationDelayReport() {
        reportTimer = new Timer();
    }

    private void outputDebugLog(String msg) {
        if (debugLog)
            Logging.d(TAG, msg);
    }

    /**
     * 计算操作延迟并添加到操作延迟列表里
     */
    public void addOperationDelay(long handleInputEventTime) {
        // The argument must come from SystemClock.elapsedRealtime as well, or the difference is
        // meaningless.
        long curTime = SystemClock.elapsedRealtime();

        long operationDelayMs = curTime - handleInputEventTime;

        outputDebugLog("addOperationDelay - inputTime:" + handleInputEventTime + "ms, delay:" + operationDelayMs + "ms");

        // Zero or negative delays, such as a timestamp later than now, are dropped.
        if (operationDelayMs <= 0) return;

        synchronized (operationDelayList) {
            operationDelayList.add(operationDelayMs);

            // Adding an eleventh value drops the oldest, so the list never holds more than ten.
            if (operationDelayList.size() > DELAY_LIST_MAX_LENGTH) {
                operationDelayList.remove(0);
                outputDebugLog("operation delay list size > " + DELAY_LIST_MAX_LENGTH + ", remove the first data");
            }
        }
    }

    public void setOperationDelayEvent(IOperationDelayEvent event) {
        Logging.i(TAG, "setOperationDelayEvent" + (event == null ? ":null." : "."));
        operationDelayEvent = event;
    }

    public void startReport(int interval, final boolean debugLog, final long maxDelay, final long salt, final HmRtcAdapterImpl afs) {
        Logging.i(TAG, "StartReport - interval:" + interval + "ms, debugLog:" + debugLog +
                ", maxDelay:" + maxDelay + "ms, salt:" + salt);

        if (interval < REPORT_INTERVAL_MS_MIN) {
            Logging.e(TAG, "StartReport - interval < " + REPORT_INTERVAL_MS_MIN + "ms, stop.");
            return;
        }

        this.debugLog = debugLog;

        try {
            // Runs first with no delay, then repeats with interval ms between runs on the Timer
            // thread.
            reportTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long avgDelayMs = 0;

                    synchronized (operationDelayList) {
                        if (!operationDelayList.isEmpty()) {
                            long sum = 0;
                            for (int i = 0; i < operationDelayList.size(); i++) {
                                sum += operationDelayList.get(i);
                            }

                            // Integer division over the delays collected since the last run; for
                            // example, 30, 50 and 41 give 121/3=40. Clearing makes each report
                            // cover only new samples, and an empty list reports 0.
                            avgDelayMs = sum / operationDelayList.size();
                            operationDelayList.clear();
                        }
                    }

                    // An average above maxDelay is reported as 0 rather than passed on.
                    if (avgDelayMs > maxDelay) {
                        outputDebugLog("delay(" + avgDelayMs + ") > maxDelay(" + maxDelay + ")");
                        avgDelayMs = 0;
                    }

                    // salt is applied only to a positive average that stays positive; for example,
                    // 40 with salt -10 gives 30, while 5 with salt -10 stays 5.
                    if (avgDelayMs > 0 && avgDelayMs + salt > 0) {
                        avgDelayMs = avgDelayMs + salt;
                    }

                    // Catching here keeps a failing callback from ending the Timer thread and
                    // every later report.
                    try {
                        if (operationDelayEvent != null) {
                            operationDelayEvent.onOperationDelayCallback(avgDelayMs);
                            if (afs != null) {
                                afs.getFrameDelayInfo().setOperationDelayMs(avgDelayMs);
                            }
                            outputDebugLog("operation delay:" + avgDelayMs + "ms.");
                        }
                    } catch (Exception e) {
                        Logging.e(TAG, "operationDelayEvent - failed", e);
                    }
                }
            }, 0, interval);

        } catch (Exception e) {
            Logging.e(TAG, "StartReport - failed to start report timer", e);
        }
    }

    public void stopReport() {
        Logging.i(TAG, "stopReport");

        if (reportTimer != null) {
            // A cancelled Timer cannot take new tasks, so the reference is cleared.
            reportTimer.cancel();
            reportTimer = null;
        }

        synchronized (operationDelayList) {
            operationDelayList.clear();
        }
    }
}
