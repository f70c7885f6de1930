/*
 * Wraps one RTC player so an app can pull a remote stream, show it on a view, and exchange control
 * messages over named data channels. Player callbacks are relayed to an optional pull listener:
 * raw and enum errors are mapped to a PullStreamError plus an ErrorType, and control messages on
 * the cg_publisher channel are parsed by their first byte. Touches on the view are mapped from
 * view pixels to stream pixels, quantized to 16 bits and sent as binary touch messages. A handler
 * loop runs once a second while the message channel is ready; it sends SEI info and replays the
 * network state when it goes stale. Remote StartRecord/StopRecord messages drive audio capture
 * through a lazily created publisher whose output is forwarded on the audio channel. Public
 * methods lock mReadyFence, while the player callbacks share fields such as the stream size,
 * msgChannelReady and streamStatus with them.
 */
package com.landalia.sdk.pull;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.landalia.sdk.ILandaLiaPlayStream;
import com.landalia.sdk.ILandaLiaPublishStream;
import com.landalia.sdk.MediaDefine;
import com.landalia.sdk.MediaDefine.ChannelType;
import com.landalia.sdk.MediaDefine.DeviceInfo;
import com.landalia.sdk.MediaDefine.ErrorType;
import com.landalia.sdk.MediaDefine.MediaLogConfig;
import com.landalia.sdk.MediaDefine.MsgChannelInfo;
import com.landalia.sdk.MediaDefine.PlayStreamError;
import com.landalia.sdk.MediaDefine.PlayStreamState;
import com.landalia.sdk.MediaDefine.PullStreamError;
import com.landalia.sdk.MediaDefine.RenderFillMode;
import com.landalia.sdk.MediaDefine.SdpType;
import com.landalia.sdk.MediaDefine.SeiInfo;
import com.landalia.sdk.MediaDefine.StreamResolution;
import com.landalia.sdk.LandaLiaEventListener;
import com.landalia.sdk.LandaLiaEventListener.AudioRecordListener;
import com.landalia.sdk.LandaLiaEventListener.CaptureMediaSinkListener;
import com.landalia.sdk.LandaLiaEventListener.PlayerMediaSinkListener;
import com.landalia.sdk.LandaLiaEventListener.VideoFrame;
import com.landalia.sdk.LandaLiaFactory;
import com.landalia.sdk.LandaLiaLog;
import com.landalia.sdk.LandaLiaSDK;
import com.landalia.sdk.PlayMediaStatistics;
import com.landalia.sdk.PlayMediaStatistics.PlayerDelayInfo;
import com.landalia.sdk.SeiManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Also serves as the touch listener of whatever view is passed to setView, so view touches become
 * outgoing touch messages.
 */
public class LandaLiaPullStream implements ILandaLiaPullStream,View.OnTouchListener{
    final private static String TAG = "LandaLiaSDKPull ";
    // 数据通道标签
    public static final String DATA_CHANNEL_LABEL_CG="cg_publisher";
    public static final String DATA_CHANNEL_LABEL_CG_SDK="cg_sdk";
    public static final String DATA_CHANNEL_LABEL_CG_SDK_IME="cg_sdk_ime";
    public static final String DATA_CHANNEL_LABEL_CG_AUDIO="cg_audio";
    public static final String DATA_CHANNEL_LABEL_CG_END_GAME="cg_sdk_endgame";
    /**
     * Gates audioRecordStart. It starts true, a StopRecord message clears it and a StartRecord
     * message sets it again.
     */
    private boolean mRecordStart=true;
    /**
     * Channel used by the SEI loop to send getSendInfo output. It is created in play() and
     * destroyed in destroyStream(), but not by the lazy path in sendMessage.
     */
    private static final String DATA_SEI_LABEL="detection";
    public static final int KICK_TYPE = 3; //Kick

    private Context mContext;
    /**
     * Created once in the constructor and used by every method. It is handed to destroyRtcPlayer
     * in destroyStream.
     */
    private ILandaLiaPlayStream iRtcPlayer;
    /**
     * Null until the first audioRecordStart that gets past its checks. From then on the same
     * publisher is reused for every later start and stop.
     */
    private ILandaLiaPublishStream iRtcPublisher;
    /**
     * May be null when the two-argument factory was used. Callbacks that forward to it check for
     * null first.
     */
    private LandaLiaPullEventListener.IPlayerListener mListener;
    /**
     * Last nonzero stream size reported by the player. Coordinate conversion divides by these
     * values and clamps against them.
     */
    int mStreamW = 0;
    int mStreamH = 0;
    int mScreenW = 0;
    int mScreenH = 0;
    /**
     * True from the first message-channel-ready callback until stop(). It keeps a second ready
     * callback from scheduling a second SEI chain.
     */
    private boolean msgChannelReady = false;
    private boolean touchDataReady = false;
    float mOutW, mOutH;
    boolean isPortland = true;
    boolean isCommonChannelInited = false;
    boolean isSdkChannelInited = false;
    /**
     * Pointer ids currently down, kept in the order they went down. Entries are removed by value
     * on pointer up and all at once on cancel.
     */
    private ArrayList<Integer> touchIds = new ArrayList<Integer>();
    private String mStreamUrl;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * stream. That thread must therefore have a looper.
     */
    private Handler seiHandler = new Handler();
    /**
     * One object reused for every network-state callback. processNetInfo overwrites its fields,
     * and seiRunnable passes the same object again.
     */
    private MediaDefine.NetSateInfo mStateInfo = new MediaDefine.NetSateInfo();
    /**
     * Time of the last network-state callback. A value of 0 means no NetInfo message has arrived
     * yet, and in that case seiRunnable does not replay anything.
     */
    private long mStateInfoCallbackTs = 0;
    /**
     * Static and shared by all instances. getScreenWidth and getScreenHeight read it.
     */
    public static Display defaultDisplay;
    /**
     * Filled by OnRecvMediaSideInfo and attached to every statistics report. Because the object is
     * shared, a listener that keeps a report sees later updates.
     */
    private PlayerDelayInfo delayInfo = new PlayerDelayInfo();
    private int mSetStreamWidth = 0;
    private int mSetStreamHeight = 0;
    private long mNetInfoTs = 0;
    private AudioRecordListener mAudioRecordListener;
    /**
     * No code shown changes this value from 2, so audioRecordStart takes the RTP path.
     */
    private int mAudioSendType=2; //1 发送编码音频 2 发送RTP
    /**
     * Replaced by the constructor argument. audioRecordStart reads audioCaptureEnable from it.
     */
    MediaLogConfig mConfig= new MediaLogConfig();
    /**
     * Only state 1 makes destroyStream call stop() and lets onAudioRTP forward audio.
     */
    private int streamStatus = 0; //0 未开始 1 初始化结束并播放 2 停止 3 销毁结束
    /**
     * 消息识别
     */
    private int TouchStart = 80;
    private int TouchEnd = 81;
    private int TouchMove = 82;
    private int DeviceInfoMsg = 83;
    private int PlayModeControl = 84;
    //启动App控制消息
    private int LaunchApp = 85;
    private int ConnID = 86;
    private int ConnID_ACK = 87;
    private int PlayParam = 88;
    private int CreateDataChannel = 89;
    private int ErrorCode = 101;

