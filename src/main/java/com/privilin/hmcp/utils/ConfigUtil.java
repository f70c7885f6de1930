/*
 * Collects device, display and network facts for reporting and playback decisions. getDeviceInfo
 * fills a DeviceInfo from build properties, the locale, the active network (via getNetworkName)
 * and screen data (via getScreenInfo). Screen size and DPI both come from Display.getRealMetrics,
 * invoked reflectively through MethodProxy. getCutOutsHeightPercent turns display-cutout
 * rectangles into fractions of a screen edge. getNetworkName also writes the detected type into
 * the static CountlyUtil.mNetStatus, which updateNetInfo refreshes using a throwaway DeviceInfo.
 * isAllowedPlay compares a measured speed against the configured minimum bitrate.
 */
package com.privilin.hmcp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.PermissionChecker;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.AndroidInfo;
import com.privilin.hmcp.beans.DeviceInfo;
import com.privilin.hmcp.beans.ScreenInfo;
import com.privilin.hmcp.countly.CountlyUtil;

import java.lang.reflect.Method;
import java.util.List;

import proxy.BuildProxy;
import proxy.MethodProxy;
import proxy.NetworkProxy;

public class ConfigUtil {
    private static final String TAG = ConfigUtil.class.getSimpleName();

    @RequiresApi(api = Build.VERSION_CODES.P)
    public static float[] getCutOutsHeightPercent(@NonNull Activity activity) {
        // Index 0 holds the first bounding rect's fraction and index 1 the second's; every early
        // return below leaves both at 0.
        float[] cutOutsHeightPercent = new float[]{0, 0};
        if (null == activity) {
            return cutOutsHeightPercent;
        }
        View decorView = activity.getWindow().getDecorView();
        if (null == decorView) {
            return cutOutsHeightPercent;
        }
        WindowInsets windowInsets = decorView.getRootWindowInsets();
        if (null == windowInsets) {
            LogUtils.d(TAG, "getCutOutsHeightPercent cannot get WindowInsets");
            return cutOutsHeightPercent;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (null == displayCutout) {
            LogUtils.d(TAG, "getCutOutsHeightPercent cannot get DisplayCutout");
            return cutOutsHeightPercent;
        }

        List<Rect> cutOutAreas = displayCutout.getBoundingRects();
        if (null == cutOutAreas || 0 == cutOutAreas.size()) {
            LogUtils.d(TAG, "getCutOutsHeightPercent cannot get cutOutAreas");
            return cutOutsHeightPercent;
        }

        // Only the first two rects are read; any further ones are ignored.
        int size = cutOutAreas.size();
        int screenWidth = getScreenWidth(activity);
        int screenHeight = getScreenHeight(activity);
        Rect rectRange = cutOutAreas.get(0);

        // Orientation is decided by comparing the real pixel dimensions, so a square screen takes
        // the landscape branch.
        if (screenWidth < screenHeight) {
            //portrait
            if (1 == size) {
                //only has the top cutout area
                cutOutsHeightPercent[0] = (float) (rectRange.bottom - rectRange.top) / (float) screenHeight;
                LogUtils.d(TAG, "getCutOutsHeightPercent first cutout in portrait rectRange :" + rectRange.toString());
            } else {
                //has top and bottom cutout area
                Rect rectRange1 = cutOutAreas.get(1);
                // In portrait each rect's height is divided by the screen height; a 100 px tall
                // rect on a 2400 px high screen gives about 0.0417.
                int cutOutHeight0 = rectRange.bottom - rectRange.top;
                int cutOutHeight1 = rectRange1.bottom - rectRange1.top;
                cutOutsHeightPercent[0] = (float) cutOutHeight0 / (float) screenHeight;
                cutOutsHeightPercent[1] = (float) cutOutHeight1 / (float) screenHeight;
                LogUtils.d(TAG, "getCutOutsHeightPercent second cutout in portrait rectRange :" + rectRange1.toString());
            }
        } else {
            //landscape
            if (1 == size) {
                //only has the top cutout area
                cutOutsHeightPercent[0] = (float) (rectRange.right - rectRange.left) / (float) screenWidth;
                LogUtils.d(TAG, "getCutOutsHeightPercent first cutout in landscape rectRange :" + rectRange.toString());
            } else {
                //has left and right cutout area
                Rect rectRange1 = cutOutAreas.get(1);
                // In landscape each rect's width is divided by the screen width; a 90 px wide rect
                // on a 2340 px wide screen gives about 0.0385.
                int cutOutWidth0 = rectRange.right - rectRange.left;
                int cutOutWidth1 = rectRange1.right - rectRange1.left;
                cutOutsHeightPercent[0] = (float) cutOutWidth0 / (float) screenWidth;
                cutOutsHeightPercent[1] = (float) cutOutWidth1 / (float) screenWidth;
                LogUtils.d(TAG, "getCutOutsHeightPercent second cutout in landscape rectRange :" + rectRange1.toString());
            }
        }

        return cutOutsHeightPercent;
    }

    /**
     * Returns 0 if the reflective lookup or the invoke throws anything, since both Exception and
     * Throwable are caught.
     */
    private static int getDPI(Context context) {
        int dpi = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        try {
            // Display.getRealMetrics is looked up by name and called through MethodProxy rather
            // than directly.
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            MethodProxy.invoke(method, display, displayMetrics);
            dpi = displayMetrics.densityDpi;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
        }

        return dpi;
    }

    /**
     * The model comes through BuildProxy, while brand and OS version are read from Build directly.
     * The language comes from the current configuration locale.
     */
    public static DeviceInfo getDeviceInfo(Context aContext) {
        String modelName = BuildProxy.getModel();
        String brands = Build.BRAND;
        String osVersion = Build.VERSION.RELEASE;
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.osType = Constants.ANDROID_TYPE;
        deviceInfo.osVersion = osVersion;
        deviceInfo.brand = brands;
        deviceInfo.model = modelName;
        deviceInfo.language = aContext.getResources().getConfiguration().locale.getLanguage();
        // Defaults to "0"; getNetworkName changes it to "1" only for a connected Wi-Fi network.
        deviceInfo.isWifi = "0";
        deviceInfo.osName = "Android";
        ConfigUtil.getNetworkName(aContext, deviceInfo);
        deviceInfo.androidInfo = new AndroidInfo(aContext);
        deviceInfo.screenInfo = getScreenInfo(aContext);

        return deviceInfo;
    }

    /**
     * Fields are set only when the active network is available and connected. Wi-Fi sets "WIFI",
     * mobile sets a name from NetworkUtil, and any other type leaves networkType unchanged. An
     * exception is printed and swallowed, which also skips the mNetStatus update.
     */
    private static void getNetworkName(Context aContext, DeviceInfo deviceInfo) {
        try {
            ConnectivityManager connManager = (ConnectivityManager) aContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();
            if (null != activeNetworkInfo && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                int networkType = NetworkProxy.getType(activeNetworkInfo);
                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    deviceInfo.networkType = "WIFI";
                    deviceInfo.isWifi = "1";
                } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager telephonyManager = getTelephonyManager(aContext.getApplicationContext());
                    String subTypeName = activeNetworkInfo.getSubtypeName();
                    int subType;
                    String networkTypeName;
                    // Without READ_PHONE_STATE, getTelephonyManager returns null, so the subtype
                    // and name come from NetworkInfo instead.
                    if (null == telephonyManager) {
                        subType = NetworkProxy.getSubtype(activeNetworkInfo);
                        networkTypeName = NetworkUtil.getMobileNetworkTypeName(subType, subTypeName);
                    } else {
                        subType = NetworkProxy.getNetworkType(telephonyManager);
                        networkTypeName = NetworkUtil.getNetworkMobileName(aContext.getApplicationContext(), telephonyManager, subTypeName);
                    }
                    // An error event carrying these diagnostic values is recorded on every mobile
                    // detection, not only on failure.
                    CountlyUtil.recordErrorEvent("telephonyManager is null:" + (null == telephonyManager) +
                            ",subType:" + subType + ",subTypeName:" + subTypeName +
                            ",networkTypeName:" + networkTypeName);

                    deviceInfo.networkType = networkTypeName;
                }
            }
            // Runs in every connection state, so mNetStatus mirrors whatever networkType holds,
            // including the DeviceInfo default when nothing matched.
            CountlyUtil.mNetStatus = deviceInfo.networkType;
        } catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    /**
     * Each call does a fresh getRealMetrics lookup; if it fails, the point stays at 0,0 and this
     * returns 0.
     */
    public static int getScreenHeight(Context aContext) {
        Point point = new Point();
        getScreenSize(aContext, point);
        return point.y;
    }

