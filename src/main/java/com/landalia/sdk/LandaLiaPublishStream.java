/*
 * Wraps a MediaPublisherImpl to capture, encode and publish camera or external media, and turns
 * its callbacks into listener events on the main thread. Each publisher callback is packed into a
 * Handler message posted to the main looper, where handleMessage hands it to every registered
 * listener while holding eventListenerLock. Capture and encoder settings live in fields; the
 * constructor pushes the defaults, and the two configuration setters rebuild MediaData configs
 * from those fields. startPush sends the codec setup and then starts publishing. It refuses to
 * start without a stream URL unless enableSendRtp or enableOnlyExtractRtp has cleared
 * need_stream_url.
 */
package com.landalia.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.OrientationEventListener;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

class LandaLiaPublishStream implements ILandaLiaPublishStream {
    static String TAG = "JayaRtcPublishStream";
    /**
     * These PUBLISH_* values serve as Message.what codes for m_MessageDispatch. mCurrentState
     * stores the last code handled, so it holds one of these codes rather than a
     * PublishStreamState.
     */
    private static final int PUBLISH_STATE_IDEL = 0;
    private static final int PUBLISH_STATE = 1;
    private static final int PUBLISH_ERROR = 2;
    private static final int PUBLISH_NETWORK_STATE = 3;
    private static final int PUBLISH_CAPTURE_STATISTICS = 4;
    private static final int PUBLISH_VOLUME_UPDATE = 5;
    private static final int PUBLISH_MSG_DATA_CHANNEL_READY = 100;
    private static final int PUBLISH_MSG_DATA_CHANNEL_RECV_DATA = 101;
    private static final int PUBLISH_MULTI_MSG_DATA_CHANNEL_READY = 102;
    private static final int PUBLISH_MULTI_MSG_DATA_CHANNEL_RECV_DATA = 103;
    private static final int STATE_EVENT = 1;
    private static final int STATISTICS_EVENT = 2;
    private static final int REAL_VOLUME_EVENT = 3;

    /**
     * Carries a data-channel payload as a single Message.obj. streamUrl is set only on the
     * multi-channel path and stays null for single-channel receives.
     */
    public class MsgRecFromDataChannel {
        String label;
        byte[] data;
        String streamUrl;
    }

    /**
     * The constructor pushes these defaults to the publisher. m_bitRate is multiplied by 1000
     * before it goes into MediaData, so the default 1000 becomes 1000000.
     */
    private int m_encodeWidth = 1280;
    private int m_encodeHeight = 720;
    private int m_encodeFrameRate = 30;
    private int m_captureWidth = 1280;
    private int m_captureHeight = 720;
    private int m_capFrameRate = 30;
    private int m_bitRate = 1000;
    /**
     * Multiplied by the encode frame rate to give the "keyInterval" property, e.g. 4 * 30 = 120
     * frames.
     */
    private int m_bGoptime = 4;

    private int m_rotate = 0;
    /**
     * Refreshed from APP degrees in updateOrientationAndDegrees and added to m_rotate to form the
     * camera "rotate" property.
     */
    private int m_displayRotate = 0;
    private int m_orientation = OrientationEventListener.ORIENTATION_UNKNOWN;
    private boolean m_bPushAudioOnly = false;
    private String m_StreamId = "";
    private int snapshotIndex = 0;
    private String m_videoAlgo = "H264";
    private boolean m_bVideoFilter = false;
    private boolean m_isAdaptiveRotation = false;
    /**
     * When true, startPush requires a non-empty m_StreamId. Both RTP toggles clear it, and nothing
     * here sets it back to true.
     */
    private boolean need_stream_url = true;

    private MediaPublisherImpl mUipublisher;
    private int mCurrentState;
    /**
     * Treated as copy-on-write: add and remove build a new set rather than changing the one a
     * dispatch loop may be iterating.
     */
    private HashSet<LandaLiaEventListener.IPublisherHandler> mMediaEventListeners = new HashSet<>();
    /**
     * Used only as a monitor for synchronized blocks; its boolean value is never read or changed.
     */
    private final AtomicBoolean eventListenerLock = new AtomicBoolean(false);


