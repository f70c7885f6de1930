// Stand-in for the TPNS push SDK (a push service that is not had here): registration hands out a local token, and
// XGPushManager.deliver hands a push result from a test or a run to the app's receiver as the SDK's broadcast would.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/** The app subclasses it and declares it in the manifest for {@link #ACTION_FEEDBACK}. */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";
    static final String EXTRA_RESULT = "result";
    static final String EXTRA_ERROR_CODE = "errorCode";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Serializable result = intent.getSerializableExtra(EXTRA_RESULT);
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        if (result instanceof XGPushRegisterResult) {
            onRegisterResult(context, errorCode, (XGPushRegisterResult) result);
        } else if (result instanceof XGPushShowedResult) {
            onNotificationShowedResult(context, (XGPushShowedResult) result);
        } else if (result instanceof XGPushClickedResult) {
            onNotificationClickedResult(context, (XGPushClickedResult) result);
        } else if (result instanceof XGPushTextMessage) {
            onTextMessage(context, (XGPushTextMessage) result);
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onQueryTagsResult(Context context, int errorCode, String data, String operateName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult message);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attribute);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attribute);
}
