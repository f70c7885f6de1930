/*
 * Holds the app version, device id, brand and manufacturer as Gson-exposed fields, handed out
 * through a lazily built singleton. Until the privacy policy is agreed, callers get a shared
 * instance with empty device fields. The real values are read on the first call after agreement,
 * with double-checked locking on a volatile field.
 */
package report.info;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.SettingsUtils;

import app.lifecycle3.PrivatePolicy;

public class DeviceInfo {
    private static volatile DeviceInfo instance = null;
    /**
     * Built when the class loads; its appVersion still comes from SettingsUtils, and only the
     * three device fields are empty strings.
     */
    private static final DeviceInfo EMPTY_INSTANCE = new DeviceInfo();
    @Expose
    String appVersion = SettingsUtils.getVersionName();

    @Expose
    String deviceId;

    @Expose
    String brand;

    @Expose
    String manufacturer;

    private DeviceInfo(String deviceId, String brand, String manufacturer) {
        this.deviceId = deviceId;
        this.brand = brand;
        this.manufacturer = manufacturer;
    }


    private DeviceInfo(){
        this("", "", "");
    }


    public static DeviceInfo getInstance() {
        // Before agreement the empty instance (device fields "") is returned and nothing is cached,
        // so the first call after agreement builds the real one.
        if (!PrivatePolicy.getInstance().isAgreed()) {
            AALogUtil.i("DeviceInfo", "the user hasn't agree to acquire device info");
            return EMPTY_INSTANCE;
        }

        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo(SettingsUtils.getDeviceId(), Build.BRAND, Build.MANUFACTURER);
                }
            }
        }

        return instance;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