    private static ScreenInfo getScreenInfo(Context context) {
        int dpi = getDPI(context);
        Point point = new Point();
        getScreenSize(context, point);
        ScreenInfo screenInfo = new ScreenInfo();
        screenInfo.dpi = dpi + "";
        // The longer side is always written first, so a 1080 by 2400 portrait screen becomes
        // "2400x1080". dpi is "0" if the DPI lookup failed.
        if (point.x > point.y) {
            screenInfo.resolution = point.x + "x" + point.y;
        } else {
            screenInfo.resolution = point.y + "x" + point.x;
        }
        return screenInfo;
    }

    /**
     * Writes the default display's real pixel size into the caller's point. On failure the point
     * is left unchanged, and only Exception is caught here, unlike getDPI.
     */
    public static void getScreenSize(Context context, Point point) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            MethodProxy.invoke(method, display, displayMetrics);
            point.x = displayMetrics.widthPixels;
            point.y = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getScreenWidth(Context aContext) {
        Point point = new Point();
        getScreenSize(aContext, point);
        return point.x;
    }

    /**
     * Returns null when READ_PHONE_STATE is not granted, so callers must handle null.
     */
    public static TelephonyManager getTelephonyManager(Context aContext) {
        if (PackageManager.PERMISSION_GRANTED == PermissionChecker.checkSelfPermission(aContext, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
            LogUtils.d(TAG, "READ_PHONE_STATE permission granted");
            return telephonyManager;
        } else {
            LogUtils.e(TAG, "READ_PHONE_STATE permission is not granted");
            return null;
        }
    }

    /**
     * Returns true only when speed is strictly greater than the minimum; with a minimum of 2000, a
     * speed of 2000 gives false. An empty MINIMUM_BITRATE makes the minimum 0. An unparseable
     * value is recorded as an error and falls through to true.
     */
    public static boolean isAllowedPlay(int speed) {
        try {
            int min = 0;
            if (!TextUtils.isEmpty(Constants.MINIMUM_BITRATE)) {
                min = Integer.parseInt(Constants.MINIMUM_BITRATE);
            }
            LogUtils.d(TAG, "isAllowedPlay min = " + min + " speed = " + speed);
            if (min < speed) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            CountlyUtil.recordErrorEvent("ConfigUtil::isAllowedPlay::" + Log.getStackTraceString(e));
            e.printStackTrace();
        }

        return true;
    }

    /**
     * The DeviceInfo is discarded; the lasting effect is refreshing CountlyUtil.mNetStatus, plus
     * any event recorded for a mobile network.
     */
    public static void updateNetInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        getNetworkName(context, deviceInfo);
    }

    /**
     * Returns a constant string fixed in the class.
     */
    public static String getVersion() {
        return "master-6.18-5b48766c";
    }
}
