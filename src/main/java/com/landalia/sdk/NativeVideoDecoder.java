package com.landalia.sdk;

/**
 * The native video decoder; LandaLiaFactory binds its JNI side when the library loads.
 */
public class NativeVideoDecoder {

    public static native void InitJni();
}
