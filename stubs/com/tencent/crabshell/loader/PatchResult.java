// Stand-in for the CrabShell shell SDK (not had here): the outcome of applying a shell patch.
package com.tencent.crabshell.loader;

public class PatchResult {
    public final boolean success;
    public final String reason;

    public PatchResult(boolean success, String reason) {
        this.success = success;
        this.reason = reason;
    }
}
