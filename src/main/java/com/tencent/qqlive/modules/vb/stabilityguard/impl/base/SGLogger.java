/*
 * Provides a static logging facade that forwards each call to a replaceable ILogger. The default
 * ILogger writes to android.util.Log with the same tag, message and throwable. setLoggerImpl swaps
 * the sink for all later calls, and setting it to null turns every method into a no-op.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import android.util.Log;

import androidx.annotation.Keep;

import logger.ILogger;

@Keep
public class SGLogger {
    /**
     * The default implementation maps each level one-to-one onto the android.util.Log method of
     * the same name.
     */
    private static ILogger loggerImpl = new ILogger() {
        @Override // logger.ILogger
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override // logger.ILogger
        public void e(String tag, String msg, Throwable throwable) {
            Log.e(tag, msg, throwable);
        }

        @Override // logger.ILogger
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override // logger.ILogger
        public void v(String tag, String msg) {
            Log.v(tag, msg);
        }

        @Override // logger.ILogger
        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }

        @Override // logger.ILogger
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }
    };

    public static void d(String tag, String msg) {
        // The field is read once into a local, so a setLoggerImpl(null) on another thread between
        // the null check and the call cannot cause a NullPointerException.
        ILogger logger = loggerImpl;
        if (logger != null) {
            logger.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        ILogger logger = loggerImpl;
        if (logger != null) {
            logger.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        ILogger logger = loggerImpl;
        if (logger != null) {
            logger.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        ILogger logger = loggerImpl;
        if (logger != null) {
            logger.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        ILogger logger = loggerImpl;
        if (logger != null) {
            logger.w(tag, msg);
        }
    }

    public static void e(String tag, Throwable throwable) {
        // A null throwable is dropped without logging. Otherwise its getMessage(), which may
        // itself be null, becomes the message.
        if (throwable != null) {
            e(tag, throwable, throwable.getMessage());
        }
    }

    public static void e(String tag, Throwable throwable, String msg) {
        ILogger logger = loggerImpl;
        if (logger != null) {
            logger.e(tag, msg, throwable);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        // Forwards to e(tag, throwable, msg) with the arguments reordered.
        e(tag, throwable, msg);
    }

    /**
     * The field is neither volatile nor locked, so other threads are not guaranteed to see the new
     * logger at once.
     */
    public static void setLoggerImpl(ILogger logger) {
        loggerImpl = logger;
    }
}
