package com.privilin.hmcp;

/**
 * The SDK's switches.
 */
public class Constants {

    /** Extra diagnostics in the log. */
    public static boolean IS_DEBUG = false;
}
