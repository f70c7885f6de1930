/*
 * Drives one Android camera through the legacy Camera API on a dedicated Looper thread and passes
 * its frames to native code. The caller must call start first. It checks camera permission,
 * reports the result to the native side, starts the thread, waits on objectLock until the Handler
 * exists, and then posts CAM_START, which opens the camera, picks a capture size and applies the
 * parameters. run, pause, setRotate and stop each post a command to that Handler and block on
 * handleLock until the handler notifies. setVideoFilter posts without waiting. Frames leave either
 * as byte buffers through CameraDataCallback or as texture updates through onFrameAvailable,
 * depending on the surface mode read at construction.
 */
package com.landalia.sdk;

import android.Manifest;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.landalia.sdk.permissioneverywhere.PermissionCheckUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Camera.PreviewCallback and Camera.ErrorCallback methods this class must provide are the
 * native onPreviewFrame and onError declared below. The camera itself is given CameraDataCallback
 * and errorCallback instead.
 */
public class NativeVideoCapture implements Camera.PreviewCallback, Camera.ErrorCallback, SurfaceTexture.OnFrameAvailableListener {

    protected static final String TAG = "NativeVideoCapture";
    /**
     * A 4x4 texture transform that getTransformMatrix refills on each texture frame before it is
     * passed to onPreviewTexture. The same array is reused, so every frame overwrites it.
     */
    public float [] sCameraMatrix = new float[16];

    /**
     * onCaptureTextureLock and onCaptureTextureUnlock bracket updateTexImage in onFrameAvailable.
     * The unlock runs in a finally block, so it still happens when the update throws.
     */
    public native void onCaptureTextureUnlock();

    public native void onCaptureStop();

    public native int onCaptureTextureLock();

    /**
     * In surface mode its return value is the texture id that the SurfaceTexture is built on.
     */
    public native int onCaptureStart();

    public native void onPreviewTexture(int stxId, Camera camera, float[] m);

    public native void onPreviewFrame(final byte[] rgba, final Camera camera);

    public native void onError(final int what, final Camera camera);

    /**
     * start calls this with the requested preview size, both dimensions rounded up to a multiple
     * of 32, the NV21 format constant and the camera's facing value.
     */
    public native void onSetPreviewSize(final int width, final int height, final int yaw, final int yah, final int stride, final int info);

    /**
     * Receives the chosen camera size, the combined rotation and the effective mirror flag. It is
     * called after the size is picked and again after each rotation change.
     */
    public native int onCaptureSize(final int width, final int height, final int rotate, final boolean mirror);

    public static native void InitJni();

