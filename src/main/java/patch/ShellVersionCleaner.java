/*
 * Clears the crab_shell folder, then unzips a package into it. The PatchCallback is optional and
 * must be set before unzip; it hears start, then success or fail, then finish. The CleanCallback
 * passed in is required and gets onSuccess, or onFail with the exception's text. rollbackShell
 * deletes the same folder.
 */
package patch;

import android.content.Context;

import com.tencent.crabshell.loader.PatchResult;

import java.io.File;

import app.patch.ZipUtils;

/**
 * Unpacks a downloaded shell package into the app's "crab_shell" folder, where the shell loads it
 * on the next start, and removes it again to roll back.
 */
public class ShellVersionCleaner {

    public interface CleanCallback {
        void onFail(String reason);

        void onSuccess();
    }

    private PatchCallback patchCallback;

    public void setPatchCallback(PatchCallback patchCallback) {
        this.patchCallback = patchCallback;
    }

    private static File shellDir(Context context) {
        return new File(context.getFilesDir(), "crab_shell");
    }

    public void unzip(Context context, String packagePath, CleanCallback callback) {
        if (patchCallback != null) {
            patchCallback.onUnzipStart();
        }
        PatchResult result;
        try {
            File dir = shellDir(context);
            // The old contents go first, so no file from an earlier package stays beside the new
            // ones; a failed unzip keeps whatever it had written.
            delete(dir);
            ZipUtils.unzipFromPath(packagePath, dir.getAbsolutePath());
            result = new PatchResult(true, "");
            if (patchCallback != null) {
                patchCallback.onUnzipSuccess();
            }
            // An exception thrown by onUnzipSuccess or onSuccess also lands in the catch, so the
            // run is then reported as a failure through onUnzipFail and onFail.
            callback.onSuccess();
        } catch (Exception e) {
            result = new PatchResult(false, String.valueOf(e));
            if (patchCallback != null) {
                patchCallback.onUnzipFail(result);
            }
            callback.onFail(result.reason);
        }
        // Runs after either branch and gets the same result the branch built.
        if (patchCallback != null) {
            patchCallback.onPatchFinish(result);
        }
    }

    public void rollbackShell(Context context) {
        delete(shellDir(context));
    }

    /**
     * Depth first, because File.delete removes a folder only when it is empty. listFiles gives
     * null for a plain file or a missing path. Failed deletes are not reported.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
