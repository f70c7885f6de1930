package patch;

import com.tencent.crabshell.loader.PatchResult;

/**
 * Hears how unpacking a downloaded shell package goes.
 */
public interface PatchCallback {
    void onUnzipStart();

    void onUnzipSuccess();

    void onUnzipFail(PatchResult result);

    void onPatchFinish(PatchResult result);
}
