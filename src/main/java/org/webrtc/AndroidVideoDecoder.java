/*
 * Decodes compressed video with a hardware MediaCodec wrapper and hands each decoded picture to a
 * VideoDecoder.Callback, either as a texture rendered through a SurfaceTexture or as an I420 copy
 * of the codec's byte output. decode() runs on the thread that called initDecode: it fills codec
 * input buffers and records one FrameInfo per queued frame in a shared deque. A separate output
 * thread loops over deliverDecodedFrame, pairs each output buffer with its FrameInfo, and picks
 * the texture or byte path. The texture path uses renderedTextureMetadata as a one-slot handshake:
 * it is set before a buffer is rendered and cleared in onFrame, so at most one rendered texture is
 * pending at a time. Releasing clears the running flag, and the output thread then stops and
 * releases the codec itself.
 */
package org.webrtc;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.webrtc.utils.FiledStringParser;

/**
 * Acts as the decoder and also as the VideoSink that receives the textures it rendered, so onFrame
 * is the second half of each texture delivery.
 */
public class AndroidVideoDecoder implements VideoDecoder, VideoSink {
  // Logging Tag
  private static final String TAG = "AndroidVideoDecoder";
  /**
   * When true, the output thread drains any further ready output buffers and keeps only the newest
   * one, counting the others as render losses. Changed through setLossFrameFlag for all instances.
   */
  private static boolean lossFlag = true;
  private static boolean mEnableTextureAcc = false;
  /**
   * These three settings drive the stall check at the end of decode(); they are static, so
   * setNoOutputFramesIntervalMs changes them for every instance.
   */
  private static boolean enableNoOutputFramesRequestKeyFrame = false;
  private static int noOutputFramesIntervalMs = 2000;
  private static int numOfNotDecodedFramesThreshold = 30;
  /**
   * Longest wait for the output thread to finish in releaseInternal before TIMEOUT is returned.
   */
  private static final int MEDIA_CODEC_RELEASE_TIMEOUT_MS = 5000;
  /**
   * Dequeue timeouts are in microseconds, as MediaCodec expects: 500000 us is half a second for
   * input, 100000 us is 100 ms per output poll.
   */
  private static final int DEQUEUE_INPUT_TIMEOUT_US = 500000;
  private static final int DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US = 100000;
  private static final String MEDIA_FORMAT_KEY_CROP_BOTTOM = "crop-bottom";
  private static final String MEDIA_FORMAT_KEY_CROP_LEFT = "crop-left";
  private static final String MEDIA_FORMAT_KEY_CROP_RIGHT = "crop-right";
  private static final String MEDIA_FORMAT_KEY_CROP_TOP = "crop-top";
  private static final String MEDIA_FORMAT_KEY_SLICE_HEIGHT = "slice-height";
  private static final String MEDIA_FORMAT_KEY_STRIDE = "stride";
  /**HW decoder buffer mode
   1: 启用解码输出SwapBuffer。
   默认是0。
   */
  public static int rtcHwDecoderBufferMode = 0;
  /**
   * When true, no low-latency vendor key is added to the format, and decode() does not append the
   * extra trailer bytes for the isHisiDecoder codec.
   */
  public static boolean isCloseDecoderLowLatency = false;
  /**
   * When true, an IllegalStateException from the flag-2 configure call is treated as fatal instead
   * of retrying with flag 0.
   */
  public static boolean isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException = false;

  /**
   * Reads decoder settings from a config file, falling back to the given default text; when
   * enabled it overrides the render mode passed to setUseSharedContextFlag.
   */
  public static class HWDecodeConfig{
    private static final String HMRTC_KEY_ENAME = "HMRTC_HWDecode_V1";
    private static final String HMRTC_DEFAULT_CONTENT = "enable:0,mode:1";
    public boolean enable;
    public int mode;
    public String tag;
    public boolean texAcc;
    public HWDecodeConfig(){
      FiledStringParser parser = new FiledStringParser(
          FiledStringParser.getConfigFile(HMRTC_KEY_ENAME + ".cfg"), HMRTC_DEFAULT_CONTENT);
      extractValue(parser);
      Logging.d("HMConf",HMRTC_KEY_ENAME + " enable:"+(enable?1:0)+",mode:"+mode+",tex_acc:"+texAcc+",tag:"+tag);
    }
    private void extractValue(FiledStringParser parser){
      tag = "";
      mode = parser.getIntValue("mode",1);
      // Only the two render modes 0 and 1 exist, so any other value read from the file is forced
      // to 1.
      if(mode > 1 || mode < 0) mode = 1;
      enable = parser.getBoolValue("enable",false);
      tag = parser.getStringValue("tag","");
      texAcc = parser.getBoolValue("tex_acc",false);
    }
  }
  /**
   * Read once in the constructor: only value 1 keeps the shared EGL context and selects texture
   * output; any other value gives byte-buffer output. Decoders already built keep their mode.
   */
  private static int useSharedContextFlag = 1;

  private static final int MEDIA_CODEC_RENDER_MODE_YUV = 0;//默认值
  private static final int MEDIA_CODEC_RENDER_MODE_SURFACETEXTURE = 1;//硬解码新增配置，用于渲染直接到surfacetexture

  /**
   * SEI定制数据
   * frame id:4byte,timestamp start:8byte,timestamp end:8byte
   */
  private static final int H264_SEI_DATA_TOTAL_SIZE = 36 + 8;
  /**
   * The SEI fields read in decode() start at byte 23 and span 4 + 8 + 8 = 20 bytes, ending at byte
   * 43, inside the 44-byte minimum size checked before parsing.
   */
  private static final int H264_SEI_CONTENT_START_OFFSET = 23;

  /**
   * Once set by the output thread, a later size change from the codec stops decoding instead of
   * being accepted.
   */
  private boolean hasDecodedFirstFrame;
  private boolean isHisiDecoder;

  private final String codecName;
  private final VideoCodecMimeType codecType;

  /**
   * Stored between rendering a buffer to the SurfaceTexture and its arrival in onFrame, since the
   * texture frame does not carry these values itself.
   */
  private static class DecodedTextureMetadata {
    final long presentationTimestampUs;
    final Integer decodeTimeMs;

    DecodedTextureMetadata(long presentationTimestampUs, Integer decodeTimeMs) {
      this.presentationTimestampUs = presentationTimestampUs;
      this.decodeTimeMs = decodeTimeMs;
    }
  }

  /**
   * One entry per queued input frame; decodeStartTimeMs is SystemClock.elapsedRealtime() at queue
   * time, so decode time is the elapsed difference at output.
   */
  private static class FrameInfo {
    final long decodeStartTimeMs;
    final int rotation;
    // Presentation timestamp used to match decoder output to this entry.
    final long presentationTimeUs;

    FrameInfo(long decodeStartTimeMs, int rotation, long presentationTimestampUs) {
      this.decodeStartTimeMs = decodeStartTimeMs;
      this.rotation = rotation;
      this.presentationTimeUs = presentationTimestampUs;
    }
  }

  /**
   * Filled by decode() and drained by the output thread; its size also serves as the count of
   * frames queued but not yet output.
   */
  private final BlockingDeque<FrameInfo> frameInfos;
  private final MediaCodecWrapperFactory mediaCodecWrapperFactory;

  private MediaCodecWrapper codec;
  private ThreadUtils.ThreadChecker decoderThreadChecker;
  private ThreadUtils.ThreadChecker outputThreadChecker;
  /**
   * Volatile because the decode thread clears it while the output thread polls it in its loop.
   */
  private volatile boolean running;
  /**
   * Written by the output thread on failure and read and cleared in releaseInternal after joining
   * that thread.
   */
  @Nullable private volatile Exception shutdownException;
  // Dimensions (width, height, stride, and sliceHeight) may be accessed by either the decode thread
  // or the output thread. Accesses should be protected by this object's lock.
  // 解码宽高
  private int width;
  private int height;
  // MediaCodec parameters. MediaCodec 一些参数
  private int colorFormat;
  private int stride;
  private int sliceHeight;
  /**
   * True between initDecodeInternal and releaseInternal; the error reporter ignores errors outside
   * that window.
   */
  private boolean codecIsInit;
  /**
   * Set on every (re)initialization so the codec receives a key frame before any delta frame.
   */
  private boolean keyFrameRequired;
  @Nullable private final EglBase.Context sharedContext; // If null, frames are delivered as byte buffers.
  @Nullable private SurfaceTextureAccelerator mSurfaceTextureAcc;
  @Nullable private SurfaceTextureHelper surfaceTextureHelper;
  @Nullable private Surface surface;//包裹SurfaceTexture，用于给解码器设置输出surface配置

