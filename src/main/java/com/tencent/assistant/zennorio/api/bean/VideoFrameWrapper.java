/*
 * Holds timing, size and identity values for one video frame as a mutable bean. Callers fill it
 * through setters and read it back through the matching getters, with no validation or derived
 * values in between. Every field keeps Java's default until it is set: 0 for the numbers and null
 * for framePerfDetail. So a reader cannot tell an unset latency from a measured zero. toString
 * renders all eighteen fields in declaration order for logging.
 */
package com.tencent.assistant.zennorio.api.bean;

/**
 * Video frame wrapper
 *
 */
public class VideoFrameWrapper {
    /**
     * Stored as given; no clock is read here, so it holds whatever time base the caller uses.
     */
    private long timestamp;
    /**
     * One of only two fields whose name states milliseconds; the others carry no unit in the code.
     */
    private long frameIntervalMs;
    /**
     * Free-form text, null until set; toString prints it between single quotes, so an unset value
     * shows as 'null'.
     */
    private String framePerfDetail;
    /**
     * Declared int, while the encode and decode stage latencies are long, so callers holding long
     * values must narrow them before calling the setter.
     */
    private int recvTs2RenderLatency;
    private long rgb2yuvLatency;
    private long encodeLatency;
    private long receiveToDecodeLatency;
    private long decodeLatency;
    private long decodeToRenderLatencyMs;
    /**
     * Also int, like roundTripLatency; the setters for these fields take int as well.
     */
    private int renderLatency;
    /**
     * Any int is accepted; nothing here restricts it to particular angles.
     */
    private int rotate;
    /**
     * Int, so a size above Integer.MAX_VALUE cannot be stored without the caller truncating it.
     */
    private int frameSize;
    private int roundTripLatency;
    private int sceneId;
    private int sessionId;
    /**
     * Video picture rendering delay (server)
     */
    private long remoteRenderCostTime;
    /**
     * Width and height are plain ints with no check that they are positive.
     */
    private int width;
    private int height;

    public long getDecodeLatency() {
        return decodeLatency;
    }

    public long getDecodeToRenderLatencyMs() {
        return decodeToRenderLatencyMs;
    }

    public long getEncodeLatency() {
        return encodeLatency;
    }

    public long getFrameIntervalMs() {
        return frameIntervalMs;
    }

    public String getFramePerfDetail() {
        return framePerfDetail;
    }

    public int getFrameSize() {
        return frameSize;
    }

    public int getHeight() {
        return height;
    }

    public long getReceiveToDecodeLatency() {
        return receiveToDecodeLatency;
    }

    public int getRecvTs2RenderLatency() {
        return recvTs2RenderLatency;
    }

    public long getRemoteRenderCostTime() {
        return remoteRenderCostTime;
    }

    public int getRenderLatency() {
        return renderLatency;
    }

    public long getRgb2yuvLatency() {
        return rgb2yuvLatency;
    }

    public int getRotate() {
        return rotate;
    }

    public int getRoundTripLatency() {
        return roundTripLatency;
    }

    public int getSceneId() {
        return sceneId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getWidth() {
        return width;
    }

    public void setDecodeLatency(long decodeLatency) {
        this.decodeLatency = decodeLatency;
    }

    public void setDecodeToRenderLatencyMs(long decodeToRenderLatencyMs) {
        this.decodeToRenderLatencyMs = decodeToRenderLatencyMs;
    }

    public void setEncodeLatency(long encodeLatency) {
        this.encodeLatency = encodeLatency;
    }

    public void setFrameIntervalMs(long frameIntervalMs) {
        this.frameIntervalMs = frameIntervalMs;
    }

    public void setFramePerfDetail(String framePerfDetail) {
        this.framePerfDetail = framePerfDetail;
    }

    public void setFrameSize(int frameSize) {
        this.frameSize = frameSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setReceiveToDecodeLatency(long receiveToDecodeLatency) {
        this.receiveToDecodeLatency = receiveToDecodeLatency;
    }

    /**
     * Takes an int to match the field type, unlike the long setters for the stage latencies.
     */
    public void setRecvTs2RenderLatency(int recvTs2RenderLatency) {
        this.recvTs2RenderLatency = recvTs2RenderLatency;
    }

    public void setRemoteRenderCostTime(long remoteRenderCostTime) {
        this.remoteRenderCostTime = remoteRenderCostTime;
    }

    public void setRenderLatency(int renderLatency) {
        this.renderLatency = renderLatency;
    }

    public void setRgb2yuvLatency(long rgb2yuvLatency) {
        this.rgb2yuvLatency = rgb2yuvLatency;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setRoundTripLatency(int roundTripLatency) {
        this.roundTripLatency = roundTripLatency;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Lists every field, including the two identifiers and the dimensions, in the same order
        // as the declarations; string concatenation turns a null framePerfDetail into the text
        // null.
        return "VideoFrameWrapper{" +
                "timestamp=" + timestamp +
                ", frameIntervalMs=" + frameIntervalMs +
                ", framePerfDetail='" + framePerfDetail + '\'' +
                ", recvTs2RenderLatency=" + recvTs2RenderLatency +
                ", rgb2yuvLatency=" + rgb2yuvLatency +
                ", encodeLatency=" + encodeLatency +
                ", receiveToDecodeLatency=" + receiveToDecodeLatency +
                ", decodeLatency=" + decodeLatency +
                ", decodeToRenderLatencyMs=" + decodeToRenderLatencyMs +
                ", renderLatency=" + renderLatency +
                ", rotate=" + rotate +
                ", frameSize=" + frameSize +
                ", roundTripLatency=" + roundTripLatency +
                ", sceneId=" + sceneId +
                ", sessionId=" + sessionId +
                ", remoteRenderCostTime=" + remoteRenderCostTime +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
