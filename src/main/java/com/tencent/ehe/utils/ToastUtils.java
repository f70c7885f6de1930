/*
 * Shows toasts only on the main thread. showToast logs and drops calls from other threads, while
 * showToastOnMainThread re-posts itself to the main handler. showToastWithDuration keeps one
 * shared Toast in the static field and hides it with hideToastRunnable after a timed delay. A new
 * call replaces the text and restarts the timer.
 */
package com.tencent.ehe.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import toast.ToastFactory;

public class ToastUtils {

    public static String TAG = "ToastUtils";

    public static Toast toast = null;

    public static boolean isMainThread(CharSequence var) {

        boolean ret = Thread.currentThread() == Looper.getMainLooper().getThread();

        if (!ret) {
            AALogUtil.error(TAG, "is not main thread" + var.toString() + "isMainThread=" + ret);
        }

        return ret;
    }

    public static void showToast(Context context, CharSequence var) {
        showToast(context, var, Toast.LENGTH_SHORT);
    }

    /**
     * @param var The text to show. Can be formatted text
     */
    public static void showToast(Context context, CharSequence var, int duration) {

        if (!isMainThread(var)) {
            return;
        }

        if (context == null) {
            return;
        }

        try {
            // Negative durations become 0, the value of LENGTH_SHORT.
            ToastFactory.show(context, var, duration < 0 ? 0 : duration);

        } catch (Exception e) {
            AALogUtil.error(TAG, "e:" + e.getMessage());
        }
    }

    public static void showToastOnMainThread(Context context, String var, int duration) {
        if (var == null) {
            return;
        }
        if (isMainThread(var)) {
            showToast(context, var, duration);
        } else {
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Runs again on the main thread, where the check passes and the toast is
                    // shown.
                    showToastOnMainThread(context, var, duration);
                }
            });
        }
    }

    public static Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            toast.cancel();
        }
    };

    @SuppressLint("WrongConstant")
    public static void showToastWithDuration(Context context, CharSequence var, int duration) {

        if (!isMainThread(var)) {
            return;
        }

        // Cancels the pending hide so that a repeated call gets its full duration.
        HandlerUtils.getMainHandler().removeCallbacks(hideToastRunnable);

        final int DURATION_SHORT = 1000;
        final int DURATION_LONG = 3000;
        // LENGTH_SHORT maps to 1000 ms and LENGTH_LONG to 3000 ms. Any other value is used as
        // milliseconds, so 2000 hides the toast after 2 s.
        switch (duration) {
            case Toast.LENGTH_SHORT:
                duration = DURATION_SHORT;
                break;
            case Toast.LENGTH_LONG:
                duration = DURATION_LONG;
                break;
            default:
                break;
        }

        if (toast != null) {
            toast.setText(var);
        } else {
            // Only the first call uses the context; later calls reuse this toast and change just
            // its text.
            toast = ToastFactory.makeText(context, var, duration);
        }

        HandlerUtils.getMainHandler().postDelayed(hideToastRunnable, duration);
        toast.show();
    }

}
