// Stand-in for the RDelivery remote-configuration SDK (obfuscated names as the app calls them).
// The log the SDK writes through: b logs a line, c a line with a throwable.
package com.tencent.rdelivery.dependency;

public abstract class AbsLog {
    public enum Level {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    public abstract void b(String tag, Level level, String message);

    public abstract void c(String tag, Level level, String message, Throwable throwable);
}
