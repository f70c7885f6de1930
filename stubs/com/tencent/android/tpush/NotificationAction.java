// Stand-in for the TPNS push SDK (a push service that is not had here): registration hands out a local token, and
// XGPushManager.deliver hands a push result from a test or a run to the app's receiver as the SDK's broadcast would.
package com.tencent.android.tpush;

public enum NotificationAction {
    clicked(0), delete(2);

    private final int type;

    NotificationAction(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
