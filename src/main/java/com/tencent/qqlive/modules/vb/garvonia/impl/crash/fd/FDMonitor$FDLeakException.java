/*
 * Unchecked exception built from a message alone. Its stack trace is always one frame that points
 * readers to an extraMessage.txt attachment instead of the real call stack, and creating it does
 * no stack walk.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.crash.fd;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Fd检测的类，用于上报，不参与复杂逻辑，因此注解keep
 */
@Keep
public class FDMonitor$FDLeakException extends RuntimeException {

    public FDMonitor$FDLeakException(String customMessage) {
        super(customMessage);
    }

    @Override
    @NonNull
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[]{new StackTraceElement(
                "Please check the extraMessage.txt attachment for fd information", "", "", 1)});
        return this;
    }
}
