/*
 * Java handle for a native media description: a URI, video, audio and pixel properties, extra data
 * and an audio-only flag, all read and written through native methods. The public constructor asks
 * native create to build the object from a URI, while the protected constructor wraps a handle
 * that already exists. When the object is finalized with a non-zero handle, destory is called to
 * release the native side.
 */
package com.landalia.sdk;

class MediaData{
    public MediaData(String uri) {
        create(uri);
    }

    /**
     * Adopts an existing handle without creating a new one; that handle is then released by this
     * object's finalizer if it is non-zero.
     */
    protected MediaData(long impl){
        mImpl = impl;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if(mImpl != 0){
            destory();
        }
    }
    /**
     * Native handle; 0 means there is no native object, so the finalizer skips the release.
     */
    private long mImpl;

    public native static void InitJni();
    private native int create(String uri);
    public native int setUri(String uri);
    public native String getUri();

    public native int setProperty(String key, String value);
    public native String getProperty(String key);
    public native void setVideoWidth(int width);
    public native int getVideoWidth();

    public native void setVideoHeight(int height);
    public native int getVideoHeight();

    public native void setVideoLines(int lines);
    public native int getVideoLines();

    /**
     * Stride is set and read per stream type rather than stored as a single value.
     */
    public native void setVideoStride(int streamType, int stride);
    public native int getVideoStride(int streamType);

    public native void setVideoFrameRate(float frameRate);
    public native float getVideoFrameRate();

    public native void setVideoBitrate(int bitrate);
    public native int getVideoBitrate();

    public native void setAudioSampleRate(int rate);
    public native int getAudioSampleRate();

    public native void setAudioChanel(int chanel);
    public native int getAudioChanel();

    public native void setAudioBpp(int bpp);
    public native int getAudioBpp();

    public native void setAudioBitRate(int bitrate);
    public native int getAudioBitRate();

    public native void setPixelWidth(int width);
    public native int getPixelWidth();

    public native void setPixelHeight(int height);
    public native int getPixelHeight();

    public native void setAudioBlockAlign(int block);
    public native int getAudioBlockAlign();

    /**
     * Extra data crosses as a whole byte array in each direction.
     */
    public native void setExtraData(byte[] data);
    public native byte[] getExtraData();

    public native void setSendAudioOnly(boolean sendAudioOnly);
    public native boolean getSendAudioOnly();

    public native void destory();
}
