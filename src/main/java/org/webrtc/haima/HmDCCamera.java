/*
 * Handles camera signalling JSON that arrives on a data channel and drives HmCameraWrapper and
 * HmCameraManager from it. onText dispatches on "behavior". open stores the device ID and the
 * requested size, fps and lens, then starts capture; close stops it; dispose with the stored ID
 * also has HmDataChannelManager destroy the device. The capture path depends on the transport type
 * set through setVdTransportType; with the default UNKNOWN, open and close only log. openACK
 * reports permission and open results back over the same channel.
 */
package org.webrtc.haima;

import android.os.Build;
import android.util.Log;

import org.webrtc.DataChannel;
import org.webrtc.Logging;
import org.json.JSONObject;
import org.webrtc.haima.camera.HmCameraManager;
import org.webrtc.haima.camerarecorder.LensFacing;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.enums.VirtualDeviceTransportType;

public class HmDCCamera extends HmDCDevice {
    private static final String TAG = "HmDCCamera";
    private VirtualDeviceTransportType mVdTransportType = VirtualDeviceTransportType.UNKNOWN;
    private LensFacing mLensFacing;
    private int mWidth = 480;
    private int mHeight = 640;
    private int mFps = 15;
    /**
     * Set by each open and starts at 0, so a dispose before any open is ignored.
     */
    private long current_device_id;

    private static final String ZOOM = "zoom";

    /**
     * Values sent in the code field of open_ack replies.
     */
    public static final int NOT_GRANTED = 0;
    public static final int APPLY_PERMISSION = 1;
    public static final int LOW_OS_VERSION = 2;

    public HmDCCamera(DataChannel dc) {
        super(dc);
        // The inherited bitrate field reaches the recorder through getBitrate.
        mBitrate = 800000;
        RtcCountlyUtil.recordEvent(13455, this.mDeviceName);
    }

    private void closeCamera() {
        Logging.d(TAG, "Got close camera request");
        // The media channel stops the capture source, the data channel tears down the local
        // recorder, and other types do nothing.
        if (mVdTransportType == VirtualDeviceTransportType.RTC_MEDIA_CHANNEL) {
            HmCameraManager.getInstance().stopVideoSource();
        } else if (mVdTransportType == VirtualDeviceTransportType.RTC_DATA_CHANNEL) {
            HmCameraWrapper.getInstance().stopRecord();
        }
    }

    private void openCamera(JSONObject obj) {
        Logging.d(TAG, "Got open camera request: " + obj);
        mWidth = obj.optInt("width", mWidth);
        mHeight = obj.optInt("height", mHeight);
        mFps = obj.optInt("fps", mFps);
        final String cameraType = obj.optString("type");
        // Any type other than "front", including a missing one, selects the back camera.
        mLensFacing = "front".equalsIgnoreCase(cameraType) ? LensFacing.FRONT : LensFacing.BACK;
        Logging.d(TAG, "openCamera res: " + mWidth + "x" + mHeight + ", fps: " + mFps
                + ", camera: " + mLensFacing);
        if (mVdTransportType == VirtualDeviceTransportType.RTC_MEDIA_CHANNEL) {
            // The media channel swaps the requested dimensions: width 640 and height 480 give
            // mWidth 480 and mHeight 640, which startRecordOverRtcChannel then passes on.
            mWidth = obj.optInt("height", mWidth);
            mHeight = obj.optInt("width", mHeight);
            Logging.d(TAG, "FINGERPRINT: " + Build.FINGERPRINT);
            HmCameraWrapper.getInstance().startRecord(this);
        } else if (mVdTransportType == VirtualDeviceTransportType.RTC_DATA_CHANNEL) {
            // first stop
            HmCameraWrapper.getInstance().stopRecord();
            // then start ...
            HmCameraWrapper.getInstance().startRecord(this);
        }
        Logging.e(TAG, "openCamera over channel: " + mVdTransportType);
    }

    @Override
    public boolean onText(String msg) {
        super.onText(msg);
        try {
            JSONObject obj = new JSONObject(msg);
            String behavior = obj.optString("behavior");
            Log.d(TAG, "onText: " + msg + ", with camera receive remote behavior: " + behavior);
            // A missing behavior yields an empty string and is accepted as handled with no action.
            if (behavior.equals("")) {
                return true;
            }
            switch (behavior) {
                case "open":
                    current_device_id = obj.optLong("deviceID");
                    openCamera(obj);
                    break;
                case "close":
                    closeCamera();
                    break;
                // getJSONObject throws when "values" is absent, so onText returns false.
                case ZOOM:
                    zoomCamera(obj.getJSONObject("values"));
                    break;
                case "dispose":
                    long deviceID = obj.optLong("deviceID");
                    // A deviceID of 0 (missing) or one that differs from the last open's ID is
                    // ignored, so dispose acts only for the most recent open.
                    if (deviceID == 0L || deviceID != current_device_id) {
                        Logging.d(TAG, "ignore dispose for deviceID: " + deviceID);
                        break;
                    }
                    closeCamera();
                    HmDataChannelManager.getInstance().destroyDCDevice(mDeviceName);
                    break;
                default:
                    Logging.e(TAG, "Unknown camera behavior: " + behavior);
                    break;
            }
        } catch (Exception e) {
            // Any exception from parsing or from the open, close, zoom or dispose handling makes
            // onText return false.
            Logging.e(TAG, "Parse signal message error: ", e);
            return false;
        }
        return true;
    }

    public void openACK(boolean result, int code, String msg) {
        try {
            JSONObject resp = this.genSignalJson();
            resp.put("open_ack", result);
            resp.put("code", code);
            resp.put("message", msg);
            send(resp.toString());
        } catch (Exception e) {
            Log.e(TAG, "build open ack msg error: ", e);
            // If building or sending the reply throws, the device is destroyed.
            HmDataChannelManager.getInstance().destroyDCDevice(mDeviceName);
        }
    }

    /**
     * Only logs the request; no zoom is applied.
     */
    private void zoomCamera(JSONObject obj) {
        Logging.d(TAG, "Got zoom camera request: " + obj);
    }

    public int getBitrate() {
        return mBitrate;
    }

    public int getFps() {
        return mFps;
    }

    public int getHeight() {
        return mHeight;
    }

    public LensFacing getLensFacing() {
        return mLensFacing;
    }

    public void setVdTransportType(VirtualDeviceTransportType type) {
        this.mVdTransportType = type;
    }

    public VirtualDeviceTransportType getVdTransportType() {
        return mVdTransportType;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Starts the camera source with the stored size and fps; the front flag is true only for
     * LensFacing.FRONT, so a null lens selects the back camera.
     */
    public void startRecordOverRtcChannel() {
        HmCameraManager.getInstance().startVideoSource(
                mWidth, mHeight, mFps,
                mLensFacing == LensFacing.FRONT);
    }
}
