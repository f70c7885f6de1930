/* Stand-in (WeChat mini-game runtime): a game asks WeChat for something on behalf of a caller. */
package com.tencent.luggage.opensdk;

import android.content.Context;

public class OpenSdkInvokeEvent {
    public static final class Caller {
        public Context context;
    }

    public static final class Data {
        public Caller caller;
    }

    public Data data;
}
