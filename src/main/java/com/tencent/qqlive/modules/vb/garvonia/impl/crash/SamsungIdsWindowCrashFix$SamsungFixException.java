/*
 * Checked exception carrying only a message and an optional cause. fillInStackTrace swaps the
 * captured stack for one placeholder frame, so no stack walk is done and reports show just the
 * message.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.crash;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Samsung idsWindow crash 检测的类，用于上报，不参与复杂逻辑，因此注解keep
 */
@Keep
class SamsungIdsWindowCrashFix$SamsungFixException extends Exception {
    public SamsungIdsWindowCrashFix$SamsungFixException(String message) {
        super(message);
    }

    public SamsungIdsWindowCrashFix$SamsungFixException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    @NonNull
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[]{new StackTraceElement("No stack needed, just msg!", "", "", 1)});
        return this;
    }
}
