/*
 * Wraps the input data channel: incoming text goes to an optional listener, outgoing sends can
 * stamp a last-user-operation time, and a ping loop measures round trips. startSendPing posts a
 * PingTask on a main-looper Handler that sends "ping:<ms>" and reposts itself. pingpongFunction
 * parses "pong:" and "pong2:" replies and records lag events, and in debug mode it may retime the
 * loop. dispose drops every pending callback and the handler, which ends the loop.
 */
package org.webrtc.haima;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.webrtc.DataChannel;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.util.IntervalUtils;
import org.webrtc.haima.util.RtcConstants;

public class HmInput extends HmDCDevice {
    private static final String TAG = "HmInput";

    /**
     * Lag threshold in ms; a round trip above it records an extra event.
     */
    private static final int PING_DEFAULT_DELAY = 100;
    private static final int PING_DEFAULT_INTERVAL = 60000;
    private long clockDiffTime;
    private boolean isClockDiffSuccess;
    /**
     * Time of the latest ping sent; a "pong:" reply counts only when it echoes this exact value.
     */
    private long sendPingTime = -1;
    private int mPingInterval = PING_DEFAULT_INTERVAL;
    private int mPing2Interval = PING_DEFAULT_INTERVAL;
    private int mPingDelay = PING_DEFAULT_DELAY;
    private IntervalUtils intervalUtils;
    private Handler mHandler;
    private long mLastUserOperationTimestamp;
    private HmInputListener hmInputListener;

    /**
     * intervalUtils exists only in debug mode, so otherwise this does nothing. On a change it
     * cancels the task and posts a fresh one after mPing2Interval; that task's later runs repost
     * with mPingInterval.
     */
    private void changeSendPingIntervalByPingpongTime(long pongPongTime) {
        if (null != intervalUtils) {
            int newSendPingInterval = intervalUtils.getIntervalTimeByUseTime(pongPongTime);
            if (newSendPingInterval != mPing2Interval) {
                mPing2Interval = newSendPingInterval;
                Log.d(TAG, "pingpongTime : " + pongPongTime + " changeSendPingIntervalByPingpongTime : " + mPing2Interval);
                if (null != mHandler && null != mPingTask) {
                    mHandler.removeCallbacks(mPingTask);
                    mPingTask = new PingTask();
                    mHandler.postDelayed(mPingTask, mPing2Interval);
                }
            }
        }
    }


