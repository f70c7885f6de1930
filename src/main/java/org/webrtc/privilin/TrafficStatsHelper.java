/*
 * Lets native code charge the network traffic of its sockets to a chosen app uid and a fixed tag.
 * Native code calls setTraffic to set the calling thread's stats uid and tag. It wraps a native
 * socket fd with createFd and tags it with startTag; later it calls endTag, destroyFd and
 * clearTraffic. The uid comes from three static fields shared by every caller: mPreferUid (set by
 * executeCommand), mJavaPackageUid (cached by getUid), then the native argument. On API 28 and
 * above the public TrafficStats calls are used; below that, hidden NetworkManagementSocketTagger
 * members are reached by reflection. Failures are logged and returned as false or null, never
 * thrown.
 */
package org.webrtc.privilin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.webrtc.CalledByNative;
import org.webrtc.Logging;

import util.ReflectUtils;

public class TrafficStatsHelper {
    /**
     * Tag that setTraffic applies on both API paths, so all traffic set up through this class is
     * grouped under one tag.
     */
    private static final int kVIVO_TAG = 268435201;
    private static final String TAG = "traffic";
    /**
     * Zero means unset. It is written only by an executeCommand "setUid:" call whose number
     * parses, and setTraffic checks it first.
     */
    private static int mPreferUid = 0;
    /**
     * Written by getUid. setTraffic uses it only when mPreferUid is zero, so getUid must run
     * before setTraffic for a package uid to apply.
     */
    private static int mJavaPackageUid = 0;
    /**
     * Written by executeCommand "setPackageName:". getUid ignores it when null or empty and uses
     * the app's own package instead.
     */
    private static String mPreferPackageName = null;

