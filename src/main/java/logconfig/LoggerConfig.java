package logconfig;

import android.content.Context;

import com.tencent.assistant.cloudgame.privelin.baseinterface.preload.AbstractPreloadTask;
import com.tencent.gamematrix.gmcg.sdk.GmCgSdk;

/**
 * The preload task that starts the provider SDK once, with its log switched on or off.
 */
public class LoggerConfig extends AbstractPreloadTask<Void> {

    private final Context context;
    private final boolean enabled;

    public LoggerConfig(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    protected boolean execute() {
        if (context == null) {
            return false;
        }
        GmCgSdk.init(context, enabled);
        return true;
    }

    @Override
    public boolean isDone() {
        return isCancelled();
    }
}
