/*
 * Wraps one MediaPlayerImpl engine as a pull-stream player. App calls such as setting the URL,
 * play, stop, volume, view, message channels and super-resolution go straight to the engine once
 * they pass a check that the player has not been released. Engine events arrive through the
 * callback built in getCallback, are packed into small holder objects and posted to a Handler on
 * the main looper. That Handler fans each event out to every registered IPlayerListener, turning
 * codes into PlayStreamState values, statistics or error reports. The listener set is shared
 * between app threads and the main thread, guarded by eventListenerLock and replaced on each
 * change. After destroy the engine reference is null, so most methods return early with a default.
 */
package com.landalia.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves both the public stream interface and the inner one through one object. All listener
 * callbacks are delivered on the main thread, whichever thread the engine reports from.
 */
class LandaLiaPlayStream implements ILandaLiaPlayStream, ILandaLiaPlayInnerStream {

    private static final String TAG = "JayaRtcPlayStream";

    /**
     * Used only as a monitor for synchronized blocks around mEventListeners; its boolean value is
     * never read or changed here.
     */
    private final AtomicBoolean eventListenerLock = new AtomicBoolean(false);

    /**
     * Holds the last non-empty URL passed to setStreamUrl and starts empty. play refuses to start
     * while it is empty, and getSid passes it to the engine to look up the SID.
     */
    private String mStreamId = "";

    /**
     * Created in the constructor and set to null by destroy. The null check at the top of most
     * methods is what turns calls after destroy into logged no-ops.
     */
    private MediaPlayerImpl mUiplayer; // 播放器引擎

    /**
     * Mirrors the last value given to setVolume, so it reads 99 until setVolume is first called on
     * a live player.
     */
    private int volume = 99; // 播放音量

    private int snapshotIndex = 0; // 截图 Index

    /**
     * The first argument of OnPlayerExceptionReport. Every mapped start error uses this value;
     * only HARDWARE_DECODE_ERROR uses the next one.
     */
    private static final String PROPERTY_START_PLAY_FAILED = "StartFailed";
    private static final String PROPERTY_HARDWARE_DECODE_FAILED = "HardwareDecodeFail";

    /**
     * These codes travel as Message.what between the engine callback and the Handler. They are not
     * contiguous, so only their uniqueness matters, and the shown values are all distinct. A new
     * code must not reuse an existing one, or the Handler would route it to the wrong branch.
     */
    private static final int STATE_IDEL = 0; // 播放器初始状态

    private static final int STATE_START = 1; // 播放开始

    private static final int STATE_STOP = 2; // 播放停止

    private static final int STATE_END_OF_STREAM = 3; // 拉流完成

    private static final int STATE_REAL_VOLUME = 7; // 实时音量

    private static final int STATE_SIDE_INFO = 9;  // 收到 sei 信息

    private static final int STATE_ERROR = 8; // 拉流错误

    private static final int STATE_STREAM_NOT_READY = 14; // stream not ready

    private static final int STATE_STATISTICS = 6; // stream statistics

    private static final int STATE_FIRST_REMOTE_AudioFrame = 10; // 音频解码首帧

    private static final int STATE_FIRST_PACKET_DECODE = 11; // 首包已解码

    private static final int STATE_NEGOTIATE_INF0 = 12; // 协商信息

    private static final int STATE_VIDEO_FRAME = 13; // 每帧渲染消息

    private static final int STATE_MSG_DATA_CHANNEL_READY = 100;

    private static final int STATE_MSG_DATA_CHANNEL_RECV_DATA = 101;

    private static final int AUDIO_STREAM_READY = 5;

    private static final int VIDEO_STREAM_READY = 4;

    /**
     * Starts as STATE_IDEL and is then overwritten on the main thread with the what of every
     * dispatched message. This includes codes that have no listener branch, such as
     * STATE_REAL_VOLUME or STATE_STREAM_NOT_READY.
     */
    private int mCurrentState;

    private final AtomicBoolean msg_channel_lock = new AtomicBoolean(false); // 消息通道列表锁

