// Stand-in for the Beacon report SDK (its report server is not had here): each event is numbered and written
// to the log.
package com.tencent.beacon.event.open;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.atomic.AtomicLong;

public class BeaconReport {
    private static final BeaconReport INSTANCE = new BeaconReport();
    private final AtomicLong nextId = new AtomicLong(1);

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    public EventResult report(BeaconEvent event) {
        long id = nextId.getAndIncrement();
        if (TextUtils.isEmpty(event.code)) {
            return new EventResult(id, 101, "event code is empty");
        }
        Log.i("BeaconReport", id + " " + event.type + " " + event.code + " " + event.params);
        return new EventResult(id, 0, "");
    }
}
