/*
 * Builds a comma-separated line that describes the current process and its parent from the process
 * details that Norma.getProcessInfo returns.
 */
package com.tencent.tfd.sdk.wxa;

public final class Blueberry {
    private byte _hellAccFlag_;

    // Describes the current process and its parent as a comma separated list
    public static String describeChain() {
        StringBuilder builder = new StringBuilder();
        int myPid = android.os.Process.myPid();
        Norma.ProcessInfo self = Norma.getProcessInfo(myPid);
        // The result is empty when the process's own info is unavailable, when the parent pid is
        // 0, or when the parent pid equals its own pid.
        if (self == null) {
            return builder.toString();
        }
        int parentPid = self.parentPid;
        if (parentPid == 0) {
            return builder.toString();
        }
        if (parentPid == myPid) {
            return builder.toString();
        }
        // Field order is own pid, name, state, parent pid, then the parent's cmdline, state and
        // name. If the parent's info is unavailable, the line ends with a trailing comma after the
        // parent pid.
        builder.append(myPid);
        builder.append(",");
        builder.append(self.name);
        builder.append(",");
        builder.append(self.state);
        builder.append(",");
        builder.append(parentPid);
        builder.append(",");
        Norma.ProcessInfo parent = Norma.getProcessInfo(parentPid);
        if (parent != null) {
            builder.append(parent.cmdline);
            builder.append(",");
            builder.append(parent.state);
            builder.append(",");
            builder.append(parent.name);
        }
        return builder.toString();
    }
}
