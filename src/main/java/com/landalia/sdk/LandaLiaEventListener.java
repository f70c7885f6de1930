package com.landalia.sdk;

/**
 * @className LandaLiaEventListener
 * @classDescription 回调接口类（非方法类）
 */
public class LandaLiaEventListener {
    /**
     * Log回调
     */
    public interface ILogListener{
        void OnLogOutput(int level, String log);
    }

    /**
     * 播流事件回调
     */
    public interface IPlayerListener {
        /**
         * 播流状态变化回调
         */
        void OnPlayerState(MediaDefine.PlayStreamState tate);

        /**
         * 播流错误码回调
         */
        void OnPlayerError(MediaDefine.PlayStreamError error);

        /**
         * 订阅 StreamSei 数据回调
         */
        default void OnRecvMediaSideInfo(MediaDefine.SeiInfo seiInfo){};

        /**
         * 播流收包统计回调
         */
        default void  OnPlayerStaticInfo(PlayMediaStatistics statics){};

        /**
         * notify msg channel status
         */
        void OnPlayerMsgChannelReady(int status);

        void OnPlayerMsgChannelRecv(String fromUser, byte[] data, int lenth);

        // msg send queue backlog threshold check
        default void onPlayerMsgChannelThreshold(int queue_total, int queue_left){};

        /**
         * 播流错误提示回调
         * @param code
         */
        default void OnPlayerCommonError(int code){};

        /**
         * 播流异常信息上报回调
         * @param msg_type
         * @param msg
         * @param stream_id
         */
        default void OnPlayerExceptionReport(String msg_type, String msg, String stream_id){};

        /**
         * 实时交互音量变化回调
         * @param level
         */
        default void OnPlayerRealTimeVolumeLevelChanged(int level){};

        /**
         * 播流端渲染帧信息
         * @param pts
         */
        default void OnVideoRendedFrame(long pts){};

        /**
         * 流分辨率信息
         * @param width
         * @param height
         */
        default void onPlayerVideoResolutionChange(int width, int height){};

        /**
         * 网络协商信息
         * @param remote_ip
         * @param local_ip
         */
        default void OnNegotiateInfo(String remote_ip, String local_ip){};
    }

    /**
     * 采集主播流回调
     */
    public interface IPublisherHandler {
        /**
         * 错误码回调
         *
         * @param error 错误码
         */
        void OnPublisherError(MediaDefine.PublishStreamError error);

        /**
         * 网络状态回调
         *
         * @param streaminfo 回调信息
         */
        void OnPublisherNetworkState(MediaDefine.PublishNetworkState streaminfo);

        /**
         * 主播推流状态回调
         *
         * @param publist 回调信息
         */
        void OnPublisherState(MediaDefine.PublishStreamState publist);

        /**
         * push msg channel status
         *
         * @param status 通道是否可用
         */
        void OnPublishMsgChannelReady(boolean status);

        /**
         * Overload with a channel name. It does nothing unless overridden, whereas the
         * single-argument form must be implemented.
         */
        default void OnPublishMsgChannelReady(boolean status, String channel) {};

        /**
         * 通道收包回调
         *
         * @param data received data
         */
        void OnPublishMsgChannelRecv(String data, byte[] buf);

        /**
         * Same pattern: the channel overload is optional, but the two-argument form is required.
         */
        default void OnPublishMsgChannelRecv(String data, byte[] buf, String channel) {};

        /**
         * 主播音量回调
         *
         * @param level
         */
         default void OnPublisherRealTimeVolumeLevelUpdated(int level) {};

        /**
         * 推流状态统计
         *
         * @param sts
         */
        default void OnPublisherStaticInfo(CaptureMediaStatistics sts){};
    }

    /**
     * 获取媒体帧数据的回调
     */
    public interface IMediaFrameCallback {
        /**
         * 获取视频帧回调函数.<br>
         *
         * @param m_video_type     帧数据类型 I420：0x02 ;  RGBA:0x08
         * @param m_video_width    帧宽度
         * @param m_video_height   帧高度
         * @param m_video_data     帧数据
         * @param u_data           I420数据
         * @param v_data           I420数据
         * @param y_stride         I420数据
         * @param u_stride         I420数据
         * @param v_stride         I420数据
         */
        void onVideoFrame(final int m_video_type, final int m_video_width, final int m_video_height, byte[] m_video_data,
                          final byte[] u_data, final byte[] v_data, final int y_stride, final int u_stride, final int v_stride);

