/*
 * Measures download throughput on its own thread by draining a URLConnection's input stream and
 * summing the bytes read and the elapsed milliseconds. When it finishes, it notifies the shared
 * ThreadProgressTracker. Another thread may call requestExit to stop the loop early, then read the
 * totals through the getters. If opening or reading the stream fails, an error event is recorded
 * and the tracker is not notified.
 */
package com.privilin.hmcp.utils;

import android.util.Log;

import com.privilin.hmcp.countly.CountlyUtil;

import java.io.InputStream;
import java.net.URLConnection;

public class ClientThread extends Thread {
    private static final String TAG = "ClientThread";
    /**
     * The stream is opened inside run, so connecting happens on this thread rather than the
     * caller's.
     */
    private URLConnection con;
    private long totalDownloadLen;
    private long totalDownloadTime;
    /**
     * Reused for every read, so each read fills at most 1024 bytes.
     */
    private byte[] buffer;
    private ThreadProgressTracker tracker;

    public static final int PACKET_SIZE_KILOBYTES = 1024;

    /**
     * volatile so a write from requestExit on another thread is seen by the loop without locking.
     */
    private volatile boolean toExit = false;

    public ClientThread(URLConnection con,
                        ThreadProgressTracker tracker) {
        this.con = con;
        this.tracker = tracker;
        this.totalDownloadTime = 0;
        this.totalDownloadLen = 0;
        buffer = new byte[PACKET_SIZE_KILOBYTES];
    }

    public void run() {
        InputStream is = null;
        String thName = Thread.currentThread().getName();

        // If the stream cannot be opened, the thread ends here without notifying the tracker.
        try {
            is = con.getInputStream();
        } catch (Exception e) {
            CountlyUtil.recordErrorEvent("ClientThread::getInputStream::" + Log.getStackTraceString(e));
            return;
        }

        try {
            int len = 0;
            long start = System.currentTimeMillis();
            // The exit flag is checked only after a read returns, so a blocked read delays
            // stopping, and that last read's bytes are still counted. For example, three 1024-byte
            // reads followed by -1 give a total of 3072.
            while ((len = is.read(buffer)) != -1) {
                this.totalDownloadLen += len;
                if (toExit) {
                    // Abort downloading
                    LogUtils.d(TAG, "speed test->" + thName + " downloading stop");
                    break;
                }
            }
            long end = System.currentTimeMillis();
            // The timing covers the reads only, not the connection setup done by getInputStream.
            this.totalDownloadTime += (end - start);
            LogUtils.i(TAG, "speed test->" + thName + " speed: use " + this.totalDownloadTime + "ms to download: " +
                    this.totalDownloadLen);
            // Reached after a normal end or a requested exit, but not after a read exception.
            this.tracker.notifyDone();
        } catch (Exception ex) {
            CountlyUtil.recordErrorEvent("ClientThread::read::" + Log.getStackTraceString(ex));
            ex.printStackTrace();
        } finally {
            // Errors on close are ignored.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Total number of bytes downloaded by this thread.
     */
    public long getTotalDownloadLen() {
        return totalDownloadLen;
    }

    /**
     * Total download time of this thread in ms.
     */
    public long getTotalDownloadTime() {
        return totalDownloadTime;
    }

    /**
     * Asks the download loop to stop after the current read.
     */
    public void requestExit() {
        toExit = true;
    }
}
