/*
 * Static native logging entry points, one per severity level, each passing a message string to the
 * library.
 */
package com.landalia.sdk;

public class LandaLiaLog {

    public static native void error(String msg);

    public static native void info(String msg);

    public static native void debug(String msg);

    public static native void warn(String msg);

    public static native void verbose(String msg);
}