    /**
     * Bound to the main looper, so handleMessage always runs on the main thread. Messages run in
     * the order they were sent, so listeners see engine events in posting order.
     */
    private Handler m_MessageDispatch =
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    // Recorded before any branch runs, so the state reflects the latest event even
                    // when no listener is registered.
                    mCurrentState = msg.what;
                    // 拉流开始
                    if (msg.what == STATE_START) {
                        // The lock is held while listeners run. A listener that adds or removes a
                        // listener from inside its callback re-enters the lock on the same thread;
                        // add and remove replace the set with a new one, so the loop keeps
                        // iterating the set it started with. Listeners on other threads block until
                        // the dispatch finishes.
                        synchronized (eventListenerLock) {
                            Iterator<LandaLiaEventListener.IPlayerListener> iter =
                                    mEventListeners.iterator();
                            while (iter.hasNext()) {
                                LandaLiaEventListener.IPlayerListener listener = iter.next();
                                listener.OnPlayerState(MediaDefine.PlayStreamState.STARTED);
                            }
                        }
                        // 拉流终止
                    } else if (msg.what == STATE_STOP) {
                        synchronized (eventListenerLock) {
                            Iterator<LandaLiaEventListener.IPlayerListener> iter =
                                    mEventListeners.iterator();
                            while (iter.hasNext()) {
                                LandaLiaEventListener.IPlayerListener listener = iter.next();
                                listener.OnPlayerState(MediaDefine.PlayStreamState.STOPED);
                            }
                        }
                        // 对端停止推流
                    } else if (msg.what == STATE_END_OF_STREAM) {
                        // STREAM_STOPED comes from onEndOfSource and means the remote side stopped
                        // pushing. STOPED above comes from onTsStop instead.
                        synchronized (eventListenerLock) {
                            Iterator<LandaLiaEventListener.IPlayerListener> iter =
                                    mEventListeners.iterator();
                            while (iter.hasNext()) {
                                LandaLiaEventListener.IPlayerListener listener = iter.next();
                                listener.OnPlayerState(MediaDefine.PlayStreamState.STREAM_STOPED);
                            }
                        }
                    } else if (msg.what == VIDEO_STREAM_READY) {
                        // The resolution is unpacked once before the loop. Each listener then gets
                        // VIDEO_STREAM_READY followed by the new size, and because onVideoSize
                        // posts this code on every size change, READY is re-sent each time the
                        // video resolution changes.
                        VideoResolution re = (VideoResolution) msg.obj;
                        int width = re.width;
                        int height = re.height;
                        synchronized (eventListenerLock) {
                            Iterator<LandaLiaEventListener.IPlayerListener> iter =
                                    mEventListeners.iterator();
                            while (iter.hasNext()) {
                                LandaLiaEventListener.IPlayerListener listener = iter.next();
                                listener.OnPlayerState(MediaDefine.PlayStreamState.VIDEO_STREAM_READY);
                                listener.onPlayerVideoResolutionChange(width, height);
                            }
                        }
                    } else if (msg.what == AUDIO_STREAM_READY) {
                        synchronized (eventListenerLock) {
                            Iterator<LandaLiaEventListener.IPlayerListener> iter =
                                    mEventListeners.iterator();
                            while (iter.hasNext()) {
                                LandaLiaEventListener.IPlayerListener listener = iter.next();
                                listener.OnPlayerState(MediaDefine.PlayStreamState.AUDIO_STREAM_READY);
                            }
                        }
                    } else if (msg.what == STATE_MSG_DATA_CHANNEL_READY) {
                        synchronized (eventListenerLock) {
                            Iterator<LandaLiaEventListener.IPlayerListener> iter =
                                    mEventListeners.iterator();
                            while (iter.hasNext()) {
                                LandaLiaEventListener.IPlayerListener listener = iter.next();
                                // arg1 carries the int given to onPlayerMsgChannelReady; no object
                                // is attached to this message.
                                listener.OnPlayerMsgChannelReady(msg.arg1);
                            }
                        }
                    } else if (msg.what == STATE_SIDE_INFO) {
                        synchronized (eventListenerLock) {
                            Iterator<LandaLiaEventListener.IPlayerListener> iter =
                                    mEventListeners.iterator();
                            while (iter.hasNext()) {
                                LandaLiaEventListener.IPlayerListener listener = iter.next();
                                // Every listener receives the same SeiInfo instance, whose sid was
                                // set to "unknow" by the callback. A change one listener makes to
                                // it is seen by the listeners after it.
                                MediaDefine.SeiInfo info = (MediaDefine.SeiInfo) msg.obj;
                                listener.OnRecvMediaSideInfo(info);
                            }
                        }
                    } else if (msg.what == STATE_STATISTICS) {
                        synchronized (eventListenerLock) {
                            Iterator<LandaLiaEventListener.IPlayerListener> iter =
                                    mEventListeners.iterator();
                            while (iter.hasNext()) {
                                LandaLiaEventListener.IPlayerListener listener = iter.next();
                                // One PlayMediaStatistics snapshot, built fresh per report in
                                // onPlayerStatistics, is shared by all listeners.
                                PlayMediaStatistics state = (PlayMediaStatistics) msg.obj;
                                listener.OnPlayerStaticInfo(state);
                            }
                        }
                    } else if (msg.what == STATE_MSG_DATA_CHANNEL_RECV_DATA) {
                        synchronized (eventListenerLock) {
                            // The length handed to listeners is read from the array itself, so
                            // data must be non-null when this message is posted.
                            MsgRecFromDataChannel data = (MsgRecFromDataChannel) msg.obj;
                            Iterator<LandaLiaEventListener.IPlayerListener> iter =
                                    mEventListeners.iterator();
                            while (iter.hasNext()) {
                                LandaLiaEventListener.IPlayerListener listener = iter.next();
                                listener.OnPlayerMsgChannelRecv(data.label, data.data, data.data.length);
                            }
                        }
                    } else if (msg.what == STATE_FIRST_PACKET_DECODE) {
                        synchronized (eventListenerLock) {
                            Iterator<LandaLiaEventListener.IPlayerListener> iter =
                                    mEventListeners.iterator();
                            while (iter.hasNext()) {
                                LandaLiaEventListener.IPlayerListener listener = iter.next();
                                // The engine's first decoded packet is reported to listeners as
                                // VIDEO_DECODE_READY.
                                listener.OnPlayerState(MediaDefine.PlayStreamState.VIDEO_DECODE_READY);
                            }
                        }
                    } else if (msg.what == STATE_NEGOTIATE_INF0) {
                        synchronized (eventListenerLock) {
                            Iterator<LandaLiaEventListener.IPlayerListener> iter =
                                    mEventListeners.iterator();
                            NegotiateInfo negotiateInfo = (NegotiateInfo) msg.obj;
                            while (iter.hasNext()) {
                                LandaLiaEventListener.IPlayerListener listener = iter.next();
                                // The remote address comes first and the local one second,
                                // matching the order given to onNegotiateInfo.
                                listener.OnNegotiateInfo(negotiateInfo.remoteIP, negotiateInfo.localIp);
                            }
                        }
                    } else if (msg.what == STATE_VIDEO_FRAME) {
                        synchronized (eventListenerLock) {
                            Iterator<LandaLiaEventListener.IPlayerListener> iter =
                                    mEventListeners.iterator();
                            // msg.obj is the Long boxed in onVideoRendedFrame. The cast unboxes it
                            // once, and the same presentation time in microseconds goes to every
                            // listener.
                            long ptsUs = (long) msg.obj;
                            while (iter.hasNext()) {
                                LandaLiaEventListener.IPlayerListener listener = iter.next();
                                listener.OnVideoRendedFrame(ptsUs);
                            }
                        }
                    } else if (msg.what == STATE_ERROR) {
                        // Holds the raw engine code and the URL that failed. The code is logged
                        // before dispatch, so it appears even when no listener is registered.
                        ExceptionInfo info = (ExceptionInfo) msg.obj;
                        Log.d(TAG, "handleMessage: error_code" + info.error_code);

                        synchronized (eventListenerLock) {
                            Iterator<LandaLiaEventListener.IPlayerListener> iter =
                                    mEventListeners.iterator();
                            while (iter.hasNext()) {
                                LandaLiaEventListener.IPlayerListener listener = iter.next();

                                // The engine code is used as an ordinal of PlayStreamError. If the
                                // enum had 13 constants, codes 0 to 12 would map to a constant and
                                // go through the switch, while code 13 or higher would skip the
                                // switch and reach OnPlayerCommonError as the raw int.
                                if (info.error_code < MediaDefine.PlayStreamError.values().length) {
                                    MediaDefine.PlayStreamError error =
                                            MediaDefine.PlayStreamError.values()[info.error_code];
                                    // Each mapped error is sent as property, readable label and
                                    // failing URL. Constants without a case fall to default, whose
                                    // label appends the constant's toString to "Unknow_Error
                                    // code".
                                    switch (error) {
                                        case NETWORK_ERROR:
                                            listener.OnPlayerExceptionReport(
                                                    PROPERTY_START_PLAY_FAILED, "Network_Error", info.url);
                                            break;
                                        case DNS_ERROR:
                                            listener.OnPlayerExceptionReport(
                                                    PROPERTY_START_PLAY_FAILED, "Dns_Error", info.url);
                                            break;
                                        case URL_ERROR:
                                            listener.OnPlayerExceptionReport(
                                                    PROPERTY_START_PLAY_FAILED, "Url_Error", info.url);
                                            break;
                                        case OFFER_ERROR:
                                            listener.OnPlayerExceptionReport(
                                                    PROPERTY_START_PLAY_FAILED, "Offer_Error", info.url);
                                            break;
                                        case STUN_ERROR:
                                            listener.OnPlayerExceptionReport(
                                                    PROPERTY_START_PLAY_FAILED, "Stun_Error", info.url);
                                            break;
                                        case DTLS_ERROR:
                                            listener.OnPlayerExceptionReport(
                                                    PROPERTY_START_PLAY_FAILED, "Dtls_Error", info.url);
                                            break;
                                        case SOCKET_ERROR:
                                            listener.OnPlayerExceptionReport(
                                                    PROPERTY_START_PLAY_FAILED, "Socket_Error", info.url);
                                            break;
                                        case NO_PACKET_ERROR:
                                            listener.OnPlayerExceptionReport(
                                                    PROPERTY_START_PLAY_FAILED, "No_Packet_Error", info.url);
                                            break;
                                        case NO_FRAME_ERROR:
                                            listener.OnPlayerExceptionReport(
                                                    PROPERTY_START_PLAY_FAILED, "No_Frame_Error", info.url);
                                            break;
                                        case NO_DECODER_ERROR:
                                            listener.OnPlayerExceptionReport(
                                                    PROPERTY_START_PLAY_FAILED, "No_Decode_Error", info.url);
                                            break;
                                        case NO_RENDER_ERROR:
                                            listener.OnPlayerExceptionReport(
                                                    PROPERTY_START_PLAY_FAILED, "No_Render_Error", info.url);
                                            break;
                                        // This is the only error reported under the
                                        // hardware-decode property instead of the start-failure
                                        // one.
                                        case HARDWARE_DECODE_ERROR:
                                            listener.OnPlayerExceptionReport(
                                                    PROPERTY_HARDWARE_DECODE_FAILED,
                                                    "Hardware_Decode_Error",
                                                    info.url);
                                            break;
                                        default:
                                            listener.OnPlayerExceptionReport(
                                                    PROPERTY_START_PLAY_FAILED, "Unknow_Error code" + error, info.url);
                                            break;
                                    }
                                    // Each in-range error thus reaches a listener twice: first as
                                    // the string report above, then as the enum value.
                                    listener.OnPlayerError(error);
                                } else {
                                    listener.OnPlayerCommonError(info.error_code);
                                }
                            }
                        }
                    }
                    // Returning false lets Handler.handleMessage run after this callback, and a
                    // plain Handler does nothing there.
                    return false;
                }
            });

    /**
     * 内部回调接口
     */
    private MediaPlayerImpl.IPlayerCallback getCallback() {
        // A new adapter is built on each call; the constructor is the only caller shown. Its
        // methods never call listeners directly. They copy arguments into holders and post them,
        // so the engine's calling thread is never used to run app code. Buffering,
        // network-connected and first-packet events are only logged, and the threshold event is
        // ignored.
        return new MediaPlayerImpl.IPlayerCallback() {
            // 拉流开始
            @Override
            public void onTsStart() {
                m_MessageDispatch.sendEmptyMessage(STATE_START);
            }

            // 拉流终止
            @Override
            public void onTsStop() {
                m_MessageDispatch.sendEmptyMessage(STATE_STOP);
            }

            // 视频大小改变
            @Override
            public void onVideoSize(int width, int height) {
                // A new holder is made per event because the message is handled later. A shared
                // object could be overwritten by a newer size before an earlier message is
                // dispatched.
                VideoResolution re = new VideoResolution();
                re.width = width;
                re.height = height;
                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(VIDEO_STREAM_READY, re));
            }

            // 首个音频帧
            @Override
            public void onFirstAudioFrame() {
                m_MessageDispatch.sendEmptyMessage(AUDIO_STREAM_READY);
            }

            // 对端停止推流
            @Override
            public void onEndOfSource() {
                m_MessageDispatch.sendEmptyMessage(STATE_END_OF_STREAM);
            }

            // 流未就绪
            @Override
            public void onStreamNotReady() {
                // The Handler has no branch for this code, so the event only updates
                // mCurrentState.
                m_MessageDispatch.sendEmptyMessage(STATE_STREAM_NOT_READY);
            }

            // 播放质量监控信息
            @Override
            public void onPlayerStatistics(
                    MediaPlayerImpl.TsStatistics video, MediaPlayerImpl.TsStatistics audio) {
                // Copies the engine's two records into a new object so listeners get a snapshot
                // decoupled from the engine's own structures. Audio fields come from audio, video
                // fields from video, and the relay server, CPU and lag figures are taken from the
                // video record only.
                PlayMediaStatistics playState = new PlayMediaStatistics();
                playState.a.as.channel = audio.channel;
                playState.a.as.samplerate = audio.samplerate;
                playState.a.as.volume = audio.volume;
                playState.a.as.realTimeVolume = audio.realTimeVolume;
                playState.a.renderFrameRate = audio.renderFrameRate;
                playState.a.codecBitRate = audio.codecBitRate;
                playState.a.codecFrameRate = audio.codecFrameRate;
                playState.a.transBitRate = audio.transBitRate;
                playState.a.rxBytes = audio.rxBytes;

                playState.v.vs.width = video.width;
                playState.v.vs.height = video.height;
                // The engine's pixel-format number is used directly as an ordinal. The
                // hardware-codec number is range-checked first; a value outside the enum, for
                // example -1, leaves codecHw at whatever PlayMediaStatistics sets by default.
                playState.v.vs.codecPixFmt = PlayMediaStatistics.CodecPixFmt.values()[video.codecPixfmt];
                if (video.codecHw >= 0 && video.codecHw < PlayMediaStatistics.CodecHw.values().length) {
                    playState.v.vs.codecHw = PlayMediaStatistics.CodecHw.values()[video.codecHw];
                }
                playState.v.renderFrameRate = video.renderFrameRate;
                playState.v.codecBitRate = video.codecBitRate;
                playState.v.codecFrameRate = video.codecFrameRate;
                playState.v.codecInFrameRate = video.codecFrameRate;
                playState.v.transBitRate = video.transBitRate;
                playState.v.rxBytes = video.rxBytes;
                playState.a.jitter = audio.jitter;
                playState.a.pktLostCount = audio.pktLostCount;
                playState.a.pktLostRate = audio.pktLostRate;
                playState.a.pktCount = audio.pktCount;
                playState.a.ssrc = audio.ssrc;

                playState.v.jitter = video.jitter;
                playState.v.pktLostCount = video.pktLostCount;
                playState.v.pktLostRate = video.pktLostRate;
                playState.v.pktCount = video.pktCount;
                playState.v.ssrc = video.ssrc;

                playState.v.streamNetworkQuality = video.streamNetworkQuality;
                playState.v.streamTime = video.streamTime;

                playState.relaySvr = video.relaySvr;

                playState.cpuAppUseage = video.cpuAppUseage;
                playState.cpuTotalUseage = video.cpuTotalUseage;
                playState.avgLagCount = video.avgLagCount;
                playState.avgLagTime = video.avgLagTime;

                Message msg = m_MessageDispatch.obtainMessage(STATE_STATISTICS, playState);
                m_MessageDispatch.sendMessage(msg);
            }

            @Override
            public void onPlayerMsgChannelThreshold(int channelId, int empBufferSize) {
            }

            @Override
            public void onPlayerRealTimeVolumeChanged(int realTimeVolume) {
                // The volume travels in arg1. The Handler has no branch for STATE_REAL_VOLUME, so
                // the event only updates mCurrentState.
                m_MessageDispatch.sendMessage(
                        m_MessageDispatch.obtainMessage(STATE_REAL_VOLUME, realTimeVolume, 0));
            }

            @Override
            public void onRecvMediaSideInfo(MediaDefine.SeiInfo info) {
                // Overwrites sid on the engine's own object before posting. The Handler later
                // passes this same object to listeners unchanged.
                info.sid = "unknow";
                Message msg = m_MessageDispatch.obtainMessage(STATE_SIDE_INFO, info);
                m_MessageDispatch.sendMessage(msg);
            }

            // Buffering start and stop produce only a warning log; no listener hears about them.
            @Override
            public void onStartBuffer() {
                Log.w(TAG, "onStartBuffer()....");
            }

            @Override
            public void onStopBuffer() {
                Log.w(TAG, "onStopBuffer()....");
            }

            @Override
            public void onNetworkConnected() {
                Log.w(TAG, "onNetworkConnected()....");
            }

            @Override
            public void onFirstPacket() {
                Log.w(TAG, "onFirstPacket()....");
            }

            @Override
            public void onError(int errCode, String url) {
                // The code and URL are carried together so the Handler can map the code to an enum
                // and a report on the main thread.
                ExceptionInfo info = new ExceptionInfo();
                info.error_code = errCode;
                info.url = url;
                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(STATE_ERROR, info));
            }

            @Override
            public void onMsgChannelRecv(String label, byte[] data) {
                // Label and payload are kept together so the Handler can report both, plus the
                // payload length, to each listener.
                MsgRecFromDataChannel recv = new MsgRecFromDataChannel();
                recv.label = label;
                recv.data = data;
                Message msg = m_MessageDispatch.obtainMessage(STATE_MSG_DATA_CHANNEL_RECV_DATA, recv);
                m_MessageDispatch.sendMessage(msg);
            }

            @Override
            public void onPlayerMsgChannelReady(int ready) {
                m_MessageDispatch.sendMessage(
                        m_MessageDispatch.obtainMessage(STATE_MSG_DATA_CHANNEL_READY, ready, 0));
            }

            @Override
            public void onPlayerFirstPacketDecode() {
                // obtainMessage without an object; the code alone tells the Handler what happened.
                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(STATE_FIRST_PACKET_DECODE));
            }

            @Override
            public void onNegotiateInfo(String remoteIP, String localIP) {
                NegotiateInfo negotiateInfo = new NegotiateInfo();
                negotiateInfo.remoteIP = remoteIP;
                negotiateInfo.localIp = localIP;
                m_MessageDispatch.sendMessage(
                        m_MessageDispatch.obtainMessage(STATE_NEGOTIATE_INF0, negotiateInfo));
            }

            @Override
            public void onVideoRendedFrame(long ptsUs) {
                // Boxed into a Long because Message.obj takes an object; the Handler unboxes it
                // back to a long.
                m_MessageDispatch.sendMessage(
                        m_MessageDispatch.obtainMessage(STATE_VIDEO_FRAME, Long.valueOf(ptsUs)));
            }
        };
    }

    /**
     * Carries the result of onNegotiateInfo from the callback to the Handler. As a non-static
     * inner class, each instance holds a reference to its enclosing stream.
     */
    public class NegotiateInfo {
       String remoteIP;
       String localIp;
    }

    /**
     * Engine error code plus failing URL, created in onError and read by the STATE_ERROR branch.
     */
    public class ExceptionInfo {
       int error_code;
       String url;
    }

    /**
     * Video size from onVideoSize, read by the VIDEO_STREAM_READY branch.
     */
    public class VideoResolution {
      int width;
      int height;
    }

    /**
     * One received data-channel message: its channel label and raw bytes.
     */
    public class MsgRecFromDataChannel {
       String label;
       byte[] data;
    }

    /**
     * The field is only reassigned, never shared mid-change: add and remove copy it under
     * eventListenerLock, and dispatch iterates under the same lock. Membership follows the
     * listener's equals and hashCode, so adding the same listener twice keeps one entry and
     * delivers each event once.
     */
    private HashSet<LandaLiaEventListener.IPlayerListener> mEventListeners =
            new HashSet<LandaLiaEventListener.IPlayerListener>();

    /**
     * The engine is created with the callback adapter, so events can be posted from the moment it
     * exists. It starts in experience mode 1, the value setExperinceMode uses for LATENCY_PREFER.
     */
    public LandaLiaPlayStream() {
        mUiplayer = new MediaPlayerImpl(0, getCallback());
        mUiplayer.setExperinceMode(1);
        mCurrentState = STATE_IDEL;
    }

    public void addMediaEventListener(LandaLiaEventListener.IPlayerListener listener) {
        synchronized (eventListenerLock) {
            // A copy is made before adding, so a dispatch loop already running on this thread
            // keeps iterating the set it started with.
            mEventListeners = new HashSet<LandaLiaEventListener.IPlayerListener>(mEventListeners);
            mEventListeners.add(listener);
        }
    }

    public void removeMediaEventListener(LandaLiaEventListener.IPlayerListener listener) {
        synchronized (eventListenerLock) {
            // Removing a listener that is absent still replaces the set, with an equal copy.
            mEventListeners = new HashSet<LandaLiaEventListener.IPlayerListener>(mEventListeners);
            mEventListeners.remove(listener);
        }
    }

    public void removeAllMediaEventListeners() {
        synchronized (eventListenerLock) {
            // Replacing the set with an empty one drops every listener.
            mEventListeners = new HashSet<LandaLiaEventListener.IPlayerListener>();
        }
    }

    /**
     * Returns null after destroy instead of asking the engine.
     */
    public Object getView() {
        if (mUiplayer == null) {
            LandaLiaLog.error("getView(), invalid player.");
            return null;
        }

        return mUiplayer.getView();
    }

    /**
     * Returns false after destroy; otherwise the engine's own result is returned as is.
     */
    public boolean setView(Object view) {
        if (mUiplayer == null) {
            LandaLiaLog.error("setView(), invalid player.");
            return false;
        }

        return mUiplayer.setView(view);
    }

    /**
     * A null or empty URL is rejected with a log, and the previous URL and engine setting stay as
     * they were. The log text names setStreamId although the method takes a URL.
     */
    public void setStreamUrl(String url) {
        if (mUiplayer == null) {
            LandaLiaLog.error("setStreamId(), invalid player.");
            return;
        }

        if (TextUtils.isEmpty(url)) {
            LandaLiaLog.error("setStreamId() is empty or null");
            return;
        }
        mStreamId = url;
        mUiplayer.setPullStreamUrl(url);
    }


    /**
     * Needs a non-empty URL from setStreamUrl first. Success means the engine's play returned 0,
     * and any other value gives false.
     */
    public boolean play() {
        if (mUiplayer == null) {
            LandaLiaLog.error("play(), invalid player.");
            return false;
        }

        if (TextUtils.isEmpty(mStreamId)) {
            LandaLiaLog.error("play(), mStreamId isEmpty");
            return false;
        }
        return mUiplayer.play() == 0;
    }

    public void stop() {
        if (mUiplayer == null) {
            LandaLiaLog.error("stop(), invalid player.");
            return;
        }

        // The stop itself is reported to listeners later, through onTsStop and the STOPED state on
        // the main thread.
        mUiplayer.stop();
    }

    public boolean resume() {
        if (mUiplayer == null) {
            LandaLiaLog.error("resume(), invalid player.");
            return false;
        }
        // True only when the engine's resume returns 0.
        return mUiplayer.resume() == 0;

    }

    public void pause() {
        if (mUiplayer == null) {
            LandaLiaLog.error("pause(), invalid player.");
            return;
        }
        mUiplayer.pause();
    }


    /**
     * Listeners are cleared first, so messages still queued on the main thread reach an empty set.
     * The sink is cleared while mUiplayer is still set, because setMediaSink returns early once it
     * is null. Only then is the engine released and dropped. A second destroy logs an error and
     * returns.
     */
    public void destroy() {
        if (mUiplayer == null) {
            LandaLiaLog.error("destroy(), invalid player.");
            return;
        }

        removeAllMediaEventListeners();
        setMediaSink(null);
        mUiplayer.release();
        mUiplayer = null;
    }

    public void setVolume(int volume) {
        if (mUiplayer == null) {
            LandaLiaLog.error("setVolume(), invalid player.");
            return;
        }

        // The value is stored and forwarded as given, with no range check here.
        this.volume = volume;
        mUiplayer.setVolume(volume);
    }

    /// 停止播放时是否清空画面
    public void setClearWindowWhenStop(boolean clearMode) {
        // Forwards the flag to the engine; after destroy it only logs.
        if (mUiplayer == null) {
            LandaLiaLog.error("setClearWindowWhenStop(), invalid player.");
            return;
        }

        mUiplayer.setClearWindowMode(clearMode);
    }

    public void setPlayerViewContentMode(MediaDefine.RenderFillMode mode) {
        if (mUiplayer == null) {
            LandaLiaLog.error("setPlayerViewContentMode(), invalid player.");
            return;
        }

        // KEEP_RATION_BLACK maps to engine mode 0 and KEEP_RATIO_CUT to 1. Any other fill mode is
        // ignored without a log, and the previous render mode stays.
        if (mode == MediaDefine.RenderFillMode.KEEP_RATION_BLACK) {
            mUiplayer.setRenderMode(0);
        } else if (mode == MediaDefine.RenderFillMode.KEEP_RATIO_CUT) {
            mUiplayer.setRenderMode(1);
        }
    }

    public void setMediaSink(LandaLiaEventListener.PlayerMediaSinkListener listener) {
        if (mUiplayer == null) {
            LandaLiaLog.error("setMediaSink(), invalid player.");
            return;
        }
        // A null listener clears the sink; destroy relies on this.
        mUiplayer.setMediaSink(listener);
    }

    public void createMessageChannel(MediaDefine.MsgChannelInfo info) {
        if (mUiplayer == null) {
            LandaLiaLog.error("createMessageChannel(), invalid player.");
            return;
        }
        // Channel setup is left entirely to the engine. Readiness comes back later through
        // onPlayerMsgChannelReady and OnPlayerMsgChannelReady.
        mUiplayer.CreateMsgChannel(info);
    }

    public void destroyMessageChannel(String label) {
        if (mUiplayer == null) {
            LandaLiaLog.error("destroyMessageChannel(), invalid player.");
            return;
        }
        mUiplayer.DestroyMsgChannel(label);
    }

    public void sendMessage(String label, byte[] data, int size) {
        // Unlike most methods, this returns silently after destroy. size is passed as given,
        // separately from data.
        if (mUiplayer == null) {
            return;
        }

        mUiplayer.SendMsgToChannel(label, data, size);
    }

    public void setExperinceMode(MediaDefine.ExperinceMode mode) {
        if (mUiplayer == null) {
            LandaLiaLog.error("setExperinceMode(), invalid player.");
            return;
        }
        // FLUENCY_LATENCY_BALANCE maps to 0, LATENCY_PREFER to 1 and FLUENCY_PREFER to 2. Other
        // values leave the current mode, which is 1 from the constructor unless changed.
        if (mode == MediaDefine.ExperinceMode.FLUENCY_LATENCY_BALANCE) {
            mUiplayer.setExperinceMode(0);
        } else if (mode == MediaDefine.ExperinceMode.LATENCY_PREFER) {
            mUiplayer.setExperinceMode(1);
        } else if (mode == MediaDefine.ExperinceMode.FLUENCY_PREFER) {
            mUiplayer.setExperinceMode(2);
        }
    }

    public int setRemoteServerIP(String url) {
        if (mUiplayer == null) {
            LandaLiaLog.error("setRemoteServerIP(), invalid player.");
            // -1 marks a released player; otherwise the engine's result is returned unchanged.
            return -1;
        }
        return mUiplayer.SetRemoteServerIP(url);
    }

    public void setRemoteServerDomain(String url) {
        if (mUiplayer == null) {
            LandaLiaLog.error("setRemoteServerDomain(), invalid player.");
            return;
        }
        mUiplayer.SetRemoteServerDomain(url);
    }

    /// 当前使用的SID
    public String getSid() {
        // Returns an empty string after destroy. Otherwise the engine looks up the SID for the URL
        // stored by setStreamUrl.
        if (mUiplayer == null) {
            LandaLiaLog.error("getSid(), invalid player.");
            return "";
        }
        return mUiplayer.GetSID(mStreamId);
    }

    /// 是否正在播放
    public boolean IsPlaying() {
        // Asks the engine directly instead of reading mCurrentState, so the result does not depend
        // on which messages the Handler has already dispatched.
        if (mUiplayer == null) {
            LandaLiaLog.error("IsPlaying(), invalid player.");
            return false;
        }
        return mUiplayer.IsPlaying();
    }

    /// 开始外部流播放
    public void startPlayExtraStream(byte[] stream, int width, int height, int fps, int mediaType, int slice) {
        // All arguments are forwarded to the engine unchanged; nothing is checked here except that
        // the player is still live.
        if (mUiplayer == null) {
            LandaLiaLog.error("startPlayExtraStream(), invalid player.");
            return;
        }
        mUiplayer.StartPlayExtraStream(stream, width, height, fps, mediaType, slice);
    }

    /// 停止外部流播放
    public void stopPlayExtraStream() {
        // Forwards the stop to the engine; after destroy it only logs.
        if (mUiplayer == null) {
            LandaLiaLog.error("stopPlayExtraStream(), invalid player.");
            return;
        }
        mUiplayer.StopPlayExtraStream();
    }

    @Override
    public void setSuperResulutionParams(boolean enable, int width, int height) {
        // The parameters go to LandaLiaFactory rather than this stream's engine, and this call has
        // no released-player check.
        LandaLiaFactory.setSrParams(enable, width, height);
    }

    @Override
    public int executeSuperResulution(int idInput, boolean isExternalOES, int width, int height,
            int idOutput) {
        // -1 marks a released player; otherwise the engine's result for the given input and output
        // ids is returned.
        if (mUiplayer == null) {
            LandaLiaLog.error("executeSuperResulution(), invalid player.");
            return -1;
        }

        return mUiplayer.executeSuperResulution(idInput, isExternalOES, width, height, idOutput);
    }

    /// 设置拉流sdp
    public void SetSdpType(MediaDefine.SdpType type) {
        if (mUiplayer == null) {
            LandaLiaLog.error("SetSdpType(), invalid player.");
            return;
        }
        // Applied through LandaLiaFactory by the enum's ordinal, so the order of SdpType constants
        // is part of the contract. The engine is checked for null but not used.
        LandaLiaFactory.SetPullSdpType(type.ordinal());
    }

    public void reportSei(int[] data) {
        // Returns silently after destroy, with no log, like sendMessage.
        if (mUiplayer == null) {
            return;
        }
        mUiplayer.reportSei(data);
    }
}