  /**
   * Guards width, height, stride and sliceHeight, which decode() reads and the output thread
   * rewrites in reformat.
   */
  private final Object dimensionLock = new Object();

  /**
   * Non-null while a codec is running; initDecodeInternal refuses to start a second one while it
   * is set.
   */
  @Nullable private Thread outputThread;

  // This is the metadata of the output frame that is currently rendered.
  @Nullable private DecodedTextureMetadata renderedTextureMetadata;
  // The lock only protects renderedTextureMetadata.
  private final Object renderedTextureMetadataLock = new Object();

  // Set once an error has been reported to Countly.
  private boolean isReportedError;

  // HMRTC SEI注入数据收集、上报
  private boolean enableSeiDataReport;
  /**
   * SEI timing path: decode() parses a record into seiDataInfos, the output thread stamps its
   * decode time and moves it to frameSeiReportList, and the scheduler hands the list over in
   * batches.
   */
  private HmDataReportToSaasSdk seiDataReport;
  private final int defaultSeiReportInterval = 1;//default seiReportInterval 1s
  private int seiReportInterval;
  private List<SeiData> frameSeiReportList;
  private ScheduledExecutorService scheduler;
  private ScheduledFuture future;
  private BlockingDeque<SeiData> seiDataInfos;

  /**
   * Exists only when createSwapBuffer enables it; it then decides when output buffers are rendered
   * or dropped and sets the output poll timeout.
   */
  private AndroidVideoDecodeSwapBuffer mAndroidVideoDecodeSwapBuffer;
  /**
   * Output dequeue timeout in microseconds, updated from the swap buffer's return values after
   * each decoded frame or timeout.
   */
  private long mDecodeWaitUs;
  private long mFrameId;

  /**
   * Fraction of output buffers dropped in the last window of more than one second, from renderLps
   * / renderFps; renderLossCount is the lifetime total of drops.
   */
  private Double lossRate;
  private long renderLossCount;
  private int renderFps;
  private int renderLps;
  private long lastSecond;
  /**
   * elapsedRealtime in milliseconds of the latest output buffer, or of init; decode() compares
   * against it to detect a stalled decoder.
   */
  private long lastOutFramesTime = -1;

  /**
   * 是否已上报过异常的stride/sliceHeight。
   */
  private boolean isReportedErrorOfExtremelyWrongStrideOrSliceHeight;

  @Nullable private VideoDecoder.Callback callback;

  /**
   * Validates the color format before anything else, so an unsupported format fails construction
   * instead of later decoding.
   */
  AndroidVideoDecoder(MediaCodecWrapperFactory mediaCodecWrapperFactory, String codecName,
      VideoCodecMimeType codecType, int colorFormat, @Nullable EglBase.Context sharedContext) {
    //初始化解码格式
    if (!isSupportedColorFormat(colorFormat)) {
      throw new IllegalArgumentException("Unsupported color format: " + colorFormat);
    }
    Logging.d(TAG,
        "ctor name: " + codecName + " type: " + codecType + " color format: " + colorFormat
            + " context: " + sharedContext);
    this.mediaCodecWrapperFactory = mediaCodecWrapperFactory;
    this.codecName = codecName;
    this.codecType = codecType;
    this.colorFormat = colorFormat;
    // Only render to a SurfaceTexture in surface texture render mode.
    if (useSharedContextFlag == MEDIA_CODEC_RENDER_MODE_SURFACETEXTURE) {
      // A non-null shared context is what later selects the texture path in initDecode.
      this.sharedContext = sharedContext;
    } else {
      this.sharedContext = null;
    }

    this.frameInfos = new LinkedBlockingDeque<>();
    Logging.d(TAG ,"Set rtcHwDecoderBufferMode=" + rtcHwDecoderBufferMode);

    renderFps = 0;
    renderLps = 0;
    lastSecond = 0;
    lossRate = 0.0;
  }

