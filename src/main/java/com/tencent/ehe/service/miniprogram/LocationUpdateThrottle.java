/*
 * Checks each call passed to a, and lets a LocationManager's requestLocationUpdates through at
 * most once every 30 minutes by setting hasInvoke[0] for the calls in between.
 */
package com.tencent.ehe.service.miniprogram;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.luggage.wxaapi.q_2;

public class LocationUpdateThrottle extends q_2 {
    /**
     * Wall-clock time of the last call let through; the starting 0 lets the first call pass.
     */
    private long lastRequestTime = 0;

    @NonNull
    @Override
    public Object a(@NonNull String method, @NonNull String className, @Nullable Object classObject, @Nullable Object[] args, @NonNull boolean[] hasInvoke) {
        if (classObject == null) {
            return null;
        }

        // Matches the exact runtime class name, so an instance of a LocationManager subclass falls
        // through unthrottled.
        switch (classObject.getClass().getCanonicalName()) {
            case "android.location.LocationManager":
                switch (method) {
                    case "requestLocationUpdates":
                        long curTime = System.currentTimeMillis();
                        if (curTime - lastRequestTime < 30 * 60 * 1000) { // 30 minutes
                            // mark side effect "has invoked" to true
                            // to prevent call original method
                            hasInvoke[0] = true;
                        } else {
                            lastRequestTime = curTime;
                        }
                        break;
                }
                break;
        }

        // Null is returned on every path; the only effect is the hasInvoke flag and
        // lastRequestTime.
        return null;
    }
}
