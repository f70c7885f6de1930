/*
 * Implements RemoteConfig on a RemoteConfigClient that initialize creates. The same object is also
 * the client's listener, forwarding the local-data-ready event to the registered
 * LocalDataListener. It is also the callback for the full data pull, whose result is only logged.
 * Until initialize runs, client is null, so getString returns null and getKeysWithPrefix returns
 * an empty set.
 */
package app.remoteconfig;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rdelivery.RDeliverySetting;
import com.tencent.rdelivery.dependencyimpl.MmkvStorage;
import com.tencent.rdelivery.net.BaseProto$DataRefreshMode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import appconfig.AppConfigManager;

import utils.NetworkUtils;

import dtcore.DtLogger;
import dtcore.RemoteConfigSwitch;

import remoteclient.RemoteConfigClient;
import remoteclient.RemoteConfigOptions;

import remotecallback.RemoteConfigCallback;
import remotecallback.RemoteConfigListener;

public class RemoteConfigImpl implements RemoteConfig, RemoteConfigListener, RemoteConfigCallback {

    /**
     * Volatile so that a thread calling isInitialized sees the write made at the end of
     * initialize.
     */
    private volatile boolean initialized = false;
    private RemoteConfigClient client;

    private RemoteConfig.LocalDataListener localDataListener;

    /**
     * Reads the switch on every call and logs when pulling is turned off.
     */
    private boolean shouldAutoPull() {
        if (!RemoteConfigSwitch.getInstance().isAutoPullEnabled()) {
            DtLogger.info("DT.RemoteConfig", "RDeliveryRemoteConfig auto pull disabled");
            return false;
        }
        return true;
    }


    @Nullable
    @Override
    public String getString(String key) {
        if (client != null) {
            return client.getString(key);
        }
        return null;
    }

    @Override
    public Set<String> getKeysWithPrefix(String prefix) {
        // A fresh set on every call. The match is case-sensitive, and a null prefix throws as soon
        // as any key is checked.
        Set<String> result = new HashSet<>();
        if (client != null) {
            Set<String> keys = client.getAllKeys();
            if (keys == null) {
                return result;
            }
            for (String key : keys) {
                if (key.startsWith(prefix)) {
                    result.add(key);
                }
            }
        }
        return result;
    }

    @Override
    public void initialize(Context context, String appId) {
        DtLogger.debug("DT.RemoteConfig", "RDeliveryRemoteConfig initialize");
        Map<String, String> props = new HashMap<>();
        props.put("dt_app_id", appId);
        // 过期时间，由配置的小时数换算为秒
        long minExpiredTime = RemoteConfigSwitch.getInstance().getExpireHours() * 3600L;
        RDeliverySetting.a_2 builder = new RDeliverySetting.a_2()
                .L("")
                // 全局通用的属性
                .Q(props)
                // 过期时间，单位是秒
                .b0(minExpiredTime)
                .M("");
        // Network state is checked only here, so the refresh mode is fixed for this client.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // 无网络时只从本地存储读取配置
            builder.S(BaseProto$DataRefreshMode.FROM_LOCAL_STORAGE);
        }
        RDeliverySetting setting = builder.a();
        // Runs before the client is created, passing the app files directory path to d_2.a.
        if (AppConfigManager.getInstance().getConfig().isLocalStorageEnabled()) {
            com.tencent.rdelivery.dependencyimpl.d_2.a(context.getFilesDir().getAbsolutePath() + "");
        }
        MmkvStorage.a_2 builder2 = new com.tencent.rdelivery.dependencyimpl.MmkvStorage.a_2();
        // 启动和初始化
        client = RemoteConfigClient.create(context, setting, new RemoteConfigOptions(
                new com.tencent.rdelivery.dependencyimpl.c_2(context),
                builder2,
                new com.tencent.rdelivery.dependencyimpl.a_2(),
                // 自定义日志输出器
                new RemoteConfigLogger()
        ), this);
        if (shouldAutoPull()) {
            DtLogger.info("DT.RemoteConfig", "RDeliveryRemoteConfig pull all data");
            // With this as the callback, success or failure only reaches onSuccess or onFail for
            // logging.
            client.pullAllData(this);
        }
        // Set even when pulling is disabled or there is no network. It comes after client is
        // assigned, so true implies client is non-null.
        initialized = true;
    }

    @Override
    public void onLocalDataInitFinish() {
        DtLogger.debug("DT.RemoteConfig", "RDeliveryRemoteConfig LocalDataInitFinish");
        // Forwards only at the time the event fires, so a listener set afterwards is not notified.
        if (localDataListener != null) {
            localDataListener.onLocalDataReady();
        }
    }

    @Override
    public void setLocalDataListener(LocalDataListener listener) {
        this.localDataListener = listener;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void onFail(@NonNull String reason) {
        DtLogger.info("DT.RemoteConfig", "RDeliveryRemoteConfig all data pull failed"
                + "reason: " + reason);
    }

    @Override
    public void onSuccess() {
        DtLogger.info("DT.RemoteConfig", "RDeliveryRemoteConfig all data pull success");
    }
}
