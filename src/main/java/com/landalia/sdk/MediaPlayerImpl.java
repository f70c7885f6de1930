/*
 * Wraps a native video player for Android: the constructor creates the native instance with a
 * callback that forwards each player event to the caller's IPlayerCallback, and most other methods
 * are native calls. setView binds a SurfaceView or TextureView and installs a listener whose
 * surface events go through setSurface into setPreviewSurface, together with the cached render
 * mode and clear-on-stop flag. setRenderMode and setClearWindowMode update those caches and the
 * native player at once, so later surfaces inherit them. setMediaSink registers one shared frame
 * callback natively and routes its frames to whichever listener is current. release unhooks the
 * view listener before calling destory.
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

public class MediaPlayerImpl {
    /**
     * Values for setRenderMode and SetPlayerViewContentMode; m_RenderMode starts at 0, the
     * black-bar mode, until setRenderMode changes it.
     */
    public final static int PLAYER_RENDER_KEEP_RATIO_BLACK = 0;
    public final static int PLAYER_RENDER_KEEP_RATIO_CUT = 1;
    private final static String TAG = "MediaPlayerImpl";

    /**
     * These are the values reported in TsStatistics.streamNetworkQuality; -1 is kept apart from
     * the three graded levels.
     */
    public final static int NETWORK_QUALITY_SNQ_GOOD = 0;       //良好
    public final static int NETWORK_QUALITY_SNQ_GENERAL = 1;     //一般
    public final static int NETWORK_QUALITY_SNQ_POOR = 2;       //差
    public final static int NETWORK_QUALITY_SNQ_UNKNOWN = -1;   //无法推测

    // 屏幕渲染窗口视图
    private View mView = null;
    /**
     * Surface this class built around a TextureView's SurfaceTexture; it is replaced when the
     * texture size changes, and the previous one is released there.
     */
    private Surface mTextureSurface = null;

    /**
     * Cached so every later setSurface call can pass the current mode along with a new surface.
     */
    private int m_RenderMode = PLAYER_RENDER_KEEP_RATIO_BLACK;
    /**
     * Cached so the flag can be reapplied to the native player each time a non-null surface is
     * attached.
     */
    private boolean m_clearWhenstop = true;

    /**
     * Returns null until a setView call has accepted a SurfaceView or TextureView.
     */
    public Object getView() {
        return mView;
    }

    /**
     * A null surface detaches rendering; only a real surface gets the clear-on-stop flag pushed
     * again, so the setting carries over to each newly attached surface.
     */
    private void setSurface(Surface surface)
    {
        LandaLiaLog.info("MediaPlayerImpl setSurface: " + surface);
        setPreviewSurface(surface, m_RenderMode);
        if (surface != null) {
            SetClearWindowWhenStop(m_clearWhenstop);
        }
    }

    /**
     * SurfaceView path: surface creation attaches the holder's surface and destruction detaches
     * it, so the native side is never handed a surface the holder has torn down.
     */
    private SurfaceHolder.Callback surfaceHolderListener = new SurfaceHolder.Callback() {

        @Override
        public void surfaceDestroyed(final SurfaceHolder holder) {
            LandaLiaLog.info("[MediaPlayerImpl] surfaceDestroyed");
            setSurface(null);
        }

        @Override
        public void surfaceCreated(final SurfaceHolder holder) {
            LandaLiaLog.info("[MediaPlayerImpl] surfaceCreated");
            setSurface(holder.getSurface());
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }
    };

    /**
     * TextureView path: a Surface is wrapped around the SurfaceTexture when it becomes available
     * and rebuilt when its size changes.
     */
    private TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            LandaLiaLog.debug("[MediaPlayerImpl] surfaceCreated SurfaceTexture");
            mTextureSurface = new Surface(surfaceTexture);
            setSurface(mTextureSurface);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            LandaLiaLog.debug("[MediaPlayerImpl] surfaceDestroyed SurfaceTexture");
            setSurface(null);
            // Returning true lets the TextureView release the SurfaceTexture itself once this
            // returns.
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            Log.i(TAG, "[MediaPlayerImpl] onSurfaceTextureSizeChanged() with:" + width + " height:" + height);
            // Detach first, then release the old wrapper, so the native player never holds a
            // Surface after it is released; a new wrapper for the resized texture is then
            // attached.
            setSurface(null);
            if (mTextureSurface != null) {
                mTextureSurface.release();
            }
            mTextureSurface = new Surface(surface);
            setSurface(mTextureSurface);
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };

    /**
     * 设置Preview的View
     *
     * @param view Playback View
     */
    public boolean setView(Object view) {
        // Compares thread ids with the main looper's thread, so setView must run on the main
        // thread; otherwise it returns false with nothing changed.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            LandaLiaLog.debug("[UIPublisher] setPreviewView() not in UI thread\n");
            return false;
        }
        if (view == null) {
            Log.e(TAG, "setSurfaceView(), invalid SurfaceView.");
            return false;
        }

        // Unhook the previous view's listener so its surface events no longer reach setSurface
        // once another view takes over.
        if (mView != null) {
            if (mView.getClass().getName().equals("android.view.SurfaceView")) {
                ((SurfaceView) mView).getHolder().removeCallback(surfaceHolderListener);
            } else if (mView.getClass().getName().equals("android.view.TextureView")) {
                ((TextureView) mView).setSurfaceTextureListener(null);
            }
        }

        // Exact class-name match, so subclasses are not accepted: a GLSurfaceView, which extends
        // SurfaceView, makes this return false.
        if (view.getClass().getName().equals("android.view.SurfaceView") || view.getClass().getName().equals("android.view.TextureView")) {
            mView = (View) view;

            // Hidden during the swap and made VISIBLE again at the end, so the view is visible
            // whenever true is returned.
            mView.setVisibility(View.INVISIBLE);
            if (view.getClass().getName().equals("android.view.SurfaceView")) {
                ((SurfaceView) view).getHolder().addCallback(surfaceHolderListener);
                Surface surface = ((SurfaceView) view).getHolder().getSurface();
                // surfaceCreated is not raised for a surface that already exists when the callback
                // is added, so a valid current surface is attached right away.
                if (surface != null && surface.isValid()) {
                    setSurface(surface);
                }
            }else {
                TextureView textureView = (TextureView) view;
                textureView.setSurfaceTextureListener(mSurfaceTextureListener);
                // onSurfaceTextureAvailable only fires when a texture becomes available, so a
                // texture that already exists is wrapped and attached here.
                if (textureView.getSurfaceTexture() != null) {
                    Surface surface= new Surface(textureView.getSurfaceTexture());
                    mTextureSurface = surface;
                    setSurface(surface);
                }
            }
            mView.refreshDrawableState();
            mView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    public int getRenderMode() {
        return m_RenderMode;
    }

    /**
     * Stores the mode for later surfaces and applies it to the native player now.
     */
    public void setRenderMode(int mode) {
        m_RenderMode = mode;
        SetPlayerViewContentMode(mode);
    }

    /**
     * Stores the flag for later surfaces and applies it to the native player now.
     */
    public void setClearWindowMode(boolean mode) {
        m_clearWhenstop = mode;
        SetClearWindowWhenStop(mode);
    }

    /**
     * 释放 SDK
     */
    public void release() {
        // Listeners are removed before destory() so later surface events no longer call
        // setPreviewSurface on the destroyed player; mView itself is kept.
        if (mView != null) {
            if (mView.getClass().getName().equals("android.view.SurfaceView")) {
                ((SurfaceView) mView).getHolder().removeCallback(surfaceHolderListener);
                LandaLiaLog.info("[MediaPlayerImpl] release removed callback");
            } else if (mView.getClass().getName().equals("android.view.TextureView")) {
                ((TextureView) mView).setSurfaceTextureListener(null);
            }
        }

        destory();
    }

    public native int setPreviewSurface(Object displayView, final int uHiSDKSurfaceType);

    public native long AddPreviewSurface(Object displayView);

    public native int RemovePreviewSurface(long taken);

    /**
     *      宏定义                 界面内容模式
     * PLAYER_RENDER_KEEP_RATIO_BLACK  按原始比例显示的同时，两边显示为黑边
     * PLAYER_RENDER_KEEP_RATIO_CUT    按WindowSize裁剪显示，以铺满容器界面
     */
    public native void SetPlayerViewContentMode(int contentMode);

    public native void SetRemoteServerDomain(String domain);

    public native int SetRemoteServerIP(String ip);

    public native void SetClearWindowWhenStop(boolean clearWhenStop);

    public native void enableSuperResolution(boolean enable, int width, int height);

    /**
     * 执行超分，超分后生成新的纹理，stream_id、tag为当前播放的原始纹理。
     * 多个播放纹理可调用多次，指定不同的tag
     *
     * @param mode : 0表示超分生成的纹理绑定到web端的video上（创建为a_stream_id），
     *               1表示超分生成的纹理为新生成的纹理，回调到java层。
     * @param enable : 打开或关闭子线程
     *
     * @return : 1表示超分成功，其他表示超分失败。
     *           -1表示超分输入参数错误
     *           -2表示mediasdk pull失败
     *           -3表示加载会话失败
     *           -4表示激活id绑定web video失败
     *           -5表示请求激活失败
     */
    public native int executeSuperResulution(int mode, boolean enable, int width, int height, int renderFps);

    public native int play();

    public native int setPullStreamUrl(String url);

    public native int pause();

    public native int resume();

    public native String GetSID(String id);

    public native int stop();

    public native int setVolume(int volume);

    public native boolean IsPlaying();

    public native void setExperinceMode(int experinceMode);

    public native void reportSei(int stats[]);


    /**
     * Every method is invoked through the wrapper built in the constructor, which forwards each
     * event unchanged to the caller's implementation.
     */
    public interface IPlayerCallback {
        void onTsStart();
        void onStartBuffer();               //开始交互
        void onStopBuffer();                //交互结束
        void onTsStop();
        void onEndOfSource();
        void onNetworkConnected();
        void onFirstPacket();
        void onVideoSize(int width, int height);
        void onFirstAudioFrame();
        void onError(int errCode, String reason);
        void onStreamNotReady();
        void onPlayerStatistics(TsStatistics statVideo, TsStatistics statAudio);
        void onPlayerRealTimeVolumeChanged(int volume);  /*从 0 到 255 */
        void onRecvMediaSideInfo(MediaDefine.SeiInfo seiInfo);
        void onMsgChannelRecv(String label, byte[] buffer);
        void onPlayerMsgChannelReady(int isReady);
        void onPlayerMsgChannelThreshold(int total, int remain);
        void onPlayerFirstPacketDecode();
        void onNegotiateInfo(String sip, String cip);
        void onVideoRendedFrame(long pts);
    }

    ;

    public native void CreateMsgChannel(MediaDefine.MsgChannelInfo channelInfo); //创建通道
    public native void DestroyMsgChannel(String channel); //销毁通道
    public native void SendMsgToChannel(String channel, byte[] buffer, int size); //发送消息

    public native int setExternalAudioSink(boolean isEnable);

    public native int setPlaybackAudioFrameParameters(int sampleRate, int channel,int bytesPerSample);

    public native void StartPlayExtraStream(byte[] buffer, int size, int bytesPerSample, int channel, int samplerate, int flag);

    public native void StopPlayExtraStream();

    /**
     * Package-private; the constructor is the only caller shown, and its return code is logged and
     * not otherwise kept.
     */
    native int Create(int instanceType, IPlayerCallback callback);

    public native int destory();

    public native int resetMediaSink(int peerID);

    public native int setMediaSink(int peerID, LandaLiaEventListener.IMediaFrameCallback callback);

    /**
     * Plain holder with public fields and no methods; as a non-static inner class each instance
     * belongs to a MediaPlayerImpl, and two of them, video and audio, arrive together in
     * onPlayerStatistics.
     */
    class TsStatistics {
        public String relaySvr;
        public int channel;
        public int ssrc;
        public int width;
        public int height;
        public float transBitRate;
        public float codecBitRate;
        public float codecInFrameRate;
        public float codecFrameRate;
        public float renderFrameRate;
        public int pktCount;
        public int pktLostCount;
        public int pktLostRate;
        public int jitter;
        public int avgLagCount;
        public int avgLagTime;
        public float cpuAppUseage;
        public float cpuTotalUseage;
        public int streamTime;    //码流音视频延时，单位毫秒，0为DropOut
        public int streamNetworkQuality;// SNQ_GOOD SNQ_GENERAL SNQ_POOR
        public int samplerate;
        public int volume; /* 从 0 到 255 */
        public int codecHw;
        public int codecPixfmt;
        public short realTimeVolume; /*从 0 到 255 */
        public float rxBytes;
    }

    /**
     * cb must not be null: each of the twenty forwarding methods calls it directly when the native
     * player raises that event.
     */
    public MediaPlayerImpl(int type, final IPlayerCallback cb){
        mView = null;

        // The wrapper implements every IPlayerCallback method by passing its arguments through, so
        // the native side always talks to this anonymous object rather than to cb.
        int ret = Create(type, new IPlayerCallback() {
            @Override
            public void onTsStart() {
                cb.onTsStart();
            }

            @Override
            public void onStartBuffer() {
                cb.onStartBuffer();
            }

            @Override
            public void onStopBuffer() {
                cb.onStopBuffer();
            }

            @Override
            public void onTsStop() {
                cb.onTsStop();
            }

            @Override
            public void onEndOfSource() {
                cb.onEndOfSource();
            }

            @Override
            public void onNetworkConnected() {
                cb.onNetworkConnected();
            }

            @Override
            public void onFirstPacket() {
                cb.onFirstPacket();
            }

            @Override
            public void onVideoSize(int width, int height) {
                cb.onVideoSize(width, height);
            }

            @Override
            public void onFirstAudioFrame() {
                cb.onFirstAudioFrame();
            }

            @Override
            public void onError(int errCode, String reason) {
                cb.onError(errCode, reason);
            }

            @Override
            public void onStreamNotReady() {
                cb.onStreamNotReady();
            }

            @Override
            public void onPlayerStatistics(TsStatistics statVideo, TsStatistics statAudio) {
                cb.onPlayerStatistics(statVideo, statAudio);
            }

            @Override
            public void onPlayerRealTimeVolumeChanged(int volume) {
                cb.onPlayerRealTimeVolumeChanged(volume);
            }

            @Override
            public void onRecvMediaSideInfo(MediaDefine.SeiInfo seiInfo) {
                cb.onRecvMediaSideInfo(seiInfo);
            }

            @Override
            public void onMsgChannelRecv(String label, byte[] buffer) {
                cb.onMsgChannelRecv(label, buffer);
            }

            @Override
            public void onPlayerMsgChannelReady(int isReady) {
                cb.onPlayerMsgChannelReady(isReady);
            }

            @Override
            public void onPlayerMsgChannelThreshold(int total, int remain) {
                cb.onPlayerMsgChannelThreshold(total, remain);
            }

            @Override
            public void onPlayerFirstPacketDecode() {
                cb.onPlayerFirstPacketDecode();
            }

            @Override
            public void onNegotiateInfo(String sip, String cip) {
                cb.onNegotiateInfo(sip, cip);
            }

            @Override
            public void onVideoRendedFrame(long videoPts) {
                cb.onVideoRendedFrame(videoPts);
            }
        });
        Log.i(TAG, "create ret="+ret);
    }

    /**
     * A non-null listener registers the shared mediaFrameCallback with the native player; null
     * resets that sink. The listener is stored after the native call, and since mediaFrameCallback
     * reads it on each frame, swapping listeners needs no re-registration.
     */
    public void setMediaSink(LandaLiaEventListener.PlayerMediaSinkListener sinkListener) {
        // 14: sink type passed to the native player
        if (sinkListener != null) {
            setMediaSink(14, mediaFrameCallback);
        } else if (sinkListener == null) {
            resetMediaSink(14);
        }
        mediaSinkListener = sinkListener;
    }

    private LandaLiaEventListener.PlayerMediaSinkListener mediaSinkListener = null;

    /**
     * One callback object serves every setMediaSink call; it does nothing for a frame while
     * mediaSinkListener is null.
     */
    LandaLiaEventListener.IMediaFrameCallback mediaFrameCallback = new LandaLiaEventListener.IMediaFrameCallback() {
        @Override
        public void onAudioFrame(byte[] pBuffer, int nLen, int bitsPerSample, int numberOfChannels, int samplesPerSec, long ts) {
            // Read once into a local so the null check and the call use the same listener even if
            // setMediaSink runs on another thread meanwhile.
            LandaLiaEventListener.PlayerMediaSinkListener listener = mediaSinkListener;
            if (listener != null) {
                // Only the buffer, channel count and sample rate are passed on; nLen,
                // bitsPerSample and ts stop here.
                listener.onAudioFrame(pBuffer, numberOfChannels, samplesPerSec);
            }
        }

        @Override
        public void onVideoFrame(int videoType, int width, int height, byte[] yData,byte[] uData,byte[] vData,
                                 int ylineSize, int ulineSize, int vlineSize) {
            if (mediaSinkListener != null) {
                // A new VideoFrame bundling the three planes and their line sizes is built for
                // every frame.
                LandaLiaEventListener.VideoFrame videoFrame = new LandaLiaEventListener.VideoFrame(videoType, width,
                        height, yData, uData, vData, ylineSize, ulineSize, vlineSize);
                mediaSinkListener.onVideoFrame(videoFrame);
            }
        }

        @Override
        public void onVideoRend() {
            if (mediaSinkListener != null) {
                mediaSinkListener.onVideoRend();
            }
        }
    };

    /**
     * Package-private and assigned nowhere in this class's Java code beyond these zero
     * initializers, so any other value has to be set from outside this Java code.
     */
    long mInstance = 0;     // pointer of PPlayer
    long windowToken = 0;   // pointer of Android ANativeWindow
    long mCallback = 0;     // pointer of Callback::AnalyticsHandler
    long mPlayerCallback = 0;     // pointer of Callback::PlayerHandler
    long mFrameEventCallback = 0;  //player on video render calllback handler

}
