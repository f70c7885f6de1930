package common;

import db.Interceptor;
import logging.Logger2;

/**
 * The LandaLia launch step between SDK init and the queue: a game that may log in before the
 * user enters (pre free login) goes on with the login the session already holds.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public void intercept(AllocateContext context) {
        Logger2.info("CommonInterceptor", "pre free login for " + context.request().getInitParams().getPackageName());
        context.proceed(context.request());
    }
}
