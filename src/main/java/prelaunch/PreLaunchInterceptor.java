package prelaunch;

import db.Interceptor;
import logging.Logger2;

/**
 * The last common step before the engine's own queue steps.
 */
public class PreLaunchInterceptor implements Interceptor {

    @Override
    public void intercept(AllocateContext context) {
        Logger2.info("PreLaunchInterceptor", "pre launch " + context.request().getPackageName());
        context.proceed(context.request());
    }
}
