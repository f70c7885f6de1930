/*
 * Callbacks for a patch run: its start, its end, and its success or failure.
 */
package app.patch;

import com.tencent.crabshell.loader.PatchResult;

public interface PatchListener {
    void onPatchStart();

    void onPatchEnd();

    void onPatchSucceeded(PatchResult result);

    void onPatchFailed(PatchResult patchResult);
}
