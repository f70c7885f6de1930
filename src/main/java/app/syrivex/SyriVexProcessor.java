/*
 * Visual-debug handler that always returns one shared Bundle. It fills in the debug id and app id
 * only for the get-debug-info request while SyriVexManager reports debug enabled.
 */
package app.syrivex;

import android.os.Bundle;

import androidx.annotation.Nullable;

import debughandler.VisualDebugHandler;

public class SyriVexProcessor implements VisualDebugHandler {
    /**
     * The same bundle is returned on every call, so values written once still appear in later
     * replies, even after debugging is turned off.
     */
    private final Bundle debugBundle = new Bundle();

    @Override
    public Bundle getDebugInfo(@Nullable String argExt1, @Nullable Bundle argExt2) {
        if ("key_arg_visual_debug_get_debug_info".equals(argExt1) && SyriVexManager.getInstance().isDebugEnabled()) {
            String debugId = SyriVexManager.getInstance().getDebugId();
            String appId = SyriVexManager.getInstance().getAppId();
            debugBundle.putString("dt_debugid", debugId);
            debugBundle.putString("dt_appid", appId);
        }
        return debugBundle;
    }

    @Override
    public String name() {
        return "SyriVexProcessor";
    }
}
