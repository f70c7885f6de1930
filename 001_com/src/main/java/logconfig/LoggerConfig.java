package logconfig;

import android.content.Context;

/**
 * How the SDK's preload work logs: the context and whether logging is on.
 */
public class LoggerConfig {

    private final Context context;
    private final boolean enabled;

    public LoggerConfig(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    public Context getContext() {
        return context;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
