/*
 * Handles callbacks from the push SDK. When a notification is shown, its activity URL is reported
 * to analytics. When a notification is clicked, the launch type is set to PUSH and the "data"
 * object in the custom content is read into a PushPayload whose URL is opened through
 * DeepLinkManager. Registration results and text messages are only logged, and eight of the
 * thirteen callbacks have empty bodies.
 */
package com.tencent.ehe.config.tpns;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.ehe.service.router.LaunchType;
import com.tencent.ehe.utils.AALogUtil;

import java.util.HashMap;

import com.tencent.ehe.utils.AppGlobal;
import com.tencent.ehe.utils.GsonUtil;
import com.tencent.ehe.utils.GsonUtils;

import app.datareport.ReportManager;
import app.deeplink.DeepLinkManager;
import app.deeplink.IntentInfo;

import push.PushPayload;

/**
 * 广播接收Receiver
 */
public class AlphaReceiver extends XGPushBaseReceiver {

    /**
     * 注册的回调
     *
     * @param errorCode 错误码，0表示注册成功，非0表示注册失败
     * @param message 注册结果
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {

        // Only the error code is logged; a failed registration causes no retry or report here.
        AALogUtil.debug("EhePushReceiver", "onRegisterResult:: the error code is " + errorCode);
    }

    /** 反注册的回调 */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {}

    /** 设置tag的回调 */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {}

    /** 删除tag的回调 */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tageName) {}

    @Override
    public void onQueryTagsResult(Context context, int errorCode, String data, String operateName) {}

    /**
     * 通知展示
     *
     * @param xgPushShowedResult 通知
     */
    @Override
    public void onNotificationShowedResult(
            Context context, XGPushShowedResult xgPushShowedResult) {
        // Both null checks return before anything is reported, so a shown notification is counted
        // only when both objects exist.
        if (context == null) {
            AALogUtil.error("EhePushReceiver", "onNotificationShowedResult context is null");
            return;
        }
        if (xgPushShowedResult == null) {
            AALogUtil.error("EhePushReceiver", "onNotificationShowedResult result is null");
            return;
        }
        HashMap<String, Object> extra = new HashMap<>();
        String activity = xgPushShowedResult.getActivity();
        // A null activity is reported as an empty string, so the extra map always carries a "url"
        // key.
        extra.put("url", activity == null ? "" : activity);
        ReportManager.INSTANCE.reportSimple("receiveRemoteNotification", extra);
        AALogUtil.info("EhePushReceiver", xgPushShowedResult.toString());
    }

    /**
     * 信鸽通知点击后的处理方式
     *
     * @param clickedResult 点击结果
     */
    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult clickedResult) {
        // The launch type is set before the null checks, so even a click that is ignored below
        // still marks the launch as coming from a push.
        AppGlobal.INSTANCE.setLaunchType(LaunchType.PUSH);
        if (context == null || clickedResult == null) {
            return;
        }

        // Only the clicked and delete action types are handled; any other action type does nothing
        // beyond setting the launch type.
        if (clickedResult.getActionType() == NotificationAction.clicked.getType()) {

            String msg = "通知被打开 :" + clickedResult;
            AALogUtil.info("EhePushReceiver", "广播接收到通知:" + msg);

            // Unparsable custom content or a missing "data" member ends handling. For content like
            // {"data":{...}}, the inner object's toString re-serializes it as JSON for GsonUtil to
            // map onto PushPayload.
            JsonObject content = GsonUtils.parseJsonObject(clickedResult.getCustomContent());
            Object object = content == null ? null : content.get("data");
            if (object == null) {
                return;
            }
            PushPayload payload = GsonUtil.fromJson(object.toString(), PushPayload.class);
            // Failures while parsing the URL or opening the deep link are reported through
            // reportCrash instead of escaping the receiver.
            try {
                Uri uri = Uri.parse(payload.getUrl());
                DeepLinkManager.INSTANCE.openExternal(
                        context, new IntentInfo(LaunchType.PUSH, uri));
            } catch (Exception e) {
                AALogUtil.reportCrash("EhePushReceiver", e);
            }

        } else if (clickedResult.getActionType() == NotificationAction.delete.getType()) {
            // A cleared notification is only logged.
            String msg = "通知被清除 :" + clickedResult;
            AALogUtil.info("EhePushReceiver", "广播接收到通知:" + msg);
        }
    }

    @Override
    public void onSetAttributeResult(Context context, int errorCode, String attribute) {}

    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String attribute) {}

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // The content of a pass-through text message is logged and not acted on.
        AALogUtil.info("EhePushReceiver", "push text " + message.getContent());
    }

    @Override
    public void onSetAccountResult(Context context, int errorCode, String account) {}

    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String account) {}
}
