/*
 * Microphone device on a data channel that turns remote JSON commands into starting or stopping
 * audio recording. Each text first goes through the base onText, so "open" signals still update
 * settings and re-enable the device. Commands are acted on only after setVdTransportType has
 * selected RTC_MEDIA_CHANNEL. Recording starts only once audio record permission is held, and the
 * permission is requested when missing.
 */
package org.webrtc.haima;

import org.webrtc.DataChannel;
import org.webrtc.Logging;
import org.json.JSONObject;
import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.enums.VirtualDeviceTransportType;

public class HmDCMicrophone extends HmDCDevice {
    private static final int CMD_OPEN = 1;
    private static final int CMD_CLOSE = 2;
    private static final String CMD = "cmd";
    private static final String TAG = "HmDCMicrophone";
    /**
     * Stays UNKNOWN until set, so commands are only logged and ignored until a transport type is
     * supplied.
     */
    private VirtualDeviceTransportType mVdTransportType = VirtualDeviceTransportType.UNKNOWN;

    public HmDCMicrophone(DataChannel dc) {
        super(dc);
        RtcCountlyUtil.recordEvent(13455, mDeviceName);
    }

    @Override
    public boolean onText(String text) {
        // The base result is ignored; this method's own return value decides success.
        super.onText(text);
        try {
            Logging.d(TAG, "remote text: " + text);
            if (mVdTransportType == VirtualDeviceTransportType.RTC_MEDIA_CHANNEL) {
                JSONObject signal = new JSONObject(text);
                // optInt gives 0 when "cmd" is absent or not numeric, which falls into case 0 and
                // does nothing.
                int cmd = signal.optInt(CMD);
                Logging.d(TAG, "remote cmd: " + cmd);
                switch (cmd) {
                    case 0: {
                        // no cmd in the message
                        break;
                    }
                    case CMD_OPEN: {
                        Logging.d(TAG, "cmd: " + cmd + " remote request open microphone.");
                        //检查是否获取audio recorder权限， 如果没有则申请权限
                        if (HmCameraWrapper.getInstance().checkAudioRecordPermission()) {
                            Logging.d(TAG, "cmd: " + cmd + " has audio record permission.");
                            HmAudioManager.getInstance().startRecord();
                        } else {
                            Logging.d(TAG, "cmd: " + cmd + " request audio record permission.");
                            // Recording starts inside the callback only if permission is granted;
                            // a refusal just logs and leaves the microphone off.
                            HmCameraWrapper.getInstance().requestAudioRecordPermission(result -> {
                                if (result) {
                                    Logging.d(TAG, "audio record permission GRANTED");
                                    HmAudioManager.getInstance().startRecord();
                                } else {
                                    Logging.d(TAG, "audio record peremission NOT_GRANTED");
                                }
                            });
                        }
                        break;
                    }
                    case CMD_CLOSE: {
                        Logging.d(TAG, "cmd: " + cmd + " remote request close microphone.");
                        HmAudioManager.getInstance().stopRecord();
                        break;
                    }
                    default: {
                        Logging.e(TAG, "Unknown microphone cmd: " + cmd);
                        break;
                    }
                }
            } else {
                Logging.d(TAG, "Microphone transport type is " + mVdTransportType + ", rtc media channel is not available.");
            }

        } catch (Exception e) {
            Logging.e(TAG, "Parse signal message error: ", e);
            // Invalid JSON returns false; every message that parses returns true, whether the
            // command is known or not.
            return false;
        }

        return true;
    }

    public void setVdTransportType(VirtualDeviceTransportType vdTransportType) {
        this.mVdTransportType = vdTransportType;
    }
}
