/*
 * Checks permissions either through checkSelfPermission or by trying to use the hardware itself.
 * The hardware probes open the camera and round-trip its parameters, read a private camera field
 * by reflection, or record one audio buffer. Each probe releases the device in finally and treats
 * any exception as false.
 */
package com.landalia.sdk.permissioneverywhere;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import com.landalia.sdk.APP;

import java.lang.reflect.Field;

public class PermissionCheckUtils {
    static String TAG = "PermissionCheck";

    public static boolean checkCameraPermission() {
        Camera camera = null;
        boolean result = false;

        try {
            // Camera.open returns null when there is no back-facing camera, and that counts as
            // false.
            camera = Camera.open();

            if (camera != null) {
                Camera.Parameters mParameters = camera.getParameters();
                // The parameter round-trip must also succeed; opening the camera alone does not
                // give true.
                camera.setParameters(mParameters);
                result = true;
            }

        } catch (Exception e) {
            Log.e(TAG, "checkCameraPermission:" + e.toString());
            result = false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return result;
    }

    /**
     * 通过反射读取 Camera 的 mHasPermission 字段判断相机权限（VIVO 设备）
     */
    public static boolean checkVivoCameraPermission() {
        Camera camera = null;
        boolean result = false;
        try {
            camera = Camera.open();
            if (camera != null) {
                // Reads a private field by reflection; if the field is missing, or holds null so
                // the unboxing throws, the catch returns false.
                Field mHasPermissionField = camera.getClass().getDeclaredField("mHasPermission");
                mHasPermissionField.setAccessible(true);
                result = (Boolean) mHasPermissionField.get(camera);
            } else {
                result = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "checkVivoCameraPermission:" + e.toString());
            result = false;
        } finally {
            if (camera != null)
                camera.release();
        }
        return result;
    }

    public static boolean checkAudioPermission() {
        boolean result = false;
        AudioRecord audioRecord = null;
        try {
            int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            // Asks for 44100 Hz stereo 16-bit capture; any exception, including one from an
            // invalid buffer size, also ends in false.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.startRecording();
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    byte[] bytes = new byte[bufferSize];
                    int readSize = audioRecord.read(bytes, 0, bufferSize);
                    // Only a read that fills the whole minimum buffer counts as proof of access.
                    if (readSize == AudioRecord.ERROR_INVALID_OPERATION || readSize != bufferSize) {
                        result = false;
                    } else {
                        result = true;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "checkAudioPermission:" + e.toString());
            result = false;
        } finally {
            if (audioRecord != null) {
                // stop() throws on an uninitialized AudioRecord
                if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    audioRecord.stop();
                }
                audioRecord.release();
            }
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkPermission(String permission) {
        // Short-circuits to true before API 23, so checkSelfPermission, guarded by TargetApi, only
        // runs where it exists.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || APP.getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

}
