/*
 * Groups the SDK's shared enums and plain data holders: error categories, source and SDP kinds,
 * resolutions, log levels, publish and play states and errors, fill modes, playback and log
 * settings, SEI timing records and user info. None of the nested types contain logic; the holders
 * expose public mutable fields, some with defaults. MediaCallbackDataType is passed by ordinal, so
 * its constants must keep their order.
 */
package com.landalia.sdk;

import java.util.ArrayList;

public class MediaDefine {
    public enum ErrorType {
        UNKOWN, // 未知错误
        IGNORE, // 忽略错误
        RETRY,  // 重试错误
        QUIT,   // 退出错误
        INFO    // 仅仅记录错误，并不退出

    }

    //视频源类型
    public enum VideoPushSourceType {
        CAMERA,
        CONTENT,
        EXTERNAL,
        EXTERNAL_H264,
        EXTERNAL_H265,
    }

    public enum SdpType {
        UNkNOWN,
        MINI_SDP,
        HTTP_SDP,
        HTTPS_SDP3
    }

    /**
     * Only three fixed resolutions are offered, and PlayParam picks one of them.
     */
    public enum StreamResolution {
        VIDEO_540P,
        VIDEO_720P,
        VIDEO_1080P,
    }

    /**
     * Ordered from most verbose to least, with LOG_LEVEL_NULL last.
     */
    public enum LogLevel {
        LOG_LEVEL_VERBOSE,
        LOG_LEVEL_DEBUG,
        LOG_LEVEL_INFO,
        LOG_LEVEL_WARN,
        LOG_LEVEL_ERROR,
        LOG_LEVEL_NULL
    }

    public static class DeviceInfo {
        public int screenWidth;
        public int screenHeight;
    }

    /////////////////////////===推流=================================================///////////////////////////////
    public static class MsgChannelInfo {
        public String protocol;
        public int priority = 0;
        public boolean ordered;
        public String label;
        public boolean reliable;
    }

    /**
     * All fields default to 0, so an unfilled snapshot reads as zero bandwidth and zero delay
     * rather than as unknown.
     */
    public static class NetSateInfo {
        public int capacity = 0;  //网络可用带宽 kbps
        public int linkusage = 0;
        public int maxrate = 0;  //  kbps
        public int minrate = 0;  // kbps
        public int codecrate = 0;   // kbps
        public int qosrtt = 0; //网络延时 ms
        public int lossratio = 0; //丢包
        public int inorderratio = 0; //乱序
    }

    public enum ChannelType {
        UNKNOW,//未知
        LABEL_CG_PUBLISH,//publish 端的通道
        LABEL_CG_SDK,          // SDK 传输
        LABEL_CG_SDK_IME,    //用来传 IME，input method editor， 主要用在Android 连接外接设备
        LABEL_CG_END_GAME,     //  失败游戏停止
    }

    public enum PublishStreamState {
        STREAM_START, //开始信令流，
        PREVIEW_STARTED, //信令流已连成功
        PREVIEW_STOPPED, //停止本地预览
        STREAM_STARTED, //开始推流
        STREAM_STOPPED, //停止推流
    }

    /**
     * 用于拉流的状态
     **/
    public enum PlayStreamState {
        STARTED,               //开始拉流信令
        STOPED,                //停止拉流信令，即用户主动退出游戏
        STREAM_STOPED,            //媒体流停了没有输出
        AUDIO_STREAM_READY,    //音频流连成功分发到播放设备
        VIDEO_STREAM_READY,    //视频流连成功
        VIDEO_DECODE_READY,    //视频解码显示成功
    }

    /**
     * 用于区分推流信令的error type
     **/
    public enum PublishStreamError {
        START_ERROR, //开始信令流失败
        NETWORK_ERROR, // 网络库error
        NETWORK_DISCONNECTED,// 断网
        RESOLUTION_PARAM_INVALID, //设置、编码分辨参数有无
        VIDOE_CODEC_PARAM_ERROR, // 编解码类库配置参数异常
        OPEN_CAMERA_FAILED, // 摄像打开失败
        OPEN_MICROPHONE_FAILED,
        NO_RESPONSE_FROM_REMOTE_LONG_TIME,//网络库长期收不到Server端发来的任何信息
    }


    public enum PublishNetworkState {
        CONNECTION_LOST,// 本地无网络或无法连接服务器，导致主动断开连接
        NETWORK_RESUME, // 当前没有网络，但尝试重新连接后，有网络了
    }
    /////////////////////////========================================================///////////////////////////////

    /**
     * 用于区分拉流信令的error type
     * 注意: NO_RESPONSE_REMOTE, //拉流SDK会发50帧包，Cloud收到后会回复，
     * 如果回复包丢失，且超过3s时，会回调NO_RESPONSE_REMOTE,此时连接还是通的，
     * 需要做相应处理
     **/
    public enum PullStreamError {
        COMMON_ERROR,   //一切未知的错误
        NO_STREAM, // 房间ID或者房间密码获取碰到错误
        NO_RESPONSE_REMOTE, //拉流SDK会发50帧包，Cloud收到后会回复，如果回复包丢失，且超过3s时，会回调NO_RESPONSE_REMOTE
        OFFER_PARSE_ERROR, // 串流中无音频和视频的信息
        NO_PACKET_ERROR,
        NO_FRAME_ERROR,
        NO_DECODE_FRAME_ERROR,
        NO_RENDER_ERROR,
        HARDWARE_DECODE_ERROR,
        URL_PARAMS_ERROR,
        SESSION_ROUTE_FAIL,
        ALLOC_WORK_FAIL,
        SERVICE_START_GAME_FAIL,
        SERVICE_STOP_GAME_FAIL,
        SERVICE_AUTH_SYNC_GAME_FAIL,
        ALLOC_REPEAT_ERROR,
        NO_READY_STREAMER,
        AUTH_VERIFY_ERROR,//拉流时，鉴权失败
        START_GAME_FAIL,//在拉流后，如果用户收到该信令，可以重新再次发起拉流。
        GAME_CRASH,//在拉流后，如果用户收到该信令，可以自行退出练流以及SDK
        SHOW_DESKTOP,//游戏未crush，但是停在了桌面
        AUTO_LOGIN_GAME_FAIL//预热登陆失败，需要停流并退出当前游戏的拉流
    }

