/*
 * Builds prefixed thread names, and Handlers that each run on their own newly started
 * HandlerThread.
 */
package app.access;

import android.os.Handler;
import android.os.HandlerThread;
import info.AppInfo;

public class HandlerFactory {
    public HandlerFactory() {
    }

    public static String buildThreadName(String name) {
        return "halley_" + AppInfo.buildTag + "_" + name;
    }

    public static Handler createHandler(String name, int priority) {
        HandlerThread t = new HandlerThread(buildThreadName(name), priority);
        // The thread has to be started before getLooper can return its looper.
        t.start();
        return new Handler(t.getLooper());
    }
}