  /**
   * Linear scan of MediaCodecUtils.DECODER_COLOR_FORMATS; also used by reformat when the codec
   * reports a new output color format.
   */
  private boolean isSupportedColorFormat(int colorFormat) {
    for (int supported : MediaCodecUtils.DECODER_COLOR_FORMATS) {
      if (supported == colorFormat) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int getDecodedWidth() {
    return width;
  }

  @Override
  public int getDecodedHeight() {
    return height;
  }

  @Override
  public String getImplementationName() {
    return codecName;
  }

  /**
   * Creates, configures and starts the codec, then starts the output thread and optional SEI
   * reporting. Each failure path releases what was created and returns FALLBACK_SOFTWARE.
   */
  private VideoCodecStatus initDecodeInternal(int width, int height) {
    decoderThreadChecker.checkIsOnValidThread();
    codecIsInit = true;
    // Starts the stall timer here so the no-output check in decode() measures from init when no
    // frame has been output yet.
    lastOutFramesTime = SystemClock.elapsedRealtime();
    Logging.d(TAG,
        "initDecodeInternal name: " + codecName + " type: " + codecType + " width: " + width
            + " height: " + height);
    // A running output thread means an earlier codec was never released; it is torn down and the
    // caller falls back to software.
    if (outputThread != null) {
      Logging.e(TAG, "initDecodeInternal called while the codec is already running");
      // Release previous codec first.
      release();
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    // Note: it is not necessary to initialize dimensions under the lock, since the output thread
    // is not running.
    this.width = width;
    this.height = height;
    // Stride and slice height start equal to the frame size until the codec's output format
    // reports larger padded values.
    stride = width;
    sliceHeight = height;
    hasDecodedFirstFrame = false;
    keyFrameRequired = true;
    enableSeiDataReport = false;
    mFrameId = 0;
    //创建解码器
    try {
      // Failure here leaves codec unset; release() then finds running false and returns without
      // touching it.
      codec = mediaCodecWrapperFactory.createByCodecName(codecName);
    } catch (IOException | IllegalArgumentException | IllegalStateException e) {
      reportErrorToPrivilinCountly("Cannot create media decoder " + codecName + e.toString(), 13520);
      Logging.e(TAG, "Cannot create media decoder " + codecName);
      release();
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    try {
      //解码相关参数设置
      MediaFormat format = MediaFormat.createVideoFormat(codecType.mimeType(), width, height);
      // In texture mode the codec renders to the surface, so no byte color format is requested.
      if (sharedContext == null) {
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
      }

      // The uppercase name match decides the configure flag below and, with
      // isCloseDecoderLowLatency, the extra trailer in decode().
      if (codecName.toUpperCase(Locale.getDefault()).indexOf("OMX.HISI.VIDEO.") != -1) {
        isHisiDecoder = true;
      } else {
        isHisiDecoder = false;
      }

      int media_auto_lowlatency = 1;
      if (isCloseDecoderLowLatency) {
        media_auto_lowlatency = 0;
      }
      // Zero skips all vendor keys; otherwise the first matching name prefix picks which
      // low-latency key is set, and the last branch also needs Android Q or later.
      if (media_auto_lowlatency != 1) {

      } else if (codecName.toUpperCase(Locale.getDefault()).indexOf("OMX.MTK.VIDEO.") != -1) {
        Logging.e(TAG, codecName + " set mtk lowlatency.");
        format.setInteger("vdec-lowlatency", 1);
      } else if (codecName.toUpperCase(Locale.getDefault()).indexOf("OMX.QCOM.VIDEO.") != -1) {
        Logging.e(TAG, codecName + " set qcom lowlatency.");
        format.setInteger("vendor.qti-ext-low-latency.enable", 1);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && codecName.toUpperCase(
          Locale.getDefault()).indexOf("OMX.HISI.VIDEO.") != -1) {
        Logging.e(TAG, codecName + " set hisi lowlatency.");
        format.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-req",
            1);
        format.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-rdy",
            -1);
      }
      // surface is null in byte mode, so configure sets no output surface and output stays in
      // codec byte buffers.
      if (!isHisiDecoder) {
        codec.configure(format, surface, null, 0);
      } else {
        try {
          Logging.e(TAG, "initDecode hisi with configure isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException = " + isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException);
          // The isHisiDecoder codec is first configured with flag 2; only an
          // IllegalStateException, when the static switch allows it, leads to a second attempt
          // with flag 0.
          codec.configure(format, surface, null, 2);
        } catch (IllegalArgumentException | IllegalStateException | MediaCodec.CryptoException e2) {
          // Argument and crypto errors are treated as fatal at once; the codec was created, so
          // releaseWithCodec releases it directly.
          if (e2 instanceof IllegalArgumentException || e2 instanceof MediaCodec.CryptoException || isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException) {
            reportErrorToPrivilinCountly("initDecode configure failed with flag2" + e2.toString(), 13521);
            Logging.e(TAG, "initDecode failed with flag2", e2);
            releaseWithCodec();
            return VideoCodecStatus.FALLBACK_SOFTWARE;
          }
          Logging.e(TAG, "initDecode failed as unsuitable configure flag2, try again with reversed flag0.");
          try {
            codec.configure(format, surface, null, 0);
          } catch (IllegalArgumentException | IllegalStateException | MediaCodec.CryptoException e1) {
            reportErrorToPrivilinCountly("initDecode configure failed with flag0" + e1.toString(), 13521);
            Logging.e(TAG, "initDecode failed with flag0", e1);
            releaseWithCodec();
            return VideoCodecStatus.FALLBACK_SOFTWARE;
          }
        }
      }
      codec.start();
    } catch (IllegalArgumentException | IllegalStateException | MediaCodec.CryptoException e) {
      reportErrorToPrivilinCountly("initDecode failed 3"+ e.toString(),13521);
      Logging.e(TAG, "initDecode failed3", e);
      releaseWithCodec();
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    // running must be true before the thread starts, or its loop would exit at once and release
    // the new codec.
    running = true;
    outputThread = createOutputThread();
    outputThread.start();
    /**
     * init HMRTC's data bridge
     * */
    seiDataReport = HmDataReportToSaasSdk.getInstance();
    // SEI reporting needs the shared report instance to ask for it and an H.264 stream, since
    // decode() parses a fixed H.264 SEI layout.
    if (seiDataReport != null){
      boolean isH264 = isH264codec();
      enableSeiDataReport = (seiDataReport.needToReportSeiData && isH264);
      seiReportInterval = seiDataReport.sampleInterval;
    }

    if (enableSeiDataReport){
      frameSeiReportList = new ArrayList<>();
      seiDataInfos = new LinkedBlockingDeque<>();
      // A non-positive interval from the report instance falls back to one second, keeping the
      // scheduler period positive.
      if (seiReportInterval <= 0) seiReportInterval = defaultSeiReportInterval;
      CreateSeiDataReportThread();
    }
    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13531,"init android video decoder successfully,this:" + this + ",codec name:" + codecName);
    Logging.d(TAG, "initDecodeInternal done");
    return VideoCodecStatus.OK;
  }

  /**
   * Runs on the output thread when the codec announces a new output format, updating size, color
   * format, stride and slice height.
   */
  private void reformat(MediaFormat format) {
    outputThreadChecker.checkIsOnValidThread();
    Logging.d(TAG, "Decoder format changed: " + format.toString());
    final int newWidth;
    final int newHeight;
    if (format.containsKey(MEDIA_FORMAT_KEY_CROP_LEFT) && format.containsKey(
            MEDIA_FORMAT_KEY_CROP_RIGHT) && format.containsKey(MEDIA_FORMAT_KEY_CROP_BOTTOM)
        && format.containsKey(MEDIA_FORMAT_KEY_CROP_TOP)) {
      // Crop bounds are inclusive, hence the +1: crop-left 0 and crop-right 1279 give a width of
      // 1280.
      newWidth = 1 + format.getInteger(MEDIA_FORMAT_KEY_CROP_RIGHT)
              - format.getInteger(MEDIA_FORMAT_KEY_CROP_LEFT);
      newHeight = 1 + format.getInteger(MEDIA_FORMAT_KEY_CROP_BOTTOM)
              - format.getInteger(MEDIA_FORMAT_KEY_CROP_TOP);
    } else {
      newWidth = format.getInteger(MediaFormat.KEY_WIDTH);
      newHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
    }
    // Compare to existing width, height, and save values under the dimension lock.
    synchronized (dimensionLock) {
      // A size change before the first output is adopted; after it, decoding is stopped through
      // stopOnOutputThread and the change is rejected.
      if (width != newWidth || height != newHeight) {
        if (hasDecodedFirstFrame) {
          stopOnOutputThread(new RuntimeException("Unexpected size change. Configured " + width + "*"
              + height + ". New " + newWidth + "*" + newHeight));
          return;
        }
        // Ignore format changes that report a non-positive size.
        if (newWidth <= 0) {
          Logging.w(TAG, "Unexpected format width. Configured " + width + ". New " + newWidth +
                  ". skip it");
          return;
        }
        if (newHeight <= 0) {
          Logging.w(TAG, "Unexpected format height. Configured " + height + ". New " + newHeight +
                  ". skip it");
          return;
        }
        width = newWidth;
        height = newHeight;
      }
    }

    // Note: texture mode ignores colorFormat. Hence, if the texture helper is non-null, skip color
    // format updates.
    if (surfaceTextureHelper == null && format.containsKey(MediaFormat.KEY_COLOR_FORMAT)) {
      colorFormat = format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
      Logging.d(TAG, "Color: 0x" + Integer.toHexString(colorFormat));
      // An unsupported format stops the output thread; releaseInternal later returns ERROR from
      // shutdownException.
      if (!isSupportedColorFormat(colorFormat)) {
        stopOnOutputThread(new IllegalStateException("Unsupported color format: " + colorFormat));
        return;
      }
    }
    // Save stride and sliceHeight under the dimension lock.
    synchronized (dimensionLock) {
      // The lock is taken again so decode() and deliverByteFrame never see stride and sliceHeight
      // from different updates.
      if (format.containsKey(MEDIA_FORMAT_KEY_STRIDE)) {
        stride = format.getInteger(MEDIA_FORMAT_KEY_STRIDE);
      }
      if (format.containsKey(MEDIA_FORMAT_KEY_SLICE_HEIGHT)) {
        sliceHeight = format.getInteger(MEDIA_FORMAT_KEY_SLICE_HEIGHT);
      }
      Logging.d(TAG, "Frame stride and slice height: " + stride + " x " + sliceHeight);
      // Stride and slice height are never allowed below the visible size: a reported stride of 0
      // with width 640 becomes 640.
      stride = Math.max(width, stride);
      sliceHeight = Math.max(height, sliceHeight);
    }
  }

  /**
   * Used by decode() on a resolution change; if releasing fails, that status is returned and no
   * new codec is created.
   */
  private VideoCodecStatus reinitDecode(int newWidth, int newHeight) {
    decoderThreadChecker.checkIsOnValidThread();
    VideoCodecStatus status = releaseInternal();
    if (status != VideoCodecStatus.OK) {
      return status;
    }
    return initDecodeInternal(newWidth, newHeight);
  }

  /**
   * The thread's lifetime matches the codec: it delivers frames while running is true and then
   * stops and releases the codec on that same thread.
   */
  private Thread createOutputThread() {
    return new Thread("AndroidVideoDecoder.outputThread") {
      @Override
      public void run() {
        // The checker is created here so reformat, deliverDecodedFrame and the release step verify
        // they run on this thread.
        outputThreadChecker = new ThreadUtils.ThreadChecker();
        createSwapBuffer();
        if(mAndroidVideoDecodeSwapBuffer != null){
          mAndroidVideoDecodeSwapBuffer.start();
        }
        while (running) {
          deliverDecodedFrame();
        }
        if(mAndroidVideoDecodeSwapBuffer != null){
          mAndroidVideoDecodeSwapBuffer.stop();
        }
        // Runs after the loop ends, so releaseInternal's join also waits for the codec release.
        releaseCodecOnOutputThread();
      }

    };
  }

  /**
   * Builds the swap buffer only when an injected config file exists or rtcHwDecoderBufferMode is
   * 1, and only if that config is enabled; otherwise the field stays null.
   */
  private void createSwapBuffer(){
    mDecodeWaitUs = DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US;
    AndroidVideoDecodeSwapBuffer.Config config;
    // An injected config file takes priority over the static buffer mode.
    if(AndroidVideoDecodeSwapBuffer.Config.HasInjectConfgFile()){
      config = new AndroidVideoDecodeSwapBuffer.Config();
    }else if(rtcHwDecoderBufferMode == 1){
      config = new AndroidVideoDecodeSwapBuffer.Config(1);
    }else{
      return;
    }
    if(!config.isEnable()){
      return;
    }
    // The swap buffer calls back into these two methods to render or drop a buffer it holds, using
    // the same metadata handshake as deliverTextureFrame.
    mAndroidVideoDecodeSwapBuffer = new AndroidVideoDecodeSwapBuffer(config, new AndroidVideoDecodeSwapBuffer.Output() {
      @Override
      public AndroidVideoDecodeSwapBuffer.RenderResult renderFrame(int index, int width, int height, int rotationDegree, long timestamp, Integer decodeTime) {
        synchronized (renderedTextureMetadataLock) {
          // A texture is still awaiting onFrame, so the swap buffer is told to keep this buffer
          // for later instead of rendering it.
          if (renderedTextureMetadata != null) {
            //  too more frame
            return AndroidVideoDecodeSwapBuffer.RenderResult.FRAME_STORE;
          }
          surfaceTextureHelper.setTextureSize(width, height);
          surfaceTextureHelper.setFrameRotation(rotationDegree);
          renderedTextureMetadata = new DecodedTextureMetadata(timestamp, decodeTime);
          // Metadata is set before rendering so onFrame, which may run as soon as the texture
          // arrives, always finds it.
          codec.releaseOutputBuffer(index, true);
        }
        return AndroidVideoDecodeSwapBuffer.RenderResult.FRAME_RENDER;
      }

      @Override
      public void dropFrame(int index) {
        Logging.d(TAG, "dropFrame: " + index);
        // A dropped buffer is returned to the codec without rendering.
        codec.releaseOutputBuffer(index, false);
      }
    });
    try{
      mAndroidVideoDecodeSwapBuffer.createInput(mAndroidVideoDecodeSwapBuffer.getConfig().getMode());
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * One pass of the output loop: waits for an output buffer, handles format changes and timeouts,
   * optionally drops backlog, matches the FrameInfo, and delivers the frame.
   */
  protected void deliverDecodedFrame() {
    outputThreadChecker.checkIsOnValidThread();
    try {
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      // With a swap buffer the wait time is whatever it last returned; without one it is the fixed
      // 100 ms.
      long timeout = mAndroidVideoDecodeSwapBuffer != null ? mDecodeWaitUs : DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US;
      //从输出队列取出数据（解码完成的编码数据）
      int index = codec.dequeueOutputBuffer(info, timeout);
      // A format change carries no frame, so the pass ends after updating dimensions.
      if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        reformat(codec.getOutputFormat());
        Logging.d(TAG, "MediaCodec INFO_OUTPUT_FORMAT_CHANGED frame pts: " + info.presentationTimeUs);
        return;
      }
      // In swap-buffer mode an idle timeout with no texture pending lets the swap buffer act and
      // choose the next wait.
      if (index == MediaCodec.INFO_TRY_AGAIN_LATER && mAndroidVideoDecodeSwapBuffer != null) {
        boolean needWait = false;
        synchronized (renderedTextureMetadataLock) {
          if (renderedTextureMetadata == null) {
            needWait = true;
          }
        }
        if (needWait) {
          mDecodeWaitUs = mAndroidVideoDecodeSwapBuffer.getInput().onDecodedTimeout();
        }
        return;
      }
      // Other negative results, such as a further timeout, carry no buffer and are skipped.
      if (index < 0) {
        Logging.v(TAG, "dequeueOutputBuffer returned " + index);
        return;
      }
      lastOutFramesTime = SystemClock.elapsedRealtime();
      /**
       * OutputBuffer中数据丢帧处理
       */
      if(lossFlag){

        // Worked example of the drop loop: if three buffers are ready, the first two are released
        // unrendered and each drop removes one FrameInfo, so the third is delivered with the entry
        // left at the head.
        renderFps = renderFps + 1;

        MediaCodec.BufferInfo nextInfo = new MediaCodec.BufferInfo();

        // A 1000 us wait only picks up buffers that are already ready, keeping this check short.
        int nextIndex = codec.dequeueOutputBuffer(nextInfo , 1000 );
        while (nextIndex >= 0) {
          Logging.w(TAG, "dropping Frame ===: " + index);
          // Each dropped buffer consumes one FrameInfo so later buffers still pair with their own
          // entries in order.
          frameInfos.poll();
          codec.releaseOutputBuffer(index , false );
          index = nextIndex;
          info.flags = nextInfo.flags;
          info.offset = nextInfo.offset;
          info.presentationTimeUs = nextInfo.presentationTimeUs;
          info.size = nextInfo.size;

          renderFps = renderFps + 1;
          renderLps = renderLps + 1;
          renderLossCount = renderLossCount + 1;
          if(renderLossCount == 1){
            HmAndroidCallbackDirectly.hmRecordCountlyEvent(13497,"DirectSurfaceVideoDecoder is lossing a frame firstly");
          }
          nextIndex = codec.dequeueOutputBuffer(nextInfo , 1000 );
        }
        // Rate window: 30 outputs with 6 drops in just over a second give lossRate 0.2, reported
        // as 20 by setRenderLossInfo.
        long thisSec = System.currentTimeMillis();
        if(thisSec - lastSecond > 1000){
          lossRate = (double)renderLps / (double)renderFps;
          renderLps = 0;
          renderFps = 0;
          lastSecond = thisSec;
        }
      }
      // Pairing is first by order: the head entry is taken, and a non-positive output timestamp is
      // replaced with that entry's timestamp.
      FrameInfo frameInfo = frameInfos.poll();
      Integer decodeTimeMs = null;
      int rotation = 0;
      boolean pts_matched = false;
      if(frameInfo != null){
        if(info.presentationTimeUs <= 0){
          Logging.w(TAG, "Changed pts from " + info.presentationTimeUs + " to " + frameInfo.presentationTimeUs);
          info.presentationTimeUs = frameInfo.presentationTimeUs;
        }
        pts_matched = info.presentationTimeUs == frameInfo.presentationTimeUs;
      }
      // When order pairing fails and timestamp matching is enabled, older queued entries are
      // discarded, an equal one is taken, and a newer one is put back at the head. If none
      // matches, frameInfo stays the first entry taken.
      if(!pts_matched && VideoFrame.getFrameInfoMatchByPts()) {
        while (frameInfos.size() > 0) {
          FrameInfo queuedInfo = frameInfos.poll();
          if (queuedInfo != null) {
            if (queuedInfo.presentationTimeUs < info.presentationTimeUs) {
              continue;
            }else if (queuedInfo.presentationTimeUs == info.presentationTimeUs){
              frameInfo = queuedInfo;
              break;
            }
            Logging.w(TAG, "New decoded frame pts less than queue item, cur pts: "+info.presentationTimeUs);
            frameInfos.offerFirst(queuedInfo);
            break;
          }
        }
      }
      if(frameInfo != null){
        // Both values come from elapsedRealtime, so this is milliseconds from queueing the input
        // to this output.
        decodeTimeMs = (int) (SystemClock.elapsedRealtime() - frameInfo.decodeStartTimeMs);
        rotation = frameInfo.rotation;
        if (enableSeiDataReport){
          long nowTimestamp = System.currentTimeMillis();
          // Each paired output moves one SEI record, in arrival order, into the report list with
          // the current wall-clock time as its decode time.
          SeiData temp = seiDataInfos.poll();
          if ((frameSeiReportList != null) && (temp != null)){
            temp.decodedTimestamp = nowTimestamp;
            synchronized (frameSeiReportList) {
              frameSeiReportList.add(temp);
            }
          }
        }
      }else{
        Logging.e(TAG, "frameInfo is null.");
      }
      // Mark that the first frame has been decoded.
      hasDecodedFirstFrame = true;
      // Counts each output through the frame callback with mFrameId, which stays 0 after init
      // here.
      if(seiDataReport != null && seiDataReport.getIFrameCallback() != null){
        long decodedTimestamp = System.currentTimeMillis();
        seiDataReport.getIFrameCallback().onFrameDecode(mFrameId,decodedTimestamp);
      }
      // A surface texture helper exists only in texture mode, set up in initDecode.
      if (surfaceTextureHelper != null) {
        deliverTextureFrame(index, info, rotation, decodeTimeMs);
      } else {
        deliverByteFrame(index, info, rotation, decodeTimeMs);
      }
    } catch (IllegalStateException e) {
      Logging.e(TAG, "deliverDecodedFrame failed", e);
    }
  }

  /**
   * Without a swap buffer, a frame is dropped if the previous texture has not reached onFrame yet;
   * otherwise its size and rotation are set and it is rendered.
   */
  private void deliverTextureFrame(final int index, final MediaCodec.BufferInfo info,
      final int rotation, Integer decodeTimeMs) {
    // Load dimensions from shared memory under the dimension lock.
    final int width;
    final int height;
    synchronized (dimensionLock) {
      width = this.width;
      height = this.height;
    }
    // The swap buffer returns the next output poll timeout in microseconds along with taking the
    // buffer.
    if(mAndroidVideoDecodeSwapBuffer != null){
      //SwapBuffer模式下交由SwapBuffer决定渲染或丢弃
      mDecodeWaitUs = mAndroidVideoDecodeSwapBuffer.getInput().onDecodedFrame(index, width, height, rotation, info.presentationTimeUs, decodeTimeMs);
    }else {

      synchronized (renderedTextureMetadataLock) {
        // Only one texture can be in flight because renderedTextureMetadata holds a single entry.
        if (renderedTextureMetadata != null) {
          codec.releaseOutputBuffer(index, false);
          return;
        }

        surfaceTextureHelper.setTextureSize(width, height);
        surfaceTextureHelper.setFrameRotation(rotation);

        renderedTextureMetadata = new DecodedTextureMetadata(info.presentationTimeUs, decodeTimeMs);
        codec.releaseOutputBuffer(index, true /* render */);
      }
    }
  }

  /**
   * Copies the codec's YUV output into an I420 frame, repairing stride or slice height when the
   * buffer is too small for the reported values.
   */
  private void deliverByteFrame(
      int index, MediaCodec.BufferInfo info, int rotation, Integer decodeTimeMs) {
    // Load dimensions from shared memory under the dimension lock.
    final int width;
    final int height;
    int stride;
    int sliceHeight;
    synchronized (dimensionLock) {
      width = this.width;
      height = this.height;
      stride = this.stride;
      sliceHeight = this.sliceHeight;
    }

    // Output must be at least width * height bytes for Y channel, plus (width / 2) * (height / 2)
    // bytes for each of the U and V channels.
    if (info.size < width * height * 3 / 2) {
      Logging.e(TAG, "Insufficient output buffer size: " + info.size);
      return;
    }
    // Worked repair: width 640, height 480, stride 704, sliceHeight 480 and size 460800
    // (640*480*3/2) fail this check, so the first branch sets stride to 460800*2/(480*3) = 640.
    if (info.size < stride * sliceHeight * 3 / 2) {
      if (sliceHeight == height && stride > width) {
        stride = info.size * 2 / (height * 3);
      } else if (stride == width && sliceHeight > height) {
        Logging.d(TAG, "report an incorrect sliceHeight:" + sliceHeight + ",with stride/width:" + width + ",height:" + height);
        // Same idea for slice height: the largest slice height that fits the buffer at the current
        // stride.
        sliceHeight = info.size * 2 / (stride * 3);
        Logging.d(TAG, "the repaired sliceHeight:" + sliceHeight);
      } else if (sliceHeight > height && stride > width) {
        Logging.d(TAG, "report an incorrect sliceHeight: " + sliceHeight + " or stide: " + stride + ", with width:" + width + ", height:" + height + " and size: " + info.size);
        // Both values are padded: the stride that fits at the current slice height is tried first;
        // if it is below width, slice height is recomputed at the current stride, and if that is
        // below height, both fall back to the unpadded width and the fitting height.
        int repairedStride = info.size * 2 / (sliceHeight * 3);
        if (width > repairedStride) {
          sliceHeight = info.size * 2 / (stride * 3);
          if (height > sliceHeight) {
            sliceHeight = info.size * 2 / (width * 3);
            stride = width;
          }
        } else {
          stride = repairedStride;
        }
        Logging.d(TAG, "the repaired stride: " + stride + ", sliceHeight:" + sliceHeight);
      } else if (!isReportedErrorOfExtremelyWrongStrideOrSliceHeight) {
        // Cases that cannot be repaired are reported once per decoder and then copied with the
        // values as they stand.
        isReportedErrorOfExtremelyWrongStrideOrSliceHeight = true;
        String err = "report an extremely wrong res---sliceHeight: " + sliceHeight + ", stride: " + stride + ", height: " + height + ", width: " + width + ", capacity:" + info.size;
        HmAndroidCallbackDirectly.hmRecordCountlyEvent(13482, err);
        Logging.w(TAG, err);
      }
    }

    // The position and limit restrict the view to the valid bytes, and slice makes offset 0 the
    // start of the Y plane for the copy helpers.
    ByteBuffer buffer = codec.getOutputBuffers()[index];
    ((Buffer) buffer).position(info.offset);
    ((Buffer) buffer).limit(info.offset + info.size);
    buffer = buffer.slice();

    VideoFrame.Buffer frameBuffer;
    // Planar YUV is copied plane by plane here; any other supported format goes through NV12
    // conversion.
    if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
      frameBuffer = copyI420Buffer(buffer, stride, sliceHeight, width, height);
    }else{
      frameBuffer = copyNV12ToI420Buffer(buffer, stride, sliceHeight, width, height);
    }
    // The output buffer is returned only after its data has been copied, since the copy reads the
    // codec's memory.
    this.codec.releaseOutputBuffer(index, false);

    // Frames carry nanoseconds; the codec timestamp is in microseconds, so 33000 us becomes
    // 33000000 ns.
    final long presentationTimeNs = info.presentationTimeUs * 1000;
    final VideoFrame frame = new VideoFrame(frameBuffer, rotation, presentationTimeNs);
    frame.setRenderLossInfo((int)(lossRate * 100),renderLossCount);
    callback.onDecodedFrame(frame, decodeTimeMs, null);

    // Releases this method's reference after the callback returns.
    frame.release();
  }

  /**
   * Reads Y, then U, then V from a planar buffer where each plane spans sliceHeight rows, and
   * writes them into a newly allocated I420 buffer of the visible size.
   */
  private VideoFrame.Buffer copyI420Buffer(ByteBuffer buffer, int stride, int sliceHeight, int width, int height)
  {
    // The chroma stride is half the luma stride, so an odd stride cannot describe the U and V
    // planes.
    if (stride % 2 != 0) {
      throw new AssertionError("Stride is not divisible by two: " + stride);
    }

    // With odd |sliceHeight| the chroma height in the payload is rounded down, so the
    // last chroma row is duplicated below.
    final int chromaWidth = (width + 1) / 2;
    int chromaHeight;
    // Example: width 640, height 360, stride 640, sliceHeight 368 give chromaHeight 180, uvStride
    // 320, U at 235520, V at 235520 + 320*368/2 = 294400, and V ending at 352000.
    if (sliceHeight % 2 == 0) {
      chromaHeight = (height + 1) / 2;
    } else {
      chromaHeight = height / 2;
    }
    final int uvStride = stride / 2;

    final int yPos = 0;
    final int yEnd = yPos + stride * height;
    final int uPos = yPos + stride * sliceHeight;
    final int uEnd = uPos + uvStride * chromaHeight;
    // The V plane follows the full U plane, which spans sliceHeight/2 chroma rows, not just the
    // visible chroma rows.
    final int vPos = uPos + uvStride * sliceHeight / 2;
    final int vEnd = vPos + uvStride * chromaHeight;

    // An undersized buffer is only logged here; the copies below still run with these offsets.
    if (vEnd > buffer.capacity()) {
      Logging.e(TAG, "error res---sliceHeight:" + sliceHeight
              + ",stride" + stride
              + ",height" + height
              + ",width" + width
              + ",capacity:" + buffer.capacity()
              + ",vEnd:" + vEnd);
    }
    // The I420 target uses the visible width and height, so padding rows and columns are not
    // copied.
    final VideoFrame.I420Buffer frameBuffer = allocateI420Buffer(width, height);
    ((Buffer) buffer).limit(yEnd);
    ((Buffer) buffer).position(yPos);
    copyPlane(
            buffer.slice(), stride, frameBuffer.getDataY(), frameBuffer.getStrideY(), width, height);

    ((Buffer) buffer).limit(uEnd);
    ((Buffer) buffer).position(uPos);
    copyPlane(buffer.slice(), uvStride, frameBuffer.getDataU(), frameBuffer.getStrideU(),
              chromaWidth, chromaHeight);
    // Odd sliceHeight: with height 9, chromaHeight is 4 while the I420 buffer has 5 chroma rows,
    // so source row 3, one uvStride of bytes, fills target row 4.
    if (sliceHeight % 2 == 1) {
      ((Buffer) buffer).position(uPos + uvStride * (chromaHeight - 1));
      ByteBuffer dataU = frameBuffer.getDataU();
      ((Buffer) dataU).position(frameBuffer.getStrideU() * chromaHeight);
      dataU.put(buffer); // Copy the last chroma row.
    }

    ((Buffer) buffer).limit(vEnd);
    ((Buffer) buffer).position(vPos);
    copyPlane(buffer.slice(), uvStride, frameBuffer.getDataV(), frameBuffer.getStrideV(),
              chromaWidth, chromaHeight);
    if (sliceHeight % 2 == 1) {
      ((Buffer) buffer).position(vPos + uvStride * (chromaHeight - 1));
      ByteBuffer dataV = frameBuffer.getDataV();
      ((Buffer) dataV).position(frameBuffer.getStrideV() * chromaHeight);
      dataV.put(buffer); // Copy the last chroma row.
    }

    return frameBuffer;
  }

  /**
   * Wraps the bytes in an NV12 view with the given stride and slice height and converts to I420;
   * no release callback is set since the codec buffer is released by the caller after this
   * returns.
   */
  private VideoFrame.Buffer copyNV12ToI420Buffer(ByteBuffer buffer, int stride, int sliceHeight,
      int width, int height) {
    return new NV12Buffer(width, height, stride, sliceHeight, buffer, null /* releaseCallback */)
        .toI420();
  }

  /**
   * Stops and releases the codec on the output thread; a stop failure is only logged, while a
   * release failure is kept for releaseInternal to return as ERROR.
   */
  private void releaseCodecOnOutputThread() {
    outputThreadChecker.checkIsOnValidThread();
    Logging.d(TAG, "Releasing MediaCodec on output thread");
    try {
      codec.stop();
    } catch (Exception e) {
      Logging.e(TAG, "Media decoder stop failed", e);
    }
    try {
      codec.release();
    } catch (Exception e) {
      Logging.e(TAG, "Media decoder release failed", e);
      // Propagate exceptions caught during release back to the main thread.
      shutdownException = e;
    }
    // The SEI scheduler's lifetime ends with the codec.
    if (enableSeiDataReport){
      releaseSchedule();
    }
    Logging.d(TAG, "Release on output thread done");
  }

  /**
   * Stops the output thread and waits for it to release the codec, turning a timeout or stored
   * failure into a status.
   */
  private VideoCodecStatus releaseInternal() {
    // Cleared first so errors raised during teardown are not reported.
    codecIsInit = false;
    // Also covers a codec that was created but never started, since running becomes true only
    // after a successful start.
    if (!running) {
      Logging.d(TAG, "release: Decoder is not running.");
      return VideoCodecStatus.OK;
    }
    try {
      // The outputThread actually stops and releases the codec once running is false.
      running = false;
      // joinUninterruptibly waits up to 5000 ms even if this thread is interrupted; a false result
      // means the thread is still alive.
      if (!ThreadUtils.joinUninterruptibly(outputThread, MEDIA_CODEC_RELEASE_TIMEOUT_MS)) {
        // Log an exception to capture the stack trace and turn it into a TIMEOUT error.
        Logging.e(TAG, "Media decoder release timeout", new RuntimeException());
        return VideoCodecStatus.TIMEOUT;
      }
      // Stored failures come from stopOnOutputThread or a failed codec release and are cleared
      // once returned.
      if (shutdownException != null) {
        // Log the exception and turn it into an error.
        Logging.e(TAG, "Media decoder release error", new RuntimeException(shutdownException));
        shutdownException = null;
        return VideoCodecStatus.ERROR;
      }
    } finally {
      // Cleared even after a timeout, so a later init can start a fresh codec and thread.
      codec = null;
      outputThread = null;
    }
    return VideoCodecStatus.OK;
  }

  /**
   * Used when init fails after the codec was created but before the output thread runs:
   * releaseInternal does not touch the codec in that state, so it is released here first.
   */
  private void releaseWithCodec() {
    try {
      codec.release();
    } catch (Exception e) {
      Logging.e(TAG, "Media decoder release failed in initDecodeInternal", e);
    }
    release();
    codec = null;
  }

  /**
   * Public teardown: stops the codec and thread, then frees the texture objects, the pending
   * texture metadata, the callback, queued FrameInfos and SEI state, and returns the status from
   * releaseInternal.
   */
  @Override
  public VideoCodecStatus release() {
    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13532,"start to release the android video decoder:" + Thread.currentThread().getName() + ",this:" + this );
    Logging.d(TAG,"release");
    VideoCodecStatus status = releaseInternal();
    // The surface and surfaceTextureHelper are created together in initDecode, so a non-null
    // surface means the helper exists too.
    if (this.surface != null) {
      releaseSurface();
      surface = null;
      surfaceTextureHelper.stopListening();
      surfaceTextureHelper.dispose();
      surfaceTextureHelper = null;
    }

    if (this.mSurfaceTextureAcc != null) {
      mSurfaceTextureAcc.release();
      mSurfaceTextureAcc = null;
    }

    // Dropping pending metadata makes a texture still arriving after release be ignored in
    // onFrame.
    synchronized (renderedTextureMetadataLock) {
      renderedTextureMetadata = null;
    }

    // With callback null, decode() returns UNINITIALIZED until initDecode sets a new one.
    callback = null;
    frameInfos.clear();
    // Frame-level SEI records are dropped with the decoder; the scheduler is also stopped here for
    // a codec that never reached the output thread's own release step.
    if (enableSeiDataReport){
      releaseSchedule();
      if(seiDataInfos != null) seiDataInfos.clear();
    }
    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13533,"return from releasing the android video decoder:" + status + ",this:" + this);
    return status;
  }