    /**
     * Shares several constant names with PullStreamError, such as NO_PACKET_ERROR and
     * NO_RESPONSE_REMOTE, but it is a distinct enum type, so values from the two cannot be
     * compared or swapped.
     */
    public enum PlayStreamError {
        NETWORK_ERROR, //网络错误
        PLAYER_CORE_ERROR, // 拉流内核错误
        NO_STREAM_URL_ERROR, // 没有拿到串流接口
        DNS_ERROR, //DNS 解析错误
        URL_ERROR, // 申请资源接口错误
        OFFER_ERROR, //拿到的Offer 数据非法
        STUN_ERROR, //连接ice 失败
        DTLS_ERROR,//DTLS 交换失败
        SOCKET_ERROR,//网络库内部，底层socket无接收流
        NO_PACKET_ERROR,//收不到包或包序列错乱
        NO_FRAME_ERROR,//解码库收不到帧
        NO_DECODER_ERROR,//解码库解码出来的帧有问题
        NO_RENDER_ERROR,//渲染库渲染不出帧
        HARDWARE_DECODE_ERROR,
        NO_RESPONSE_REMOTE,
    }


    public enum RenderFillMode {
        KEEP_RATION_BLACK,      // 视频原比例显示，黑边自适应，用于画质设置
        KEEP_RATIO_CUT,         // keep raito ，裁剪自适应
        SCALE_TO_FILL           // 拉伸填充满屏
    }

    /**
     * No defaults: resolution is null and the numeric limits are 0 until set.
     */
    public static class PlayParam {
        public StreamResolution resolution;
        public int maxFPS;
        public int minBitrate;
        public int maxBitrate;
    }

    /**
     * Which data a capture sink receives; the ordinal is the sink type the native side takes.
     */
    public enum MediaCallbackDataType {
        MediaAudioEncode,
        MediaRtp,
    }

    public enum ExperinceMode {
        FLUENCY_LATENCY_BALANCE,        // 流畅与时延平衡优先
        LATENCY_PREFER,                 // 时延优先
        FLUENCY_PREFER                  // 流畅优先
    }

    /**
     * Timing fields are longs with no unit stated here. origin_sei_data_len is carried beside the
     * array rather than taken from its length.
     */
    public static class SeiInfo {
        public String sid;                                //sei id
        public long first_packet_received_time;            //记录媒体包第一帧抵达应用层的系统时间
        public long receive_complete_time;                //媒体包第一帧接收完成
        public long ready_to_decode_time;                    //准备解码时间
        public long decoded_time;                        //解码完成时间
        public long wait_ms;
        public byte[] origin_sei_data;
        public int origin_sei_data_len;
        public int[] sei_delay_infos;                                            //sei信息对应的延时信息
    }
    /**
     * 采集设备类型
     */
    public enum DeviceType {
        DEVICE_CAMERA,
        DEVICE_EXTERNAL_RAW
    }

    /**
     * Carries more than log settings: hardware codec switches, decode mode, DNS lists, model path
     * and identifiers. Lists and strings start empty rather than null. Hardware encode and decode,
     * and both Surface modes, default to on, so a fresh config asks for hardware codecs in Surface
     * mode unless these are turned off. level and listener start null and logSize starts at 0.
     */
    public static class MediaLogConfig {
        public LogLevel level; //log level
        public int logSize; //log size
        public String logPath;//log file full path
        public boolean hardwareDecoder = true;
        public boolean hardwareEncoder = true;
        // 是否启用Surface模式 可能存在格式不支持的硬件需要设置为false
        public boolean hardwareEncoderSurfaceMode = true;
        public boolean hardwareDecoderSurfaceMode = true;
        // 硬件解码模式 0 默认， 1 播放等待 2 强制多线程
        public int hwDecodeAccelarate = 0;
        public LandaLiaEventListener.ILogListener listener; //log回调
        public int streamIpMode = 0;
        public ArrayList<String> dnsResult = new ArrayList<>();
        public ArrayList<String> realTimeReportDns = new ArrayList<>();
        public ArrayList<String> summarizeReportDns = new ArrayList<>();
        public String srModelPath = "";
        public String cpuName = "";
        public String guid = "";
        public String openid = "";
        public String gameid = "";
        public boolean audioCaptureEnable = true;    //SDK是否采集音频。默认为true。用户使用用自定义音频模块采集时，置为false
        /**
         * Defaults to camera capture; DEVICE_EXTERNAL_RAW is the only other choice.
         */
        public DeviceType deviceType = DeviceType.DEVICE_CAMERA;
    }

    public static class UsrInfo {
        public String uuid;
        public String product_name;
    }
}