    /**
     * Bound to the main looper, so every listener callback runs on the main thread, whatever
     * thread the publisher callback arrived on.
     */
    private Handler m_MessageDispatch = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mCurrentState = msg.what;
            if (msg.what == PUBLISH_STATE) {
                synchronized (eventListenerLock) {
                    // A state code at or past the enum's length is dropped without notifying
                    // anyone. For example, with five states an arg1 of 5 returns here.
                    if (msg.arg1 >= MediaDefine.PublishStreamState.values().length) {
                        return;
                    }
                    // The reentrant lock is held while listeners run. A listener may add or
                    // remove listeners from inside a callback: add and remove replace the set
                    // with a new one, so the loop keeps iterating the set it started with.
                    for (LandaLiaEventListener.IPublisherHandler handler : mMediaEventListeners) {
                        handler.OnPublisherState(MediaDefine.PublishStreamState.values()[msg.arg1]);
                    }
                }
            } else if (msg.what == PUBLISH_ERROR) {
                synchronized (eventListenerLock) {
                    for (LandaLiaEventListener.IPublisherHandler handler : mMediaEventListeners) {
                        // arg1 carries the publisher's raw error code and is used directly as an
                        // ordinal of PublishStreamError.
                        handler.OnPublisherError(MediaDefine.PublishStreamError.values()[msg.arg1]);
                    }
                }
            } else if (msg.what == PUBLISH_NETWORK_STATE) {
                synchronized (eventListenerLock) {
                    for (LandaLiaEventListener.IPublisherHandler handler : mMediaEventListeners) {
                        handler.OnPublisherNetworkState(MediaDefine.PublishNetworkState.values()[msg.arg1]);
                    }
                }

            } else if (msg.what == PUBLISH_VOLUME_UPDATE) {
                synchronized (eventListenerLock) {
                    for (LandaLiaEventListener.IPublisherHandler handler : mMediaEventListeners) {
                        handler.OnPublisherRealTimeVolumeLevelUpdated(msg.arg1);
                    }
                }
            } else if (msg.what == PUBLISH_MSG_DATA_CHANNEL_READY) {
                synchronized (eventListenerLock) {
                    for (LandaLiaEventListener.IPublisherHandler handler : mMediaEventListeners) {
                        // The publisher reports readiness as an int; any nonzero value counts as
                        // ready.
                        handler.OnPublishMsgChannelReady(msg.arg1 != 0);
                    }
                }
            } else if (msg.what == PUBLISH_MSG_DATA_CHANNEL_RECV_DATA) {
                MsgRecFromDataChannel real = (MsgRecFromDataChannel) (msg.obj);
                synchronized (eventListenerLock) {
                    for (LandaLiaEventListener.IPublisherHandler handler : mMediaEventListeners) {
                        handler.OnPublishMsgChannelRecv(real.label, real.data);
                    }
                }
            } else if (msg.what == PUBLISH_MULTI_MSG_DATA_CHANNEL_READY) {
                synchronized (eventListenerLock) {
                    for (LandaLiaEventListener.IPublisherHandler handler : mMediaEventListeners) {
                        // For the multi-stream variant, obj is the stream URL String set in
                        // OnMultiPublishMsgChannelReady.
                        handler.OnPublishMsgChannelReady(msg.arg1 != 0, (String) msg.obj);
                    }
                }
            } else if (msg.what == PUBLISH_MULTI_MSG_DATA_CHANNEL_RECV_DATA) {
                MsgRecFromDataChannel real = (MsgRecFromDataChannel) (msg.obj);
                synchronized (eventListenerLock) {
                    for (LandaLiaEventListener.IPublisherHandler handler : mMediaEventListeners) {
                        handler.OnPublishMsgChannelRecv(real.label, real.data, real.streamUrl);
                    }
                }
            }
        }
    };

    public LandaLiaPublishStream(boolean enable_preview) {
        // Publisher mode is fixed at 0. Each callback only posts a message; no listener code runs
        // on the callback's thread.
        this.mUipublisher = new MediaPublisherImpl(0, enable_preview, new MediaPublisherImpl.IPublisherCallback() {
            @Override
            public void OnRtcPublishState(int e) {
                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(PUBLISH_STATE, e, 0));
            }

            @Override
            public void OnRtcPublishError(int error) {
                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(PUBLISH_ERROR, error, 0));
            }

            @Override
            public void OnRtcPublishNetworkState(int e) {
                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(PUBLISH_NETWORK_STATE, e, 0));
            }

            @Override
            public void OnRtcPublishRealTimeVolumeLevelUpdated(int e) {
                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(PUBLISH_VOLUME_UPDATE, e, 0));

            }

            @Override
            public void onCaptureStatistics(MediaPublisherImpl.TsStatistics videoStatistics, MediaPublisherImpl.TsStatistics audioStatistics) {

            }

            @Override
            public void OnPublishMsgChannelReady(int ready) {
                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(PUBLISH_MSG_DATA_CHANNEL_READY, ready, 0));
            }

            @Override
            public void OnPublishMsgChannelRecv(String label, byte[] data) {
                MsgRecFromDataChannel m = new MsgRecFromDataChannel();
                m.label = label;
                m.data = data;

                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(PUBLISH_MSG_DATA_CHANNEL_RECV_DATA, m));
            }

            @Override
            public void OnMultiPublishMsgChannelReady(int ready, String streamUrl) {
                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(PUBLISH_MULTI_MSG_DATA_CHANNEL_READY, ready, 0, streamUrl));
            }

            @Override
            public void OnMultiPublishMsgChannelRecv(String label, byte[] data, String streamUrl) {
                MsgRecFromDataChannel m = new MsgRecFromDataChannel();
                m.label = label;
                m.data = data;
                m.streamUrl = streamUrl;

                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(PUBLISH_MULTI_MSG_DATA_CHANNEL_RECV_DATA, m));
            }
        });
        mCurrentState = PUBLISH_STATE_IDEL;
        // Capture configuration runs first. The default capture size equals itself in aspect
        // ratio, so it also calls updateEncoderParams. setVideoEncoderConfiguration then applies
        // the encoder defaults explicitly.
        setCameraCapturerConfiguration(m_captureWidth, m_captureHeight, m_capFrameRate);
        this.setVideoEncoderConfiguration(m_encodeWidth, m_encodeHeight, m_encodeFrameRate, m_bitRate);
    }

    @Override
    public void addMediaEventListener(LandaLiaEventListener.IPublisherHandler videoEventHandler) {
        synchronized (eventListenerLock) {
            // Copy before mutating, so a dispatch loop already iterating the old set is
            // unaffected. A listener added twice is stored once.
            mMediaEventListeners = new HashSet<>(mMediaEventListeners);
            mMediaEventListeners.add(videoEventHandler);
        }
    }

    @Override
    public void removeMediaEventListener(LandaLiaEventListener.IPublisherHandler videoEventHandler) {
        synchronized (eventListenerLock) {
            mMediaEventListeners = new HashSet<>(mMediaEventListeners);
            mMediaEventListeners.remove(videoEventHandler);
        }
    }

    @Override
    public void removeAllMediaEventListeners() {
        synchronized (eventListenerLock) {
            // Replacing the set with an empty one drops every listener.
            mMediaEventListeners = new HashSet<>();
        }
    }

    @Override
    public void switchCamera() {
        mUipublisher.switchCamera();
    }

    @Override
    public boolean setPreviewView(Object view) {
        return mUipublisher.setPreviewView(view);
    }

    @Override
    public Object getPreviewView() {
        return mUipublisher.getPreviewView();
    }

    @Override
    public void SetPreviewContentMode(MediaDefine.RenderFillMode mode) {
        // Maps fill modes to publisher codes: KEEP_RATION_BLACK gives 0, KEEP_RATIO_CUT gives 1,
        // and every other mode, including null, gives 2.
        if (mode == MediaDefine.RenderFillMode.KEEP_RATION_BLACK) {
            mUipublisher.setRenderMode(0);
        } else if (mode == MediaDefine.RenderFillMode.KEEP_RATIO_CUT) {
            mUipublisher.setRenderMode(1);
        } else {
            mUipublisher.setRenderMode(2);
        }
    }

    @Override
    public int GetPreviewContentMode() {
        return mUipublisher.getRenderMode();
    }

    @Override
    public void startCapture() {
        mUipublisher.StartPreview();
    }

    @Override
    public void stopCapture() {
        mUipublisher.StopPreview(false);
    }

    @Override
    public boolean setVideoEncoderConfiguration(int width, int height, int fps, int bitRate) {
        // Non-positive values are rejected and leave all stored settings untouched.
        if (width <= 0 || height <= 0 || fps <= 0 || bitRate <= 0) {
            return false;
        }
        // round dimensions up to a multiple of 16
        int value = 0xfffffff0;
        // Adding 15 and clearing the low four bits rounds up to a multiple of 16. For example,
        // 1080 becomes 1095 & ~15 = 1088, while 720 becomes 735 & ~15 = 720.
        m_encodeWidth = ((width + 15) & value);
        m_encodeHeight = ((height + 15) & value);
        m_encodeFrameRate = fps;
        m_bitRate = bitRate;
        updateEncoderParams();
        return true;
    }

    @Override
    public void setMediaSink(LandaLiaEventListener.CaptureMediaSinkListener listener, MediaDefine.MediaCallbackDataType dataType) {
        mUipublisher.setMediaoSink(listener, dataType);
    }

    @Override
    public void SetVideoPushSourceType(MediaDefine.VideoPushSourceType sourceType) {
        mUipublisher.setVideoPushSourceType(sourceType.ordinal());
    }

    @Override
    public boolean pushExternalVideoFrame(LandaLiaEventListener.VideoFrame videoFrame) {
        // Only NV21, YUV420 and RGBA frames are forwarded. Any other type returns false without
        // reaching the publisher.
        if (videoFrame.videoType != LandaLiaEventListener.VideoDataType.VideoDataNV21 && videoFrame.videoType != LandaLiaEventListener.VideoDataType.VideoDataYUV420 && videoFrame.videoType != LandaLiaEventListener.VideoDataType.VideoDataRGBA) {
            return false;
        }
        mUipublisher.pushExternalVideoFrame(videoFrame);

        return true;
    }

    @Override
    public void pushExternalAudioFrame(byte[] audio) {
        // External audio is always passed with a timestamp of 0.
        mUipublisher.pushExternalAudio(audio, 0L);
    }

    private void updateEncoderParams() {
        // Guards against a non-positive size, and in particular against division by a zero encode
        // width below.
        if (m_bitRate <= 0 || m_encodeFrameRate <= 0 || m_encodeWidth <= 0 || m_encodeHeight <= 0 || m_captureWidth <= 0 || m_captureHeight <= 0) {
            return;
        }

        //update encoder param
        MediaData encoderConfig = new MediaData("VideoEncoder");
        encoderConfig.setVideoBitrate(m_bitRate * 1000);
        encoderConfig.setVideoFrameRate(m_encodeFrameRate);
        encoderConfig.setVideoWidth(m_encodeWidth);
        encoderConfig.setVideoHeight(m_encodeHeight);
        encoderConfig.setProperty("keyInterval", String.valueOf(m_bGoptime * m_encodeFrameRate));
        // Capture width is scaled by the encode aspect ratio, with integer division truncating.
        // For example, capture width 1280 with encode 1920x1088 gives 1280 * 1088 / 1920 = 725.
        encoderConfig.setPixelWidth(m_captureWidth * m_encodeHeight / m_encodeWidth);
        encoderConfig.setPixelHeight(m_captureHeight);
        mUipublisher.UpdateEncoderParam(encoderConfig);
    }

    private void updateCameraParams() {
        MediaData cameraConfig = new MediaData("device://");
        cameraConfig.setVideoWidth(m_captureWidth);
        cameraConfig.setVideoHeight(m_captureHeight);
        cameraConfig.setVideoFrameRate(m_capFrameRate);
        // The two rotations are summed, so m_rotate = 0 with display degrees of 90 sends "90".
        cameraConfig.setProperty("rotate", String.valueOf(m_rotate + m_displayRotate));
        cameraConfig.setProperty("video_filter", m_bVideoFilter ? "1" : "0");
        mUipublisher.SetCameraParam(cameraConfig);
    }

    @Override
    public boolean setCameraCapturerConfiguration(int width, int height, int fps) {
        LandaLiaLog.info("[TalRtcCapture] setCameraResolution " + width + "x" + height);

        if (width <= 0 || height <= 0 || fps <= 0) {
            return false;
        }

        // The previous size is kept so the aspect ratio can be compared after the new size is
        // stored.
        int lastCaptureWidth = m_captureWidth;
        int lastCaptureHeight = m_captureHeight;
        m_captureWidth = width;
        m_captureHeight = height;
        m_capFrameRate = fps;

        // Orientation is refreshed before updateCameraParams so the "rotate" property uses the
        // current display degrees.
        updateOrientationAndDegrees(APP.getInstance().getOrientation(), APP.getInstance().getDegrees());

        //update encoder params only if the aspect ratio is unchanged
        if ((lastCaptureWidth * m_captureHeight) == (m_captureWidth * lastCaptureHeight)) {
            updateEncoderParams();
        }

        //update camera params
        updateCameraParams();

        return true;
    }

    @Override
    public void setStreamUrl(String mStreamUrl) {
        if (mStreamUrl != null && mStreamUrl.length() > 0) {
            // m_StreamId is what startPush checks before it will publish.
            m_StreamId = mStreamUrl;
            mUipublisher.SetPublishStreamId(m_StreamId);
        } else {
            LandaLiaLog.error("[TalRtcCapture] SetPublishStreamId null");
        }
    }

    @Override
    public void addStreamUrl(String streamUrl) {
        if (streamUrl != null && streamUrl.length() > 0) {
            // Adding a URL also makes it the current m_StreamId, which satisfies startPush's
            // check.
            m_StreamId = streamUrl;
            mUipublisher.AddPublishStreamId(m_StreamId);
        } else {
            LandaLiaLog.error("[TalRtcCapture] addStreamUrl null");
        }
    }

    @Override
    public void removeStreamUrl(String streamUrl) {
        if (streamUrl != null && streamUrl.length() > 0) {
            // Removing a URL still stores it as m_StreamId, so startPush's emptiness check passes
            // afterwards.
            m_StreamId = streamUrl;
            mUipublisher.RemovePublishStreamId(m_StreamId);
        } else {
            LandaLiaLog.error("[TalRtcCapture] addStreamUrl null");
        }
    }

    @Override
    public boolean startPush() {
        // Unless an RTP mode was enabled, pushing needs a stream URL from setStreamUrl,
        // addStreamUrl or removeStreamUrl.
        if (need_stream_url && m_StreamId.isEmpty()) {
            LandaLiaLog.error("startPush(), m_StreamId isEmpty");
            return false;
        }

        MediaData encoderConfig = new MediaData("VideoEncoder");
        String algo = m_videoAlgo;
        encoderConfig.setProperty("algorithm", algo);
        // The encoder input pixel format follows the factory-wide hardware-encoder setting: NV12
        // for hardware and YV21 otherwise.
        if (LandaLiaFactory.isHardwareEncoder()) {
            encoderConfig.setProperty("encoderInputPixfmt", "NV12");
        } else {
            encoderConfig.setProperty("encoderInputPixfmt", "YV21");
        }

        encoderConfig.setProperty("mb_tree", "1");
        encoderConfig.setProperty("temporalLayerNum", "1");
        encoderConfig.setProperty("spatialLayerNum", "1");
        // If the encode frame rate were 0, 30 would be used for the key interval, giving 4 * 30 =
        // 120.
        int frameRate = m_encodeFrameRate == 0 ? 30 : m_encodeFrameRate;
        encoderConfig.setProperty("keyInterval", String.valueOf(m_bGoptime * frameRate));
        encoderConfig.setVideoBitrate(m_bitRate * 1000);
        encoderConfig.setVideoFrameRate(m_encodeFrameRate);
        encoderConfig.setVideoWidth(m_encodeWidth);
        encoderConfig.setVideoHeight(m_encodeHeight);
        encoderConfig.setPixelWidth(m_captureWidth * m_encodeHeight / m_encodeWidth);
        encoderConfig.setPixelHeight(m_captureHeight);
        // The full video encoder setup, including algorithm and layer counts, is sent here rather
        // than in updateEncoderParams.
        mUipublisher.SetVideoCompressAlgo(encoderConfig);

        MediaData audioEncoderConfig = new MediaData("AudioEncoder");
        // Audio is always configured as OPUS.
        audioEncoderConfig.setProperty("algorithm", "OPUS");
        mUipublisher.SetAudioCompressAlgo(audioEncoderConfig);
        // Success means StartPublish returned 0; any other value maps to false.
        return mUipublisher.StartPublish() == 0;
    }

    @Override
    public void stopPush() {
        mUipublisher.StopPublish();
    }

    @Override
    public void enableSendRtp(boolean enable_rtp) {
        // RTP modes publish without a stream URL, so the startPush check is switched off.
        need_stream_url = false;
        mUipublisher.EnableSendRtp(enable_rtp);
    }

    @Override
    public void enableOnlyExtractRtp(boolean enable) {
        need_stream_url = false;
        mUipublisher.EnableOnlyExtractRtp(enable);
    }

    @Override
    public int setPreviewVolume(float volume) {
        // Volume is scaled by 1000 and truncated, e.g. 0.5f becomes 500 and 0.0015f becomes 1.
        int intVolume = (int) (volume * 1000);
        return mUipublisher.SetPreviewVolume(intVolume);
    }

    public void destory() {
        // A second call finds the publisher already null, logs an error and returns.
        if (null == mUipublisher) {
            LandaLiaLog.error("destroy(), invalid capture.");
            return;
        }
        mUipublisher.release();
        mUipublisher = null;
    }

    @Override
    public int sendMediaSideInfo(byte[] strInfo) {
        // Payloads must be 1 to 4096 bytes; an empty or larger array returns -1 without reaching
        // the publisher.
        if (strInfo.length > 4096 || strInfo.length == 0) {
            return -1;
        }
        return mUipublisher.SendMediaSideInfo(strInfo, strInfo.length);
    }

    @Override
    public boolean setExternalAudioSource(boolean enabled, int sampleRate, int channels) {
        mUipublisher.setExternalAudioSource(enabled, sampleRate, channels);
        // Returns true regardless of what the publisher does with the settings.
        return true;
    }

    private void updateOrientationAndDegrees(int orientation, int degrees) {
        LandaLiaLog.debug("[OrientationEvent] orientation:" + orientation + " degrees:" + degrees);
        m_orientation = orientation;
        // The comparison only skips a redundant write; the result is the same either way.
        if (m_displayRotate != degrees) {
            m_displayRotate = degrees;
        }
    }

    @Override
    public void createMessageChannel(MediaDefine.MsgChannelInfo channelInfo) {
        // The single-stream overloads pass an empty stream URL to the publisher.
        mUipublisher.CreateMsgChannel(channelInfo, "");
    }

    @Override
    public void createMessageChannel(MediaDefine.MsgChannelInfo channelInfo, String streamUrl) {
        mUipublisher.CreateMsgChannel(channelInfo, streamUrl);
    }

    @Override
    public void destroyMessageChannel(String label) {
        mUipublisher.DestroyMsgChannel(label, "");
    }

    @Override
    public void destroyMessageChannel(String label, String streamUrl) {
        mUipublisher.DestroyMsgChannel(label, streamUrl);
    }

    @Override
    public void sendMessage(String label, byte[] data, int dataLen) {
        mUipublisher.SendMsgToChannel(label, data, dataLen, "");
    }

    @Override
    public void sendMessage(String label, byte[] data, int dataLen, String streamUrl) {
        mUipublisher.SendMsgToChannel(label, data, dataLen, streamUrl);
    }

    @Override
    public void setRemoteServerDomain(String domain) {
        mUipublisher.SetRemoteServerDomain(domain);
    }

    @Override
    public void setRemoteServerIP(String ip) {
        // Delegates with an empty stream URL, as the single-stream channel methods do.
        setRemoteServerIP(ip, "");
    }

    @Override
    public void setRemoteServerIP(String ip, String streamUrl) {
        mUipublisher.SetRemoteServerIP(ip, streamUrl);
    }

    @Override
    public void setLock3A(boolean on) {
        mUipublisher.setLock3A(on);
    }

    @Override
    public void SetSdpType(MediaDefine.SdpType sdpType) {
        // Sets the SDP type through a static call on LandaLiaFactory rather than on this stream's
        // publisher, passing the enum ordinal.
        LandaLiaFactory.SetPublishSdpType(sdpType.ordinal());
    }
}
