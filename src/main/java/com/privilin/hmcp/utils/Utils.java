/*
 * Static helpers used across the SDK. They cover typed Bundle reads that fall back to a default,
 * checking heap headroom before a large allocation, sorting strings into host names, IPv4 and
 * IPv6, mapping drag offsets to W/A/S/D keys, and turning sockets and exceptions into log strings.
 * The only shared state is sIsAllowGetIP, which decides whether toSocketString(Socket) reads
 * socket addresses. isAllowAllocate is built on the three Runtime memory getters, and isHostName
 * on the two regex-based IP checks. Each safeToSocketString wraps its toSocketString overload so
 * that a formatting exception comes back as text. No call order is required.
 */
package com.privilin.hmcp.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.countly.CountlyUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class Utils
{
    /**
     * Gate for toSocketString(Socket): while it is false, the four address values stay null and
     * are printed as NULL, so socket logs carry no IP details.
     */
    private static boolean sIsAllowGetIP = false;

    /**
     * Defaults to false; the containsKey check means a null bundle or a missing key returns the
     * default without reading the bundle.
     */
    public static boolean getBooleanFromBundle(Bundle bundle, String key) {
        return getBooleanFromBundle(bundle, key, false);
    }

    public static boolean getBooleanFromBundle(Bundle bundle, String key, boolean defalt_value) {
        boolean value = defalt_value;
        // Bundle's typed getter also returns the default when the key holds a value of another
        // type, so a stored string "true" still yields defalt_value.
        if (bundle != null && bundle.containsKey(key)) {
            value = bundle.getBoolean(key, defalt_value);
        }
        return value;
    }

    /**
     * The single-argument overloads fall back to 0.0f here, 0 for ints, 0L for longs and "" for
     * strings when the key is absent or the bundle is null.
     */
    public static float getFloatFromBundle(Bundle bundle, String key) {
        return getFloatFromBundle(bundle, key, 0.0f);
    }

    public static float getFloatFromBundle(Bundle bundle, String key, float default_value) {
        float ret = default_value;
        if (bundle != null && bundle.containsKey(key)) {
            ret = bundle.getFloat(key, default_value);
        }
        return ret;
    }

    public static int getIntFromBundle(Bundle bundle, String key) {
        return getIntFromBundle(bundle, key, 0);
    }

    public static int getIntFromBundle(Bundle bundle, String key, int default_value) {
        int ret = default_value;
        if (bundle != null && bundle.containsKey(key)) {
            ret = bundle.getInt(key, default_value);
        }
        return ret;
    }

    public static long getLongFromBundle(Bundle bundle, String key) {
        return getLongFromBundle(bundle, key, 0L);
    }

    public static long getLongFromBundle(Bundle bundle, String key, long default_value) {
        if (bundle != null && bundle.containsKey(key)) return bundle.getLong(key, default_value);
        else return default_value;
    }

    public static String getStringFromBundle(Bundle bundle, String key) {
        return getStringFromBundle(bundle, key, "");
    }

    public static String getStringFromBundle(Bundle bundle, String key, String default_value) {
        String ret = default_value;
        // getString with a default also returns default_value when the key is present but mapped
        // to null, so the result is null only when default_value is null.
        if (bundle != null && bundle.containsKey(key)) {
            ret = bundle.getString(key, default_value);
        }
        return ret;
    }

    /**
     * 通过反射获取当前未处于暂停状态的 Activity，没有则返回 null
     */
    public static Activity getTopActOrNull() throws ClassNotFoundException, IllegalArgumentException, SecurityException,
            IllegalAccessException, InvocationTargetException, NoSuchMethodException, NoSuchFieldException {
        // Reaches the framework's ActivityThread singleton and its private mActivities map of
        // activity records; any reflective failure propagates to the caller as one of the declared
        // exceptions.
        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
        Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
        Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
        activitiesField.setAccessible(true);
        Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);
        for (Object activityRecord : activities.values()) {
            Class<?> activityRecordClass = activityRecord.getClass();
            Field pausedField = activityRecordClass.getDeclaredField("paused");
            pausedField.setAccessible(true);
            // Returns the first record, in the map's iteration order, whose paused flag is false;
            // if every record is paused or the map is empty, the loop ends and null is returned.
            if (!pausedField.getBoolean(activityRecord)) {
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                return (Activity) activityField.get(activityRecord);
            }
        }
        return null;
    }

    /**
     * 是否有足够的内存空间来分配 [needAllocateBytes] 这么大字节数
     */
    public static boolean isAllowAllocate(int needAllocateBytes) {
        final float ALLOCATE_BUFFER = 3 * 1024 * 1024; // 保留3M的可用内存
        float maxMemory = getSysMaxMemory();
        float freeMemory = getSysFreeMemory();
        float totalMemory = getSysTotalMemory();
        // Debug-only log; free memory is truncated to whole megabytes before being printed.
        if (Constants.IS_DEBUG) {
            LogUtils.d(Utils.class.getSimpleName(), "ScreenShot->check memory, " +
                    new StringBuffer().append(String.format(Locale.US, "maxMemory: %.2f MB", (float) (maxMemory / (1024 * 1024))))
                            .append("; ").append(String.format(Locale.US, "totalMemory: %.2f MB",
                                    (float) (totalMemory / (1024 * 1024)))).append("; ")
                            .append(String.format(Locale.US, "freeMemory: %.2f MB",
                                    freeMemory > 0 ? (int) (freeMemory / (1024 * 1024)) : freeMemory))
                            .append("; ").append(String.format(Locale.US, "needAllocate: %.2f MB",
                                    (float) needAllocateBytes / (1024 * 1024)))
            );
        }
        // Headroom is maxMemory minus the heap in use (totalMemory - freeMemory). Example: max 256
        // MB, total 100 MB and free 20 MB give 80 MB used and 176 MB headroom, so a 10 MB request
        // passes because 176 > 3 + 10.
        boolean isValid = maxMemory - (totalMemory - freeMemory) > (ALLOCATE_BUFFER + (float) needAllocateBytes);
        // On refusal the same figures are sent as an analytics event through CountlyUtil, so
        // failed checks are recorded even when debug logging is off.
        if (!isValid) {
            //记录内存当前情况
            CountlyUtil.recordEvent(
                    "12816",
                    new StringBuffer().append(String.format(Locale.US, "maxMemory: %.2f MB",
                            (float) (maxMemory / (1024 * 1024)))).append("; ")
                            .append(String.format(Locale.US, "totalMemory: %.2f MB",
                                    (float) (totalMemory / (1024 * 1024)))).append("; ")
                            .append(String.format(Locale.US, "freeMemory: %.2f MB",
                                    freeMemory > 0 ? (int) (freeMemory / (1024 * 1024)) : freeMemory))
                            .append("; ").append(String.format(Locale.US, "needAllocate: %.2f MB",
                                    (float) needAllocateBytes / (1024 * 1024))).toString());
        }
        return isValid;
    }

    /**
     * 是否为主机名
     *
     * @param hostName
     */
    public static boolean isHostName(@Nullable String hostName) {
        return hostName != null && Patterns.DOMAIN_NAME.matcher(hostName).matches()
                && !isValidIPV4Address(hostName) && !isIPv6Address(hostName);
    }

    public static boolean isInMainThread() {
        try {
            // Compares thread identity with the main looper's thread; any exception is printed and
            // treated as not the main thread.
            return Looper.getMainLooper().getThread() == Thread.currentThread();
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public static boolean isIpv4Address(String ip) {
        try {
            // Only a shape check: exactly four dot-separated parts and no colon, with the parts
            // not checked for digits or range; a null ip throws inside the try and returns false.
            return ip.split("\\.").length == 4 && !ip.contains(":");
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public static boolean isIpv4AddressWithPort(String ip) {
        return !TextUtils.isEmpty(ip) && ip.split("\\.").length == 4
                && (ip.split(":").length == 2 || !ip.contains(":"));
    }

    public static boolean isIpv6Address(@NonNull String ipAddress) {
        // Any string containing a colon counts, host:port forms included; isIPv6Address below
        // checks the actual group syntax.
        return ipAddress != null && ipAddress.indexOf(':') != -1;
    }

    /**
     * 是否有效的 IPV4 格式的ip地址
     *
     * @param ipAddress
     * @return
     */
    public static boolean isValidIPV4Address(@NonNull String ipAddress) {
        final String REGEX = "(\\d{1,2}|(0|1)\\d{2}|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|(0|1)\\d{2}|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|(0|1)\\d{2}|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|(0|1)\\d{2}|2[0-4]\\d|25[0-5])";
        if (ipAddress == null) return false;
        return Pattern.compile(REGEX).matcher(ipAddress).matches(); //判断ip地址是否与正则表达式匹配
    }

    /**
     * Wraps an address in the bracketed form URLs use, e.g. "::1" becomes "[::1]"; null or empty
     * input is returned unchanged.
     */
    public static String getIpv6AddressStyle(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return ip;
        } else {
            return "[" + ip + "]";
        }
    }

    /**
     * 是否 IPv6 地址
     *
     * @param ipAddress
     * @return true - IPv6 地址；false - 其它
     */
    public static boolean isIPv6Address(@NonNull String ipAddress) {
        final String REGEX_IPV6 = "^(?:[0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}$";
        final String REGEX_IPV6_OMIT = "^((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)::((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)$";
        return Pattern.compile(REGEX_IPV6).matcher(ipAddress).matches()
                || Pattern.compile(REGEX_IPV6_OMIT).matcher(ipAddress).matches(); //判断ip地址是否与正则表达式匹配
    }

    public static void removeFromMap(String str, Map<String, ? extends Object> map) {
        // Does nothing for a null map or an absent key; otherwise it walks the key set to the
        // first key equal to str by TextUtils.equals, removes it and stops.
        if (map != null && map.containsKey(str))
        {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext())
            {
                String key = iterator.next();
                if (!TextUtils.equals(str, key))
                {
                    continue;
                }
                iterator.remove();
                map.remove(key);
                break;
            }
        }
    }

    /**
     * 根据上下左右的偏移，分别转换成相应的W、S、A、D 字符码
     *
     * @param deltaX X轴的偏移量
     * @param deltaY Y轴的偏移量
     * @return
     */
    public static int getKeyCode(float deltaX, float deltaY) {
        int keyCode;
        // The sign of deltaX picks the half-plane and the sign of deltaY the quadrant. Within a
        // quadrant the axis with the larger magnitude wins, with positive deltaY meaning W and
        // negative meaning S. Example: (-3, -5) gives S because -3 > -5, that is |y| > |x|; (-5,
        // 2) gives A because -5 + 2 is not positive. Equal magnitudes fall to A or D, and (0, 0)
        // gives A.
        if (deltaX <= 0) { //向左偏移
            if (deltaY <= 0) {
                // A or S?
                if (deltaX > deltaY) { // S
                    keyCode = 'S';
                } else { // A
                    keyCode = 'A';
                }
            } else {
                // A or W?
                if (deltaX + deltaY > 0) { // W
                    keyCode = 'W';
                } else { // A
                    keyCode = 'A';
                }
            }
        } else { //向右偏移
            if (deltaY <= 0) {
                // D or S?
                if (deltaY + deltaX < 0) { // S
                    keyCode = 'S';
                } else { // D
                    keyCode = 'D';
                }
            } else {
                // D or W?
                if (deltaX < deltaY) { // W
                    keyCode = 'W';
                } else { // D
                    keyCode = 'D';
                }
            }
        }
        return keyCode;
    }

    private final static float ALLOCATE_BUFFER = 3 * 1024 * 1024; // 保留3M的可用内存

    /**
     * These three getters report this process's VM heap through Runtime, not device RAM: free
     * space inside the heap allocated so far, the heap ceiling, and the heap allocated so far.
     */
    public static long getSysFreeMemory() {
        return Runtime.getRuntime().freeMemory(); // 系统剩余内存
    }

    public static long getSysMaxMemory() {
        return Runtime.getRuntime().maxMemory(); // 系统允许最大内存
    }

    public static int getSysOrientationRotation(Context context) {
        if (context == null) return -1;
        // Returns -1 for a null context, otherwise the default display's Surface.ROTATION_* value,
        // 0 to 3.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    public static long getSysTotalMemory() {
        return Runtime.getRuntime().totalMemory(); // 当前已分配的总内存
    }

    public static String objectId(Object o) {
        try {
            // Identity hash as a decimal string, unaffected by any hashCode override, so log lines
            // can be matched to the same object; "null" for a null reference.
            return (null != o) ? ("" + System.identityHashCode(o)) : "null";
        } catch (Exception e) {
            return "Exception.null";
        }
    }

    public static String safeToSocketString(Socket socket) {
        try {
            // Any exception from formatting comes back as its toString() text instead of
            // propagating.
            return toSocketString(socket);
        } catch (Exception e) {
            return e.toString();
        }
    }

    public static String exceptionStackTrace(Exception e){
        try{
            if (e == null) {
                return "Null Exception";
            }

            StringBuilder sb = new StringBuilder();
            sb.append(e.toString()).append("\n");
            if(e.getStackTrace() != null){
                StackTraceElement[] elements = e.getStackTrace();
                for(StackTraceElement element : elements){
                    sb.append(element.toString()).append("\n");
                }
            }

            // The message line and one line per stack frame are URL-encoded as UTF-8, so newlines
            // become %0A and spaces +, giving a single-line string; any failure yields "BAD
            // Exception".
            return URLEncoder.encode(sb.toString(),"utf-8");
        }catch (Exception e1){
            return "BAD Exception";
        }
    }

    /**
     * 简短的socket描述
     *
     * @param socket
     * @return
     */
    public static String toSocketString(Socket socket) {
        if (null == socket) {
            return "NULL";
        }
        InetAddress localAddr = null;
        InetAddress inetAddr = null;
        SocketAddress localSockAddr = null;
        SocketAddress remotSockAddr = null;
        // Addresses are read only when sIsAllowGetIP is true. The object id, toString, connected
        // and closed states are printed in every case.
        if (sIsAllowGetIP) {
            localAddr = socket.getLocalAddress();
            inetAddr = socket.getInetAddress();
            localSockAddr = socket.getLocalSocketAddress();
            remotSockAddr = socket.getRemoteSocketAddress();
        }
        return String.format("--- Socket-%s: %s localAddr: %s, inetAddr: %s, localSockAddr: %s, remotSockAddr: %s, " +
                        "connected: %s, closed: %s ---",
                objectId(socket), socket.toString(),
                null != localAddr ? localAddr.toString() : "NULL",
                null != inetAddr ? inetAddr.toString() : "NULL",
                null != localSockAddr ? localSockAddr.toString() : "NULL",
                null != remotSockAddr ? remotSockAddr.toString() : "NULL",
                socket.isConnected(), socket.isClosed());
    }

    public static String safeToSocketString(String localIp, InetAddress inetAddr, SocketAddress remoteSockAddr) {
        try {
            return toSocketString(localIp, inetAddr, remoteSockAddr);
        } catch (Exception e) {
            return e.toString();
        }
    }

    /**
     * 简短的socket描述
     *
     * @return
     */
    public static String toSocketString(String localIp, InetAddress inetAddr, SocketAddress remoteSockAddr) {
        // Each null argument prints as NULL, so no null parameter is dereferenced.
        return String.format("---  localIp: %s, inetAddr: %s, remotSockAddr: %s,  ---",
                null == localIp ? "NULL" : localIp,
                null != inetAddr ? inetAddr.toString() : "NULL",
                null != remoteSockAddr ? remoteSockAddr.toString() : "NULL");
    }
}
