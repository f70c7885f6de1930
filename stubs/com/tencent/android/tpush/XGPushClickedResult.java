// Stand-in for the TPNS push SDK (a push service that is not had here): registration hands out a local token, and
// XGPushManager.deliver hands a push result from a test or a run to the app's receiver as the SDK's broadcast would.
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushClickedResult implements Serializable {
    private final long actionType;
    private final String title;
    private final String customContent;

    public XGPushClickedResult(long actionType, String title, String customContent) {
        this.actionType = actionType;
        this.title = title;
        this.customContent = customContent;
    }

    public long getActionType() {
        return actionType;
    }

    public String getTitle() {
        return title;
    }

    /** The JSON that the sender attached to the notification. */
    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [actionType=" + actionType + ", title=" + title + ", customContent=" + customContent + "]";
    }
}
