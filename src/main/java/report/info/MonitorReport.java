/*
 * Gson-exposed monitoring record that bundles call names, a session key, the user's uin and the
 * device info. It is stamped with schema version 2 and the time of construction.
 */
package report.info;

import com.google.gson.annotations.Expose;
import com.tencent.ehe.utils.ParseUtils;
import com.tencent.ehe.utils.SettingsUtils;

public class MonitorReport {

    @Expose
    String cgiName;

    @Expose
    String clientName;

    @Expose
    UinInfo userInfo;

    @Expose
    DeviceInfo deviceInfo;

    @Expose
    int schemaVersion = 2;

    @Expose
    long timestamp = System.currentTimeMillis();

    @Expose
    String sessionKey;

    /* cached uin */
    static volatile long cachedUin;

    private long loadUin() {
        // A value that fails to parse gives the default 0, which leaves the cache at 0, so the
        // next report retries the lookup.
        if (cachedUin == 0) {
            cachedUin = ParseUtils.parseLongOrDefault(
                    SettingsUtils.getUserInfo().getUin(), 0L);
        }
        return cachedUin;
    }

    public MonitorReport(String cgiName, String clientName, String sessionKey) {
        this.cgiName = cgiName;
        this.clientName = clientName;
        this.sessionKey = sessionKey;

        this.userInfo = new UinInfo(loadUin());
        // Before privacy agreement, this is the shared instance with empty device fields.
        this.deviceInfo = DeviceInfo.getInstance();
    }

    public MonitorReport(String sessionKey) {
        this("ALL_CGI_MONITOR", "ANDROID_CLIENT_MONITOR", sessionKey);
    }

}
