/*
 * Drives an Android MediaCodec H.264 encoder for native code. InitEncoder configures and starts
 * the codec in one of two modes. In surface mode it creates an input Surface and hands it to
 * native through onInitEncoder; in buffer mode the codec takes flexible YUV420 input. In buffer
 * mode a frame goes through GetInputBufferIdx, then GetInputBuffer to fill it, then Encode to
 * queue it. In both modes Encode drains ready output into native onEncodedFrame, and UninitEncoder
 * stops and releases a codec that InitEncoder must have started.
 */
package com.landalia.sdk;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Metahub组件的媒体编码简单封装
 */
public class NativeVideoEncoder {
    protected final static String TAG = "NativeVideoEncoder ";
    public native void onInitEncoder(Surface s);
    public native void onFinitEncoder();
    public native void onEncodedFrame(Object buffer, int offset, int size, long presentationTimeUs, int flags);

    private long mInternalEncoder;
    private final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;

    public NativeVideoEncoder(long encoder){
        LandaLiaLog.debug( "NativeVideoEncoder:" + encoder);
        mInternalEncoder = encoder;
    }

    private boolean mInited = false;
    private MediaCodec mMediaCodec;
    private ByteBuffer[] inputBuffers;
    private ByteBuffer[] outputBuffers;

    private int mWidth;
    private int mHeight;
    private boolean mUseSurfaceMode;
    private Surface textureInputSurface;

    /**
     * In surface mode the arguments are ignored, since frames reach the codec through the Surface.
     * The first dequeue waits without limit and later ones use a zero timeout, so the loop drains
     * whatever is ready. It ends at the first negative result, including right after a
     * buffers-changed or format-changed result.
     */
    public void Encode(int index, int size, long presentationTimeUs, int flags){
        if( mUseSurfaceMode == false){
            mMediaCodec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int decodeOutputIndex = mMediaCodec.dequeueOutputBuffer(info, -1);
        do{
            if (decodeOutputIndex >= 0) {
                ByteBuffer outData = outputBuffers[decodeOutputIndex];
                // Only the direct-buffer call sets this top bit in its flags; the byte-array call
                // passes info.flags as is.
                final int pixelFormatFlag = 0x80000000;
                if (outData.isDirect()) {
                    onEncodedFrame( outData, info.offset, info.size, info.presentationTimeUs, info.flags | pixelFormatFlag);
                }else{
                    // A heap buffer is copied out starting at info.offset, so the array is passed
                    // with offset 0 and length info.size.
                    byte[] pixels = new byte[info.size];
                    ((Buffer) outData).position(info.offset);
                    outData.get(pixels, 0, info.size);
                    onEncodedFrame( pixels, 0, pixels.length, info.presentationTimeUs, info.flags);
                }
                // The buffer goes back to the codec after onEncodedFrame returns, so native code
                // must be done with a direct buffer by then.
                mMediaCodec.releaseOutputBuffer(decodeOutputIndex, false);
                decodeOutputIndex = mMediaCodec.dequeueOutputBuffer(info, 0);
            }else if (decodeOutputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = mMediaCodec.getOutputBuffers();
            } else if (decodeOutputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat format = mMediaCodec.getOutputFormat();
                LandaLiaLog.info(TAG + "encoder output format changed: " + format);
            }
        } while (decodeOutputIndex >= 0);
    }

    /**
     * The index must come from GetInputBufferIdx and is not checked here; clear resets position to
     * 0 and limit to capacity so the caller writes from the start.
     */
    public ByteBuffer GetInputBuffer(int index){
        ByteBuffer buffer = inputBuffers[index];
        ((Buffer) buffer).clear();
        return buffer;
    }
    public int GetInputBufferIdx(){
        if( mInited == false){
            return -1;
        }
        int idx = mMediaCodec.dequeueInputBuffer(-1);
        if( idx >= 0){
            return idx;
        }else{
            return -1;
        }
    }
    /**
     * Returns 0 if already started, leaving the new arguments unused. Otherwise it returns 0 on
     * success and -1 on failure. If createEncoderByType throws, configure runs on the old or null
     * mMediaCodec, fails inside the catch-all, and the result is -1.
     */
    public int InitEncoder( int width, int height, int rate, int bitrate, boolean useSurface ){
        int error = 0;
        if(mInited)
            return 0;
        mWidth = width;
        mHeight = height;
        mUseSurfaceMode = useSurface;
        LandaLiaLog.info("InitEncoder width" + width + "threadid" + Thread.currentThread().getId());
        try {
            mMediaCodec = MediaCodec.createEncoderByType(MIME);
        } catch (IOException e) {
            error = 1;
            LandaLiaLog.error("createEncoderByType failed " + e.toString() );
        }
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MIME, width, height);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, rate);
        if( mUseSurfaceMode){
           mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        }else{
           mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        }
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 4);

        try {
            mMediaCodec.configure(mediaFormat,null, null, MediaCodec.CONFIGURE_FLAG_ENCODE );
        } catch ( Exception e) {
            error = 1;
            LandaLiaLog.error("configure failed " + e.getMessage() );
            if( mMediaCodec != null) {
                mMediaCodec.release();
            }
        }
        // MediaCodec requires createInputSurface to be called after configure and before start.
        if( mUseSurfaceMode && error == 0) {
            textureInputSurface = mMediaCodec.createInputSurface();
            onInitEncoder(textureInputSurface);
        }
        if( error == 0 ) {
            mMediaCodec.start();
            inputBuffers  = mMediaCodec.getInputBuffers();
            outputBuffers = mMediaCodec.getOutputBuffers();
            mInited = true;
            LandaLiaLog.debug(TAG + " start success");
        }
        if( mInited == false){
            return -1;
        }else{
            return 0;
        }
    }

    public void UninitEncoder(){
        mMediaCodec.stop();
        mMediaCodec.release();
        mInited= false;
        if( mUseSurfaceMode) {
            onFinitEncoder();
        }
    }

    public static native void InitJni();
}
