/*
 * Forwards user action events and their parameters to a UserActionTracker that is created when
 * first needed. Each parameter is logged at debug level first.
 */
package app.access;

import java.util.Map;
import util.Logger;
import stat.UserActionTracker;

public class UserActionWrapper {
    public static String userTag;

    public UserActionWrapper() {
    }

    public static boolean reportUserActionFull(String name, boolean isImmediate, Map<String, String> p, boolean useP, boolean droppable) {
        if (p != null) {
            Logger.debug("UserActionWrapper", "onUserAction...eventName:" + name + " ,map:");
            for (String key : p.keySet()) {
                Logger.debug("UserActionWrapper", key + ":" + p.get(key));
            }
        }
        try {
            // Creates the shared tracker under the class lock, and only if it is still null after
            // the lock is taken.
            if (UserActionTracker.instance == null) {
                synchronized (UserActionTracker.class) {
                    if (UserActionTracker.instance == null) {
                        UserActionTracker.instance = new UserActionTracker();
                    }
                }
            }
            UserActionTracker.instance.report(name, isImmediate, p, useP, droppable);
        } catch (Throwable ex) {
            try {
                ex.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public static boolean reportUserAction(String name, boolean isImmediate, Map<String, String> p) {
        // Shorthand that passes useP as false and droppable as true.
        return reportUserActionFull(name, isImmediate, p, false, true);
    }
}
