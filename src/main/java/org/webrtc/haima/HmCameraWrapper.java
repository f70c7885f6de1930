/*
 * Connects a remote camera request from HmDCCamera to the device camera through one shared
 * instance. startRecord first sends a pending ack. It then checks the CAMERA permission through
 * the registered checker, or asks the registered handler. On success it acks and either starts the
 * RTC media-channel video source or builds a CameraRecorder on a hidden 1x1 GLSurfaceView added to
 * the installed Activity. installCamera must supply that Activity before the data-channel path can
 * set up. stopRecord tears the recorder and view down, and the volatile stop flag keeps a setup
 * already queued on the UI thread from building anything after a stop.
 */
package org.webrtc.haima;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

import org.webrtc.Logging;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.beans.CameraConfig;
import org.webrtc.haima.camerarecorder.CameraRecordListener;
import org.webrtc.haima.camerarecorder.CameraRecorder;
import org.webrtc.haima.camerarecorder.CameraRecorderBuilder;
import org.webrtc.haima.camerarecorder.LensFacing;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.enums.VirtualDeviceTransportType;
import org.webrtc.haima.listeners.HmPermissionCallback;
import org.webrtc.haima.listeners.HmPermissionChecker;
import org.webrtc.haima.listeners.HmPermissionHandler;

public class HmCameraWrapper {
    private static final String TAG = "PrivilinCameraWrapper";

    /**
     * Holds the single instance, which keeps strong references to views built from the Activity,
     * so the lint warning about a static field leaking a context is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static HmCameraWrapper mInstance = null;

    /**
     * Camera device from the latest startRecord; it supplies size, fps, bitrate and lens to the
     * recorder and receives the frames passed to writeVideoData.
     */
    private HmDCCamera mHmDCCamera;
    /**
     * Invisible 1x1 container added to the activity content; it hosts the GL view and is removed
     * on the UI thread by stopRecord.
     */
    private LinearLayout ly;
    private GLSurfaceView sampleGLView;
    private CameraConfig mCameraConfig;


    protected CameraRecorder cameraRecorder;
    private HmPermissionHandler mPermissionHandler = null;
    private HmPermissionChecker mPermissionChecker = null;
    /**
     * Weak, so the singleton does not keep the Activity alive; null until installCamera and again
     * after unRegisterPermissionHandler.
     */
    private WeakReference<Activity> mContext;
    /**
     * Written by startRecord and stopRecord on the caller's thread and read inside the UI-thread
     * setup runnable, hence volatile.
     */
    private volatile boolean mStopRequested = false;

    private HmCameraWrapper() {
        mCameraConfig = new CameraConfig();
    }

