// Stand-in for the Bugly crash SDK (its crash server is not had here): keeps the user data, writes posted
// exceptions to the log, and on an uncaught exception runs the app's crash callback before the previous handler.
package com.tencent.feedback.eup;

/** The crash strategy: which crashes are handled, and the callback. */
public class b_2 {
    boolean javaCrash;
    boolean nativeCrash;
    boolean anrCrash;
    a_2 callback;

    public b_2 v(boolean enable) {
        javaCrash = enable;
        return this;
    }

    public b_2 t(boolean enable) {
        nativeCrash = enable;
        return this;
    }

    public b_2 u(boolean enable) {
        anrCrash = enable;
        return this;
    }

    public b_2 s(a_2 callback) {
        this.callback = callback;
        return this;
    }
}
