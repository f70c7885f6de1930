/*
 * Instrumentation subclass that, alongside the standard callbacks, looks up class lm.d through the
 * context class loader and reflectively calls its method of the same name. Any lookup or call
 * failure, including an absent class, is swallowed, and the default implementation still runs in
 * each case.
 */
package com.tencent.ehe.selfupdate;

import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Method;

public class Instrumentation extends android.app.Instrumentation {

    @Override public void callApplicationOnCreate(Application app) {
        super.callApplicationOnCreate(app);
        try {
            // Passing false loads the class without initializing it. The Class object is then
            // passed as the receiver, which reflection ignores only when the method is static.
            Class cl = Class.forName("lm.d", false, getContext().getClassLoader());
            Method method = cl.getDeclaredMethod("callApplicationOnCreate");
            method.invoke(cl);
        } catch (Throwable e) {
            // ignore
        }
    }

    @Override public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        try {
            Class cl = Class.forName("lm.d", false, getContext().getClassLoader());
            Method method = cl.getDeclaredMethod("onCreate", Bundle.class);
            method.invoke(cl, arguments);
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * The forwarded call's result is discarded; the return value always comes from the default
     * implementation.
     */
    @Override public boolean onException(Object obj, Throwable e) {
        try {
            Class cl = Class.forName("lm.d", false, getContext().getClassLoader());
            Method method_tag = cl.getDeclaredMethod("onException", Object.class, Throwable.class);

            method_tag.invoke(cl, obj, e);

        } catch (Throwable ignored) {
            // ignore
        }

        return super.onException(obj, e);
    }
}