  //HMRTC
  boolean isH264codec(){
    // Compares against the H.264 MIME type; a null MIME type counts as not H.264.
    if(codecType.mimeType() != null){
      return codecType.mimeType().equals("video/avc");
    }
    return false;
  }

  /**
   * Cancels without interrupting a running batch, then shuts the executor down; safe to call twice
   * as both steps check state first.
   */
  private void releaseSchedule(){
    if(future!=null){
      future.cancel(false);
    }
    if(scheduler!=null&&!scheduler.isShutdown()){
      scheduler.shutdownNow();
    }

  }

  /**
   * Starts a single-thread scheduler that, 100 ms after start and then with seiReportInterval
   * seconds between runs, hands over and empties the collected SEI list.
   */
  void CreateSeiDataReportThread(){

    scheduler = Executors.newSingleThreadScheduledExecutor();

    future = scheduler.scheduleWithFixedDelay(new Runnable() {
      public void run(){
        try {
          if (seiDataReport != null){
            List<SeiData> frameSeiReportListCopy = new ArrayList<>();
            // The list is copied and cleared under its lock so the output thread can keep adding
            // while the copy is reported outside the lock.
            synchronized (frameSeiReportList) {
              frameSeiReportListCopy.addAll(frameSeiReportList);
              frameSeiReportList.clear();
            }
            seiDataReport.onFrameSeiDataReportCallback(frameSeiReportListCopy);
          }
        }catch (Exception e){
          Logging.e(TAG, "run sei data report scheduleAtFixedRate Exception");
        }
      }
    }, 100, seiReportInterval*1000, TimeUnit.MILLISECONDS);
  }

