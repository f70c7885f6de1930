/*
 * Process-wide singleton that decides whether data channel devices are enabled for this client. It
 * uses a percentage rollout keyed on the cloud id and also holds per-port data channel policies
 * that default to START. Both setCloudId and setEnablePara recompute the flag, so the latest pair
 * of values decides it whatever the call order.
 */
package org.webrtc.haima;

import android.text.TextUtils;

import org.webrtc.Logging;
import org.webrtc.haima.enums.DataChannelPolicy;

public class HmDataChannelDeviceSwitch {

    private static final String TAG = "HmDataChannelDeviceSwitch";
    /**
     * Port policies are stored and returned as set and do not depend on the enabled flag.
     */
    private DataChannelPolicy port7682DataChannelPolicy = DataChannelPolicy.START;
    private DataChannelPolicy port7681DataChannelPolicy = DataChannelPolicy.START;
    private boolean mIsEnabled = false;
    private String mCloudId = "";
    private long mPercent = 0;
    private String mPercentStr = "0";


    /**
     * Folds the cloud id's hash into a bucket from 0 to 99 and enables when the bucket is below
     * the percent. For example, with percent "30", bucket 17 enables and bucket 45 does not. An
     * empty id, a null percent or a percent that is not positive disables.
     */
    private boolean calculateSwitch() {
        if (TextUtils.isEmpty(mCloudId)) {
            return false;
        }
        if (mPercentStr != null) {
            // Fractions are truncated, so "12.9" becomes 12; a non-numeric string throws
            // NumberFormatException out of the setter.
            mPercent = Double.valueOf(mPercentStr).longValue();
            if (mPercent > 0) {
                long hashCode = (long) (Math.abs(mCloudId.hashCode()) % 100);
                boolean isEnable = hashCode < mPercent;
                logParamsForSwitch(isEnable, hashCode);
                return isEnable;
            }
        }

        if (mPercentStr == null) {
            Logging.d(TAG, "is not enable: datachannel gray percent is null");
        }
        else{
            Logging.d(TAG, "is not enable: datachannel gray percent is "+mPercent);
        }
        return false;
    }

    private void logParamsForSwitch(boolean isEnable, long hashCode){
        Logging.d(TAG, "mIsEnable:" + isEnable + "mPercent:" + mPercent + "mCloudId:" + mCloudId +
                "mCloudId.hashCode():" + (mCloudId == null ? "" : mCloudId.hashCode()) +
                "((Math.abs(mCloudId.hashCode()) % 100):" + hashCode);
    }

    public void setCloudId(String mCloudId) {
        this.mCloudId = mCloudId;
        mIsEnabled = calculateSwitch();
    }


    public void setEnablePara(String mPercent) {
        this.mPercentStr = mPercent;
        mIsEnabled = calculateSwitch();
    }

    private HmDataChannelDeviceSwitch() {
    }

    private static class SingletonHolder {
        private static final HmDataChannelDeviceSwitch mSington = new HmDataChannelDeviceSwitch();
    }

    public static HmDataChannelDeviceSwitch getInstance() {
        return SingletonHolder.mSington;
    }

    public DataChannelPolicy getPort7681DataChannelPolicy() {
        return port7681DataChannelPolicy;
    }

    public DataChannelPolicy getPort7682DataChannelPolicy() {
        return port7682DataChannelPolicy;
    }

    public boolean isDataChannelEnable() {
        return mIsEnabled;
    }

    public void setPort7681DataChannelPolicy(DataChannelPolicy port7681DataChannelPolicy) {
        this.port7681DataChannelPolicy = port7681DataChannelPolicy;
    }

    public void setPort7682DataChannelPolicy(DataChannelPolicy port7682DataChannelPolicy) {
        this.port7682DataChannelPolicy = port7682DataChannelPolicy;
    }


}