    /**
     * Returns false when no checker is registered; otherwise it uses only the checker's answer for
     * CAMERA.
     */
    private boolean checkCameraPermission(Context context) {
        boolean result = false;
        if (mPermissionChecker != null) {
            result = mPermissionChecker.checkPermissionResult(Manifest.permission.CAMERA);
        }
        return result;
    }

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static HmCameraWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new HmCameraWrapper();
        }
        return mInstance;
    }

    /**
     * Logs the two config flags as event 13472, then picks one of three routes. If the config
     * forces a request, the local check is skipped. If the checker already reports the permission,
     * it acks success at once. Otherwise it falls through to the handler, whose callback takes the
     * same success or failure route.
     */
    private void internalPermissionCheck(HmDCCamera hmDCCamera) {
        JSONObject args = new JSONObject();
        try {
            args.put("permission_check_each_local", mCameraConfig.permissionCheckEachTimeLocal ? 1 : 0);
            args.put("permission_check_each_server", mCameraConfig.permissionCheckEachTimeServer ? 1 : 0);
        } catch (JSONException e) {
        }
        RtcCountlyUtil.recordEvent(13472, args.toString());
        // When the config asks for the permission every time, a permission already held is ignored
        // and control goes straight to the handler request below.
        boolean forceToApply = (mCameraConfig != null
                && mCameraConfig.allowPermissionCheck());
        if (forceToApply) {
            // apply camera permission each time.
            Logging.d(TAG, "request permission each time.");
        } else if (mContext != null && mContext.get() != null
                && checkCameraPermission(mContext.get())) {
            Logging.d(TAG, "checkCameraPermission.");
            // Media-channel devices start the capture source directly; other transports build a
            // local recorder view on the UI thread.
            if (hmDCCamera.getVdTransportType() == VirtualDeviceTransportType.RTC_MEDIA_CHANNEL) {
                hmDCCamera.openACK(true, HmDCCamera.NOT_GRANTED, "camera opened.");
                hmDCCamera.startRecordOverRtcChannel();
            } else {
                hmDCCamera.openACK(true, HmDCCamera.NOT_GRANTED, "camera opened.");
                setUpCameraInternal();
            }
            // Returns here so the handler is not asked when the permission is already held.
            return;
        } else {
            Logging.e(TAG, "Not Granted CameraPermission.");
        }

        // With no handler the permission cannot be requested, so the remote side receives a failed
        // open_ack.
        if (mPermissionHandler == null) {
            RtcCountlyUtil.recordEvent(13470, "camera permission not granted, handler is null");
            hmDCCamera.openACK(false, HmDCCamera.NOT_GRANTED, "camera permission not granted, handler is null.");
        } else {
            // The callback repeats the granted-path choice of transport, or sends a failed
            // open_ack when refused.
            mPermissionHandler.request(Manifest.permission.CAMERA,
                    (isGranted) -> {
                        if (isGranted) {
                            Logging.d(TAG, "GRANTED");
                            if (hmDCCamera.getVdTransportType() == VirtualDeviceTransportType.RTC_MEDIA_CHANNEL) {
                                hmDCCamera.openACK(true, HmDCCamera.NOT_GRANTED, "camera opened.");
                                hmDCCamera.startRecordOverRtcChannel();
                            } else {
                                hmDCCamera.openACK(true, HmDCCamera.NOT_GRANTED, "camera opened.");
                                setUpCameraInternal();
                            }
                        } else {
                            Logging.d(TAG, "NOT_GRANTED");
                            RtcCountlyUtil.recordEvent(13470, "camera permission not granted.");
                            hmDCCamera.openACK(false, HmDCCamera.NOT_GRANTED, "permission not granted.");
                        }
                    });
        }
    }


    public boolean checkAudioRecordPermission() {
        boolean result = false;
        if (mPermissionChecker != null) {
            result = mPermissionChecker.checkPermissionResult(Manifest.permission.RECORD_AUDIO);
        }
        return result;
    }

    public LensFacing getLensFacing() {
        return mHmDCCamera == null ? null : mHmDCCamera.getLensFacing();
    }


    /**
     * Returns false with no handler; otherwise it returns whatever the handler's request reports.
     */
    public boolean requestAudioRecordPermission(HmPermissionCallback callback) {
        if (mPermissionHandler == null) {
            return false;
        }
        return mPermissionHandler.request(Manifest.permission.RECORD_AUDIO, callback);
    }

    /**
     * Stores the device and clears any earlier stop request. It then tells the remote side that
     * permission is being applied for (open_ack false, code APPLY_PERMISSION) before the real
     * result is sent.
     */
    public void startRecord(HmDCCamera hmDCCamera) {
        mHmDCCamera = hmDCCamera;
        mStopRequested = false;
        RtcCountlyUtil.recordEvent(13471, "apply camera permission.");
        hmDCCamera.openACK(false, HmDCCamera.APPLY_PERMISSION, "apply camera permission.");


        // Media channel: the permission check runs on the caller's thread. Other transports: it
        // runs on a new thread after a 100 ms sleep, and an interrupt is swallowed so the check
        // still runs.
        if (hmDCCamera.getVdTransportType() == VirtualDeviceTransportType.RTC_MEDIA_CHANNEL) {
            internalPermissionCheck(hmDCCamera);
        } else {
            // check the permission on a separate thread after a short delay
            new Thread() {
                public void run() {
                    // wait 100ms ...
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                    internalPermissionCheck(hmDCCamera);
                }
            }.start();
        }
    }

    public void stopRecord() {
        // Set first so a setup runnable already queued on the UI thread returns without building
        // views.
        mStopRequested = true;
        if (sampleGLView != null) {
            sampleGLView.onPause();
        }
        // Stopped, released and nulled, so a second stopRecord skips the recorder.
        if (cameraRecorder != null) {
            cameraRecorder.stop();
            cameraRecorder.release();
            cameraRecorder = null;
        }
        if (mContext != null && mContext.get() != null && ly != null) {
            // Copies ly so the queued removal acts on this layout even if a later setup reassigns
            // the field.
            final LinearLayout layout = ly;
            mContext.get().runOnUiThread(() -> {
                layout.removeAllViews();
                if (layout.getParent() instanceof ViewGroup) {
                    ((ViewGroup) layout.getParent()).removeView(layout);
                }
            });
        } else {
            Log.e(TAG, "context is null when stop record.");
        }
    }

    public void unRegisterPermissionHandler() {
        // Also drops the Activity, so later setups log and return, and stopRecord can no longer
        // remove the layout.
        mPermissionHandler = null;
        mContext = null;
    }

    /**
     * Forwards the frame bytes to the current camera device, and drops them if startRecord has not
     * run yet; the recorder built below is handed this instance.
     */
    public void writeVideoData(byte[] jpegBuffer) {
        if (mHmDCCamera != null) {
            mHmDCCamera.send(jpegBuffer);
        }
    }


    /**
     * Only stores a weak reference to the activity; always returns true.
     */
    public boolean installCamera(Activity activity) {
        mContext = new WeakReference<>(activity);
        return true;
    }

    public void registerPermissionChecker(HmPermissionChecker checker) {
        mPermissionChecker = checker;
    }

    public void registerPermissionHandler(HmPermissionHandler handler) {
        mPermissionHandler = handler;
    }

    public void setCameraConfig(CameraConfig config) {
        this.mCameraConfig = config;
    }

    public void unRegisterPermissionChecker() {
        mPermissionChecker = null;
    }

    public void uninstallCamera() {
        stopRecord();
    }

    /**
     * Builds the recorder on the UI thread; it only logs when no Activity is installed or the
     * Activity has been collected.
     */
    private void setUpCameraInternal() {
        final Activity activity = mContext == null ? null : mContext.get();
        if (activity == null) {
            Log.e(TAG, "context is null when start record.");
            return ;
        }
        activity.runOnUiThread(() -> {
            // Checked inside the runnable because stopRecord may run between posting and
            // execution.
            if (mStopRequested) {
                return;
            }
            ly = new LinearLayout(activity);
            ly.setVisibility(View.INVISIBLE);
            // 1x1 pixel and invisible: the GL surface is attached to the window but not visible.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(1, 1, 0);
            activity.addContentView(ly, params);
            sampleGLView = null;
            sampleGLView = new GLSurfaceView(activity);
            final CameraRecordListener recordListener = new CameraRecordListener() {
                @Override
                public void onGetFlashSupport(boolean flashSupport) {
                }

                @Override
                public void onRecordStart() {
                    Log.d(TAG, "onRecordStart()");
                }

                @Override
                public void onRecordComplete() {
                    Log.d(TAG, "exportMp4ToGallery(getApplicationContext(), filepath)");
                }

                @Override
                public void onError(Exception e) {
                    Log.e(TAG, e.toString());
                }

                @Override
                public void onCameraThreadFinish() {
                    Log.e(TAG, "onCameraThreadFinish");
                }
            };

            // cameraSize gets height then width, while videoSize gets width then height; with the
            // defaults 480x640 that is cameraSize(640, 480) and videoSize(480, 640).
            cameraRecorder = new CameraRecorderBuilder(activity, sampleGLView)
                    .cameraRecordListener(recordListener)
                    .cameraSize(mHmDCCamera.getHeight(), mHmDCCamera.getWidth())
                    .videoSize(mHmDCCamera.getWidth(), mHmDCCamera.getHeight())
                    .lensFacing(mHmDCCamera.getLensFacing())
                    .privilinCameraWrapper(mInstance)
                    .fpsAndBitrate(mHmDCCamera.getFps(), mHmDCCamera.getBitrate())
                    .build();
            ly.addView(sampleGLView);

        });
    }
}