  /**
   * Runs on the init thread: strips the SEI record from delta frames, reinitializes on a
   * resolution change, waits for a key frame after init, copies the frame into a codec input
   * buffer, and records its FrameInfo.
   */
  @Override
  public VideoCodecStatus decode(EncodedImage frame, DecodeInfo info) {
    decoderThreadChecker.checkIsOnValidThread();
    // Both are cleared by release() and set again by initDecode.
    if (codec == null || callback == null) {
      reportErrorToPrivilinCountly("decode uninitalized, codec: " + (codec != null) + ", callback: " + callback, 13522);
      return VideoCodecStatus.UNINITIALIZED;
    }
    ByteBuffer jpegBuffer = frame.buffer;
    if (jpegBuffer == null) {
      reportErrorToPrivilinCountly("decode() - no input data", 13523);
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    //如果是一个P帧，则从帧数据中解出SEI信息
    if (enableSeiDataReport){
      // Only delta frames of at least 44 bytes are parsed; the SEI bytes are then skipped by
      // moving the buffer position to 44, so the codec receives only the remaining data.
      if ((frame.frameType == EncodedImage.FrameType.VideoFrameDelta) &&
              (jpegBuffer.capacity() >= H264_SEI_DATA_TOTAL_SIZE)){
        ((Buffer) jpegBuffer).position(H264_SEI_CONTENT_START_OFFSET);
        ((Buffer) jpegBuffer).limit(H264_SEI_DATA_TOTAL_SIZE);
        ByteBuffer slice = frame.buffer.slice();
        // The shifts and the 255 offset are applied exactly as written; the values go into SeiData
        // unchanged.
        int frameid = (slice.getInt() >> 1) - 255;
        long TimestampStart = (slice.getLong() >> 1);
        long TimestampEnd = (slice.getLong() >> 1);

        long nowTimestamp = System.currentTimeMillis();
        SeiData seidata = new SeiData(frameid, TimestampStart, TimestampEnd, nowTimestamp, 0);

        if (seiDataInfos != null){
          seiDataInfos.offer(seidata);
        }
        ((Buffer) jpegBuffer).position(H264_SEI_DATA_TOTAL_SIZE);
        ((Buffer) jpegBuffer).limit(frame.buffer.capacity());
      }
    }
    //buffer参数校验
    final int frameBufferSize = frame.buffer.remaining();
    // An empty remaining buffer, including one that held only the SEI bytes, is not sent to the
    // codec.
    if (frameBufferSize == 0) {
      reportErrorToPrivilinCountly("decode() - input buffer empty", 13524);
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }

    int encodeWidth = frame.encodedWidth;
    int encodeHeight = frame.encodedHeight;
    // Load dimensions from shared memory under the dimension lock.
    int width;
    int height;
    synchronized (dimensionLock) {
      width = this.width;
      height = this.height;
    }
    VideoCodecStatus status = VideoCodecStatus.OK;
    //如果宽高与解码器的不匹配，则重新进行初始化
    if (encodeWidth * encodeHeight > 0 && (encodeWidth != width || encodeHeight != height)) {
      // A product of 0 means the frame gives no size, so no reinit happens. After a reinit
      // keyFrameRequired is set again, so a delta frame right after it returns NO_OUTPUT.
      status = reinitDecode(encodeWidth, encodeHeight);
      if (status != VideoCodecStatus.OK) {
        return status;
      }
      // Tells the caller the codec was restarted while this frame is still decoded.
      status = VideoCodecStatus.OK_AFTER_RESTART;
    }
    // Delta frames before the first key frame after init are refused without touching the codec.
    if (keyFrameRequired) {
      if (frame.frameType != EncodedImage.FrameType.VideoFrameKey) {
        Logging.e(TAG, "decode() - key frame required first");
        return VideoCodecStatus.NO_OUTPUT;
      }
    }
    int index;
    try {
      // Waits up to half a second for a free input buffer; a negative index means none became
      // free.
      index = this.codec.dequeueInputBuffer(DEQUEUE_INPUT_TIMEOUT_US);
    } catch (IllegalStateException e) {
      reportErrorToPrivilinCountly("dequeueInputBuffer failed"+ e, 13525);
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    if (index < 0) {
      // Decoder is falling behind. No input buffers available. The decoder can't
      // consume the input. 解码器处于回退状态。无输入buffer可用。解码器不能进行数据消费。
      reportErrorToPrivilinCountly(
          "decode() - no HW buffers available; decoder falling behind", 13526);
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    ByteBuffer buffer;
    try {
      // The input buffer array is fetched after dequeueing, and the index selects the buffer the
      // codec just released to this thread.
      buffer = codec.getInputBuffers()[index];
    } catch (IllegalStateException e) {
      reportErrorToPrivilinCountly("getInputBuffers failed"+ e, 13527);
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    // The size check happens before the copy so a too-large frame never overflows the codec
    // buffer.
    if (buffer.capacity() < frameBufferSize) {
      reportErrorToPrivilinCountly("decode() - HW buffer too small", 13528);
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    // put copies the remaining frame bytes and advances the buffer position, so the trailer below
    // lands right after them.
    buffer.put(frame.buffer);

    boolean isHmHwMode = false;
    // The trailer is added only for the isHisiDecoder codec while low latency is on, the same case
    // as the vendor key set at init.
    if (isHisiDecoder && !isCloseDecoderLowLatency) isHmHwMode = true;

    // Append an extra 18-byte NAL unit after the frame data for the hisi decoder.
    if (isHmHwMode)
    {
      byte[] nextHeader = new byte[]{0, 0, 0, 1, 30, 72, 83, 80, 73, 67, 69, 78, 68, 0, 0, 0, 1, 0};
      buffer.put(nextHeader);
    }

    // Capture time in nanoseconds becomes the codec's microsecond timestamp; output buffers carry
    // it back, which lets deliverDecodedFrame match FrameInfos by timestamp.
    final long timestampUs = TimeUnit.NANOSECONDS.toMicros(frame.captureTimeNs);
    // Despite its name this is elapsedRealtime in milliseconds, the unit deliverDecodedFrame and
    // the stall check subtract against.
    long decodeStartTimeUs = SystemClock.elapsedRealtime();
    // The entry is queued before the input so the output thread can never see this frame's output
    // without its FrameInfo.
    frameInfos.offer(new FrameInfo(decodeStartTimeUs, frame.rotation, timestampUs));
    try {
      // The queued length adds the 18 trailer bytes when they were written, so the codec reads
      // them with the frame.
      codec.queueInputBuffer(index, 0, frameBufferSize + (isHmHwMode ? 18 : 0), timestampUs, 0);
    } catch (IllegalStateException e) {
      reportErrorToPrivilinCountly("queueInputBuffer failed" + e, 13529);
      // The input was not queued, so the entry added just above is removed from the tail to keep
      // the deque aligned with codec outputs.
      frameInfos.pollLast();
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    if (keyFrameRequired) {
      keyFrameRequired = false;
    }

    // Stall check with defaults: more than 30 frames queued without output and over 2000 ms since
    // the last output.
    boolean noOutputFramesTriggered = enableNoOutputFramesRequestKeyFrame
        && frameInfos.size() > numOfNotDecodedFramesThreshold
        && (decodeStartTimeUs - lastOutFramesTime) > noOutputFramesIntervalMs;
    if(noOutputFramesTriggered){
      String err_msg = "no output after a long time,to request a key frame,this:" + this;
      Logging.w(TAG, "MediaCodec decoder no output");
      HmAndroidCallbackDirectly.hmRecordCountlyEvent(13587,err_msg);
      // Resetting the timer means the next stall report needs another full interval.
      lastOutFramesTime = decodeStartTimeUs;
      return VideoCodecStatus.NO_OUTPUT_AFTER_LONG_TIME;
    }

    return status;
  }

  /**
   * Creates the thread checker on the calling thread, so decode() must run on it too. In texture
   * mode it builds the SurfaceTexture helper and surface before the codec so configure can target
   * the surface.
   */
  @Override
  public VideoCodecStatus initDecode(Settings settings, Callback callback) {
    try{
      // A fresh checker binds decode(), initDecodeInternal and reinitDecode to the thread calling
      // this method.
      decoderThreadChecker = new ThreadUtils.ThreadChecker();
      isReportedError = false;
      /*计数：记录硬解码实例*/
      HmAndroidCallbackDirectly.hmRecordCountlyEvent(13530,"begin to init android video decoder,this:" + this + ",codec name:" + codecName);
      this.callback = callback;
      if (sharedContext != null) {
        surfaceTextureHelper = createSurfaceTextureHelper();
        surface = new Surface(surfaceTextureHelper.getSurfaceTexture());
        // Without acceleration, or without an EglBase14 context, the helper delivers frames
        // straight to onFrame; otherwise frames pass through the accelerator, which then calls
        // onFrame.
        if (!mEnableTextureAcc
                || !(sharedContext instanceof EglBase14.Context)) {
          surfaceTextureHelper.startListening(this);
        }else {
          Handler handler = surfaceTextureHelper.getHandler();
          mSurfaceTextureAcc =
                  new SurfaceTextureAccelerator((EglBase14.Context) sharedContext, 4, handler);
          // The accelerator starts listening on the helper's handler thread, the thread that
          // delivers its frames.
          handler.post(new Runnable() {
            @Override
            public void run() {
              mSurfaceTextureAcc.startListening(AndroidVideoDecoder.this);
            }
          });
          surfaceTextureHelper.refrushGlcurrent(true);
          surfaceTextureHelper.startListening(mSurfaceTextureAcc);
        }

      }
      // The requested size starts the decoder; reformat or a decode() resize may change it later.
      return initDecodeInternal(settings.width, settings.height);
    }catch (Exception e){
      HmAndroidCallbackDirectly.hmCallbackDirectly("throwExceptionMsg","initDecode Exception: " + e.toString());
    }
    // Any exception during setup is forwarded through hmCallbackDirectly and becomes a software
    // fallback.
    return VideoCodecStatus.FALLBACK_SOFTWARE;
  }

  /**
   * Separate so the surface release step can be overridden.
   */
  protected void releaseSurface() {
    surface.release();
  }

  /**
   * The helper's thread is where textures arrive and onFrame is called in texture mode.
   */
  protected SurfaceTextureHelper createSurfaceTextureHelper() {
    return SurfaceTextureHelper.create("decoder-texture-thread", sharedContext);
  }

  /**
   * Second half of a texture delivery: pairs the arriving texture with the metadata stored when
   * its buffer was rendered and passes it to the callback with the decoder's timestamp.
   */
  @Override
  public void onFrame(VideoFrame frame) {
    final long presentationTimestampNs;
    final Integer decodeTimeMs;
    synchronized (renderedTextureMetadataLock) {
      // A texture with no pending metadata, such as one arriving after release, is ignored.
      if (renderedTextureMetadata == null) {
        Logging.e(TAG, "Rendered texture metadata was null in onTextureFrameAvailable.");
        return;
      }
      // Clearing the metadata under the lock frees the single slot so the output thread or swap
      // buffer may render the next buffer.
      presentationTimestampNs = renderedTextureMetadata.presentationTimestampUs * 1000;
      decodeTimeMs = renderedTextureMetadata.decodeTimeMs;
      renderedTextureMetadata = null;
    }
    // Lets the swap buffer know the slot is free so it can render a buffer it kept.
    if(mAndroidVideoDecodeSwapBuffer != null){
      mAndroidVideoDecodeSwapBuffer.getInput().onRenderComplete();
    }
    final VideoFrame frameFromDecoder =
        new VideoFrame(frame.getBuffer(), frame.getRotation(), presentationTimestampNs);
    frameFromDecoder.setRenderLossInfo((int)(lossRate * 100),renderLossCount);
    // The incoming frame's buffer and rotation are kept, but its timestamp is replaced by the
    // codec's presentation time in nanoseconds.
    callback.onDecodedFrame(frameFromDecoder, decodeTimeMs, null);
  }

  /**
   * Ends the output loop from within the output thread and keeps the cause for releaseInternal to
   * return as ERROR.
   */
  private void stopOnOutputThread(Exception e) {
    outputThreadChecker.checkIsOnValidThread();
    running = false;
    shutdownException = e;
  }

  /**
   * Copies a plane of width bytes per row for height rows between buffers with different strides.
   */
  protected void copyPlane(
      ByteBuffer src, int srcStride, ByteBuffer dst, int dstStride, int width, int height) {
    YuvHelper.copyPlane(src, srcStride, dst, dstStride, width, height);
  }

  /**
   * Allocates the target buffer for planar copies.
   */
  protected VideoFrame.I420Buffer allocateI420Buffer(int width, int height) {
    return JavaI420Buffer.allocate(width, height);
  }

  // Reports the first error to Countly while the codec is initialized.
  private void reportErrorToPrivilinCountly(String error, int code) {
    // Records only the first error after each initDecode, since isReportedError is reset there;
    // later errors are only logged.
    if (isReportedError) {
      Logging.e(TAG, "Already reported error, so ignore this report. error=" + error);
      return;
    }
    // Errors while no codec is initialized, such as decode() after release, are logged but not
    // recorded.
    if (!codecIsInit) {
      Logging.e(TAG, "the media codec dcoder has uninitialized. error=" + error);
        return;
    }
    isReportedError = true;
    /*计数：记录硬解码错误*/
    HmAndroidCallbackDirectly.hmRecordCountlyEvent(code, error + ",frameInfos size:" + frameInfos.size() + ",this:" + this + ",codec name:" + codecName);
  }

  /**
   * Static setter for the backlog-drop behavior, read by every instance's output thread on each
   * pass; the change is also recorded as an event.
   */
  public static void setLossFrameFlag(boolean flag){
    Logging.d(TAG,"Set setLossFrameFlag is: "+ flag);
    AndroidVideoDecoder.lossFlag = flag;
    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13496,"AndroidVideoDecoder lossing frame enable:" + flag);
  }

  /**
   * Static setter for the stall check in decode(); it applies to every instance from their next
   * decode() call.
   */
  public static void setNoOutputFramesIntervalMs(boolean enable, int intervalMs, int numOfErrorFrames) {
    Logging.d(TAG, "Set enableNoOutputFramesRequestKeyFrame is: "+ enable);
    Logging.d(TAG, "Set NoOutputFramesIntervalMs is: "+ intervalMs);
    Logging.d(TAG, "Set numOfNotDecodedFramesThreshold is: "+ numOfErrorFrames);

    AndroidVideoDecoder.enableNoOutputFramesRequestKeyFrame = enable;
    AndroidVideoDecoder.noOutputFramesIntervalMs = intervalMs;
    AndroidVideoDecoder.numOfNotDecodedFramesThreshold = numOfErrorFrames;
  }

  /**
   * Builds the config from its file on each call; an enabled config overrides the requested mode.
   * Only decoders constructed afterwards use the new mode.
   */
  public static void setUseSharedContextFlag(int flag){
    HWDecodeConfig cfg = new HWDecodeConfig();
    if(cfg.enable){
      AndroidVideoDecoder.useSharedContextFlag = cfg.mode;
    }else{
      AndroidVideoDecoder.useSharedContextFlag = flag;
    }
    Logging.d(TAG, "HMConf Set useSharedContextFlg expect:"+ flag + ",real:" + AndroidVideoDecoder.useSharedContextFlag);

    // Texture acceleration is only updated when the config is enabled and selects surface texture
    // mode; otherwise it keeps its previous value.
    if(cfg.enable && MEDIA_CODEC_RENDER_MODE_SURFACETEXTURE == AndroidVideoDecoder.useSharedContextFlag){
      AndroidVideoDecoder.mEnableTextureAcc = cfg.texAcc;
    }
  }
}
