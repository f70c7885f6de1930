/*
 * Uploads log data by sending it as unframed binary over an HmDCDevice, and can also write a byte
 * array to a timestamped file for debugging.
 */
package org.webrtc.haima;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.webrtc.log.LogUploadCallBack;

public class HmDCLog implements LogUploadCallBack {

    public static final String LOGDCNAME = "log_upload_dc";
    private static final String TAG = "HmDCLog";
    private static final String DEBUG_FILE_PATH = "/sdcard";
    private static final boolean DEBUG_COMPRESS_DATA = false;
    private HmDCDevice mHmDcDevice;

    public HmDCLog(HmDCDevice hmDcDevice) {
        mHmDcDevice = hmDcDevice;
    }

    /**
     * Names the file with the current time in milliseconds plus ".zip", under DEBUG_FILE_PATH. An
     * existing file of that name is replaced, and write errors are only printed.
     */
    private void writeDataToFile(byte[] data) {
        String timestamp = System.currentTimeMillis() + ".zip";
        String fileName = timestamp;
        File compressFile = new File(DEBUG_FILE_PATH, fileName);
        if (compressFile.exists()) {
            compressFile.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(compressFile);
            fos.write(data);
            fos.close();
            Log.d(TAG, "File written successfully, file:" + compressFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean upload(byte[] logData) {
        // Null or empty data, or a missing device, fails without sending; otherwise the device's
        // send result is returned.
        if (logData == null || logData.length == 0 || mHmDcDevice == null) {
            return false;
        }
        return mHmDcDevice.send(logData, false);
    }
}
