package org.webrtc.haima;

import android.os.Handler;
import android.text.TextUtils;

import java.util.List;

import org.webrtc.Logging;

/**
 * for bandwidth controller, default notify available bandwidth
 */
public class HmBandWidthController {
    /**
     * Command strings are built from the module name: "bwc.start" and "bwc.stop".
     */
    public static String kModuleName = "bwc";
    public static String kProboStart = kModuleName + ".start";
    public static String kProboStop = kModuleName + ".stop";

    // default notify bandwidth interval 5s
    private final static long kDefaultNotityIntervalMs = 5000;

    private Handler mObserverHandler = null;
    private Observer mObserver = null;

    /**
     * A new controller starts in kInited, so bandwidth updates are dropped until start() or
     * "bwc.start" moves it to kStarted.
     */
    private State mState = State.kInited;
    private final Object mStateLock = new Object();

    // request stop|start later ...
    private List<Request> mRequestList = null;

    // notify available bandwidth time interval
    private final long mNotityIntervalMs = kDefaultNotityIntervalMs;
    private long mPrevNotifyTimeMs = 0; // 0 means not notified, always notify firstly.
    private long mPrevAvailableBandWidthKbps = -1L;

    private enum State {
        kInited,
        kStarted,
        kStoped,
        kRelease,
    }

    private static class Request {
    }

    /**
     * observer interface, notify availa bandwidth
     */
    public interface Observer {
        void onAvailableBandWidth(long bandWidthKbps); // notify available bandwidth
    }

    /**
     * @param observerHandler observer thread
     * @param observer observer[callback]
     */
    public HmBandWidthController(Handler observerHandler, Observer observer) {
        mObserverHandler = observerHandler;
        mObserver = observer;
        synchronized (mStateLock) {
            mState = State.kInited;
        }
    }

    private boolean isStarted() {
        synchronized (mStateLock) {
            return (State.kStarted == mState);
        }
    }

    /**
     * for debug or tool testing
     * API: executeCommand("bwc.start") to start bandwidth controller
     *      executeCommand("bwc.stop") to stop bandwidth controller
     * @param cmd command, reference {@kModuleName}
     * @return handled ?
     */
    public boolean executeCommand(String cmd) {
        if (TextUtils.isEmpty(cmd)) {
            return false;
        }
        // Matching trims and ignores case, so " BWC.Start " also starts the controller.
        if (kProboStart.equalsIgnoreCase(cmd.trim())) {
            Logging.d(kModuleName, "executeCommand cmd=" + cmd);
            internalStart();
            return true;
        } else if (kProboStop.equalsIgnoreCase(cmd.trim())) {
            Logging.d(kModuleName, "executeCommand cmd=" + cmd);
            internalStop();
            return true;
        } else {
            Logging.d(kModuleName, "executeCommand not implemented! cmd=" + cmd);
        }
        return false;
    }

    /**
     * for call from remote peer session(pc) bandwidth controller
     * @param bwKbps available bandwidth from pc session bandwidth controller
     */
    public void onUpdateAvailableBandWidth(long bwKbps) {
        // Negative values, and any update while not started, are dropped without notifying.
        if (isStarted() && bwKbps >= 0L) {
            Logging.v(kModuleName, "onUpdateAvailableBandWidth bwKbps:" + bwKbps);
            long nowTimeMs = System.currentTimeMillis();
            // Throttle: skip when the last notification was less than mNotityIntervalMs ago. With
            // a notification at 10000 ms, an update at 13000 is skipped and one at 15000 is sent.
            // A previous time of 0 lets the first update through, and a previous time later than
            // now (clock moved back) is not skipped.
            if (this.mNotityIntervalMs > 0
                    && mPrevNotifyTimeMs > 0
                    && mPrevNotifyTimeMs <= nowTimeMs
                    && mPrevNotifyTimeMs + mNotityIntervalMs > nowTimeMs) {
                // skip notify this bwKbps
                return; // skip notify this available bandwidth[kbps]
            }
            mPrevAvailableBandWidthKbps = bwKbps;
            if (mObserver != null && mObserverHandler != null) {
                // available bandwidth notify must in observer thread
                final long availableBandWidthKbps = bwKbps;
                final Observer observer = mObserver;
                // The notify time is recorded only when a post is made, so with no observer or
                // handler nothing is throttled.
                mPrevNotifyTimeMs = nowTimeMs;
                // The observer runs on the handler's thread with the values captured here, not the
                // fields' later values.
                mObserverHandler.post(() -> {
                    observer.onAvailableBandWidth(availableBandWidthKbps);
                });
            }
        }
    }

    public void start() {
        Logging.d(kModuleName, "start " + hashCode());
        internalStart();
    }

    public void stop() {
        Logging.d(kModuleName, "stop " + hashCode());
        internalStop();
    }

    private void internalStart() {
        synchronized (mStateLock) {
            mState = State.kStarted;
        }
    }
    private void internalStop() {
        synchronized (mStateLock) {
            mState = State.kStoped;
        }
    }

    /**
     * Null returns false; the comparison ignores case.
     */
    public static boolean isMatchedModuleName(String moduleName) {
        return (null != moduleName && kModuleName.equalsIgnoreCase(moduleName));
    }
}
