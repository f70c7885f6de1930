/*
 * Reads a custom message's JSON payload and keeps the array found under msg_data as a list of
 * items. getMsgItemList exposes that list, and isEmpty reports whether any items were stored.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomTextImageMessageBean extends TUIMessageBean {
    /**
     * Stays null unless the payload has a non-empty msg_data array. Its elements are whatever Gson
     * built for each JSON value.
     */
    private ArrayList msgItemList;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String data = new String(v2TIMMessage.getCustomElem().getData());
        Log.i("CustomTextImage", data);
        try {
            Gson gson = new Gson();
            // Parsing into a raw HashMap makes Gson return JSON arrays as ArrayList, which is what
            // the instanceof check below depends on.
            HashMap customData = gson.fromJson(data, HashMap.class);
            if (customData == null) {
                return;
            }
            if (!customData.containsKey("msg_data") || !(customData.get("msg_data") instanceof ArrayList)) {
                return;
            }
            ArrayList objList = (ArrayList) customData.get("msg_data");
            if (objList.isEmpty()) {
                return;
            }
            msgItemList = objList;
        } catch (JsonSyntaxException e) {
            Log.e("Custom", e.toString());
        }
        // Runs only when items were stored or the JSON failed to parse, because the early returns
        // above leave the method before reaching it.
        setExtra("TEXT|IMAGE");
    }

    public ArrayList getMsgItemList() {
        return msgItemList;
    }

    public boolean isEmpty(){
        // True both when nothing was ever stored and when the stored list has been emptied.
        return msgItemList == null || msgItemList.isEmpty();
    }

    @Override
    public String onGetDisplayString() {
        return "图文";
    }
}
