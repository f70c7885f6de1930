/*
 * Instrumentation subclass that builds activities and lets an intent name a different activity
 * class to create in place of the one it targets. At construction it fills public maps of launch
 * modes. These hold four placeholder activity names keyed by package name plus a launch-mode
 * digit, a process-plus-mode string for each host activity, and the same for plugin APK activities
 * the host doesn't declare. newActivity reads none of these maps.
 */
package prileto.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import qr.PackageInfoUtils;

import java.util.HashMap;

public class InstrumentationProxy extends Instrumentation {
    private Instrumentation baseInstrumentation;
    private PackageManager packageManager;

    public HashMap<String, String> hostActivityModes = new HashMap<>();
    public HashMap<String, String> pluginActivityModes = new HashMap<>();
    public HashMap<String, String> proxyActivityMap = new HashMap<>();
    ActivityInfo[] hostActivities;
    ActivityInfo[] pluginActivities;

    private Context context;

    public InstrumentationProxy(Context context, Instrumentation base,
                                PackageManager pm, String pluginApkPath) {
        baseInstrumentation = base;
        packageManager = pm;
        this.context = context;

        // A NameNotFoundException from the lookups is printed and swallowed, so the object is
        // still built with whatever maps were filled before it.
        try {
            resolveActivities(context, pluginApkPath);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    void resolveActivities(Context context, String pluginApkPath) throws PackageManager.NameNotFoundException {
        //占坑Activity
        proxyActivityMap.put(context.getPackageName() + "0", "com.tencent.ehe.activity.StandActivity");
        // Keys are the package name followed by an ActivityInfo.launchMode digit (0 standard, 1
        // singleTop, 2 singleTask, 3 singleInstance), the same shape as the mode strings built
        // below. Example: package "com.example" with singleTask gives "com.example2".
        proxyActivityMap.put(context.getPackageName() + "1", "com.tencent.ehe.activity.SingleTopTopActivity");
        proxyActivityMap.put(context.getPackageName() + "3", "com.tencent.ehe.activity.SingleInstanceActivity");
        proxyActivityMap.put(context.getPackageName() + "2", "com.tencent.ehe.activity.SingleTaskActivity");

        // Uses the packageManager field, which the constructor sets before calling here.
        hostActivities = PackageInfoUtils
                .getPackageInfo(packageManager, context.getPackageName(), PackageManager.GET_ACTIVITIES)
                .activities;

        for (ActivityInfo activityInfo : hostActivities) {
            Log.d("crab_shell_tag", "ActivityInfo:" + activityInfo.name + ",launchMode:" + activityInfo.launchMode + ",processName:" + activityInfo.processName);
            // Value is the process name followed by the launch-mode digit, e.g.
            // "com.example:remote2" for a singleTask activity in process "com.example:remote".
            hostActivityModes.put(activityInfo.name, activityInfo.processName + activityInfo.launchMode);
        }

        // The plugin APK is parsed from its file path without being installed; a null result or no
        // activities ends setup, leaving pluginActivities null.
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(pluginApkPath, PackageManager.GET_ACTIVITIES);
        if (packageArchiveInfo == null || packageArchiveInfo.activities == null) {
            return;
        }
        pluginActivities = packageArchiveInfo.activities;
        for (ActivityInfo activityInfo : pluginActivities) {
            // Activities the host also declares are skipped, so this map holds plugin-only
            // classes.
            if (!hostActivityModes.containsKey(activityInfo.name)) {
                // An empty process name falls back to the host package name. Example: a singleTop
                // plugin activity with no process gives "com.example1".
                if (TextUtils.isEmpty(activityInfo.processName)) {
                    pluginActivityModes.put(activityInfo.name, context.getPackageName() + activityInfo.launchMode);
                } else {
                    pluginActivityModes.put(activityInfo.name, activityInfo.processName + activityInfo.launchMode);
                }
                Log.d("crab_shell_tag", "ActivityInfo:" + activityInfo.name + ",value:" + pluginActivityModes.get(activityInfo.name));
            }
        }

        for (String key : proxyActivityMap.keySet()) {
            Log.d("crab_shell_tag", "info:" + key + ",value:" + proxyActivityMap.get(key));
        }
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className,
                                Intent intent)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // Lets the extras bundle be unparcelled with classes from the context's loader when the
        // string extra is read.
        intent.setExtrasClassLoader(context.getClassLoader());
        String intent_real_class_name = intent.getStringExtra("intent_real_class_name");
        // A non-empty "intent_real_class_name" extra makes that class be created through the same
        // ClassLoader instead of className. Both paths call super.newActivity, not the wrapped
        // base.
        if (!TextUtils.isEmpty(intent_real_class_name)) {
            Activity activity = super.newActivity(cl, intent_real_class_name, intent);
            Log.d("crab_shell_tag", "newActivity proxy:" + className + ",real:" + intent_real_class_name);
            return activity;
        }
        Activity activity = super.newActivity(cl, className, intent);
        Log.d("crab_shell_tag", "newActivity proxy:" + className + ",real:" + intent_real_class_name);
        return activity;
    }


}
