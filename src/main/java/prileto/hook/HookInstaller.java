/*
 * Replaces the Instrumentation held by the process's ActivityThread with an InstrumentationProxy
 * that wraps the original. It reaches the hidden fields sCurrentActivityThread and
 * mInstrumentation through reflection. Any Throwable is printed and logged, and the method returns
 * normally.
 */
package prileto.hook;

import util.ReflectUtils;

import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.crabshell.loader.CrabShellApplication;

import java.lang.reflect.Field;

public class HookInstaller {

    public static void installHook(Context context, String pluginApkPath) {
        try {
            Class<?> clz = Class.forName("android.app.ActivityThread");
            Field currentActivityThreadField = ReflectUtils.getField(clz, "sCurrentActivityThread");
            Field mInstrumentationField = ReflectUtils.getField(clz, "mInstrumentation");
            // The static field is read with the class as the target; Field.get ignores the target
            // for static fields, so this yields the running ActivityThread.
            Object currentActivityThread = currentActivityThreadField.get(clz);
            Instrumentation base = (Instrumentation) mInstrumentationField.get(currentActivityThread);
            PackageManager pm = context.getPackageManager();
            // The proxy's constructor reads the host and plugin activity lists before this swap
            // takes place.
            ReflectUtils.setField(clz, currentActivityThread, "mInstrumentation", new InstrumentationProxy(context, base, pm, pluginApkPath));
            Log.d("crab_shell_tag", "hookInstrumentation cost:" + (System.currentTimeMillis() - CrabShellApplication.applicationCreateTime));
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("crab_shell_tag", "hookInstrumentation exception!!!!!");
        }
    }

}
