// Stand-in for the TPNS push SDK (a push service that is not had here): registration hands out a local token, and
// XGPushManager.deliver hands a push result from a test or a run to the app's receiver as the SDK's broadcast would.
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushShowedResult implements Serializable {
    private final String title;
    private final String content;
    private final String activity;

    public XGPushShowedResult(String title, String content, String activity) {
        this.title = title;
        this.content = content;
        this.activity = activity;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** The page the notification opens. */
    public String getActivity() {
        return activity;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [title=" + title + ", content=" + content + ", activity=" + activity + "]";
    }
}
