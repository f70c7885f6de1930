package vf;

import com.tencent.ehe.service.auth.RefreshLoginStateManager;

/**
 * Resets what a signed-in user leaves behind once logout has run: the pending token refresh.
 */
public final class ResetHelper {
    private ResetHelper() {
    }

    public static void reset() {
        RefreshLoginStateManager.INSTANCE.cancelCountDown();
    }
}
