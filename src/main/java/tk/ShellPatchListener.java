/*
 * Handles patch callbacks from ShellVersionCleaner. Only an unzip failure does anything: it
 * reports "event_shell_unzip_fail". The other callbacks are empty.
 */
package tk;

import com.tencent.crabshell.loader.PatchResult;

import patch.PatchCallback;

public class ShellPatchListener implements PatchCallback {
    @Override
    public void onUnzipStart() {

    }

    @Override
    public void onUnzipSuccess() {

    }

    @Override
    public void onUnzipFail(PatchResult result) {
        ShellReporter.reportEvent("event_shell_unzip_fail");
    }

    @Override
    public void onPatchFinish(PatchResult result) {

    }
}