    /**
     * The callback used in buffer mode. It first applies any pending 3A lock change and then
     * forwards the buffer to the outer instance's native onPreviewFrame.
     */
    class CameraDataCallback implements Camera.PreviewCallback {
        // while set, frames are handed back to the camera without processing
        private AtomicBoolean rotationSetting = new AtomicBoolean(false);
        private byte[] rBuffer = null;

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // A null frame is only logged. Nothing is queued back to the camera.
            if (data == null) {
                LandaLiaLog.error("[CloudVideoCapture] camera output null");
                return;
            }
            try {
                // The CAM_SET_ROTATE handler raises this flag while it recomputes the rotation.
                // Frames arriving in that window go straight back to the camera's buffer queue, so
                // the camera still has a buffer to fill.
                if (rotationSetting.get()) {
                    camera.addCallbackBuffer(data);
                    Log.v(TAG, "onPreviewFrame rotationSetting.get ");
                    return;
                }
                // Runs before forwarding, so a lock requested through set3AModeLockStatic takes
                // effect on the next buffer frame.
                set3AModeLock(camera);
                NativeVideoCapture.this.onPreviewFrame(data, camera);
            } catch (Exception e) {
                Log.e(TAG, "onPreviewFrame .Exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * The open camera, or null when not started. Only procStart and procStop on the handler thread
     * set or clear it, but addCallbackBuffer reads it from the caller's thread.
     */
    private Camera mCamera = null;
    private long mCapback;
    private int mCaptureFps = 30;
    /**
     * The capture size is the camera size that fixPreviewSize picks. It stays 640x480 until start.
     */
    private int mCaptureWidth = 640;
    private int mCaptureHeight = 480;
    /**
     * The preview size is the size the caller asked for in start, and it is what gets reported to
     * onSetPreviewSize.
     */
    private int mPreviewWidth = 640;
    private int mPreviewHeight = 480;
    /**
     * mRotate is the caller's rotation. mActualRotate is that rotation combined with the sensor
     * orientation by updateActualRoate.
     */
    private int mRotate;
    private int mActualRotate;
    private int mFrameNums = 0;
    /**
     * Stays -1 until procStart stores the index of the camera it opens.
     */
    private int mCameraIndex = -1;
    private Camera.CameraInfo m_camInfo = new Camera.CameraInfo();
    /**
     * mMirror is the effective flag sent to native code. For a front camera it is the inverse of
     * the caller's mRequestedMirror.
     */
    private boolean mMirror = false;
    private boolean mRequestedMirror = false;
    /**
     * Read once in the constructor. When true, frames arrive on a texture. When false, they arrive
     * through byte buffers.
     */
    private boolean mSurfaceMode;
    private Looper m_looper;
    /**
     * Written by the handler thread in CAM_START and read by start after its wait on handleLock
     * returns.
     */
    private boolean m_resultTmp = false;

    private final CameraDataCallback mCameraDataCallback = new CameraDataCallback();

    // no operation in error callback.
    private Camera.ErrorCallback errorCallback = new Camera.ErrorCallback() {

        @Override
        public void onError(final int error, final Camera camera) {
            return;
        }
    };

    private Thread m_procThread;

    public static int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    /**
     * Stores the id, fixes surface or buffer mode for the lifetime of this instance, and resolves
     * the reflective callback setter.
     */
    public NativeVideoCapture(final long nId) {
        LandaLiaLog.debug("CloudVideoCapture:" + nId);
        mCapback = nId;
        mSurfaceMode = LandaLiaFactory.isHardwareEncoderSurfaceMode();
        initForPCWB();
    }

    /**
     * If the lookup in initForPCWB fails, this stays null. invoke then throws a
     * NullPointerException, which the setter's catch logs.
     */
    private Method mPCWB;

    private void initForPCWB() {
        try {
            mPCWB = Class.forName("android.hardware.Camera").getMethod("setPreviewCallbackWithBuffer", android.hardware.Camera.PreviewCallback.class);
        } catch (Exception e) {
            LandaLiaLog.error("NativeVideoCapture Problem setting up for setPreviewCallbackWithBuffer: " + e.toString());
        }
    }

    private void setPreviewCallbackWithBuffer() {
        try {
            mPCWB.invoke(mCamera, mCameraDataCallback);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    private void clearPreviewCallbackWithBuffer() {
        try {
            // Passing a typed Object null gives invoke one null argument, which clears the
            // callback. A bare null would be taken as a null varargs array, meaning no arguments
            // at all.
            Object arg = null;
            mPCWB.invoke(mCamera, arg);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Returns a buffer to the camera's queue from any thread. It does nothing while no camera is
     * open, and it logs any failure.
     */
    public void addCallbackBuffer(byte[] b) {
        try {
            if (mCamera != null) {
                mCamera.addCallbackBuffer(b);
            }
        }
        catch (Exception e) {
            LandaLiaLog.error("[CloudVideoCapture] invoking addCallbackBuffer failed: " + e.toString());
        }
    }

    /**
     * The requested lock state, shared by all instances. m3AModeAutoLast holds the state last
     * applied to a camera, and set3AModeLock compares the two on every buffer frame.
     */
    private static boolean m3AModeAuto = false;
    private static boolean m3AModeAutoLast = false;
    /**
     * procStart calls this right after opening a camera. Any request made before start is dropped,
     * and the new camera begins unlocked.
     */
    public static void reset3AModeState() {
        m3AModeAutoLast = false;
        m3AModeAuto = false;
        Log.i(TAG, "[reset3AModeState] m3AModeAutoLast:"+m3AModeAutoLast+" m3AModeAuto:"+m3AModeAuto);
    }

    /**
     * Only records the request. set3AModeLock is called only from CameraDataCallback, so the
     * request is applied on the next buffer frame.
     */
    public static void set3AModeLockStatic(boolean bool) {
        m3AModeAuto = bool;
        Log.i(TAG, "[set3AModeLockStatic] m3AModeAuto:"+m3AModeAuto+" lock:"+bool );
    }

    /**
     * The parameter hides the field of the same name. When the requested state equals the last
     * applied one, it returns at once. true locks white balance and exposure where supported and
     * picks "fixed" focus if listed. false unlocks them and sets "auto". m3AModeAutoLast changes
     * only after setParameters succeeds, so a failed attempt is retried on the next frame.
     */
    public void set3AModeLock(Camera mCamera) {
        try {
            if (m3AModeAutoLast==m3AModeAuto) {
                return;
            }
            Log.i(TAG, "[set3AModeLock] m3AModeAutoLast:"+m3AModeAutoLast+" m3AModeAuto:"+m3AModeAuto+" camera:"+mCamera);
            if (mCamera != null) {
                Log.i(TAG, "[set3AModeLock] m3AModeAutoLast:"+m3AModeAutoLast+" m3AModeAuto:"+m3AModeAuto);
                Camera.Parameters mParameters = mCamera.getParameters();
                if (mParameters.isAutoWhiteBalanceLockSupported()) {
                    Log.i(TAG, "[set3AModeLock setAutoWhiteBalanceLock ] m3AModeAutoLast:"+m3AModeAutoLast+" m3AModeAuto:"+m3AModeAuto+" camera:"+mCamera);
                    mParameters.setAutoWhiteBalanceLock(m3AModeAuto);
                } else {
                    Log.i(TAG, "[WhiteBalanceLock unSupported lock] m3AModeAutoLast:"+m3AModeAutoLast+" m3AModeAuto:"+m3AModeAuto+" camera:"+mCamera);
                }
                if (mParameters.isAutoExposureLockSupported()) {
                    Log.i(TAG, "[set3AModeLock setAutoExposureLock ] m3AModeAutoLast:"+m3AModeAutoLast+" m3AModeAuto:"+m3AModeAuto+" camera:"+mCamera);
                    mParameters.setAutoExposureLock(m3AModeAuto);
                } else {
                    Log.i(TAG, "[set3AModeLock  unExposureLockSupported ] m3AModeAutoLast:"+m3AModeAutoLast+" m3AModeAuto:"+m3AModeAuto+" camera:"+mCamera);
                }
                if (m3AModeAuto) {
                    List<String> focusModes = mParameters.getSupportedFocusModes();
                    if (focusModes != null && focusModes.contains("fixed")) {
                        mParameters.setFocusMode("fixed");
                    }
                } else {
                    mParameters.setFocusMode("auto");
                }
                mCamera.setParameters(mParameters);
                m3AModeAutoLast = m3AModeAuto;
            } else {
                LandaLiaLog.error("[NativeVideoCapture] invoking set3AMode mCamera null");
            }
        } catch (Exception e) {
            LandaLiaLog.error("[NativeVideoCapture] invoking set3AMode failed: " + e.toString());
        }
    }
    /**
     * Runs on the handler thread. The rotation is computed before setupPreviewSize because
     * fixPreviewSize reports mActualRotate and mMirror to onCaptureSize. setupCamera comes last
     * because it applies the size that fixPreviewSize chose.
     */
    private boolean procStart(SurfaceTexture surfaceTexture, final int nIndex, final int w, final int h, final int fps, final int rotate, final boolean mirror) {
        LandaLiaLog.debug("[CloudVideoCapture]  enter procStart width:" + w + " height:" + h + " fps:" + fps + "startCam nIndex=" + nIndex + "threadid" + Thread.currentThread().getId());
        // Only camera indices 0 and 1 are accepted, and a second start while a camera is open is
        // refused.
        if ((nIndex != 0 && nIndex != 1) || mCamera != null) {
            LandaLiaLog.error("[CloudVideoCapture] startCam reopened");
            return false;
        }
        // In surface mode the caller's SurfaceTexture is replaced by one built on the texture id
        // from native code. It is kept in surfaceTexture_ so that procStop can release it.
        if(mSurfaceMode) {
            surface_texture_id_ = onCaptureStart();
            surfaceTexture = new SurfaceTexture(surface_texture_id_);
            surfaceTexture.setOnFrameAvailableListener(this);
            surfaceTexture_ = surfaceTexture;
        }
        mRotate = rotate;
        mMirror = mirror;
        mRequestedMirror = mirror;
        mCameraIndex = nIndex;
        mPreviewWidth = w;
        mPreviewHeight = h;
        mCaptureFps = fps;
        try {
            mCamera = Camera.open(nIndex);
            reset3AModeState();
            updateActualRoate();
            setupPreviewSize(w, h);
            mCamera.setErrorCallback(errorCallback);
            mCamera.setPreviewTexture(surfaceTexture);
            setupCamera();
        } catch (Exception e) {
            // Releasing the camera on failure lets a later start open it again.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            LandaLiaLog.error("[CloudVideoCapture] open exception:" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Records the rotation at once and then blocks until the handler has recomputed it. With no
     * handler, before start or after stop, it returns without waiting.
     */
    public void setRotate(int rotate) {
        LandaLiaLog.debug("[CloudVideoCapture]  setRotate:" + rotate);
        mRotate = rotate;
        Message msg = new Message();
        msg.what = CAM_CONTROL_CMD.CAM_SET_ROTATE.code;
        msg.arg1 = rotate;
        // The message is sent and the wait begins while handleLock is held. The handler's notify
        // needs that lock, so it cannot fire before wait releases it, and the notification is not
        // lost.
        synchronized (handleLock) {
            if (null != m_handler) {
                m_handler.sendMessage(msg);
                try {
                    handleLock.wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private int surface_texture_id_;
    private SurfaceTexture surfaceTexture_;
    /**
     * Surface-mode frame path, called when the texture has a new frame. Exceptions from the update
     * are dropped, and the matrix still holds its previous contents when forwarded.
     */
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        try {
            onCaptureTextureLock();
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(sCameraMatrix);
        } catch (Exception e) {
        } finally {
            onCaptureTextureUnlock();
        }
        onPreviewTexture(surface_texture_id_, mCamera, sCameraMatrix);
    }

    /**
     * Does not wait. The handler routes codes of 200 and above to handleAsyncMessage and returns
     * before its notify step, so a wait here would never be woken.
     */
    public void setVideoFilter(int id) {
        LandaLiaLog.debug("[CloudVideoCapture]  setVideoFilter:" + id);
        Message msg = new Message();
        msg.what = CAM_CONTROL_CMD.CAM_SET_FILTERT.code;
        msg.arg1 = id;
        synchronized (handleLock) {
            if (null != m_handler) {
                m_handler.sendMessage(msg);
            }
        }
    }

    /**
     * Detaches the callbacks before release so that no callback reaches a released camera.
     * onCaptureStop is sent only when a surface-mode texture existed.
     */
    private void procStop() {
        LandaLiaLog.debug("[CloudVideoCapture]  procStop");
        try {
            if (mCamera != null) {
                mCamera.setErrorCallback(null);
                mCamera.setPreviewCallback(null);
                mCamera.setPreviewDisplay(null);
                mCamera.setPreviewTexture(null);
                mCamera.release();
                mCamera = null;
            }
            if (surfaceTexture_ != null) {
                surfaceTexture_.setOnFrameAvailableListener(null);
                surfaceTexture_.release();
                surfaceTexture_ = null;
                onCaptureStop();
            }
            mRotate = 0;
            mActualRotate = 0;
        } catch (Exception e) {
        } // ignore errors here
    }

    /**
     * Both locks are static, so commands from every instance serialize on them. objectLock guards
     * the handler-creation handshake, and handleLock signals that a command has finished.
     */
    public static Object objectLock = new Object();
    public static Object handleLock = new Object();
    private Handler m_handler;

    private void handleAsyncMessage(Message msg) {
        if (msg.what == CAM_CONTROL_CMD.CAM_SET_FILTERT.code) {

        } else {

        }
    }

    /**
     * Codes from 1 up to 199 are synchronous commands that the handler acknowledges on handleLock.
     * Codes of 200 and above are fire-and-forget.
     */
    enum CAM_CONTROL_CMD {
        CAM_START(100),
        CAM_STOP(101),
        CAM_RUN(102),
        CAM_PAUSE(103),
        CAM_SET_ROTATE(104),

        CAM_SET_FILTERT(200),;

        CAM_CONTROL_CMD(int cd) {
            code = cd;
        }

        final int code;

    }

    /**
     * Returns -3 when permission is missing, after telling native code the value 2, and starts no
     * thread. Otherwise it sends 3 and returns -1 or 0 depending on whether procStart succeeded.
     */
    public int start(final SurfaceTexture surfaceTexture, final int nIndex, final int w, final int h, final int fps, final int rotate, final boolean mirror) {
        boolean checkPer = checkPermission();
        if (!checkPer) {
            LandaLiaLog.error("[CloudVideoCapture] CAMERA permission failed");
            JniMsgManager.JniMsg jniMsg = new JniMsgManager.JniMsg(JniMsgManager.JniMsg.Downward_Msg_Video_DevicePrivacyUpdate, JniMsgManager.JniMsg.JniMsgObjType_I32, Integer.valueOf(2));
            JniMsgManager.instence().msgToJni(jniMsg);
            return -3;
        }
        JniMsgManager.JniMsg jniMsg = new JniMsgManager.JniMsg(JniMsgManager.JniMsg.Downward_Msg_Video_DevicePrivacyUpdate, JniMsgManager.JniMsg.JniMsgObjType_I32, Integer.valueOf(3));
        JniMsgManager.instence().msgToJni(jniMsg);
        LandaLiaLog.debug("[CloudVideoCapture] CAMERA permission granted");
        m_procThread = new Thread() {
            public void run() {
                // Looper.prepare must come before the Handler is created, because the no-argument
                // Handler constructor binds to the current thread's looper.
                Looper.prepare();
                m_looper = Looper.myLooper();
                // start holds objectLock around thread.start and its wait. This notify therefore
                // cannot happen until start is waiting, and m_handler is set by the time start
                // wakes.
                synchronized (objectLock) {
                    m_handler = new Handler() {
                        public void handleMessage(Message msg) {

                            if (msg.what >= CAM_CONTROL_CMD.CAM_SET_FILTERT.code) {
                                handleAsyncMessage(msg);
                                return;
                            }
                            // Non-positive codes go to the default Handler behaviour and are not
                            // acknowledged.
                            if (msg.what <= 0) {
                                super.handleMessage(msg);
                                return;
                            }
                            if (msg.what == CAM_CONTROL_CMD.CAM_RUN.code) {
                                runImpl();
                            } else if (msg.what == CAM_CONTROL_CMD.CAM_START.code) {
                                m_resultTmp = procStart(surfaceTexture, nIndex, w, h, fps, rotate, mirror);
                            } else if (msg.what == CAM_CONTROL_CMD.CAM_STOP.code) {
                                procStop();
                            } else if (msg.what == CAM_CONTROL_CMD.CAM_PAUSE.code) {
                                pauseImpl();
                            } else if (msg.what == CAM_CONTROL_CMD.CAM_SET_ROTATE.code) {
                                // Raising the flag around the update keeps frames from being
                                // forwarded while the rotation and mirror values change.
                                mCameraDataCallback.rotationSetting.set(true);
                                updateActualRoate();
                                onCaptureSize(mCaptureWidth, mCaptureHeight, mActualRotate, mMirror);
                                mCameraDataCallback.rotationSetting.set(false);
                            }
                            // Each code from 1 to 199 reaches this notify, including codes no
                            // branch handles, so no synchronous caller is left waiting.
                            synchronized (handleLock) {
                                handleLock.notify();
                            }
                        }
                    };
                    objectLock.notify();
                }
                Looper.loop();
            }
        };
        synchronized (objectLock) {
            m_procThread.start();
            try {
                objectLock.wait();
            } catch (Exception e) {

            }
        }
        synchronized (handleLock) {
            m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_START.code);
            try {
                handleLock.wait();
            } catch (Exception e) {
            }
        }
        // Rounds up to a multiple of 32. For example, 640 stays 640, and 1080 gives (1111 & ~31) =
        // 1088.
        int ympw = (mPreviewWidth + 31) & (~0x01F);
        int ymph = (mPreviewHeight + 31) & (~0x01F);
        // Reported whatever m_resultTmp holds, using the requested preview size and the facing
        // value from updateActualRoate.
        onSetPreviewSize(mPreviewWidth, mPreviewHeight, ympw, ymph, ImageFormat.NV21, m_camInfo.facing);

        return (!m_resultTmp? -1 : 0);
    }

    /**
     * If startPreview throws, for example because no camera is open after a failed start, the
     * result is false. The handler discards this result.
     */
    public boolean runImpl() {
        try {
            LandaLiaLog.debug("[CloudVideoCapture]  run");
            mCamera.startPreview();
            if (!mSurfaceMode) {
                setPreviewCallbackWithBuffer();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true once the handler has acknowledged, whatever runImpl returned. It returns false
     * before start or after stop.
     */
    public boolean run() {
        synchronized (handleLock) {
            if (m_procThread == null || null == m_handler) {
                return false;
            }
            m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_RUN.code);
            try {
                handleLock.wait();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * The buffer callback is cleared before stopPreview, so no frame is forwarded while the
     * preview stops.
     */
    public boolean pauseImpl() {
        try {
            if (mCamera != null) {
                LandaLiaLog.debug("[CloudVideoCapture]  pause");
                clearPreviewCallbackWithBuffer();
                mCamera.stopPreview();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public boolean pause() {
        synchronized (handleLock) {
            if (null == m_handler) {
                return false;
            }
            m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_PAUSE.code);
            try {
                handleLock.wait();
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * Sizes with fewer pixels than requested are skipped. A candidate replaces the current choice
     * when its pixel difference is smaller and its crop-width difference is no larger, so the
     * result can depend on list order. For a 640x480 request over [1280x720, 640x480], 1280x720 is
     * taken first with crop 959x720 (diff 319, pixel diff 614400), and then 640x480 wins with 0
     * and 0. If nothing qualifies, the first listed size is used. An empty list throws, and
     * procStart catches it.
     */
    private void fixPreviewSize(Camera.Parameters parameters, final int expectWidth, final int expectHeight) throws Exception {
        float curRatio;
        float tarratio;
        LandaLiaLog.debug("[CloudVideoCapture] request camera size : " + expectWidth + "x" + expectHeight);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size size = sizes.get(0);
        int expectPixel = expectWidth * expectHeight;
        int best = Integer.MAX_VALUE;
        int bestpixel = Integer.MAX_VALUE;
        for (Camera.Size s : sizes) {
            Log.i(TAG, "[CloudVideoCapture] Supported preview size: " + s.width + "x" + s.height);
            // Both ratios are rounded to three decimals, so 640x480 becomes 1.333 and small float
            // differences do not count as a mismatch.
            curRatio = (float) Math.round((float) s.width / s.height * 1000) / 1000;
            tarratio = (float) Math.round((float) expectWidth / expectHeight * 1000) / 1000;
            if (s.width * s.height < expectPixel) {
                continue;
            }
            // crop the candidate to the requested aspect ratio
            int cropWidth = s.width;
            int cropHeight = s.height;
            if (curRatio != tarratio) {
                cropWidth = (int) (s.height * tarratio);
                cropHeight = (int) (s.width / tarratio);
                // It first tries keeping the full height and cropping the width. If that does not
                // fit, it keeps the full width and crops the height, and it skips the size when
                // neither fits the request.
                if (cropWidth <= s.width && s.height >= expectHeight) {
                    cropHeight = s.height;
                } else {
                    if (cropHeight > s.height || s.width < expectWidth) {
                        continue;
                    }
                    cropWidth = s.width;
                }
            }
            int diff = Math.abs(cropWidth - expectWidth);
            int diffPixel = Math.abs(s.width * s.height - expectPixel);
            if (diffPixel < bestpixel && diff <= best) {
                Log.i(TAG, "Crop size:" + cropWidth + "x" + cropHeight);
                size = s;
                best = diff;
                bestpixel = diffPixel;
            }
        }
        // Only the camera size is kept, and setupCamera applies it. The crop dimensions are only
        // logged.
        mCaptureWidth = size.width;
        mCaptureHeight = size.height;
        onCaptureSize(size.width, size.height, mActualRotate, mMirror);
        LandaLiaLog.debug("[CloudVideoCapture] capture size: " + size.width + "x" + size.height + "preview size:" + mPreviewWidth + "x" + mPreviewHeight);
    }

    /**
     * The larger dimension is always passed as the width, so a portrait request of 480x640 is
     * matched as 640x480.
     */
    private void setupPreviewSize(final int w, final int h) throws Exception {
        final Camera.Parameters p = mCamera.getParameters();
        if (w >= h) {
            fixPreviewSize(p, w, h);
        } else {
            fixPreviewSize(p, h, w);
        }
    }

    /**
     * For a front camera the result is (orientation + rotate) % 360, so 270 + 90 gives 0, and the
     * mirror flag is inverted. For a back camera it is (orientation - rotate + 360) % 360, so 90 -
     * 270 gives 180. If getCameraInfo throws, the previous values remain.
     */
    void updateActualRoate() {
        try {
            Camera.getCameraInfo(mCameraIndex, m_camInfo);
            if (m_camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mActualRotate = (m_camInfo.orientation + mRotate) % 360;
                mMirror = !mRequestedMirror;
            } else { // back-facing
                mActualRotate = (m_camInfo.orientation - mRotate + 360) % 360;
            }
        } catch (Exception ex) {
            LandaLiaLog.error("[CloudVideoCapture] getCameraInfo exception");
            ex.printStackTrace();
        }
        LandaLiaLog.debug("[CloudVideoCapture] orientation=" + m_camInfo.orientation + ",mRotate=" + mRotate + ",actualRotate=" + mActualRotate);
    }

    /**
     * Picks continuous-video focus when it is listed. It sets the frame rate only when that rate
     * differs from the current one and is non-negative. A single setParameters call applies the
     * focus, rate and size from fixPreviewSize together. The fps range is read only for the log.
     */
    private void setupCamera() throws IOException {
        int[] arrFps = new int[2];
        final Camera.Parameters p = mCamera.getParameters();
        LandaLiaLog.debug("[CloudVideoCapture] ExposureCompensation: " + p.getMinExposureCompensation() + "<-->" + p.getMaxExposureCompensation());
        List<String> modes = p.getSupportedFocusModes();
        for (int j = 0; j < modes.size(); ++j) {
            String str = modes.get(j);
            LandaLiaLog.debug("SupportedFocusModes: " + str);
            if (str.equals(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                p.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
        }
        p.getPreviewFpsRange(arrFps);
        int curfps = p.getPreviewFrameRate();
        LandaLiaLog.info("[setupCamera] curfps:" + curfps
                + "target mCaptureFps:" + mCaptureFps + " min.arrFps[0]" + arrFps[0] + " max.arrFps[1]:" + arrFps[1]);

        if (curfps != mCaptureFps && mCaptureFps >= 0) {
            p.setPreviewFrameRate(mCaptureFps);
        }

        p.setPreviewSize(mCaptureWidth, mCaptureHeight);

        mCamera.setParameters(p);
    }

    /**
     * Waits for CAM_STOP to finish, then clears m_handler while still holding handleLock so that
     * later run, pause and setRotate calls return early. It quits the looper before join, because
     * join would otherwise block on the endless loop.
     */
    public void stop() {
        LandaLiaLog.debug("[CloudVideoCapture]  stop");
        try {
            synchronized (handleLock) {
                if (null == m_handler) {
                    return;
                }
                try {
                    m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_STOP.code);
                    handleLock.wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                m_handler = null;
            }
            Thread t = m_procThread;
            m_looper.quit();
            m_procThread = null;
            t.join();
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    /**
     * One specific device model uses its own check. Every other device uses the standard CAMERA
     * permission.
     */
    private boolean checkPermission() {
        if (BuildInfo.getDeviceModel().equals("vivo X9i")) {
            return PermissionCheckUtils.checkVivoCameraPermission();
        } else {
            return PermissionCheckUtils.checkPermission(Manifest.permission.CAMERA);
        }
    }

}
