// Stand-in for the RDelivery remote-configuration SDK (obfuscated names as the app calls them).
// A delivery: the app's configuration items, read from the storage that the last fetch filled.
// No configuration server can be reached here, so nothing is fetched and each read gives the
// stored value or the caller's default. i/o/l read a boolean, text and a long, r a boolean kept
// on the device, f adds a change listener, x sets the environment.
package js;

import android.content.Context;

import com.tencent.rdelivery.RDeliverySetting;
import com.tencent.rdelivery.data.RDeliveryData;
import com.tencent.rdelivery.dependency.AbsLog;
import com.tencent.rdelivery.dependencyimpl.MmkvStorage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ks.d_2;

public class b_2 {
    public interface DataChangeListener {
        void a(String key, RDeliveryData oldData, RDeliveryData newData);
    }

    public static final Companion p = new Companion();

    private final MmkvStorage storage;
    private final AbsLog log;
    private final List<DataChangeListener> listeners = new CopyOnWriteArrayList<>();

    private b_2(RDeliverySetting setting, a_2 dependency) {
        storage = dependency.storageFactory.a(String.valueOf(setting.values.get("appId")));
        log = dependency.log;
    }

    public static class Companion {
        public b_2 a(Context context, RDeliverySetting setting, a_2 dependency, d_2 listener) {
            b_2 delivery = new b_2(setting, dependency);
            if (listener != null) {
                listener.a();
            }
            return delivery;
        }
    }

    public void f(DataChangeListener listener) {
        listeners.add(listener);
    }

    public boolean i(String key, boolean defaultValue, boolean track) {
        String value = storage.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public String o(String key, String defaultValue, boolean track) {
        String value = storage.get(key);
        return value == null ? defaultValue : value;
    }

    public long l(String key, long defaultValue, boolean track) {
        String value = storage.get(key);
        try {
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            if (log != null) {
                log.c("RDelivery", AbsLog.Level.WARN, "not a long: " + key, e);
            }
            return defaultValue;
        }
    }

    public boolean r(String key, boolean defaultValue) {
        return i(key, defaultValue, false);
    }

    /** Chooses the configuration server's environment; there is no server to choose here. */
    public void x(String env) {
    }
}
