/*
 * Intercepts EglRenderer's callback notification for each drawn video frame to collect per-frame
 * latency data, then forwards to the renderer's own notifyCallbacks. notifyCallbacks decodes the
 * frame's little-endian latency blob into a VideoFrameWrapper. It passes the wrapper to
 * VideoFramePrinter once onFirstFrameRendered has been called, and from the second rendered frame
 * on it hands the wrapper, with the frame interval, to the cloud game engine. The original method
 * and the renderTimeMs field are found by reflection on first use and cached in static fields.
 * release clears all of this static state, while onFirstFrameRendered clears only the timing
 * values.
 */
package com.tencent.assistant.cloudgame.privelin.instrument;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.assistant.cloudgame.api.CGManager;
import com.tencent.assistant.zennorio.api.bean.VideoFrameWrapper;
import com.tencent.assistant.cloudgame.api.engine.ICGEngine;
import logging.Logger2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.tencwebrtc.EglRenderer;
import org.tencwebrtc.VideoFrame;

/**
 * $NoKeepFile$
 */
public class EglRendererInstrumentation {

    private static final String TAG = "EglRendererInstrumentation";

    /**
     * Set only by onFirstFrameRendered; until then frames are measured but not passed to
     * VideoFramePrinter.
     */
    private static boolean isFirstFrameRendered = false;

    /**
     * Reflective handle to the renderer's notifyCallbacks, resolved against the class of the first
     * renderer seen and reused for every later call until release.
     */
    private static Method method;
    /**
     * elapsedRealtime of the previous rendered frame; 0 means there was none, which suppresses the
     * engine callback.
     */
    private static long lastFrameTime = 0L;;
    /**
     * encode_start of the previously parsed frame, used to compute the remote render cost.
     */
    private static long lastEncodeStartTimestamp = 0L;;
    private static Field field;

    public static void onFirstFrameRendered() {
        Logger2.d(TAG, "onFirstFrameRendered");
        isFirstFrameRendered = true;
        lastFrameTime = 0L;
        lastEncodeStartTimestamp = 0L;
    }

    /**
     * Timing work happens only for rendered frames, but the original notifyCallbacks is forwarded
     * on every call. Example: frames drawn at 1000 ms and 1016 ms give the second one an interval
     * of 16 ms; the first only records its time.
     */
    public static void notifyCallbacks(EglRenderer object, VideoFrame frame, boolean isSuccessRender) {
        if (isSuccessRender) {
            long timestamp = SystemClock.elapsedRealtime();
            VideoFrameWrapper videoFrameWrapper = parseVideoDetailLatency(object, frame);
            if (isFirstFrameRendered) {
                VideoFramePrinter.getInstance().printFrameInfo(videoFrameWrapper, frame);
            }
            if (lastFrameTime != 0L) {
                videoFrameWrapper.setFrameIntervalMs(timestamp - lastFrameTime);
                videoFrameWrapper.setTimestamp(timestamp);
                ICGEngine cgEngine = CGManager.getInstance().getCGEngine();
                if (cgEngine != null) {
                    cgEngine.onGmFrameDrawn(videoFrameWrapper);
                }
            }
            lastFrameTime = timestamp;
        }
        // Reflection failures, including the RuntimeException raised by
        // invokeNotifyCallbacksMethod, are logged and swallowed, so a render call never throws
        // from here.
        try {
            invokeNotifyCallbacksMethod(object, "notifyCallbacks", new Class[]{VideoFrame.class, boolean.class},
                    new Object[]{frame, isSuccessRender});
        } catch (Throwable e) {
            Logger2.d(TAG, "notifyCallbacks: eglRenderer = " + object + " frame = " + frame + " wasRendered = " + isSuccessRender +", error = " +Log.getStackTraceString(e));
        }
    }

