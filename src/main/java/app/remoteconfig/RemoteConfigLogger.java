/*
 * Routes rdelivery AbsLog output to DtLogger. Both overrides call logInternal, which fills in
 * defaults and picks the DtLogger method by level.
 */
package app.remoteconfig;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rdelivery.dependency.AbsLog;

import dtcore.DtLogger;

public class RemoteConfigLogger extends AbsLog {

    @Override
    public void b(@Nullable String tag, @NonNull Level level, @Nullable String message) {
        logInternal(tag, message, level);
    }

    @Override
    public void c(@Nullable String tag, @NonNull Level level, @Nullable String message, @Nullable Throwable throwable) {
        logInternal(tag, message, level);
    }


    private void logInternal(@Nullable String tag, @Nullable String message, Level level) {
        // TextUtils.isEmpty covers null too. A null or empty tag becomes "RDeliveryLogger", and a
        // null message becomes "" so DtLogger always gets non-null text.
        if (TextUtils.isEmpty(tag)) {
            tag = "RDeliveryLogger";
        }
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        // VERBOSE, INFO, WARN and ERROR go to the DtLogger method of the same name, and any other
        // level goes to debug.
        switch (level) {
            case VERBOSE:
                DtLogger.verbose(tag, message);
                break;
            case INFO:
                DtLogger.info(tag, message);
                break;
            case WARN:
                DtLogger.warn(tag, message);
                break;
            case ERROR:
                DtLogger.error(tag, message);
                break;
            default:
                DtLogger.debug(tag, message);
                break;
        }
    }
}