    @Override
    public void dispose(boolean outside) {
        super.dispose(outside);

        if (null != mHandler) {
            // Removing every callback stops any queued PingTask, and nulling the handler stops a
            // running task from reposting itself.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public HmInput(DataChannel dataChannel) {
        super(dataChannel);

        // Ping tasks and interval changes therefore run on the main thread.
        Looper looper = Looper.getMainLooper();
        if (null != looper) {
            mHandler = new Handler(looper);
        }

        // Interval adaptation is enabled only when the debug frame-delay flag is on.
        if (RtcConstants.isDebugFrameDelay) {
            intervalUtils = new IntervalUtils("20,10;10,20;0,60");
        }
    }

    @Override
    protected boolean onText(String msg) {
        // Base handling runs first, and true is returned whatever the listener does.
        super.onText(msg);
        if (null != hmInputListener) {
            hmInputListener.onText(msg);
        }

        return true;
    }

    public void pingpongFunction(String msg) {
        // Expects "pong2:a,b,c,d" with the ping send time in a and the pong receive time in d. For
        // example, "pong2:1000,1010,1020,1080" gives 1080-1000=80, which is not above 100, so no
        // extra event is recorded.
        if (msg.startsWith("pong2:")) {
            String[] pongMessageArray = msg.split(":");
            if ((null != pongMessageArray) && (pongMessageArray.length > 1)) {
                String pongContent = pongMessageArray[1];
                if (null != pongContent) {
                    String[] pongContentArray = pongContent.split(",");
                    if ((null != pongContentArray) && (pongContentArray.length > 3)) {
                        // Long.valueOf throws NumberFormatException on a non-numeric field, and
                        // nothing here catches it.
                        long sendPingTime = Long.valueOf(pongContentArray[0]);
                        long recvPingTime = Long.valueOf(pongContentArray[1]);
                        String sendPongTime = pongContentArray[2];
                        long sendPongTimeLong = 0;
                        if (!TextUtils.isEmpty(sendPongTime))
                            sendPongTimeLong = Long.valueOf(pongContentArray[2]);

                        long recvPongTime = Long.valueOf(pongContentArray[3]);

                        long pingPongTime = recvPongTime - sendPingTime;
                        if (!isClockDiffSuccess) {
                            Log.d(TAG, "==clockDiffTime first time connectionHandler is null?");
                            isClockDiffSuccess = true;
                        }
                        changeSendPingIntervalByPingpongTime(pingPongTime);

                        Log.e("RTC:", ">:clockDiffTime " + clockDiffTime);

                        if (pingPongTime > mPingDelay) {
                            RtcCountlyUtil.recordEvent(10033, "" + pingPongTime);
                        }
                    }
                }
            }
        } else if (msg.startsWith("pong:")) {
            // The arrival time is taken before parsing so that parsing time is not counted as lag.
            long currentTime = System.currentTimeMillis();
            String[] pongMessageArray = msg.split(":");
            if ((null != pongMessageArray) && (pongMessageArray.length > 1)) {
                String sendPingTimeStr = pongMessageArray[1];
                long sendPingTimeLong = Long.valueOf(sendPingTimeStr);
                // Replies to older pings are dropped, so only the latest ping is measured.
                if (sendPingTimeLong != sendPingTime) {
                    Log.e(TAG, "sendPingTime = " + sendPingTime + " Pong contain sendPingTime : " + sendPingTimeLong);
                    return;
                }
                // For example, a ping sent at 5000 whose pong is read at 5150 gives 150, which
                // records both the lag event and, because it is at least 100, the extra event.
                long lagTime = currentTime - sendPingTimeLong;
                Log.i(TAG, "connectToInstance=>onTextMessage==lagTime===>" + lagTime);
                RtcCountlyUtil.recordEvent(10050, "" + lagTime);
                if (lagTime >= mPingDelay) {
                    RtcCountlyUtil.recordEvent(10033, "" + lagTime);
                }
            }
        }
    }

    /**
     * Passing true marks a user action; the ping loop passes false so automatic pings do not count
     * as activity.
     */
    public boolean send(String msg, boolean updateLastActionTime) {
        if (updateLastActionTime) {
            setLastUserOperationTimestamp(System.currentTimeMillis());
        }
        return super.send(msg);
    }

    private PingTask mPingTask;

    private class PingTask implements Runnable {
        public void run() {
            sendPingTime = System.currentTimeMillis();
            send("ping:" + sendPingTime, false);
            if (null != mHandler) {
                // Reposts itself only while the handler is alive; dispose nulls it to end the
                // loop.
                mHandler.postDelayed(this, mPingInterval);
            }
        }
    }

    /**
     * With a zero delay, the first ping goes out on the next main-loop pass.
     */
    public void startSendPing() {
        Log.i(TAG, "===startSendPing===");
        if (null != mHandler) {
            mPingTask = new PingTask();
            mHandler.postDelayed(mPingTask, 0);
        }


    }

    /**
     * Does nothing unless a handler exists and a task was started.
     */
    public void stopSendPing() {
        Log.i(TAG, "===stopSendPing===");
        if (null != mHandler && null != mPingTask) {
            mHandler.removeCallbacks(mPingTask);
            mPingTask = null;
        }
    }

    public interface HmInputListener {
        void onText(String strValue);
    }

    public HmInputListener getHmInputListener() {
        return hmInputListener;
    }

    public long getLastUserOperationTimestamp() {
        return mLastUserOperationTimestamp;
    }

    public void setHmInputListener(HmInputListener hmInputListener) {
        this.hmInputListener = hmInputListener;
    }

    public void setLastUserOperationTimestamp(long lastUserOperationTimestamp) {
        this.mLastUserOperationTimestamp = lastUserOperationTimestamp;
    }
}
