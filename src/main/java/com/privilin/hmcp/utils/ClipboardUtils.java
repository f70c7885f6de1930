/*
 * Queues texts for the system clipboard and writes them one at a time on the main thread, using a
 * single runnable that reposts itself 200 ms later while items remain. setClipboardContent
 * enqueues a text and posts the runnable only when it is not already scheduled; the runnable
 * clears that flag once the queue is empty. The Context from the first call is kept and used for
 * every write. isClipboardReceived is set true on each write, and callers can read or reset it.
 */
package com.privilin.hmcp.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

import qr.d_2;

public class ClipboardUtils {
    private static final String TAG = ClipboardUtils.class.getSimpleName();
    private static Context sContext;
    /**
     * Pending texts in arrival order; the head is written first.
     */
    private static Queue<String> clipboardQueue = new LinkedList<>();
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Prevents a second post of the same runnable, which would write queued texts without the
     * delay between them.
     */
    private static volatile boolean isRunnableScheduled = false;

    public static volatile boolean isClipboardReceived = false;

    private static int delayMillis = 200;

    private static Runnable setClipboardRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e(TAG, "==setClipboardRunnable=>run");
            //如果队列不为空，则取出一个元素并设置剪切板
            if (!clipboardQueue.isEmpty()) {
                String holoayClipboardContent = clipboardQueue.poll();
                // Set before the write and left true until a caller or clear() resets it.
                isClipboardReceived = true;
                setClipboard(holoayClipboardContent);
                //如果队列还有剩余元素，则继续发送消息，直到队列为空
                if (!clipboardQueue.isEmpty()) {
                    handler.postDelayed(this, delayMillis);
                } else {
                    isRunnableScheduled = false;
                }
            }
        }
    };

    /**
     * The flags are reset and any posted runnable is removed. Queued texts are kept and are written
     * once the next call posts the runnable again.
     */
    public static void clear() {
        handler.removeCallbacks(setClipboardRunnable);
        isClipboardReceived = false;
        isRunnableScheduled = false;
    }

    private static void setClipboard(String holoayClipboardContent) {
        ClipData clip = ClipData.newPlainText("label", holoayClipboardContent);
        ClipboardManager clipboard = (ClipboardManager) sContext.getSystemService(sContext.CLIPBOARD_SERVICE);
        LogUtils.e(TAG, "==setClipboardRunnable=>setPrimaryClip content=" + holoayClipboardContent);
        if (null != clipboard) {
            // The write is skipped when the service lookup returns null.
            d_2.f(clipboard, clip);
        }
    }

    /**
     * 供外部调用的设置剪切板的方法
     */
    public static void setClipboardContent(Context context, String content) {
        if (sContext == null) {
            // Only the first Context is stored; the ones passed later are ignored.
            sContext = context;
        }
        clipboardQueue.offer(content);
        // Example: three calls in a row post once. The first text is written when the main thread
        // runs the runnable, the second 200 ms later and the third after 400 ms, and then the flag
        // goes back to false.
        if (!isRunnableScheduled) {
            handler.post(setClipboardRunnable);
            isRunnableScheduled = true;
        }
    }

    public static boolean isClipboardReceived() {
        return isClipboardReceived;
    }

    public static void setClipboardReceived(boolean clipboardReceived) {
        isClipboardReceived = clipboardReceived;
    }
}
