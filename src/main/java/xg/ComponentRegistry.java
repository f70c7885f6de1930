package xg;

import android.app.Application;

import app.core.AppBootstrap;

/**
 * Joins the application-like object to the app's bootstrap: attach hands the Application to
 * AppBootstrap, which creates the launch task manager, and init runs the bootstrap, which starts
 * it.
 */
public class ComponentRegistry {
    private static final ComponentRegistry INSTANCE = new ComponentRegistry();

    /**
     * Told when the application comes to the foreground. The bootstrap and the services it starts
     * keep their own foreground state, so the registry's delegate has nothing more to do.
     */
    public interface Delegate {
        void onEnterForeground(Application application);
    }

    private final Delegate delegate = application -> { };

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    public void attach(Application application) {
        AppBootstrap.getInstance().attachApplication(application);
    }

    public void init(Application application) {
        AppBootstrap.getInstance().initialize(application);
    }

    public Delegate getDelegate() {
        return delegate;
    }
}
