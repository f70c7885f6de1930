/*
 * Stand-in for Tencent's chat UI kit (TUIKit): makes the chat's message beans, for the player's messages and for
 * those received: a text, an image, or a custom message chosen by its business_id (the app's guide and strategy
 * messages, its text-and-image list); a custom message of another kind is not shown.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomEheGuideMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTextImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.EheStrategyMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ChatMessageBuilder {

    public static TUIMessageBean buildTextMessage(String text) {
        return buildMessage(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        return buildMessage(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8)));
    }

    public static TUIMessageBean buildMessage(V2TIMMessage message) {
        TUIMessageBean bean;
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                bean = new TextMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                bean = new ImageMessageBean();
                break;
            default:
                bean = customBean(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
        }
        if (bean != null) {
            bean.setV2TIMMessage(message);
        }
        return bean;
    }

    private static TUIMessageBean customBean(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
        } catch (Exception e) {
            return null;
        }
        String businessId = json.optString("business_id");
        if ("ehe_guide_msg".equals(businessId)) {
            return new CustomEheGuideMessageBean();
        }
        if ("ehe_strategy_msg".equals(businessId)) {
            return new EheStrategyMessageBean();
        }
        return json.optJSONArray("msg_data") != null ? new CustomTextImageMessageBean() : null;
    }
}