        /**
         * notification no more video frame.
         */
        void onVideoRend();

        /**
         * 获取解码音频帧回调函数.<br>
         * 解码后的PCM数据，用于声音播放.
         *
         * @param data                 采集的PCM数据
         * @param numberOfChannels     数据通道数
         * @param numberOfBitsPerSample     每次采样对应的bit位数
         * @param sampleRate           采样率
         * @param length               长度
         * @param timestamp            pts
         */
        void onAudioFrame(byte[] data, int numberOfChannels, int numberOfBitsPerSample, int sampleRate, int length, long timestamp);

        /**
         * 获取编码音频帧回调函数.<br>
         *
         * @param encode               编码后的音频数据
         */
        default void onAudioEncode(byte[] encode) {};

        /**
         * 获取RTP编码后的帧回调函数.<br>
         *
         * @param rtp               经过RTP打包后的数据
         */
        default void onAudioRTP(byte[] rtp){};
    }

    /**
     * 音频采集模块自定义回调
     */
    public interface CaptureMediaSinkListener {
        /**
         * 获取视频帧回调函数.<br>
         *
         * @param videoFrame   VideoFrame
         */
        void onCaptureFrame(VideoFrame videoFrame);

        /**
         * 获取解码音频帧回调函数.<br>
         * 解码后的PCM数据，用于声音播放.
         *
         * @param data               经过算法处理过后的PCM数据
         * @param numberOfChannels   数据通道数
         * @param numberOfBitsPerSample   每次采样对应的bit位数
         * @param lenth              长度
         */
        void onAudioFrame(byte[] data, int numberOfChannels, int numberOfBitsPerSample, int sampleRate, int lenth);

        /**
         * 获取编码音频帧回调函数.<br>
         *
         * @param encode             编码后的PCM数据
         */
        default void onAudioEncode(byte[] encode){};

        /**
         * 获取RTP编码后的帧回调函数.<br>
         *
         * @param rtp               经过RTP打包后的数据
         */
        default void onAudioRTP(byte[] rtp){};
    }

    /**
     * Mutable holder. Arrays are stored by reference, so a caller that reuses a buffer changes the
     * frame too.
     */
    public static class VideoFrame {
        /** 视频帧格式 */
        public VideoDataType videoType;
        /** 视频帧的宽度 */
        public int videoWidth;
        /** 视频帧的高度 */
        public int videoHeight;
        /** 帧数据 */
        public byte[] y_data;
        public byte[] u_data;
        public byte[] v_data;
        public byte[] data;
        public int y_stride;
        public int u_stride;
        public int v_stride;

        public int cropLeft;
        public int cropRight;
        public int cropBottom;
        public int cropTop;

        /** 图像需要旋转的角度 */
        public Rotate rotate;
        /** pts */
        public long timeStamp;

        /**
         * Empty frame: unknown format, null buffers, zero sizes, no crop, no rotation.
         */
        public VideoFrame() {
            this.videoType = VideoDataType.VideoDataUnknow;
            this.videoWidth = 0;
            this.videoHeight = 0;
            this.data = null;
            this.y_data = null;
            this.u_data = null;
            this.v_data = null;
            this.y_stride = 0;
            this.u_stride = 0;
            this.v_stride = 0;
            this.cropLeft = 0;
            this.cropRight = 0;
            this.cropBottom = 0;
            this.cropTop = 0;
            this.rotate = Rotate.fromInteger(0);
            this.timeStamp = 0;
        }