    /**
     * Byte layout, little-endian: 0 render number int, 4 encode number int, 8 encode start long,
     * 16 encode ms short, 18 rotate byte, 19 receive-to-render byte, 20 rgb2yuv int, 24 round-trip
     * start long. Blobs of 64 bytes or more then add scene id short at 32, receive-to-render short
     * at 34, session id int at 36 and a long at 40. The tail is frame size int, receive-to-decode
     * short, decode short and decode start long, ending at 48 or 64. A null or shorter blob yields
     * a wrapper with nothing set.
     */
    private static VideoFrameWrapper parseVideoDetailLatency(EglRenderer object, VideoFrame frame) {
        VideoFrameWrapper wrapper = new VideoFrameWrapper();
        byte[] byArray = frame.getLatencyTimestamp();
        if (byArray != null && byArray.length >= 48) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(byArray);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            StringBuilder sb = new StringBuilder();
            sb.append("render_number            : " + byteBuffer.getInt() + "\n");
            sb.append("encode_number            : " + byteBuffer.getInt() + "\n");
            long encodeStartTimestamp = byteBuffer.getLong();
            sb.append("encode_start             : " + encodeStartTimestamp + "\n");
            short encodeTime = byteBuffer.getShort();
            sb.append("encode_ms                : " + encodeTime + "\n");
            byte rotate = byteBuffer.get();
            sb.append("rotate                   : " + rotate + "\n");
            byte recvToRenderStartLatency = byteBuffer.get();
            sb.append("recv_to_render_start     : " + recvToRenderStartLatency + "\n");
            int rgb2yuvLatency = byteBuffer.getInt();
            sb.append("rgb2yuv                  : " + rgb2yuvLatency + "\n");
            short roundTripLatency = -1;
            long roundTripStart = byteBuffer.getLong();
            // -1 marks a missing round-trip start, and the latency then stays -1. Otherwise it is
            // wall-clock now minus the start, truncated to a short, so a gap over 32767 ms wraps.
            if (roundTripStart != -1L) {
                roundTripLatency = (short) (int) (System.currentTimeMillis() - roundTripStart);
            }
            sb.append("round_trip_latency       : " + roundTripLatency + "\n");
            // Starts as the one-byte value and is replaced by the two-byte field when the longer
            // layout is present.
            short recvTsToRenderStartLatency = recvToRenderStartLatency;
            long encodeTimestamp = 0L;
            short sceneId = 0;
            int sessionId = 0;
            if (byArray.length >= 64) {
                sceneId = byteBuffer.getShort();
                recvTsToRenderStartLatency = byteBuffer.getShort();
                sessionId = byteBuffer.getInt();
                encodeTimestamp = byteBuffer.getLong();
            }
            int frameSize = byteBuffer.getInt();
            sb.append("frame_size               : " + frameSize + "\n");
            short receiveToDecodeLatency = byteBuffer.getShort();
            sb.append("receive_to_decode        : " + receiveToDecodeLatency + "\n");
            short decodeLatency = byteBuffer.getShort();
            sb.append("decode_time              : " + decodeLatency + "\n");
            long decodeStartTimestamp = byteBuffer.getLong();
            sb.append("decode_start             : " + decodeStartTimestamp + "\n");
            // Unlike the round trip, there is no sentinel check here; a start 20 ms ago gives 20.
            short decodeToRenderLatency = (short) (int) (System.currentTimeMillis() - decodeStartTimestamp);
            sb.append("decode_to_render_latency : " + decodeToRenderLatency + "\n");
            // The lookup starts at the superclass of the renderer's runtime class. Once found, the
            // field is cached and reused whatever class is passed.
            Field field = getRenderTimeMsField(object.getClass().getSuperclass(), "renderTimeMs");
            long renderTime = 0L;
            if (field != null) {
                try {
                    renderTime = field.getLong(object);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            short renderTimeMs = (short) (int) renderTime;
            sb.append("render_time              : " + renderTimeMs + "\n");
            if (byArray.length >= 64) {
                sb.append("scene_id                 : " + sceneId + "\n");
                sb.append("recv_ts_to_render_start  : " + recvTsToRenderStartLatency + "\n");
                sb.append("session_id               : " + sessionId + "\n");
                sb.append("reserved                 : " + encodeTimestamp + "\n");
            }

            wrapper.setEncodeLatency(encodeTime);
            wrapper.setRotate(rotate);
            wrapper.setRgb2yuvLatency(rgb2yuvLatency);
            wrapper.setFrameSize(frameSize);
            wrapper.setReceiveToDecodeLatency(receiveToDecodeLatency);
            wrapper.setDecodeLatency(decodeLatency);
            wrapper.setDecodeToRenderLatencyMs(decodeToRenderLatency);
            wrapper.setRenderLatency(renderTimeMs);
            wrapper.setRoundTripLatency(roundTripLatency);
            wrapper.setSceneId(sceneId);
            wrapper.setRecvTs2RenderLatency(recvTsToRenderStartLatency);
            wrapper.setSessionId(sessionId);
            // After onFirstFrameRendered or release the previous value is 0, so that first frame
            // reports its raw encode start rather than a difference.
            wrapper.setRemoteRenderCostTime(encodeStartTimestamp - lastEncodeStartTimestamp);
            wrapper.setWidth(frame.getRotatedWidth());
            wrapper.setHeight(frame.getRotatedHeight());
            lastEncodeStartTimestamp = encodeStartTimestamp;

            wrapper.setFramePerfDetail(sb.toString());
        }

        return wrapper;
    }

    private static Object invokeNotifyCallbacksMethod(Object object, String methodName,
                                                      Class[] classes, Object[] args) {
        Object secureReflectReturn = null;
        try {
            // Resolution happens once; later calls reuse the cached Method for every renderer.
            if (EglRendererInstrumentation.method == null) {
                EglRendererInstrumentation.method = getMethod(object.getClass(), methodName, classes);
            }
            if (EglRendererInstrumentation.method != null) {
                EglRendererInstrumentation.method.setAccessible(true);
                secureReflectReturn = EglRendererInstrumentation.method.invoke(object, args);
            }
        } catch (Exception e) {
            Logger2.d(TAG, "invoke , error = " + Log.getStackTraceString(e));
            throw new RuntimeException(e);
        }
        return secureReflectReturn;
    }

    /**
     * Tries declared methods of any visibility first, then public ones including inherited
     * methods, then recurses up the superclass chain. Every hit is also stored in the static
     * cache. At the root class it returns whatever the cache currently holds.
     */
    private static Method getMethod(Class clz, String methodName, Class[] classes) {
        try {
            Method method = clz.getDeclaredMethod(methodName, classes);
            EglRendererInstrumentation.method = method;
            return method;
        } catch (NoSuchMethodException e) {
            Logger2.d(TAG, "getMethod, error = " + Log.getStackTraceString(e));
            try {
                method = clz.getMethod(methodName, classes);
                EglRendererInstrumentation.method = method;
                return method;
            } catch (NoSuchMethodException e1) {
                Logger2.d(TAG, "getMethod, error = " + Log.getStackTraceString(e));
                if (clz.getSuperclass() == null) {
                    return method;
                }
                Method superclassMethod = getMethod(clz.getSuperclass(), methodName, classes);
                EglRendererInstrumentation.method = superclassMethod;
                return superclassMethod;
            }
        }
    }

    /**
     * Uses the same search order as getMethod: declared, public, then superclasses. A cached
     * non-null field is returned at once, so the name argument only matters until the first
     * success. setAccessible lets getLong read a private field.
     */
    private static Field getRenderTimeMsField(Class clz, String renderTimeMs) {
        try {
            if (field != null) {
                return field;
            } else {
                field = clz.getDeclaredField(renderTimeMs);
            }
        } catch (NoSuchFieldException e) {
            Logger2.d(TAG, "getMethod, error = " + Log.getStackTraceString(e));
            try {
                field = clz.getField(renderTimeMs);
            } catch (NoSuchFieldException e1) {
                Logger2.d(TAG, "getMethod, error = " + Log.getStackTraceString(e));
                if (clz.getSuperclass() == null) {
                    return field;
                }
                field = getRenderTimeMsField(clz.getSuperclass(), renderTimeMs);
            }
        }
        field.setAccessible(true);
        return field;
    }

    /**
     * Clears both reflection caches and the timing state, so the next session resolves members
     * again and treats its first frame as having no predecessor.
     */
    public static void release() {
        isFirstFrameRendered = false;
        method = null;
        lastFrameTime = 0L;
        lastEncodeStartTimestamp = 0L;
        field = null;
    }
}
