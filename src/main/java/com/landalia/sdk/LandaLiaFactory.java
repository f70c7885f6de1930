/*
 * Loads the native library and binds the Java bridge classes the first time this class is touched,
 * then offers static entry points into native code. initContext starts a background thread named
 * sdk and builds the APP singleton on its looper. initMedia hands the context and its asset
 * manager to native init. releaseMedia tears down in the reverse order: native side first, then
 * APP, then the thread. releaseMedia relies on the thread field that initContext sets, so
 * initContext must run first. Members from SetLogListener onward are native setters and queries
 * that go straight to the library.
 */
package com.landalia.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.HandlerThread;

public class LandaLiaFactory {

    static HandlerThread handlerThread;

    static {
        // The library must be loaded before any InitJni call, since those methods are native and
        // bound from it; if loading fails, the static initializer throws and the class cannot be
        // initialised.
        System.loadLibrary("LandaLiaSDK");
        MediaData.InitJni();
        NativeAudioCapture.InitJni();
        NativeAudioRender.InitJni();
        NativeVideoCapture.InitJni();
        NativeVideoEncoder.InitJni();
        NativeVideoDecoder.InitJni();
    }

    public static void initMedia(final Context context) {
        init(context, context.getAssets());
    }

    public static void initContext(final Context context) {
        handlerThread = new HandlerThread("sdk");
        handlerThread.start();
        APP.createInstance(context, handlerThread.getLooper());
        APP.getInstance().init();
    }

    public static void releaseMedia() {
        uninitMedia();
        APP.getInstance().reset();
        // quitSafely lets messages already due finish before the looper stops; handlerThread is
        // null here unless initContext ran earlier.
        handlerThread.quitSafely();
    }

    public static ILandaLiaPlayStream createRtcPlayer() {
        return new LandaLiaPlayStream();
    }

    /**
     * Because of the cast, only objects returned by createRtcPlayer can be passed here; any other
     * ILandaLiaPlayStream implementation throws ClassCastException.
     */
    public static void destroyRtcPlayer(ILandaLiaPlayStream stream) {
        ((LandaLiaPlayStream)stream).destroy();
    }

    public static ILandaLiaPublishStream createRtcCapture(boolean is_camera) {
        return new LandaLiaPublishStream(is_camera);
    }

    /**
     * Same rule as destroyRtcPlayer: only objects returned by createRtcCapture survive this cast.
     */
    public static void destroyRtcCapture(ILandaLiaPublishStream stream) {
        ((LandaLiaPublishStream)stream).destory();
    }

    public static native void SetLogListener(LandaLiaEventListener.ILogListener listener);

    public static native String getVersion();

    public static native void SetStatisticsInterval(int interval);

    public static native String getLogDirectory();

    public static native void setLogDirectory(String directory_path);

    public static native void SetLogLevel(int level);

    public static native void SetLogFileSize(int fileSize);

    public static native void OnNetworkChanged();

    public static native void SetNetId(long netId);

    public static native void SetUserInfo(MediaDefine.UsrInfo usr_info);

    public static native void SetIdInfos(String id_source, String source_param);

    public static native void SetDnsResult(String host, int port);

    public static native void SetDnsCacheValid(boolean valid);

    public static native void setSrParams(boolean enable, int scale, int mode);

    public static native void setSrModelPath(String path);

    public static native void setStreamIpMode(int model);

    public static native void setCpuName(String name);

    public static native void setIaasName(String name);

    public static native void setHardwareEncoder(boolean enable);

    public static native boolean isHardwareEncoder();

    public static native boolean isHardwareEncoderSurfaceMode();

    public static native void setHardwareDecoder(boolean enable);

    public static native boolean isHardwareDecoder();

    public static native boolean isHardwareDecoderSurfaceMode();

    public static native boolean isHardwareDecoderSupport();

    public static native void setHardwareEncoderSurfaceMode(boolean enable);

    public static native void setHardwareDecoderSurfaceMode(boolean enable);

    public static native void SetPublishSdpType(int type);

    public static native void SetPullSdpType(int type);

    public static native void setHwDecodeAccelarate(int value);

    public static native String GetSystemProperty(String property);

    private static native void init(Context context, AssetManager assetManager);

    private static native void uninitMedia();

}
