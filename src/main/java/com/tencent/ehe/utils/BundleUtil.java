/*
 * Null-safe readers for Bundle and Intent values. Each method returns a fallback (null or the
 * caller's default) when the container is null or the platform getter throws, so callers need no
 * guards of their own.
 */
package com.tencent.ehe.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class BundleUtil {

    /**
     * Catches Throwable, which is wider than the Exception caught by the int and string readers,
     * so even an Error while reading the nested Bundle yields null.
     */
    public static Bundle getBundle(Bundle bundle, String key) {

        if (bundle == null) {
            return null;
        }

        try {
            return bundle.getBundle(key);
        } catch (Throwable e) {
            return null;
        }
    }

    public static int getIntFromBundle(@Nullable Bundle bundle, String key, int defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        try {
            // The platform getter already returns defaultValue when the key is absent or holds a
            // non-int value; the catch covers a getter that throws.
            return bundle.getInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getIntExtra(@Nullable Intent intent, String key, int defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getIntExtra(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Nullable
    public static String getStringExtra(@Nullable Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getStringExtra(key);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static String getStringFromBundle(@Nullable Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        try {
            return bundle.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key) {
        // ret stays null unless getParcelable returns normally, so a throw while unparcelling is
        // reported as null.
        T ret = null;
        if (bundle == null) {
            return ret;
        }

        try {
            ret = bundle.getParcelable(key);
        } catch (Throwable th) {
        }

        return ret;
    }

}
