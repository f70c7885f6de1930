// Stand-in for the TPNS push SDK (a push service that is not had here): registration hands out a local token, and
// XGPushManager.deliver hands a push result from a test or a run to the app's receiver as the SDK's broadcast would.
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushRegisterResult implements Serializable {
    private final int errorCode;
    private final String token;

    public XGPushRegisterResult(int errorCode, String token) {
        this.errorCode = errorCode;
        this.token = token;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getContent() {
        return token;
    }
}