    private int NetInfoID = 103;
    private int StartRecord = 105;
    private int StopRecord = 106;
    private int VersionAck = 108;

    /**
     * Lock taken by the constructor and by most public methods. The player callbacks registered
     * below run without it.
     */
    private Object mReadyFence = new Object();
    /**
     * Private, so instances come only from the static factories. The media SDK is initialised
     * before the player is created, and destroyStream later undoes both steps in reverse.
     */
    private LandaLiaPullStream(Context context, MediaLogConfig config, LandaLiaPullEventListener.IPlayerListener rtcListener){
        synchronized (mReadyFence){
            Log.d(TAG, "LandaLiaPullStream enter");
            mConfig=config;
            LandaLiaSDK.initMediaSdk(context, config);
            mContext = context;
            // The log directory is created only when the path is non-null, non-empty and missing.
            // The mkdirs result is not checked.
            if(config.logPath!=null){
                File file = new File(config.logPath);
                if (!TextUtils.isEmpty(config.logPath) && !file.exists()) {
                    file.mkdirs();
                }
            }

            mListener = rtcListener;
            iRtcPlayer = LandaLiaSDK.createRtcPlayer();
            interfaceLog("LandaLiaPullStream init log: "+config.logPath+" player:"+iRtcPlayer+" this:"+this);
            // Every player event reaches this class through this listener, which translates it
            // before passing it to mListener.
            iRtcPlayer.addMediaEventListener(new LandaLiaEventListener.IPlayerListener() {
                // The raw code is always forwarded unchanged as errcode. Example: 150 is none of
                // the specific codes and is above 100, so it becomes COMMON_ERROR with QUIT, while
                // 50 becomes COMMON_ERROR with IGNORE.
                @Override
                public void OnPlayerCommonError(int error_code) {
                    if (mListener == null) {
                        return ;
                    }
                    // The order of these checks matters. The specific codes come first, then 100
                    // (retry), then anything else above 100 (quit), and only then 15-17 (info).
                    // Everything else is ignored.
                    if(error_code==10001){
                        OnPlayerErrorWrap(PullStreamError.URL_PARAMS_ERROR,error_code,ErrorType.QUIT);
                    }else if(error_code==20001){
                        OnPlayerErrorWrap(PullStreamError.SESSION_ROUTE_FAIL,error_code,ErrorType.QUIT);
                    }else if(error_code==20002){
                        OnPlayerErrorWrap(PullStreamError.ALLOC_WORK_FAIL,error_code,ErrorType.QUIT);
                    }else if(error_code==20003){
                        OnPlayerErrorWrap(PullStreamError.SERVICE_START_GAME_FAIL,error_code,ErrorType.QUIT);
                    }
                    else if(error_code==20005){
                        OnPlayerErrorWrap(PullStreamError.SERVICE_STOP_GAME_FAIL,error_code,ErrorType.QUIT);
                    }else if(error_code==20006){
                        OnPlayerErrorWrap(PullStreamError.SERVICE_AUTH_SYNC_GAME_FAIL,error_code,ErrorType.QUIT);
                    }else if(error_code==30003){
                        OnPlayerErrorWrap(PullStreamError.ALLOC_REPEAT_ERROR,error_code,ErrorType.QUIT);
                    }else if(error_code==32005){
                        OnPlayerErrorWrap(PullStreamError.NO_READY_STREAMER,error_code,ErrorType.QUIT);
                    }else if(error_code==100){
                        OnPlayerErrorWrap(PullStreamError.COMMON_ERROR,error_code,ErrorType.RETRY);
                    }else if(error_code>100){
                        OnPlayerErrorWrap(PullStreamError.COMMON_ERROR,error_code,ErrorType.QUIT);
                    }else if(error_code == 15 || error_code == 16 || error_code == 17){
                        OnPlayerErrorWrap(PullStreamError.COMMON_ERROR,error_code,ErrorType.INFO);
                    }else{
                        OnPlayerErrorWrap(PullStreamError.COMMON_ERROR,error_code,ErrorType.IGNORE);
                    }
                    Log.d(TAG, "Stream OnPlayerCommonError: " + error_code);
                }
                // Each handled enum value gets a fixed numeric code, such as 18 or 2 to 9. An enum
                // value not listed here produces no callback, only the log line.
                @Override
                public void OnPlayerError(PlayStreamError error_code) {
                    if (mListener == null) {
                        return ;
                    }
                    // Both of these errors share code 18 and are reported as retryable.
                    if(error_code == PlayStreamError.NETWORK_ERROR
                            || error_code==PlayStreamError.NO_STREAM_URL_ERROR ){
                        OnPlayerErrorWrap(PullStreamError.COMMON_ERROR, 18, ErrorType.RETRY);
                    }else if(error_code == PlayStreamError.NO_RESPONSE_REMOTE){
                        OnPlayerErrorWrap(PullStreamError.NO_RESPONSE_REMOTE, 2, ErrorType.RETRY);
                    }else if(error_code == PlayStreamError.OFFER_ERROR){
                        OnPlayerErrorWrap(PullStreamError.OFFER_PARSE_ERROR, 3, ErrorType.RETRY);
                    }else if(error_code == PlayStreamError.NO_PACKET_ERROR){
                        OnPlayerErrorWrap(PullStreamError.NO_PACKET_ERROR, 4, ErrorType.INFO);
                    }else if(error_code == PlayStreamError.NO_FRAME_ERROR){
                        OnPlayerErrorWrap(PullStreamError.NO_FRAME_ERROR, 5, ErrorType.INFO);
                    }else if(error_code == PlayStreamError.NO_DECODER_ERROR){
                        OnPlayerErrorWrap(PullStreamError.NO_DECODE_FRAME_ERROR, 6, ErrorType.INFO);
                    }else if(error_code == PlayStreamError.NO_RENDER_ERROR ){
                        OnPlayerErrorWrap(PullStreamError.NO_RENDER_ERROR, 7, ErrorType.INFO);
                    }else if(error_code == PlayStreamError.HARDWARE_DECODE_ERROR){
                        OnPlayerErrorWrap(PullStreamError.HARDWARE_DECODE_ERROR, 8, ErrorType.IGNORE);
                    }else if(error_code == PlayStreamError.SOCKET_ERROR){
                        OnPlayerErrorWrap(PullStreamError.COMMON_ERROR, 9, ErrorType.RETRY);
                    }else if(error_code == PlayStreamError.DNS_ERROR){
                        OnPlayerErrorWrap(PullStreamError.COMMON_ERROR, 19, ErrorType.RETRY);
                    }
                    Log.d(TAG, "LandaLiaSDKOnPlayError: " + error_code);
                }

                // Forwards every state to the listener. Only VIDEO_STREAM_READY has an effect
                // inside this class.
                @Override
                public void OnPlayerState(PlayStreamState play_state) {
                    if (mListener != null)
                    {
                        LandaLiaLog.info("LandaLiaSDKPull  OnPlayState "+play_state);
                        mListener.OnPlayerState(play_state);
                    }
                    // A stream that reached video-ready confirms the cached DNS result, so it is
                    // marked valid again.
                    if(play_state == PlayStreamState.VIDEO_STREAM_READY){
                        LandaLiaFactory.SetDnsCacheValid(true);
                    }
                }

                // Called when the player's message channel becomes ready. The flag check below is
                // what starts the once-a-second SEI loop.
                @Override
                public void OnPlayerMsgChannelReady(int ready) {
                    if (mListener != null) {
                        LandaLiaLog.info("LandaLiaSDKPull  OnPlayerMsgChannelReady ready "+ready);
                        mListener.OnPlayerMsgChannelReady(ready);
                    }

                    // The SEI loop is scheduled only on the first ready callback since the last
                    // stop(). This keeps repeated ready callbacks from starting parallel 1 s
                    // chains. stop() clears the flag so the next ready callback restarts the loop.
                    if(!msgChannelReady){
                        seiHandler.postDelayed(seiRunnable, 1000);
                    }
                    msgChannelReady = true;
                }

                // Exception reports are only logged and are not forwarded to the listener.
                @Override
                public void OnPlayerExceptionReport(String key, String value, String stream_id) {
                    Log.d(TAG, "OnPlayerExceptionReport key:"+key+"value:"+value);
                }
                // Statistics pass through here so the shared delayInfo can be attached before the
                // listener sees them.
                @Override
                public void OnPlayerStaticInfo(PlayMediaStatistics sts) {
                    // Every statistics report carries the same delayInfo object, which
                    // OnRecvMediaSideInfo updates in place.
                    sts.delayInfo = delayInfo;
                    // Once the stream has run for more than 30000 ms, streamState is forced to 1.
                    if (sts.v.streamTime > 30000) {
                        sts.v.streamState = 1;
                    }
                    if(mListener!=null){
                        mListener.OnPlayerStaticInfo(sts);
                    }
                }
                // One-byte reply sent on cg_publisher whenever a ConnID message arrives.
                private void sendConnIDAckMsg(){
                    byte[] data = new byte[1];
                    int index = 0;
                    data[index++]=(byte)(ConnID_ACK&0xff);
                    iRtcPlayer.sendMessage(DATA_CHANNEL_LABEL_CG,data,data.length);
                }
                // Layout: byte 0 is the type and byte 1 is not read, then come the code and the
                // type. Messages shorter than 6 bytes are dropped.
                private void processErrCode(byte[] data){
                    if (mListener == null) {
                        return ;
                    }
                    if (data.length < 6) {
                        return;
                    }
                    // The error code is a little-endian 16-bit value in bytes 2-3. Example: E7 2E
                    // gives 0x2EE7 = 12007, which maps to AUTH_VERIFY_ERROR.
                    int errorCode=((data[3]&0xff)<<8)|(data[2]&0xff);
                    // Bytes 4-5 hold an ErrorType ordinal. An ordinal outside the enum drops the
                    // whole message without a callback.
                    int type=((data[5]&0xff)<<8)|(data[4]&0xff);
                    Log.d(TAG,"processErrCode errorCode:"+errorCode+"type:"+type);
                    ErrorType[] errtypes = ErrorType.values();
                    if (type >= errtypes.length) {
                        return;
                    }
                    // Only the five codes below get their own PullStreamError. Any other code is
                    // reported as COMMON_ERROR with the type carried in the message.
                    ErrorType errtype = errtypes[type];
                    if(errorCode==12007){
                        OnPlayerErrorWrap(PullStreamError.AUTH_VERIFY_ERROR,errorCode,errtype);
                    }else if(errorCode==32012){
                        OnPlayerErrorWrap(PullStreamError.START_GAME_FAIL,errorCode,errtype);
                    }else if(errorCode==32013){
                        OnPlayerErrorWrap(PullStreamError.GAME_CRASH,errorCode,errtype);
                    }else if(errorCode==32014){
                        OnPlayerErrorWrap(PullStreamError.SHOW_DESKTOP,errorCode,errtype);
                    }else if(errorCode==32015){
                        OnPlayerErrorWrap(PullStreamError.AUTO_LOGIN_GAME_FAIL,errorCode,errtype);
                    }else{
                        OnPlayerErrorWrap(PullStreamError.COMMON_ERROR,errorCode,errtype);
                    }
                }
                // Layout: byte 0 is the type and byte 1 is not read. After that come eight 4-byte
                // little-endian fields at bytes 2-5, 6-9 and so on up to 30-33, so a full message
                // is 34 bytes.
                private void processNetInfo(byte[] data){
                    if (mListener == null) {
                        return ;
                    }
                    if(data.length < 22){
                        return;
                    }
                    // Only 22 bytes are required, so every field from maxrate on reads as 0 when
                    // the message is shorter than the offset it needs.
                    int linkusage = getNetInt(data, 5);
                    int capacity = getNetInt(data, 9);
                    int codecrate = getNetInt(data, 13);
                    int minrate = getNetInt(data, 17);
                    int maxrate = getNetInt(data, 21);
                    int qosrtt = getNetInt(data, 25);
                    int lossratio = getNetInt(data, 29);
                    int inorderratio = getNetInt(data, 33);
                    // Recording the callback time stops seiRunnable from replaying the same state
                    // within its 950 ms window.
                    long now = System.currentTimeMillis();
                    mStateInfoCallbackTs = now;
                    mStateInfo.linkusage = linkusage;
                    mStateInfo.capacity = capacity;
                    mStateInfo.codecrate = codecrate;
                    mStateInfo.minrate = minrate;
                    mStateInfo.maxrate = maxrate;
                    mStateInfo.qosrtt = qosrtt;
                    mStateInfo.lossratio = lossratio;
                    mStateInfo.inorderratio = inorderratio;
                    mListener.OnNetStateInfo(mStateInfo);
                }
                // Internal handling runs first, then the raw message goes to the listener.
                @Override
                public void OnPlayerMsgChannelRecv(String label, byte[] data, int len) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("label=").append(label);
                    builder.append(" len=").append(len);
                    builder.append(" eventType=").append(data[0]);
                    // NetInfo messages are left out of the log; every other message type is
                    // logged.
                    if (NetInfoID != data[0]) {
                        LandaLiaLog.info("LandaLiaSDKPull OnPlayerMsgChannelRecv " + builder.toString());
                    }
                    // "cg_publisher" is the same label as DATA_CHANNEL_LABEL_CG. Only that channel
                    // carries the control messages dispatched on the first byte.
                    if(label.equals("cg_publisher") && len >= 1){
                        // A ConnID message gets an immediate ConnID_ACK reply.
                        if(ConnID==data[0]){
                            sendConnIDAckMsg();
                            LandaLiaLog.info("LandaLiaSDKPull SendConnID_ACK ");
                        }else if(ErrorCode==data[0]){
                            processErrCode(data);
                        }else if(NetInfoID==data[0]){
                            processNetInfo(data);
                        }else if(StartRecord==data[0]){
                            // StartRecord only sets the flag and calls the app's listener. The app
                            // is then expected to call audioRecordStart.
                            if(mAudioRecordListener!=null){
                                interfaceLog( "LandaLiaPullStream startAudioRecord");
                                if(mAudioRecordListener !=null){
                                    mRecordStart=true;
                                    mAudioRecordListener.startAudioRecord();
                                }
                            }
                        }else if(StopRecord==data[0]){
                            if(mAudioRecordListener!=null){
                                interfaceLog( "LandaLiaPullStream stopAudioRecord");
                                // Stopping is done only when a publisher has already been created
                                // by audioRecordStart. Clearing mRecordStart makes later
                                // audioRecordStart calls return early until StartRecord sets it
                                // again.
                                if(iRtcPublisher!=null && mAudioRecordListener !=null){
                                    mRecordStart=false;
                                    mAudioRecordListener.stopAudioRecord();
                                }
                            }
                        }else if(VersionAck==data[0]){
                            // The payload after the type byte is "&"-separated key=value pairs.
                            // Only the first "iaas=" pair is used.
                            String version = new String(data, 1, len-1);
                            interfaceLog( "LandaLiaPullStream container version:"+version);
                            String[] versions = version.split("&");
                            for (String verpair : versions){
                                if (verpair.startsWith("iaas=")){
                                    // The text after the prefix is passed to setIaasName.
                                    String ss = verpair.replace("iaas=", "");
                                    LandaLiaFactory.setIaasName(ss);
                                    break;
                                }
                            }
                        }
                    }
                    // Every message is passed on to the listener, whatever internal handling
                    // happened above.
                    if (mListener != null) {
                        mListener.OnPlayerMsgChannelRecv(label, data, len);
                    }
                }

                // Called when the stream's resolution changes. Width and height feed coordinate
                // conversion.
                @Override
                public void onPlayerVideoResolutionChange(int width, int height) {
                    LandaLiaLog.info("LandaLiaSDKPull onPlayerVideoResolutionChange "+width+"x"+height);
                    // A zero width or height is ignored, so the last nonzero stream size stays in
                    // use for touch conversion.
                    if (width * height == 0) {
                        return ;
                    }
                    mStreamW = width;
                    mStreamH = height;
                    touchDataReady = true;
                }

                // Passes the render timestamp of each rendered frame straight to the listener.
                @Override
                public void OnVideoRendedFrame(long pts){
                    if (mListener != null){
                        mListener.OnVideoRendedFrame(pts);
                    }
                }


                //根据SEI计算各阶段延时，更新delayInfo并上报
                @Override
                public void OnRecvMediaSideInfo(SeiInfo sei) {
                    // At least 7 entries are needed. delay[2] is not used, and
                    // publisher2serverDelay is always 0. Complete-frame delay is receive plus
                    // wait. Example: delay[4]=12 and delay[5]=8 give 20.
                    int[] delay = mSeiManager.getFullDelay(sei);
                    if (delay != null && delay.length > 6) {
                        delayInfo.fullDelay = delay[0];
                        delayInfo.player2serverDelay = delay[1];
                        delayInfo.publisher2serverDelay = 0;
                        delayInfo.publisherProcessDelay = delay[3];
                        delayInfo.playerCompleteFrameDelay = delay[4] + delay[5];
                        delayInfo.playerDecodeDelay = delay[6];
                        delayInfo.recvframeDelay = delay[4];
                        delayInfo.wait2decodeDelay = delay[5];

                        // The delay array is reported back to the player only when it was long
                        // enough to update delayInfo.
                        iRtcPlayer.reportSei(delay);
                    }

                }

                // Negotiation info is received but not used.
                @Override
                public void OnNegotiateInfo(String dns_ip, String register_ip) {

                }
            });

            // SeiManager is shared by OnRecvMediaSideInfo, which reads delays from it, and
            // seiRunnable, which gets outgoing SEI payloads from it.
            mSeiManager = new SeiManager();
            Log.d(TAG, "LandaLiaPullStream leave");
            interfaceLog( "LandaLiaPullStream leave:  player:"+iRtcPlayer+" this:"+this);
        }
    }

    /**
     * Without a listener, player events are still handled internally but nothing is forwarded.
     */
    static public ILandaLiaPullStream createLandaLiaPullStream(Context context, MediaLogConfig config ){
        return createLandaLiaPullStream(context, config ,null);
    }
    /**
     * The default display is stored in a static field for getScreenWidth/getScreenHeight. Each new
     * instance overwrites it with the display from its own context.
     */
    static public ILandaLiaPullStream createLandaLiaPullStream(Context context, MediaLogConfig config , LandaLiaPullEventListener.IPlayerListener rtcListener){
        Object systemService = context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager windowManager = (WindowManager) systemService;
        // When there is no window service, defaultDisplay keeps whatever an earlier instance
        // stored.
        if (systemService != null) {
            defaultDisplay = windowManager.getDefaultDisplay();
        }
        return new LandaLiaPullStream(context, config,rtcListener);
    }
    /**
     * Accepts only instances created by this class, because it casts directly to
     * LandaLiaPullStream.
     */
    static public void destroyLandaLiaPullStream(ILandaLiaPullStream pullStream){
        // Destroys the player and uninitialises the media SDK, so the passed stream must not be
        // used again.
        LandaLiaPullStream futrue = (LandaLiaPullStream)pullStream;
        futrue.destroyStream();
    }


    /**
     * QUIT and RETRY errors mark the DNS cache invalid, and VIDEO_STREAM_READY marks it valid
     * again. Callers must check mListener for null before calling, because it is used here without
     * a check.
     */
    private void OnPlayerErrorWrap(final PullStreamError error_code,final int errcode,final ErrorType errtype){
        if(errtype==ErrorType.QUIT||errtype==ErrorType.RETRY){
            interfaceLogE("LandaLiaPullStream errname:"+error_code+"errcode"+errcode+"errtype"+errtype);
            LandaLiaFactory.SetDnsCacheValid(false);
        }else{
            Log.i(TAG, "[=LandaLiaSDKInterface=] ignore errname:"+error_code+"errcode"+errcode+"errtype"+errtype);
        }
        // The listener is called for every type, IGNORE and INFO included. Only the logging and
        // the DNS cache flag depend on the type.
        mListener.OnPlayerError(error_code,errcode,errtype);
    }

    /**
     * Every channel is created reliable and ordered with priority 10. Only the label differs
     * between channels.
     */
    private void createDataChannel(String label){
        MsgChannelInfo msgChannelInfo = new MsgChannelInfo();
        msgChannelInfo.reliable = true;
        msgChannelInfo.ordered = true;
        msgChannelInfo.label = label;
        msgChannelInfo.priority = 10;
        iRtcPlayer.createMessageChannel(msgChannelInfo);
    }

    /**
     * 每秒发送SEI信息，网络状态超时未更新时补发回调
     */
    Runnable seiRunnable = new Runnable() {
        @Override
        public void run() {
            byte buffer[] = mSeiManager.getSendInfo("");
            if(buffer.length > 0){
                iRtcPlayer.sendMessage(DATA_SEI_LABEL, buffer, buffer.length);
            }

            // The runnable reposts itself on every run, so only removeCallbacks in stop() ends the
            // chain.
            seiHandler.postDelayed(this, 1000);
            long now = System.currentTimeMillis();
            if ((0 != mStateInfoCallbackTs) && (now - mStateInfoCallbackTs > 950) && (mListener != null)) {
                mListener.OnNetStateInfo(mStateInfo);
                mStateInfoCallbackTs = now;
            }
        }
    };

    /**
     * Returns the longer side of the real display size whatever the orientation. Example: a
     * portrait 1080x2400 screen gives 2400. The getSize() result is only logged. Returns 0 when no
     * display has been stored yet.
     */
    static public int getScreenWidth(){
        if (defaultDisplay == null) {
            return 0;
        }
        // Created only so getSize can be logged. The real size read below is what gets returned.
        Point p = new Point();
        defaultDisplay.getSize(p);
        int width = p.x;
        int height = p.y;
        LandaLiaLog.info("LandaLiaSDKPull getScreenWidth defaultDisplay getSize x = " + p.x + ",y = " + p.y);
        Point p2 = new Point();
        defaultDisplay.getRealSize(p2);
        width = p2.x;
        height = p2.y;
        if (p2.x < p2.y) {
            width = p2.y;
            height = p2.x;
            LandaLiaLog.error("LandaLiaSDKPull getScreenWidth defaultDisplay getRealSize rotated");
        }
        LandaLiaLog.info("LandaLiaSDKPull getScreenWidth defaultDisplay getRealSize x = " + width  + ",y = " + height);
        return width;
    }

    /**
     * Returns the shorter side of the real display size. Example: 1080x2400 gives 1080.
     */
    static public int getScreenHeight() {
        if (defaultDisplay == null) {
            return 0;
        }
        Point p = new Point();
        defaultDisplay.getRealSize(p);
        int width = p.x;
        int height = p.y;
        if (p.x < p.y) {
            width = p.y;
            height = p.x;
        }
        return height;
    }

    @Override
    public boolean setView(Object view,RenderFillMode fillType) {
        synchronized (mReadyFence){
            interfaceLog("setView:"+view+" player:"+iRtcPlayer+" this:"+this);
            ((View)view).setOnTouchListener(this);
            iRtcPlayer.setPlayerViewContentMode(fillType);
            return  iRtcPlayer.setView(view);
        }
    }


    @Override
    public void setPullUrl(String pull_url) {
        synchronized (mReadyFence){
            interfaceLog("setPullUrl:"+pull_url+" player:"+iRtcPlayer+" this:"+this);
            // The URL is stored, and the player receives it along with the SDP type.
            mStreamUrl = pull_url;
            // The SDP type is always set to HTTP here, after the URL.
            iRtcPlayer.setStreamUrl(pull_url);
            iRtcPlayer.SetSdpType(SdpType.HTTP_SDP);
        }
    }

    @Override
    public boolean play() {
        synchronized (mReadyFence){
            interfaceLog("play player:"+iRtcPlayer+" isplaying:"+iRtcPlayer.IsPlaying()+" this:"+this);
            long now = System.currentTimeMillis();
            if ( iRtcPlayer.IsPlaying()){
                interfaceLog("play already playing!");
                return false;
            }
            createDataChannel(DATA_CHANNEL_LABEL_CG);
            createDataChannel(DATA_CHANNEL_LABEL_CG_SDK);
            createDataChannel(DATA_CHANNEL_LABEL_CG_SDK_IME);
            createDataChannel(DATA_CHANNEL_LABEL_CG_AUDIO);
            createDataChannel(DATA_CHANNEL_LABEL_CG_END_GAME);
            // Setting this flag here keeps sendMessage from creating the SDK channels a second
            // time.
            isSdkChannelInited = true;
            createDataChannel(DATA_SEI_LABEL);
            streamStatus = 1;
            boolean ret = iRtcPlayer.play();
            interfaceLog("play leave interval:"+(System.currentTimeMillis()-now)+" isplaying:"+iRtcPlayer.IsPlaying());
            return ret;
        }
    }
    @Override
    public void stop() {
        synchronized (mReadyFence){
            streamStatus = 2;
            interfaceLog("stop:"+iRtcPlayer+" this:"+this);
            long now = System.currentTimeMillis();
            audioRecordStop(); //关闭采集
            iRtcPlayer.stop();
            seiHandler.removeCallbacks(seiRunnable);
            // Clearing the flag lets the next message-channel-ready callback start a new SEI loop.
            msgChannelReady = false;
            interfaceLog("stop leave interval:"+(System.currentTimeMillis()-now)+" isplaying:"+iRtcPlayer.IsPlaying());
        }
    }

    @Override
    public boolean resume() {
        synchronized (mReadyFence){
            interfaceLog("resume:"+iRtcPlayer+" this:"+this);
            if(!iRtcPlayer.IsPlaying()){
                interfaceLog("resume not playing!");
                return false;
            }
            return  iRtcPlayer.resume();
        }
    }

    @Override
    public void pause() {
        synchronized (mReadyFence){
            interfaceLog("pause:"+iRtcPlayer+" this:"+this);
            iRtcPlayer.pause();
        }
    }

    @Override
    public int setPullAddress(String addr) {
        synchronized (mReadyFence){
            Log.d(TAG, "setPullAddress");
            return iRtcPlayer.setRemoteServerIP(addr);
        }
    }
    @Override
    public void setDeviceInfo(DeviceInfo info){
        synchronized (mReadyFence) {
            int MsgType = DeviceInfoMsg;
            int width = info.screenWidth;
            int height = info.screenHeight;
            // A width or height of zero or less sends nothing, though the values are still logged.
            // Sizes above 65535 lose their high bits.
            if (width > 0 && height > 0){
                byte data[] = new byte[6];
                int index = 0;
                data[index++]=(byte)(MsgType&0xff);
                data[index++]=(byte)(1&0xff);
                data[index++]=(byte)(width&0xff);
                data[index++]=(byte)((width>>8)&0xff);
                data[index++]=(byte)(height&0xff);
                data[index++]=(byte)((height>>8)&0xff);
                iRtcPlayer.sendMessage(DATA_CHANNEL_LABEL_CG,data,data.length);
            }

            LandaLiaLog.info("LandaLiaSDKPull : setDeviceInfo  width="+width+",height="+height);
        }

    }

    /**
     * Wire codes are 540P=1, 720P=2 and 1080P=3. Any other resolution is sent as 0.
     */
    private int getResolutionType(StreamResolution res) {
        switch (res) {
            case VIDEO_540P:
                return 1;
            case VIDEO_720P:
                return 2;
            case VIDEO_1080P:
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public void setPlayParam(MediaDefine.PlayParam param) {
        synchronized (mReadyFence) {
            int MsgType = PlayParam;
            int minKbps = param.minBitrate;
            int maxKbps = param.maxBitrate;
            int maxFPS = param.maxFPS;
            byte data[] = new byte[8];
            int index = 0;
            data[index++]= (byte) (MsgType & 0xff);
            data[index++]= (byte) (getResolutionType(param.resolution) & 0xff);
            data[index++]= (byte) (minKbps & 0xff);
            data[index++]= (byte) ((minKbps >> 8) & 0xff);
            data[index++]= (byte) (maxKbps & 0xff);
            data[index++]= (byte) ((maxKbps >> 8) & 0xff);
            data[index++]= (byte) (maxFPS & 0xff);
            data[index++]= (byte) ((maxFPS >> 8) & 0xff);
            iRtcPlayer.sendMessage(DATA_CHANNEL_LABEL_CG, data, data.length);
            Log.d(TAG, "setPlayParam ");
        }
    }
    @Override
    public void sendMessage(byte[] message, int len) {
        sendMessage(ChannelType.LABEL_CG_PUBLISH,message,len);
    }
    @Override
    public void sendMessage(ChannelType type, byte[] message, int len) {
        synchronized (mReadyFence){
            // Used when play() has not run or destroyStream cleared the flag. This path creates
            // four channels but leaves out cg_audio and the SEI channel.
            if(!isSdkChannelInited){
                createDataChannel(DATA_CHANNEL_LABEL_CG_SDK);
                createDataChannel(DATA_CHANNEL_LABEL_CG_SDK_IME);
                createDataChannel(DATA_CHANNEL_LABEL_CG_END_GAME);
                createDataChannel(DATA_CHANNEL_LABEL_CG);
                isSdkChannelInited = true;
            }
            if (type == ChannelType.LABEL_CG_PUBLISH) {
                iRtcPlayer.sendMessage(DATA_CHANNEL_LABEL_CG, message, len);
            } else if (type == ChannelType.LABEL_CG_SDK) {
                iRtcPlayer.sendMessage(DATA_CHANNEL_LABEL_CG_SDK, message, len);
            }else if (type == ChannelType.LABEL_CG_SDK_IME) {
                iRtcPlayer.sendMessage(DATA_CHANNEL_LABEL_CG_SDK_IME, message, len);
            }else if (type == ChannelType.LABEL_CG_END_GAME) {
                iRtcPlayer.sendMessage(DATA_CHANNEL_LABEL_CG_END_GAME, message, len);
            }
        }

    }
    @Override
    public Object getInnerPlayer() {
        return iRtcPlayer;
    }

    /**
     * stop() runs only if the stream is in the played state. All channels, the player and the
     * media SDK are then torn down, so the instance must not be used afterwards.
     */
    public void destroyStream() {
        synchronized (mReadyFence){
            if(streamStatus == 1){
                interfaceLog("stop in destroyStream enter:"+iRtcPlayer+" this:"+this);
                stop();
            }
            interfaceLog("destroyStream enter:"+iRtcPlayer+" this:"+this);
            // The state is set to 3 after stop(), so the state check in stop's audio path already
            // sees 2 and then 3.
            streamStatus = 3;
            long now = System.currentTimeMillis();
            // Channels are destroyed before the player is released. The media SDK is uninitialised
            // last, pairing with initMediaSdk in the constructor.
            iRtcPlayer.destroyMessageChannel(DATA_CHANNEL_LABEL_CG);
            iRtcPlayer.destroyMessageChannel(DATA_CHANNEL_LABEL_CG_SDK);
            iRtcPlayer.destroyMessageChannel(DATA_CHANNEL_LABEL_CG_SDK_IME);
            iRtcPlayer.destroyMessageChannel(DATA_CHANNEL_LABEL_CG_AUDIO);
            iRtcPlayer.destroyMessageChannel(DATA_CHANNEL_LABEL_CG_END_GAME);
            isSdkChannelInited =false;
            iRtcPlayer.destroyMessageChannel(DATA_SEI_LABEL);
            LandaLiaSDK.destroyRtcPlayer(iRtcPlayer);
            interfaceLog("destroyStream uninitMediaSdk start:"+iRtcPlayer);
            LandaLiaSDK.uninitMediaSdk();
            Log.d(TAG, "destroyStream leave interval:"+(System.currentTimeMillis()-now));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        event.getPointerCount();
        int actionIdx = event.getActionIndex();
        int touchCount = 0;
        int eventType = 0;
        ArrayList<Integer> positionXs = new ArrayList<>();
        ArrayList<Integer> positionYs = new ArrayList<>();
        ArrayList<Integer> eventIndexs = new ArrayList<>();
        int nowAction = event.getActionMasked();
        switch (nowAction) {
            // A down event reports just the pointer that went down, together with its pointer id.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                eventType = TouchStart;
                touchCount = 1;
                positionXs.add((int) event.getX(actionIdx));
                positionYs.add((int) event.getY(actionIdx));
                eventIndexs.add(event.getPointerId(actionIdx));
                // touchIds holds pointer ids in the order they went down. MOVE and CANCEL report
                // pointers in this order.
                touchIds.add(event.getPointerId(actionIdx));
                // Every call from onTouch passes 88 as the pressed byte.
                sendTouchMsg(eventType, touchCount, positionXs, positionYs, eventIndexs, 88);
                break;
            // A move event reports every tracked pointer still in the event, in down order.
            // Example: ids 0 and 2 down gives two touches, id 0 first.
            case MotionEvent.ACTION_MOVE:
                eventType = TouchMove;
                touchCount = 0;
                for (int i = 0; i < touchIds.size(); i++) {
                    // index may change. need to match with id
                    int index = event.findPointerIndex(touchIds.get(i));
                    if (index != -1) {
                        touchCount++;
                        positionXs.add((int) event.getX(index));
                        positionYs.add((int) event.getY(index));
                        eventIndexs.add(touchIds.get(i));
                    }
                }
                sendTouchMsg(eventType, touchCount, positionXs, positionYs, eventIndexs, 88);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                eventType = TouchEnd;
                touchCount = 1;
                positionXs.add((int) event.getX(actionIdx));
                positionYs.add((int) event.getY(actionIdx));
                eventIndexs.add(event.getPointerId(actionIdx));
                //将touchid的对应记录删除
                Integer indexPop = event.getPointerId(actionIdx);
                touchIds.remove(indexPop);

                sendTouchMsg(eventType, touchCount, positionXs, positionYs, eventIndexs, 88);
                break;
            // A cancel reports the tracked pointers still present with the TouchEnd type.
            case MotionEvent.ACTION_CANCEL:
                eventType = TouchEnd;
                touchCount = 0;
                for (int i = 0; i < touchIds.size(); i++) {
                    // index may change. need to match with id
                    int index = event.findPointerIndex(touchIds.get(i));
                    if (index != -1) {
                        touchCount++;
                        positionXs.add((int) event.getX(index));
                        positionYs.add((int) event.getY(index));
                        eventIndexs.add(touchIds.get(i));
                    }
                }
                // After a cancel, every tracked pointer is reported as ended and the tracking list
                // is emptied.
                touchIds.clear();
                sendTouchMsg(eventType, touchCount, positionXs, positionYs, eventIndexs, 88);
                break;
        }

        return true;
    }

    /**
     * If any touch fails to convert, the whole message is dropped. Layout: event type and touch
     * count, then 14 bytes per touch. Each touch is x and y as little-endian 16-bit values, the
     * pointer id byte, the pressed byte and an 8-byte little-endian millisecond timestamp.
     * Example: two touches give 2 + 2*14 = 30 bytes.
     */
    private void sendTouchMsg(int eventType, int touchCount, ArrayList<Integer> positionXs, ArrayList<Integer> positionYs, ArrayList<Integer> eventIndexs, int pressed) {

        // Conversion rewrites the list entries in place, replacing view pixels with 16-bit
        // quantized stream coordinates.
        for (int i = 0; i < touchCount; i++) {
            int ret = coodinateConvert(positionXs, positionYs, i);
            if (ret < 0) {
                return;
            }
        }
        final int BYTE_COUNT = 14;
        final int HEAD_INDEX = 2;
        int byteCount = HEAD_INDEX + touchCount * BYTE_COUNT;
        byte[] data = new byte[byteCount];
        int bufferIndex = 0;
        data[bufferIndex++] = (byte) (eventType & 0xff);
        // The touch count is written as a single byte.
        data[bufferIndex++] = (byte) touchCount;
        for (int i = 0; i < touchCount; i++) {

            data[bufferIndex++] = (byte) (positionXs.get(i) & 0xff);
            data[bufferIndex++] = (byte) ((positionXs.get(i) >> 8) & 0xff);
            data[bufferIndex++] = (byte) (positionYs.get(i) & 0xff);
            data[bufferIndex++] = (byte) ((positionYs.get(i) >> 8) & 0xff);
            data[bufferIndex++] = (byte) (eventIndexs.get(i) & 0xff);
            data[bufferIndex++] = (byte) (pressed & 0xff);
            // The timestamp is read again for each touch, so touches in one message can differ by
            // a millisecond.
            long timestamp = System.currentTimeMillis();
            for (int byteIndex = 0; byteIndex < 8; byteIndex++) {
                data[bufferIndex++] = (byte) ((timestamp >> byteIndex * 8) & 0xff);
            }
        }
        // Touch messages always go out on the cg_publisher channel.
        iRtcPlayer.sendMessage(DATA_CHANNEL_LABEL_CG, data, byteCount);
    }

    /**
     * Maps a view coordinate to stream pixels, allowing for the centred black bars. Example: a
     * 1920x1080 stream in a 1080x1080 view renders 1080x607 with a y offset of 236. A touch at
     * y=540 maps to (540-236)*1080/607 = 540.
     */
    private int coodinateConvert(ArrayList<Integer> positionXs, ArrayList<Integer> positionYs, int index) {
        // The player's view is used as a SurfaceView. A null view drops the touch.
        SurfaceView surfaceView = (SurfaceView)iRtcPlayer.getView();
        if (surfaceView == null) {
            return -1;
        }
        int widgetWidth=0,widgetHeight=0;
        try {
            widgetWidth = surfaceView.getWidth();
            widgetHeight = surfaceView.getHeight();
        }catch (Exception e){
            return -1;
        }

        int renderWidgetWidth = 0;
        int renderWidgetHeight = 0;
        // Until a nonzero resolution has been reported, mStreamW and mStreamH are 0. The rendered
        // width then works out to 0 and the check below drops the touch.
        float streamScale = mStreamW*1.0f/mStreamH;
        float widgetScale = widgetWidth*1.0f/widgetHeight;
        // Example of the other branch: a 1080x1920 stream in a 1080x1080 view renders 607x1080
        // with an x offset of 236.
        if(streamScale>widgetScale){ //左右被填满,上下居中黑边
            renderWidgetHeight = (int)(widgetWidth*mStreamH*1.0f/mStreamW);
            renderWidgetWidth = widgetWidth;
        } else //上下被填满,左右居中显示黑边
        {
            renderWidgetWidth = (int)(widgetHeight*mStreamW*1.0f/mStreamH);
            renderWidgetHeight = widgetHeight;
        }
        // Half of the unused width or height becomes the offset, so the rendered image is centred.
        int streamXoffset = (widgetWidth-renderWidgetWidth)/2;
        int streamYoffset = (widgetHeight-renderWidgetHeight)/2;
        // Touches left of or above the rendered area are moved onto its edge.
        if (positionXs.get(index) < streamXoffset) {
            positionXs.set(index,streamXoffset );
        }
        if (positionXs.get(index) > (widgetWidth+streamXoffset)) {
            positionXs.set(index,widgetWidth+streamXoffset );
        }
        if (positionYs.get(index) < streamYoffset) {
            positionYs.set(index,streamYoffset );
        }
        if (positionYs.get(index) > (widgetHeight+streamYoffset)) {
            positionYs.set(index,widgetHeight+streamYoffset );
        }

        // A zero rendered size returns before the divisions below.
        if(renderWidgetWidth*renderWidgetHeight==0){
            return -1;
        }
        // Integer arithmetic truncates. Example: x=776 with offset 236, stream width 1080 and
        // rendered width 607 gives 540*1080/607 = 960.
        int setX = (positionXs.get(index)-streamXoffset)*mStreamW/renderWidgetWidth;
        int setY = (positionYs.get(index)-streamYoffset)*mStreamH/renderWidgetHeight;

        // Keeps the stream coordinate within 0..mStreamW and 0..mStreamH before normalising.
        setX = clamp(setX,0,mStreamW);
        setY = clamp(setY,0,mStreamH);

        // The stream pixel is scaled to a 0..65535 value on each axis.
        Point p = normalizeAndQuantizeUnsigned(setX, setY);
        positionXs.set(index, p.x);
        positionYs.set(index, p.y);
        return 0;
    }

    // 归一化到[0,1]后量化为16位坐标，越界返回0xffff
    private Point normalizeAndQuantizeUnsigned(final float x, final float y) {
        float normalizedX = (x / mStreamW - 0.5f) * 1.0f + 0.5f;
        float normalizedY = y / mStreamH;
        if (normalizedX < 0.0 || normalizedX > 1.0 || normalizedY < 0.0 || normalizedY > 1.0) {
            return new Point(0xffff, 0xffff);
        }
        return new Point(Math.min((int) (normalizedX * 65536.0f), 0xffff), Math.min((int) (normalizedY * 65536.0f), 0xffff));
    }

    /**
     * Returns min whenever min is greater than max, because Math.max is applied last.
     */
    public static int clamp(int val, int min, int max) {
        return Math.max(min, Math.min(max, val));
    }

    @Override
    public void setSuperResulutionParams(boolean enable, int in_resolution, int out_resolution) {
        iRtcPlayer.setSuperResulutionParams(enable,in_resolution,out_resolution);
    }

    @Override
    public int executeSuperResulution(int textureId, boolean oesTexture, int width, int height,int out_textureid) {
        return iRtcPlayer.executeSuperResulution(textureId,oesTexture,width,height,out_textureid);
    }

    /**
     * Writes each message both to logcat and to the SDK log.
     */
    private static void interfaceLog(String log){
        Log.i(TAG, "[=LandaLiaSDKInterface=] "+log);
        LandaLiaLog.info("LandaLiaSDKInterface: "+log);
    }
    /**
     * Error-level version of interfaceLog.
     */
    private static void interfaceLogE(String log){
        Log.e(TAG, "[=LandaLiaSDKInterface=] "+log);
        LandaLiaLog.error("LandaLiaSDKInterface: "+log);
    }
    @Override
    public void setMediaSink(PlayerMediaSinkListener sink) {
        synchronized (mReadyFence){
            LandaLiaLog.info("LandaLiaSDKInterface: setMediaSink");
            iRtcPlayer.setMediaSink(sink);
        }
    }

    @Override
    public void setAudioRecordListener(AudioRecordListener listener){
        synchronized (mReadyFence) {
            LandaLiaLog.info("LandaLiaSDKInterface: setAudioRecordListener");
            mAudioRecordListener=listener;
        }
    }


    /**
     * Reads a 32-bit little-endian int whose highest byte sits at idx, so bytes idx-3..idx are
     * used. Example: bytes 2..5 = 10 27 00 00 (hex) gives getNetInt(data, 5) = 0x2710 = 10000. If
     * idx is past the end of the array, the result is 0.
     */
    private int getNetInt(byte[] data, int idx)
    {
        // Only the upper bound is checked, so callers must pass idx of at least 3.
        if ((idx + 1) > data.length){
            return 0;
        }
        int value;
        value = ((data[idx] & 0xff) << 24) | ((data[idx-1] & 0xff) << 16) | ((data[idx-2] & 0xff) << 8) | (data[idx-3] & 0xff);
        return value;

    }
    /**
     * Assigned at the end of the constructor.
     */
    private SeiManager mSeiManager;
    /**
     * Registered on the publisher by audioRecordStart. It forwards captured audio on the cg_audio
     * channel.
     */
    private CaptureMediaSinkListener mCaptureSink = new CaptureMediaSinkListener() {
        @Override
        public void onAudioEncode(byte[] data) {
            if(data.length>0){
                iRtcPlayer.sendMessage(DATA_CHANNEL_LABEL_CG_AUDIO,data,data.length);
            }
        }

        @Override
        public void onAudioRTP(byte[] data) {
            // Audio is forwarded only while the stream is in the played state (streamStatus 1), so
            // nothing goes out after stop or destroy.
            if (streamStatus != 1){
                return ;
            }
            if(data.length>0){
                iRtcPlayer.sendMessage(DATA_CHANNEL_LABEL_CG_AUDIO,data,data.length);
            }
        }

        // Raw audio frames and captured video frames are ignored.
        @Override
        public void onAudioFrame(byte[] data, int len, int bits, int channel, int sampleRate) {
        }

        @Override
        public void onCaptureFrame(VideoFrame frame) {
        }
    };

    @Override
    public void audioRecordStart(){
        synchronized (mReadyFence) {
            long now = System.currentTimeMillis();
            if(!mConfig.audioCaptureEnable){
                LandaLiaLog.info("LandaLiaSDKInterface: audioRecordStart enable false");
                return;
            }

            if(!mRecordStart){
                LandaLiaLog.info("LandaLiaSDKInterface: audioRecordStart stop already");
                return;
            }

            if (iRtcPublisher == null) {
                iRtcPublisher = LandaLiaSDK.createRtcPublisher(false);
                LandaLiaLog.info("LandaLiaSDKInterface: audioRecordStart create rtcpublish");
            }
            // The publisher is stopped before it is reconfigured, so a second call restarts
            // capture instead of starting it twice.
            iRtcPublisher.stopCapture();
            iRtcPublisher.stopPush();
            LandaLiaLog.info("LandaLiaSDKInterface: audioRecordStart pre-start time" + (System.currentTimeMillis() - now));
            long audioRtcRecordTime=System.currentTimeMillis();
            // Type 1 sends encoded audio without RTP. Type 2 only extracts RTP packets. In both
            // cases mCaptureSink forwards the data on the cg_audio channel.
            if(mAudioSendType==1){
                iRtcPublisher.enableSendRtp(false);
            }else if(mAudioSendType==2){
                iRtcPublisher.enableOnlyExtractRtp(true);
            }
            // Capture and push start before the sink is attached, so data produced before
            // setMediaSink is not forwarded by mCaptureSink.
            iRtcPublisher.startCapture();
            iRtcPublisher.startPush();
            if(mAudioSendType==1){
                iRtcPublisher.setMediaSink(mCaptureSink, MediaDefine.MediaCallbackDataType.MediaAudioEncode);
            }else if(mAudioSendType==2){
                iRtcPublisher.setMediaSink(mCaptureSink, MediaDefine.MediaCallbackDataType.MediaRtp);
            }
            LandaLiaLog.info("LandaLiaSDKInterface: audioRecordStart time " + (System.currentTimeMillis() - audioRtcRecordTime));

        }

    }
    @Override
    public  void audioRecordStop(){
        synchronized (mReadyFence) {
            if(iRtcPublisher!=null){
                long now = System.currentTimeMillis();
                iRtcPublisher.stopCapture();
                iRtcPublisher.stopPush();
                LandaLiaLog.info("LandaLiaSDKInterface: audioRecordStop time " + (System.currentTimeMillis() - now));
            }
        }
    }

}
