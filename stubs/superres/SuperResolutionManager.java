/*
 * One shared instance stores the rule and listener until release; init ignores its other
 * arguments.
 */
package superres;

import android.content.Context;
import android.content.res.AssetManager;

import java.util.concurrent.Executor;

import cgsr.VideoCGSRRule;

/**
 * Stand-in for the native super-resolution renderer: it keeps the rule and the init arguments
 * and renders nothing.
 */
public final class SuperResolutionManager {

    private static final SuperResolutionManager INSTANCE = new SuperResolutionManager();

    private VideoCGSRRule rule;
    private SrListener listener;

    private SuperResolutionManager() {
    }

    public static SuperResolutionManager getInstance() {
        return INSTANCE;
    }

    public void setRule(VideoCGSRRule rule) {
        this.rule = rule;
    }

    public void init(Context context, AssetManager assets, boolean enable, Executor poster,
                     SrListener listener) {
        this.listener = listener;
    }

    public void release() {
        rule = null;
        listener = null;
    }
}
