/*
 * Lazily reads five boolean feature flags from remote config. Each is computed once per process
 * with double-checked locking and then cached, so later config changes are not seen until the
 * process restarts. All five go through getSwitch, which returns false whenever the global
 * ConfigSwitch is off, whatever the default.
 */
package com.tencent.ehe.utils;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.ehe.base.AABaseApplication;

import kl.ConfigSwitch;
import app.delivery.DeliveryManager;

public class FeatureSwitches {

    /**
     * There is one lock per flag, so computing one switch never blocks the first read of another
     * flag.
     */
    private static final Object daemonLock = new Object();
    private static final Object binderLock = new Object();
    private static final Object triggerMediaLock = new Object();
    private static final Object accountLock = new Object();
    private static final Object processAliveTimeLock = new Object();

    /**
     * Each field is null until its first read, and null means "not computed yet". After that only
     * the Boolean.TRUE or Boolean.FALSE constant is stored.
     */
    private static volatile Boolean daemonKaSwitch;
    private static volatile Boolean binderKaSwitch;
    private static volatile Boolean triggerMediaKaSwitch;
    private static volatile Boolean accountKaSwitch;
    private static volatile Boolean processAliveTimeSwitch;

    public static boolean isDaemonKaEnabled() {
        if (daemonKaSwitch == null) {
            synchronized (daemonLock) {
                if (daemonKaSwitch == null) {
                    try {
                        // The remote value is consulted only when the app's targetSdkVersion is
                        // exactly O. Any other target, or an exception here, fixes the flag at
                        // false.
                        if (AABaseApplication.self().getApplicationInfo().targetSdkVersion == Build.VERSION_CODES.O) {
                            daemonKaSwitch = getSwitch("key_daemon_ka_switch", true) ? Boolean.TRUE : Boolean.FALSE;
                        } else {
                            daemonKaSwitch = Boolean.FALSE;
                        }
                    } catch (Throwable t) {
                        daemonKaSwitch = Boolean.FALSE;
                    }
                }
            }
        }
        // Comparing references with Boolean.TRUE works because the field only ever holds the
        // Boolean.TRUE or Boolean.FALSE constants.
        return Boolean.TRUE == daemonKaSwitch;
    }

    public static boolean isBinderKaEnabled() {
        if (binderKaSwitch == null) {
            synchronized (binderLock) {
                if (binderKaSwitch == null) {
                    binderKaSwitch = getSwitch("key_binder_ka_switch", true) ? Boolean.TRUE : Boolean.FALSE;
                }
            }
        }
        return Boolean.TRUE == binderKaSwitch;
    }

    public static boolean isTriggerMediaKaEnabled() {
        if (triggerMediaKaSwitch == null) {
            synchronized (triggerMediaLock) {
                if (triggerMediaKaSwitch == null) {
                    triggerMediaKaSwitch = getSwitch("key_trigger_media_ka_switch", true) ? Boolean.TRUE : Boolean.FALSE;
                }
            }
        }
        return Boolean.TRUE == triggerMediaKaSwitch;
    }

    public static boolean isAccountKaEnabled() {
        if (accountKaSwitch == null) {
            synchronized (accountLock) {
                if (accountKaSwitch == null) {
                    accountKaSwitch = getSwitch("key_account_ka_switch", true) ? Boolean.TRUE : Boolean.FALSE;
                }
            }
        }
        return Boolean.TRUE == accountKaSwitch;
    }

    public static boolean isProcessAliveTimeEnabled() {
        if (processAliveTimeSwitch == null) {
            synchronized (processAliveTimeLock) {
                if (processAliveTimeSwitch == null) {
                    processAliveTimeSwitch = getSwitch("key_process_alive_time_switch", true) ? Boolean.TRUE : Boolean.FALSE;
                }
            }
        }
        return Boolean.TRUE == processAliveTimeSwitch;
    }

    /**
     * The order matters: the global off state wins over everything and returns false even when
     * defValue is true. Then an empty key gives defValue, then DeliveryManager supplies the value,
     * with defValue again if that lookup throws.
     */
    public static boolean getSwitch(String key, boolean defValue) {
        if (!ConfigSwitch.instance.isEnabled()) {
            return false;
        }
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }
        try {
            return DeliveryManager.getInstance(AABaseApplication.self()).getBoolean(key, defValue);
        } catch (Throwable t) {
            return defValue;
        }
    }
}
