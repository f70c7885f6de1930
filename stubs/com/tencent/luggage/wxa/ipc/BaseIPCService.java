/* Stand-in (WeChat mini-game runtime): a service through which the runtime's processes reach each other. */
package com.tencent.luggage.wxa.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class BaseIPCService extends Service {
    private final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