        /**
         * The main plane goes into y_data and data stays null. Crop, rotation and timestamp start
         * at zero for the caller to fill in. An unrecognised type code becomes VideoDataUnknow.
         */
        public VideoFrame(int m_video_type, int m_video_width, int m_video_height, byte[] m_video_data,
                          byte[] u_data, byte[] v_data, int y_stride, int u_stride, int v_stride) {
            this.videoType = VideoDataType.fromInteger(m_video_type);
            this.videoWidth = m_video_width;
            this.videoHeight = m_video_height;
            this.data = null;
            this.y_data = m_video_data;
            this.u_data = u_data;
            this.v_data = v_data;
            this.y_stride = y_stride;
            this.u_stride = u_stride;
            this.v_stride = v_stride;
            this.cropLeft = 0;
            this.cropRight = 0;
            this.cropBottom = 0;
            this.cropTop = 0;
            this.rotate = Rotate.fromInteger(0);
            this.timeStamp = 0;
        }
    }


    /**
     * 钩子音频获取接口(用来供用户获取外部采集的音频帧)
     */
    public interface AudioRecordListener {
        /**
         * 开始采集音频
         */
        void startAudioRecord();

        /**
         * 停止采集音频
         */
        void stopAudioRecord();
    }
    /**
     * 播流引擎内部音视频帧数据回调
     */
    public interface PlayerMediaSinkListener {

        /**
         * 获取视频帧回调函数.<br>
         *
         * @param videoFrame   VideoFrame
         */
        default void onVideoFrame(VideoFrame videoFrame){};

        /**
         * 获取服务器下发音频帧回调函数.<br>
         * 经过算法处理并混音后的音频帧
         *
         * @param data                 经过算法处理并混音后的PCM数据
         * @param numberOfChannels     数据通道数
         * @param samplesPerSec        采样率
         */
        default void onAudioFrame(byte[] data, int numberOfChannels, int samplesPerSec){};

        /**
         * 获取编码后的视频帧回调函数.<br>
         *
         * @param videoFrame   VideoFrame
         *
         */
        default void onVideoEncodedFrame(VideoFrame videoFrame){};

        /**
         * notification no more video frame.
         */
        default void onVideoRend(){};

    }

    public interface IFrameEventListener {
        void OnVideoRender();
    }

    /**
     * Codes are distinct powers of two. fromInteger matches exactly, so a combination such as 0x6
     * maps to VideoDataUnknow.
     */
    public enum VideoDataType{
        VideoDataUnknow(0),
        VideoDataYUV420(0x2),
        VideoDataNV21(0x4),
        VideoDataRGBA(0x08);

        private final int val;

        /**
         * Takes one more than the previous constant's value. Every constant here gives an explicit
         * value, so this path only matters for a constant added without one.
         */
        VideoDataType(){
            this(Counter.nextValue);
        }

        VideoDataType(int val){
            this.val = val;
            Counter.nextValue = val + 1;
        }

        public int getValue(){
            return this.val;
        }

        public static VideoDataType fromInteger(int value) {
            if(value == VideoDataYUV420.getValue())
                return VideoDataYUV420;
            else if(value == VideoDataNV21.getValue())
                return VideoDataNV21;
            else if(value == VideoDataRGBA.getValue())
                return VideoDataRGBA;
            else
                return VideoDataUnknow;
        }
        /**
         * Kept in a nested class because an enum constructor may not refer to the enum's own
         * non-constant static fields; the nested class's static is legal there.
         */
        private static class Counter{
            private static int nextValue;
        }
    }

    /**
     * Values are degrees clockwise as passed in; fromInteger accepts only these four.
     */
    public enum Rotate{
        Rotate_0(0),    Rotate_90(90),
        Rotate_180(180),Rotate_270(270);

        private final int val;

        Rotate(){
            this(Counter.nextValue);
        }

        Rotate(int val){
            this.val = val;
            Counter.nextValue = val + 1;
        }

        public int getValue(){
            return this.val;
        }

        /**
         * Any other value, such as 45 or -90, falls back to Rotate_0.
         */
        public static Rotate fromInteger(int value) {
            if(value == Rotate_90.getValue())
                return Rotate_90;
            else if(value == Rotate_180.getValue())
                return Rotate_180;
            else if(value == Rotate_270.getValue())
                return Rotate_270;
            else
                return Rotate_0;
        }
        /**
         * Nested for the same reason as VideoDataType.Counter: the constructors cannot touch
         * Rotate's own statics.
         */
        private static class Counter{
            private static int nextValue;
        }
    }
}
