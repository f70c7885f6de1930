/*
 * Checked exception built from a message alone; fillInStackTrace records a single placeholder
 * frame, so reports carry just the message and no stack walk is done.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.launchopt;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class GCManagerException extends Exception {
    public GCManagerException(String message) {
        super(message);
    }

    @Override
    @NonNull
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[]{new StackTraceElement("No stack needed, just msg!", "", "", 1)});
        return this;
    }
}
