// Stand-in for the Beacon report SDK (its report server is not had here): each event is numbered and written
// to the log.
package com.tencent.beacon.event.open;

public enum EventType {
    NORMAL, REALTIME
}
