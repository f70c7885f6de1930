/* Stand-in (WeChat mini-game runtime): the id of the runtime's current session. */
package com.tencent.luggage.wxa.runtime;

public final class RuntimeSession {
    private static String currentId = "";

    private RuntimeSession() {
    }

    public static String currentId() {
        return currentId;
    }

    public static void setCurrentId(String id) {
        currentId = id;
    }
}
