package zennorio.tracking;

import android.os.Build;

import soc.SocInfo;

/**
 * Describes the device to the cloud-game servers.
 */
public interface DeviceInfoProvider {

    /** The device description the servers take in the minfo header. */
    String getDeviceInfo();

    String getCpuModelOrEmpty();

    String getHardwareOrEmpty();

    default String getBrand() {
        return Build.BRAND;
    }

    default String getModel() {
        return Build.MODEL;
    }

    /** The system-on-chip, as the platform reports it (Android 12 and later), else null. */
    default SocInfo getSocInfo() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return null;
        }
        return new SocInfo(Build.SOC_MANUFACTURER, Build.SOC_MODEL);
    }
}
