/*
 * Samples the first frames of a session to detect a black screen and black borders, and reports
 * the results through logs and a beacon event. EglRendererInstrumentation feeds each rendered
 * frame to printFrameInfo, which numbers frames up to 240. Frames 1 to 5 are checked for a frame
 * size above 10000. At frame 5 the session is reported as a normal screen if any of those frames
 * passed; otherwise the frame is converted to RGB on a worker thread and its share of black pixels
 * is reported. At frame 240 the border widths are logged if that switch is on, and reset restarts
 * counting.
 */
package com.tencent.assistant.cloudgame.privelin.instrument;

import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.cloudgame.api.SwitchProvider;
import com.tencent.assistant.zennorio.api.bean.VideoFrameWrapper;
import com.tencent.assistant.cloudgame.api.executors.ThreadManager;
import com.tencent.assistant.cloudgame.api.reporter.CGBeaconReporter;
import com.tencent.assistant.cloudgame.api.statics.report.CloudGameReportUtils;
import com.tencent.assistant.cloudgame.api.utils.CGCommonMapUtil;
import logging.Logger2;

import java.nio.ByteBuffer;
import java.util.Map;

import org.tencwebrtc.VideoFrame;

/**
 * $NoKeepFile$
 */
public class VideoFramePrinter {

    private static final String TAG = "VideoFramePrinter";

    /**
     * Frame number at which the border scan runs; later frames are ignored until reset.
     */
    private static final int RECORD_FRAME = 240;

    private static volatile VideoFramePrinter instance = null;

    /**
     * Number of leading frames whose size is logged and checked.
     */
    private static final int MAX_PRINT_FRAME_COUNT = 5;

    /**
     * 一次有效页面的阈值
     */
    private static final int MINIMUM_VALID_FRAME_SIZE = 10000;

    /**
     * Non-null frames seen since the last reset, capped at RECORD_FRAME.
     */
    private int frameCount = 0;

    /**
     * Latches true when any of the first MAX_PRINT_FRAME_COUNT frames exceeds the size threshold;
     * only reset clears it.
     */
    private boolean hasOccurredValidFrame = false;

    private static final String BLACK_SCREEN = "进入游戏黑屏";

