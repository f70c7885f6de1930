/*
 * Forwards lifecycle events of one container activity class through IPC to the handler named by
 * WxGameActivityLifeService.ActivityStateHandler. Each callback except onActivitySaveInstanceState
 * maps to a WxGameActivityState value and calls reportActivityState. That method skips any
 * activity whose class name lacks the fixed container name. Otherwise it packs the state, hash
 * code and class name into a Bundle and sends it through a BundleTransformer. The single instance
 * is created lazily under a lock and owns one RemoteConnector, whose connection is only logged.
 */
package app.lifecycle3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.service.miniprogram.WxGameActivityLifeService;
import com.tencent.ehe.utils.AALogUtil;

import app.ipc.BundleTransformer;
import app.ipc.IpcRequestBuilder;
import remote.RemoteConnector;

public class WxGameActivityReporter implements Application.ActivityLifecycleCallbacks {

    /**
     * Created together with the singleton and reused for every report.
     */
    private final RemoteConnector remoteConnector = new RemoteConnector(AABaseApplication.getGlobalContext());

    private WxGameActivityReporter() {
        remoteConnector.onConnected(WxGameActivityReporter::onRemoteConnected);
    }

    @NonNull
    private Bundle buildBundle(int state, int activityHashCode, String activityClassName) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_class_name", activityClassName);
        bundle.putInt("activity_hash_code", activityHashCode);
        bundle.putInt("activity_state", state);
        return bundle;
    }

    static WxGameActivityReporter instance = null;

    /**
     * synchronized so that concurrent first calls create only one instance and one
     * RemoteConnector.
     */
    public synchronized static WxGameActivityReporter getInstance() {
        if (instance == null) {
            instance = new WxGameActivityReporter();
        }
        return instance;
    }

    private void reportActivityState(Activity activity, int state) {
        int hash = getActivityHash(activity);
        String clsName = getActivityClassName(activity);
        // A null activity yields an empty class name and so is never reported.
        if (!isWxContainer(clsName)) {
            AALogUtil.debug("WxGameApplication", "the activity is not wx container!");
            return;
        }
        Bundle bundle = buildBundle(state, hash, clsName);
        // A fresh builder is made for each event; if build returns null the event is dropped
        // without a log or retry.
        IpcRequestBuilder builder = new IpcRequestBuilder();
        builder.setConfig(remoteConnector);
        BundleTransformer transformer = builder.setName(WxGameActivityLifeService.ActivityStateHandler.class.getName())
                .build();
        if (transformer != null) {
            transformer.transform(bundle);
        }
    }

    private String getActivityClassName(Activity activity) {
        if (activity != null) {
            return activity.getClass().getName();
        }
        return "";
    }

    private int getActivityHash(Activity activity) {
        if (activity != null) {
            return activity.hashCode();
        }
        return 0;
    }

    private boolean isWxContainer(String className) {
        // Uses contains, not equals, so any class name that includes the container name also
        // matches.
        return className != null && className.contains("com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity");
    }

    private static void onRemoteConnected() {
        AALogUtil.debug("WxGameApplication", "the ehe remote is connected!");
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        reportActivityState(activity, WxGameActivityLifeService.WxGameActivityState.STATE_CREATED);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        reportActivityState(activity, WxGameActivityLifeService.WxGameActivityState.STATE_STARTED);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        reportActivityState(activity, WxGameActivityLifeService.WxGameActivityState.STATE_RESUMED);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        reportActivityState(activity, WxGameActivityLifeService.WxGameActivityState.STATE_PAUSED);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        reportActivityState(activity, WxGameActivityLifeService.WxGameActivityState.STATE_STOPPED);

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        reportActivityState(activity, WxGameActivityLifeService.WxGameActivityState.STATE_DESTROYED);
    }
}
