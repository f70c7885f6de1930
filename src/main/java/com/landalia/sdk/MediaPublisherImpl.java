/*
 * Wraps one native publisher and connects it to Android preview views and Java callbacks. The
 * constructor calls native Create with an adapter that forwards every publisher event to the
 * caller's callback, then selects audio device "0" and, for camera devices, a camera.
 * setPreviewView attaches to a SurfaceView or TextureView on the main thread and registers
 * lifecycle listeners. Those listeners pass each new or vanished Surface through setSurface to
 * native SetPreviewWindow, whose returned token gates later layout and content-mode calls until
 * release clears it. setMediaoSink registers mediaFrameCallback with the native layer, which
 * relays encoded audio and audio RTP to whichever listener is current.
 */
package com.landalia.sdk;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

class MediaPublisherImpl {
    static String TAG = "MediaPublisherImpl";
    // handles kept for the native layer
    long mIPublisherCallback;
    long mMediaFrameCallback;
    /**
     * Index 0 selects video device "0" and any other value selects "1". The constructor forces 0
     * when only one camera exists, and switchCamera flips between 0 and 1.
     */
    private int mCameraPosition = 1; //默认前置摄像头
    private boolean mVideoLocalMute = false;
    private boolean mAudioLocalMute = false;
    private boolean mAudioStreamMute = false;
    private boolean mVideoStreamMute = false;
    private LandaLiaEventListener.CaptureMediaSinkListener mediaSinkListener = null;

    /**
     * Publisher network quality codes: higher non-negative values mean worse quality, and -1 means
     * unknown.
     */
    public static final int NETWORK_QUALITY_SNQ_GOOD = 0;
    public static final int NETWORK_QUALITY_SNQ_GENERAL = 1;
    public static final int NETWORK_QUALITY_SNQ_POOR = 2;
    public static final int NETWORK_QUALITY_SNQ_UNKNOWN = -1;

    /**
     * The view currently attached by setPreviewView. Listener removal in release and
     * setPreviewView depends on it still holding that view.
     */
    private View mView = null;
    /**
     * Wraps the TextureView's SurfaceTexture. It is replaced on size changes and when
     * setPreviewView finds a texture that already exists.
     */
    private Surface mTextureSurface = null;
    /**
     * Passed to SetPreviewWindow for every surface handed over through setSurface, and to
     * SetCaptureViewContentMode. Only setRenderMode changes it.
     */
    private int m_RenderMode = 0;

    private boolean mIsEnableExternalAudio = false;
    /**
     * Default format of 48000 Hz stereo, used by pushExternalAudio until enableExternalAudio
     * replaces it.
     */
    private int mExternalAudioSamplerate = 48000;
    private int mExternalAudioChannels = 2;

    /**
     * 0 means no native preview window, so ChangeLayout and setCaptureViewContentMode do nothing.
     * The value comes from SetPreviewWindow, including calls made with a null surface, and release
     * resets it to 0.
     */
    private long m_windowToken = 0;