    @CalledByNative
    public static void clearTraffic(){
        Logging.i(TAG,"clearTraffic");
        try {
            // The pre-P branch passes -1 to the same hidden setters that setTraffic calls with the
            // real uid and tag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TrafficStats.clearThreadStatsUid();
                TrafficStats.clearThreadStatsTag();
            }else {
                // System.NetworkManagementSocketTagger
                Class<?> clazz = Class.forName("com.android.server.NetworkManagementSocketTagger");
                // A null receiver works here because these setters are looked up as static methods
                // on the class.
                Method method =  clazz.getMethod("setThreadSocketStatsUid", int.class);
                ReflectUtils.invoke(method, null,-1);

                method =  clazz.getMethod("setThreadSocketStatsTag", int.class);
                ReflectUtils.invoke(method, null,-1);
            }
        }catch(Exception e){
            // Any reflection or platform failure is only logged, so native code gets no signal
            // that clearing failed.
            Logging.w(TAG,"clearTraffic ex:" + e.toString());
        }
    }

    @CalledByNative
    public static ParcelFileDescriptor createFd(int fd) {
        ParcelFileDescriptor descriptor = null;
        try {
            Logging.i(TAG,"createFd fd:" + fd);
            // fromFd works on a duplicate of the descriptor, so the native fd stays owned by
            // native code. Null is returned if the duplicate cannot be made.
            descriptor = ParcelFileDescriptor.fromFd(fd);
        }catch (Exception e){
            Logging.i(TAG,"createFd ex:" + e.toString());
        }
        return descriptor;
    }

    @CalledByNative
    public static void destroyFd(ParcelFileDescriptor descriptor){
        try {
            Logging.i(TAG,"destroyFd ");
            if(descriptor != null){
                // Closes only the duplicate made in createFd; the native socket fd stays open.
                descriptor.close();
            }
        }catch (Exception e){
            Logging.i(TAG,"destroyFd ex:" + e.toString());
        }
    }

    @CalledByNative
    public static boolean endTag(ParcelFileDescriptor descriptor){
        Logging.i(TAG,"endTag ");
        // A null descriptor, for example from a failed createFd, returns false without touching
        // traffic stats.
        if(descriptor == null){
            return false;
        }
        try {
            FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TrafficStats.untagFileDescriptor(fileDescriptor);
            } else {
                // System.NetworkManagementSocketTagger
                Field field = Class.forName("com.android.server.NetworkManagementSocketTagger").getDeclaredField("tagger");
                field.setAccessible(true);
                Object socketTagger = field.get(null);
                Method method =  socketTagger.getClass().getMethod("untag", FileDescriptor.class);
                ReflectUtils.invoke(method, socketTagger,fileDescriptor);
            }
            return true;
        }catch(Exception e){
            Logging.w(TAG,"endTag ex:" + e.toString());
            return false;
        }
    }

    /**
     * Handles two prefixed commands. "setUid:10123" stores 10123 and returns true. "setUid:abc"
     * fails to parse, leaves mPreferUid unchanged and returns false. "setPackageName:com.x" stores
     * "com.x" and returns true. Any other text returns false.
     */
    public static boolean executeCommand(String commandInfo){
        if(commandInfo == null){
            return false;
        }
        Logging.i(TAG,"executeCommand:" + commandInfo);

        String key = "setUid:";
        if(commandInfo.startsWith(key)){
            int uid = 0;
            try {
                String uidString = commandInfo.replace(key, "");
                uid = Integer.parseInt(uidString);
                mPreferUid = uid;

            }catch (Exception e){
                Logging.i(TAG,"executeCommand:" + commandInfo);
            }
            // "setUid:0" stores 0 but returns false. Because zero is unset, setTraffic then falls
            // back to the package uid.
            return uid > 0;
        }

        key = "setPackageName:";
        if(commandInfo.startsWith(key)){
            try {
                String packageName = commandInfo.replace(key, "");
                mPreferPackageName = packageName;

            }catch (Exception e){
                Logging.i(TAG,"executeCommand:" + commandInfo);
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Resolves the preferred package's uid first, then the app's own package uid, and caches the
     * result in mJavaPackageUid. If an exception occurs, it returns the previously cached value.
     */
    public static int getUid(Context context){
        int uid = 0;
        try {
            String packageName = mPreferPackageName;
            if (packageName != null && packageName.length() > 0) {
                uid = PackageUtils.getUid(context, packageName);
                Logging.i(TAG, "getUid packageName:" + packageName + ",uid:" + uid);
            }
            // PackageUtils.getUid returns 0 for an unknown package, which triggers the fallback to
            // the app's own package.
            if(uid == 0) {
                Logging.i(TAG, "getUid packageName:self");
                String selfPackageName = PackageUtils.getPackageName(context);
                uid = PackageUtils.getUid(context, selfPackageName);
            }
            mJavaPackageUid = uid;
            Logging.i(TAG,"getUid java uid:" + mJavaPackageUid);
        }catch (Exception e){
            Logging.i(TAG,"getUid java ex:" + e.toString());
        }
        return mJavaPackageUid;
    }

    @CalledByNative
    public static boolean setTraffic(int nativeUid) {
        // Preferred uid first, then the package uid, then the uid passed from native code
        int uid = mPreferUid;
        // Example: mPreferUid 0, mJavaPackageUid 10050, nativeUid 10200 gives 10050. If both
        // fields are 0, nativeUid 10200 is used.
        if(uid == 0){
            uid = mJavaPackageUid;
            if(uid == 0){
                uid = nativeUid;
            }
        }
        Logging.i(TAG,"setTraffic uid:" + uid + ",preferUid:" + mPreferUid + ",PackageUid:" + mJavaPackageUid + ",nativeUid:"+nativeUid);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Logging.i(TAG,"setThreadStatsUid uid:" + uid);
                // These calls affect only the calling thread. Native code must therefore call
                // setTraffic on the thread that tags its sockets, since tagging uses the thread's
                // current uid and tag.
                TrafficStats.setThreadStatsUid(uid);
                TrafficStats.setThreadStatsTag(kVIVO_TAG);
            }else {
                Logging.i(TAG,"setThreadSocketStatsUid uid:" + uid);
                // System.NetworkManagementSocketTagger
                Class<?> clazz = Class.forName("com.android.server.NetworkManagementSocketTagger");
                Method method =  clazz.getMethod("setThreadSocketStatsUid", int.class);
                ReflectUtils.invoke(method, null,uid);

                method =  clazz.getMethod("setThreadSocketStatsTag", int.class);
                ReflectUtils.invoke(method, null,kVIVO_TAG);
            }
            return true;
        }catch(Exception e){
            Logging.w(TAG,"setTraffic ex:" + e.toString());
            return false;
        }
    }

    @CalledByNative
    public static boolean startTag(ParcelFileDescriptor descriptor){
        Logging.i(TAG,"startTag ");
        if(descriptor == null){
            return false;
        }
        try {
             // Tagging applies the uid and tag that setTraffic set on this thread, so setTraffic
             // has to run first on the same thread.
             FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                  TrafficStats.tagFileDescriptor(fileDescriptor);
             } else {
                  // System.NetworkManagementSocketTagger
                  Field field = Class.forName("com.android.server.NetworkManagementSocketTagger").getDeclaredField("tagger");
                  field.setAccessible(true);
                  Object socketTagger = field.get(null);
                  Method method =  socketTagger.getClass().getMethod("tag", FileDescriptor.class);
                  ReflectUtils.invoke(method, socketTagger,fileDescriptor);
             }
             return true;
        }catch(Exception e){
            Logging.w(TAG,"startTag ex:" + e.toString());
            return false;
        }
    }

    /**
     * Package lookups used by getUid. The uid lookup turns every failure into 0, which getUid
     * treats as "not found".
     */
    private static class PackageUtils {
        public static int getUid(Context context,String packageName){
            int uid = 0;
            try {
                // Flags 0 request no extra data. A missing package raises an exception, which is
                // swallowed so that uid stays 0.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                uid = applicationInfo.uid;
            }catch (Exception e){
            }
            return uid;
        }

        public static String  getPackageName(Context context){
            return context.getPackageName();
        }
    }
}
