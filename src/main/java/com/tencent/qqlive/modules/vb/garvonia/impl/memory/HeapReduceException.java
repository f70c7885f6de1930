/*
 * Checked exception built from a message alone; fillInStackTrace replaces the real stack with one
 * placeholder frame, so no stack walk happens and reports show only the message.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.memory;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * HeapReduce检测的类，用于上报，不参与复杂逻辑，因此注解keep
 */
@Keep
public class HeapReduceException extends Exception {
    public HeapReduceException(String message) {
        super(message);
    }

    @Override
    @NonNull
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[]{new StackTraceElement("No stack needed, just msg!", "", "", 1)});
        return this;
    }
}