    private VideoFramePrinter() {

    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static VideoFramePrinter getInstance() {
        if (instance == null) {
            synchronized (VideoFramePrinter.class) {
                if (instance == null) {
                    instance = new VideoFramePrinter();
                }
            }
        }
        return instance;
    }

    public void printFrameInfo(VideoFrameWrapper videoFrameWrapper, VideoFrame frame) {
        if (frameCount >= RECORD_FRAME || frame == null) {
            return;
        }

        // Incremented before the checks, so the first frame is number 1 and each trigger fires
        // exactly once per session.
        frameCount++;

        if (frameCount == RECORD_FRAME && enablePrintBlackLineWidth()) {
            // The worker thread outlives this render callback, so the frame is retained before
            // hand-off and released in finally even if the scan throws.
            frame.retain();
            ThreadManager.getInstance().execute(() -> {
                try {
                    printBlackEdgeWidth(frame);
                } finally {
                    frame.release();
                }
            });
        }

        // Frames 6 to 240 only advance the counter.
        if (frameCount > MAX_PRINT_FRAME_COUNT) {
            return;
        }
        recordBlackPixelInfo(videoFrameWrapper, frame);
    }

    private void recordBlackPixelInfo(VideoFrameWrapper videoFrameWrapper, VideoFrame videoFrame) {

        if (videoFrameWrapper.getHeight() == 0 || videoFrameWrapper.getWidth() == 0) {
            Logger2.e(TAG, "width = " + videoFrameWrapper.getWidth() + ", height = " + videoFrameWrapper.getHeight());
        }

        Logger2.i(TAG, "当前第 " + frameCount + " 帧," + "帧大小为 " + videoFrameWrapper.getFrameSize());

        // The comparison is strictly greater, so a size of exactly 10000 does not count.
        if (videoFrameWrapper.getFrameSize() > MINIMUM_VALID_FRAME_SIZE) {
            hasOccurredValidFrame = true;
            Logger2.d(TAG, "hasOccurredValidFrame");
        }

        // Decided once, on frame 5, using all five sizes seen so far.
        if (frameCount == MAX_PRINT_FRAME_COUNT && enableCalculateBlackCount()) {
            if (isHasOccurredValidFrame()) {
                ThreadManager.getInstance().execute(() -> reportNormalScreen());
            } else {
                videoFrame.retain();
                ThreadManager.getInstance().execute(() -> {
                    try {
                        calculateBlackPixelCount(videoFrame);
                    } finally {
                        videoFrame.release();
                    }
                });
            }
        }
    }

    public boolean isHasOccurredValidFrame() {
        return hasOccurredValidFrame;
    }

    public void reset() {
        Logger2.d(TAG, "reset");
        frameCount = 0;
        hasOccurredValidFrame = false;
    }

    private boolean enableCalculateBlackCount() {
        return SwitchProvider.getBoolean("key_calculate_black_pixel_count", false);
    }

    private boolean enablePrintBlackLineWidth() {
        Logger2.d(TAG, "enablePrintBlackLineWidth " + SwitchProvider.getBoolean("key_print_black_line_width", false));
        return SwitchProvider.getBoolean("key_print_black_line_width", false);
    }

    /**
     * Example: a 1920x1080 frame has 2,073,600 pixels, and 1,036,800 black ones give 0.5. A
     * zero-size buffer reports 1.0.
     */
    private void calculateBlackPixelCount(VideoFrame videoFrame) {
        int width = videoFrame.getBuffer().getWidth();
        int height = videoFrame.getBuffer().getHeight();
        int[] rgb = YuvToRGB.convertI420ToRGB(convertWebRTCVideoFrameToYUV(videoFrame), width, height);
        int blackPixelCount = YuvToRGB.countBlackPixelsInRGB(rgb);
        int pixelCount = width * height;
        double blackPercent = 1;
        if (pixelCount != 0) {
            blackPercent = blackPixelCount * 1.0 / pixelCount;
        }
        reportBlack(blackPercent);

        Logger2.i(TAG, "blackPixelCount = " + blackPixelCount + ", pixelCount = " + pixelCount + ", blackPercent = " + blackPercent);
    }

    /**
     * Crops and scales to the same size to get a buffer that toI420 can convert, then packs the
     * planes tightly as Y, then U, then V, the order convertI420ToRGB reads. For 1920x1080 that is
     * 2,073,600 + 518,400 + 518,400 = 3,110,400 bytes. Both intermediate buffers are released once
     * copied.
     */
    private byte[] convertWebRTCVideoFrameToYUV(VideoFrame videoFrame) {
        int width = videoFrame.getBuffer().getWidth();
        int height = videoFrame.getBuffer().getHeight();
        VideoFrame.Buffer croppedBuffer = videoFrame.getBuffer().cropAndScale(0, 0, width, height, width, height);
        VideoFrame.I420Buffer i420Buffer = croppedBuffer.toI420();
        croppedBuffer.release();

        int ySize = width * height;
        byte[] ySrcBuffer = new byte[ySize];
        // Evaluated as (width / 2 * height) / 2. For odd sizes this can exceed the (width / 2) *
        // (height / 2) bytes that copyPlane fills, leaving zeros at the end; 1921x1081 gives
        // 518,880 against 518,400.
        int uvSize = width / 2 * height / 2;
        byte[] uSrcBuffer = new byte[uvSize];
        byte[] vSrcBuffer = new byte[uvSize];

        copyPlane(i420Buffer.getDataY(), i420Buffer.getStrideY(), ySrcBuffer, width, height);
        copyPlane(i420Buffer.getDataU(), i420Buffer.getStrideU(), uSrcBuffer, width / 2, height / 2);
        copyPlane(i420Buffer.getDataV(), i420Buffer.getStrideV(), vSrcBuffer, width / 2, height / 2);
        i420Buffer.release();

        byte[] nv21Data = new byte[ySize + uvSize + uvSize];

        // 将 Y 数据复制到 nv21Data 中
        System.arraycopy(ySrcBuffer, 0, nv21Data, 0, ySize);

        // 将 U 数据和 V 数据依次写入 nv21Data 中
        System.arraycopy(uSrcBuffer, 0, nv21Data, ySize, uvSize);
        System.arraycopy(vSrcBuffer, 0, nv21Data, ySize + uvSize, uvSize);
        return nv21Data;
    }

    /**
     * Copies one row at a time to drop stride padding: with stride 2048 and rowWidth 1920, 128
     * bytes are skipped per row. It reads from a duplicate starting at the source's current
     * position, so the source buffer's position is left unchanged.
     */
    private static void copyPlane(ByteBuffer src, int stride, byte[] dst, int rowWidth, int rows) {
        ByteBuffer plane = src.duplicate();
        int base = src.position();
        for (int row = 0; row < rows; row++) {
            plane.position(base + row * stride);
            plane.get(dst, row * rowWidth, rowWidth);
        }
    }

    private void reportBlack(double blackPercent) {

        Map<String, Object> extendMap = CloudGameReportUtils.generateExtendMap(CGManager.getInstance().getCGEngine());
        // Sent with the black-screen flag set, whatever the percentage is.
        extendMap.put("uni_black_screen", true);
        extendMap.put("uni_black_pixel_percent", blackPercent);

        CGBeaconReporter.getInstance().report("BlackScreen_sdk", CGCommonMapUtil.convertToStringMap(extendMap));
    }

    private void reportNormalScreen() {

        Map<String, Object> extendMap = CloudGameReportUtils.generateExtendMap(CGManager.getInstance().getCGEngine());
        extendMap.put("uni_black_screen", false);

        CGBeaconReporter.getInstance().report("BlackScreen_sdk", CGCommonMapUtil.convertToStringMap(extendMap));
    }

    /**
     * Runs on a worker thread; exceptions are printed and swallowed, so the task ends quietly.
     */
    private void printBlackEdgeWidth(VideoFrame videoFrame) {
        try {
            int width = videoFrame.getBuffer().getWidth();
            int height = videoFrame.getBuffer().getHeight();
            int[] rgb = YuvToRGB.convertI420ToRGB(convertWebRTCVideoFrameToYUV(videoFrame), width, height);
            Logger2.i(TAG, "当前第 " + RECORD_FRAME + " 帧,宽为 " + width + " 高为: " +  height);
            BlackEdgeChecker.printBlackLineWidth(width, height, rgb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