    /**
     * Each layout change of the attached view invalidates the native window so it can redraw for
     * the new geometry.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            LandaLiaLog.debug("[UIPublisher] onLayoutChange orientation=" + v.getResources().getConfiguration().orientation
                    + " left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);
            ChangeLayout();
        }

    };

    private SurfaceHolder.Callback surfaceHolderListener = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            LandaLiaLog.debug("[UIPublisher] surfaceCreated()");
            // Removing before adding prevents a double registration when setPreviewView has
            // already added the listener before surfaceCreated fires.
            mView.removeOnLayoutChangeListener(layoutChangeListener);
            mView.addOnLayoutChangeListener(layoutChangeListener);
            // Hands the new surface to native code with the current render mode, which refreshes
            // m_windowToken.
            setSurface(surfaceHolder.getSurface());
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            LandaLiaLog.debug("[UIPublisher] surfaceDestroyed()");
            // The layout listener is removed here and is added again in surfaceCreated.
            mView.removeOnLayoutChangeListener(layoutChangeListener);
            // Detaches the native window before the surface disappears. The token is set to
            // whatever SetPreviewWindow returns for null.
            setSurface(null);
        }
    };

    /**
     * Keeps mTextureSurface wrapping the TextureView's current SurfaceTexture and passes it to
     * native code.
     */
    private TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        //SurfaceTexture准备就绪时调用，此时可以在其上进行绘制了
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            LandaLiaLog.debug("[UIPublisher] onSurfaceTextureAvailable()");
            mTextureSurface = new Surface(surfaceTexture);
            setSurface(mTextureSurface);
        }

        //SurfaceTexture大小发生变化时调用
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            LandaLiaLog.debug("[UIPublisher] onSurfaceTextureSizeChanged() with:" + width + " height:" + height);
            // The native layer is pointed away from the old Surface before that Surface is
            // released, so it never renders into a released Surface.
            setSurface(null);//TextureView SurfaceTexture 大小变化，先释放再更换window
            if (mTextureSurface != null) {
                mTextureSurface.release();
            }
            mTextureSurface = new Surface(surfaceTexture);
            setSurface(mTextureSurface);
        }

        //SurfaceTexture即将被销毁时被调用。此后不能再向SurfaceTexture绘制图像
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            LandaLiaLog.debug("[UIPublisher] onSurfaceTextureDestroyed()");
            setSurface(null);
            // Returning true tells TextureView to release the SurfaceTexture itself after this
            // callback.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    /**
     * The video-frame, raw-audio-frame and render callbacks ignore their data. Only encoded audio
     * and audio RTP packets reach the sink listener.
     */
    LandaLiaEventListener.IMediaFrameCallback mediaFrameCallback = new LandaLiaEventListener.IMediaFrameCallback() {
        @Override
        public void onVideoFrame(int videoType, int width, int height, byte[] y, byte[] u, byte[] v, int y_stride, int u_stride, int v_stride) {

        }

        @Override
        public void onAudioFrame(byte[] audioFrame, int nSamples, int bytesPerSample, int nChannels, int nSamplesPerSec, long pts) {

        }

        @Override
        public void onAudioEncode(byte[] enc_data) {
            // Reading the field once into a local keeps the null check and the call on the same
            // listener, even if setMediaoSink swaps it in between.
            LandaLiaEventListener.CaptureMediaSinkListener listener = mediaSinkListener;
            if (listener != null){
                listener.onAudioEncode(enc_data);
            }
        }

        @Override
        public void onAudioRTP(byte[] rtp_data) {
            LandaLiaEventListener.CaptureMediaSinkListener listener = mediaSinkListener;
            if (listener != null){
                listener.onAudioRTP(rtp_data);
            }
        }

        @Override
        public void onVideoRend() {

        }
    };

    long mInstance = 0;

    /**
     * hasVideo only controls camera selection here. type is passed straight to Create. A null
     * jCallback throws NullPointerException on the first forwarded event, not during construction.
     */
    public MediaPublisherImpl(int type, boolean hasVideo, final IPublisherCallback jCallback) {
        // Each adapter method forwards its arguments to jCallback unchanged.
        Create(type, new IPublisherCallback() {
            @Override
            public void OnRtcPublishState(int j) {
                jCallback.OnRtcPublishState(j);
            }

            @Override
            public void OnRtcPublishError(int j) {
                jCallback.OnRtcPublishError(j);
            }

            @Override
            public void OnRtcPublishNetworkState(int j) {
                jCallback.OnRtcPublishNetworkState(j);
            }

            @Override
            public void onCaptureStatistics(TsStatistics tsStatistics, TsStatistics tsStatistics1) {
                jCallback.onCaptureStatistics(tsStatistics, tsStatistics1);
            }

            @Override
            public void OnRtcPublishRealTimeVolumeLevelUpdated(int volume) {
                jCallback.OnRtcPublishRealTimeVolumeLevelUpdated(volume);
            }

            @Override
            public void OnPublishMsgChannelReady(int i) {
                jCallback.OnPublishMsgChannelReady(i);
            }

            @Override
            public void OnPublishMsgChannelRecv(String label, byte[] data) {
                jCallback.OnPublishMsgChannelRecv(label, data);
            }

            @Override
            public void OnMultiPublishMsgChannelReady(int error, String label) {
                jCallback.OnMultiPublishMsgChannelReady(error, label);
            }

            @Override
            public void OnMultiPublishMsgChannelRecv(String label, byte[] data, String streamUri) {
                jCallback.OnMultiPublishMsgChannelRecv(label, data, streamUri);
            }
        });

        SetAudioDevice("0");
        if (hasVideo) {
            // Example: with 1 camera mCameraPosition becomes 0 and device "0" is chosen. With 2
            // cameras it stays 1 and device "1" is chosen.
            if (NativeVideoCapture.getNumberOfCameras() == 1) {
                LandaLiaLog.debug("[UIPublisher] camera num:1");
                mCameraPosition = 0;
            }
            // For any other device type the video device is left unset, even when hasVideo is
            // true.
            if (LandaLiaSDK.sDeviceType == MediaDefine.DeviceType.DEVICE_CAMERA) {
                SetVideoDevice(mCameraPosition == 0 ? "0" : "1");
            }
        }
    }

    public long getNativeHanle() {
        return mInstance;
    }

    /**
     * Detaches this object's listeners from the view, forgets the window token and then calls
     * destory. mView itself is kept and still returned by getPreviewView.
     */
    public void release() {
        if (mView != null) {
            // Matching is by exact class name, so a subclass of SurfaceView or TextureView is not
            // recognised here or in setPreviewView.
            if (mView.getClass().getName().equals("android.view.SurfaceView")) {
                ((SurfaceView) mView).getHolder().removeCallback(surfaceHolderListener);
                mView.removeOnLayoutChangeListener(layoutChangeListener);
            } else if (mView.getClass().getName().equals("android.view.TextureView")) {
                ((TextureView) mView).setSurfaceTextureListener(null);
            }
        }
        m_windowToken = 0;
        destory();
    }

    /**
     * Stores whatever token native code returns, including for a null surface, which the surface
     * callbacks use to detach.
     */
    public void setPreviewSurface(Surface view, int renderMode) {
        m_windowToken = SetPreviewWindow(view, renderMode);
    }

    /**
     * Does nothing until a preview window exists, for example when layout changes arrive before
     * the surface is created.
     */
    public void ChangeLayout() {
        if (m_windowToken != 0) {
            InvalidWindow(m_windowToken);
        }
    }

    /**
     * Does nothing without a window. setRenderMode still stores the mode, so the next
     * SetPreviewWindow call applies it.
     */
    public void setCaptureViewContentMode(int mode) {
        if (m_windowToken != 0) {
            SetCaptureViewContentMode(m_windowToken, mode);
        }
    }

    /**
     * With one camera or none this does nothing. Otherwise it switches between devices "0" and "1"
     * and resets the 3A mode state for the new camera.
     */
    public void switchCamera(){
        if (NativeVideoCapture.getNumberOfCameras() > 1) {
            mCameraPosition = mCameraPosition == 0 ? 1 : 0;
            SetVideoDevice(mCameraPosition == 0 ? "0" : "1");
            NativeVideoCapture.reset3AModeState();
        }
    }

    public void setLock3A(boolean l) {
        NativeVideoCapture.set3AModeLockStatic(l);
    }

    private void setSurface(Surface surface){
        setPreviewSurface(surface, m_RenderMode);
    }

    /**
     * Returns false off the main thread, for null, or for any view that is not exactly a
     * SurfaceView or TextureView. Returns true once the view is attached.
     */
    public boolean setPreviewView(final Object view) {
        // Compares the calling thread's id with the main looper's thread, because view listeners
        // and visibility must be changed on the UI thread.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            LandaLiaLog.debug("[UIPublisher] setPreviewView() not in UI thread\n");
            return false;
        }
        if (view == null) {
            Log.e(TAG, "[UIPublisher] setPreviewView invalid SurfaceView");
            return false;
        }

        // Detaches from the previous view first, so its callbacks no longer drive setSurface after
        // the switch.
        if (mView != null) {
            if (mView.getClass().getName().equals("android.view.SurfaceView")) {
                mView.removeOnLayoutChangeListener(layoutChangeListener);
                ((SurfaceView) mView).getHolder().removeCallback(surfaceHolderListener);
            } else if (mView.getClass().getName().equals("android.view.TextureView")) {
                ((TextureView) mView).setSurfaceTextureListener(null);
            }
        }

        if (view.getClass().getName().equals("android.view.SurfaceView")
                || view.getClass().getName().equals("android.view.TextureView")) {
            mView = (View) view;
            // Hiding and then showing a SurfaceView makes newer platforms create its surface again
            // once the callback is in place, so surfaceCreated reaches this class; a surface that
            // outlives the toggle is handed over at once.
            mView.setVisibility(View.INVISIBLE);
            if (view.getClass().getName().equals("android.view.SurfaceView")) {
                ((SurfaceView) view).getHolder().addCallback(surfaceHolderListener);
                mView.addOnLayoutChangeListener(this.layoutChangeListener);
                // A surface that is already valid will not trigger surfaceCreated again, so it is
                // handed to native code immediately.
                Surface surface = ((SurfaceView) view).getHolder().getSurface();
                if (surface != null && surface.isValid()) {
                    setSurface(surface);
                }
            } else if (view.getClass().getName().equals("android.view.TextureView")) {
                TextureView textureView = ((TextureView) view);
                textureView.setSurfaceTextureListener(mSurfaceTextureListener);
                // An existing SurfaceTexture means onSurfaceTextureAvailable will not fire for it,
                // so it is wrapped and passed on here.
                if (textureView.getSurfaceTexture() != null){
                    mTextureSurface = new Surface(textureView.getSurfaceTexture());
                    setSurface(mTextureSurface);
                }
            }

            mView.refreshDrawableState();
            mView.setVisibility(View.VISIBLE);
            return true;
        }

        // When this returns false for an unsupported type, mView still refers to the previous
        // view, but that view's listeners have already been removed.
        return false;
    }

    public Object getPreviewView() {
        return mView;
    }

    /**
     * Stores the mode for future surfaces and applies it right away when a window exists.
     */
    public void setRenderMode(int mode) {
        m_RenderMode = mode;
        setCaptureViewContentMode(mode);
    }

    public int getRenderMode() {
        return m_RenderMode;
    }

    public boolean isStreamAudioMuted() {
        return mAudioStreamMute;
    }

    /**
     * The enum ordinal is the native data-type code. A non-null listener registers the shared
     * mediaFrameCallback. null resets the sink for that type. The field is updated after the
     * native call.
     */
    public void setMediaoSink(LandaLiaEventListener.CaptureMediaSinkListener listener, MediaDefine.MediaCallbackDataType mediaCallbackDataType) {
        if (listener != null){
            setMediaSink(mediaCallbackDataType.ordinal(), mediaFrameCallback);
        }
        else if(listener == null){
            resetMediaSink(mediaCallbackDataType.ordinal());
        }
        mediaSinkListener = listener;
    }

    public void pushExternalVideoFrame(LandaLiaEventListener.VideoFrame videoFrame)
    {
        // isByteBuffer is true exactly when videoFrame.data is null. All other fields pass through
        // unchanged, with the enums converted by getValue().
        boolean isByteBuffer = (videoFrame.data == null ? true : false);
        pushExternalVideoFrame(videoFrame.videoType.getValue(),
                videoFrame.videoWidth, videoFrame.videoHeight, videoFrame.timeStamp,
                videoFrame.y_stride, videoFrame.u_stride, videoFrame.v_stride,
                videoFrame.data, videoFrame.y_data, videoFrame.u_data, videoFrame.v_data,
                videoFrame.cropLeft, videoFrame.cropTop, videoFrame.cropRight, videoFrame.cropBottom,
                videoFrame.rotate.getValue(), isByteBuffer);
    }

    /**
     * Frames are silently dropped while external audio is disabled. The size sent is the whole
     * array length, tagged with the stored sample rate and channel count.
     */
    public void pushExternalAudio(byte[] audioFrame, long pts){
        if (mIsEnableExternalAudio){
            pushExternalAudioFrame(audioFrame, audioFrame.length, pts, mExternalAudioSamplerate, mExternalAudioChannels);
        }
    }

    /**
     * The rate and channel count are stored even when disabling, so pushExternalAudio keeps the
     * last values given.
     */
    public void enableExternalAudio(boolean enable, int samplerate, int channels){
        mIsEnableExternalAudio = enable;
        mExternalAudioSamplerate = samplerate;
        mExternalAudioChannels = channels;
        setExternalAudioSource(enable, samplerate, channels);
    }

    public native int Create(int channels, IPublisherCallback iPublisherCallback);

    public native int AddPublishStreamId(String streamId);

    public native int RemovePublishStreamId(String streamId);

    public native int SetAudioDevice(String deviceId);

    public native int SetVideoDevice(String deviceId);

    public native void SetRemoteServerIP(String address, String port);

    public native void SetRemoteServerDomain(String domain);

    public native int SetPublishStreamId(String streamId);

    public native void SetCaptureViewContentMode(long hwnd, int mode);

    public native int StartPreview();

    public native int ForceIFrame();

    public native int UpdateEncoderParam(MediaData encoderParam);

    public native int StopPreview(boolean stopAll);

    public native int StartPublish();

    public native int StopPublish();

    public native int SetMirrorMode(int mirrorMode);

    public native int StopAll();

    public native int SetAudioSilence(boolean isSilence);

    public native int SetPreviewVolume(int volume);

    public native int GetPreviewVolume();

    public native int SetCameraParam(MediaData param);

    public native int SetScreenCaptureParam(MediaData param);

    public native int SetVideoCompressAlgo(MediaData param);

    public native int SetAudioCompressAlgo(MediaData param);

    /**
     * The returned value becomes m_windowToken. 0 is treated as meaning no window.
     */
    private native long SetPreviewWindow(Surface mView, int mode);

    private native int InvalidWindow(long windowToken);

    private native int destory();

    public native int SetExternalVideoSource(boolean isEnable);

    public native int SendMediaSideInfo(byte[] buf, int length);

    public native void EnableSendRtp(boolean bEnable);

    public native void EnableOnlyExtractRtp(boolean bEnable);

    public native int setMediaSink(int callbackDataType, LandaLiaEventListener.IMediaFrameCallback callback);

    public native int resetMediaSink(int callbackDataType);

    public native void setVideoPushSourceType(int videoType);

    public native void pushExternalVideoFrame(int videoType, int videoWidth, int videoHeight, long timeStamp,
                                               int y_stride, int u_stride, int v_stride, byte[] data,
                                               byte[] y_data, byte[] u_data, byte[] v_data,
                                               int cropLeft, int cropTop, int cropRight, int cropBottom,
                                               int rotate, boolean isByteBuffer);

    public native void setExternalAudioSource(boolean enable, int samplerate, int channels);

    public native void pushExternalAudioFrame(byte[] audioData, int size, long pts, int samplerate, int channels);

    public native void CreateMsgChannel(MediaDefine.MsgChannelInfo channelInfo, String streamUri);

    public native void SendMsgToChannel(String label, byte[] msg, int length, String streamUri);

    public native void DestroyMsgChannel(String label, String streamUri);

    /**
     * Events raised by the native publisher. The constructor wraps the caller's implementation, so
     * the native layer calls the adapter and never the caller directly.
     */
    interface IPublisherCallback {
        public void OnRtcPublishState(int state);

        public void OnRtcPublishError(int error);

        public void OnRtcPublishNetworkState(int state);

        public void onCaptureStatistics(TsStatistics captureVideoStatistics, TsStatistics captureAudioStatistics);

        public void OnRtcPublishRealTimeVolumeLevelUpdated(int volunme);

        public void OnPublishMsgChannelReady(int error);

        public void OnPublishMsgChannelRecv(String label, byte[] msg);

        public void OnMultiPublishMsgChannelReady(int error, String streamUri);

        public void OnMultiPublishMsgChannelRecv(String label, byte[] msg, String streamUri);
    }

    /**
     * Statistics delivered through onCaptureStatistics, one instance per parameter: video first,
     * then audio. It is a non-static inner class, so creating an instance requires an enclosing
     * MediaPublisherImpl.
     */
    class TsStatistics {
        public int streamNetworkQuality;//[推流]当前网络质量。 质量来源：本地网络与服务器端数据交互得到质量因子，叠加当前缓冲区大小得到.
        public int pktLostRate;            //[推流]丢包率，百分比。
        public int pktLostCount;        //[推流]总丢包，即累加丢包
        public int captureWidth;        //[推流]采集分辨率，即采集出来分辨率。
        public int captureHeight;        //[推流]采集分辨率，即采集出来分辨率。
        public int height;                // [拉流]视频显示的分辨率      这里存的是宽*高
        public int width;                // [拉流]视频显示的分辨率      这里存的是宽*高
        public int samplerate;            //[拉流]音频采样率
        public int channel;            //[拉流]音频通道数
        public float capFrameRate;        //[推流]采集帧率
        public float codecFrameRate;    // [拉流-远端总的],  [推流-本地音视频合并后]编码帧率, 包括音频+（编码后）视频的 fps.
        public float codecBitRate;            //[推流]视频编码器编出来的码率
        public float transBitRate;            //[拉流]传送接收到视频包的码率。
        public float cpuAppUseage;    //[拉流-远端总的],[推流-本地总]音视频app使用cpu。
        public float cpuTotalUseage;    // [推流-本地总的] 音视频总cpu占用。
        public String relaySvr;//[拉流]流转发服务器地址或者推流回声应答服务器地址。
        public int ssrc;//[拉流]流SSRC id.
        public int jitter;//[拉流]网络抖动
        public float txBytes;//[拉流]传送接收到音视频包的总字节流。
        public int volume;//[推流]麦克风音量。
        public short realTimeVolume;//[推流]当前麦克风音量，采样间隔30ms(数值和获取到的一样)
    }

}
