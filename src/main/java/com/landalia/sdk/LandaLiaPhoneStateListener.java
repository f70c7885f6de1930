/*
 * Turns telephony call-state callbacks into a single call-ended notification. A ringing or
 * off-hook state sets isCalling, and a later idle state clears it and calls onCallEnded on the
 * handler given to the constructor.
 */
package com.landalia.sdk;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class LandaLiaPhoneStateListener extends PhoneStateListener {

    /**
     * True from the first ringing or off-hook state until the next idle. It keeps an idle state
     * with no call before it from firing onCallEnded, and stops repeated idle states from firing
     * twice.
     */
    private boolean isCalling = false;
    private OnCallStatus onCallStatus;

    public LandaLiaPhoneStateListener(OnCallStatus onCallStatus) {
        this.onCallStatus = onCallStatus;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        Log.d("JayaPhoneStateListener", "onCallStateChanged " + state);
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // 空闲状态
                if (isCalling) {
                    Log.d("JayaPhoneStateListener", "CALL_STATE_IDLE incomingNumber:" + incomingNumber);
                    isCalling = false;

                    // notify user
                    onCallStatus.onCallEnded();
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                // 电话响铃状态
                Log.d("JayaPhoneStateListener", "CALL_STATE_RINGING incomingNumber:" + incomingNumber);
                isCalling = true;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // 通话状态
                Log.d("JayaPhoneStateListener", "CALL_STATE_OFFHOOK incomingNumber:" + incomingNumber);
                isCalling = true;
                break;
        }

    }

    public interface OnCallStatus {
        void onCallBegin();
        void onCallEnded();
    }
}
