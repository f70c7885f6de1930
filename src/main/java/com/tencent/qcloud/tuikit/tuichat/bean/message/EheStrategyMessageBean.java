/*
 * Turns a custom message's JSON payload into a tree of nested beans: StrategyMessage holds
 * StrategyMessageData, which holds a list of StrategyBean entries. Gson fills these beans by their
 * JSON names. The outcome of parsing decides which localized string becomes the extra. getTitle
 * and getStrategyMessage then read from the parsed tree, and getTitle falls back to an empty
 * string where a level is missing.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.ArrayList;
import java.util.List;

public class EheStrategyMessageBean extends TUIMessageBean {

    /**
     * Null when the payload was empty or Gson threw while parsing. Otherwise it holds the parsed
     * root.
     */
    private StrategyMessage strategyMessage;

    /**
     * Returns an empty string when no message or msg_data was read; otherwise the title from msg_data.
     */
    public String getTitle() {
        if (strategyMessage != null && strategyMessage.getMsgData() != null) {
            return strategyMessage.getMsgData().getTitle();
        }
        return "";
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The bytes are decoded with the platform default charset.
        final String data = new String(v2TIMMessage.getCustomElem().getData());
        TUIChatLog.d("CustomOrderMessageBean", "data = " + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                // Fields map to JSON keys through @SerializedName where present, and by field name
                // otherwise. A default Gson instance like this one ignores @Expose.
                strategyMessage = new Gson().fromJson(data, StrategyMessage.class);
            } catch (Exception e) {
                TUIChatLog.e("CustomOrderMessageBean", "exception e = " + e);
            }
        }
        // A parsed message gets the generic custom-message text as its extra, and a failed parse
        // gets the unsupported-message text.
        if (strategyMessage != null) {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.custom_msg));
        } else {
            setExtra(ServiceInitializer.getAppContext().getString(R.string.no_support_msg));
        }
    }

    public StrategyMessage getStrategyMessage() {
        return strategyMessage;
    }

    @Override
    public String onGetDisplayString() {
        return null;
    }

    /**
     * Root of the payload. Its msg_data object holds the content that getTitle and the view read.
     */
    public class StrategyMessage {
        @SerializedName("business_id")
        @Expose
        private String businessId = "ehe_strategy_msg";
        @SerializedName("msg_data")
        @Expose
        private StrategyMessageData msgData;

        public String getBusinessId() {
            return businessId;
        }

        public StrategyMessageData getMsgData() {
            return msgData;
        }
    }

    public class StrategyMessageData {
        @SerializedName("banner_title")
        @Expose
        private String bannerTitle;
        @Expose
        private List<StrategyBean> strategy;
        @Expose
        private String title;

        public String getBannerTitle() {
            return bannerTitle;
        }

        /**
         * Returns a new empty list when the key was absent, so callers can iterate without a null
         * check. Adding to that list does not store anything.
         */
        public List<StrategyBean> getStrategy() {
            if (strategy == null) {
                return new ArrayList<>();
            }
            return strategy;
        }

        public String getTitle() {
            return title;
        }

        public void setBannerTitle(String bannerTitle) {
            this.bannerTitle = bannerTitle;
        }

        public void setStrategy(List<StrategyBean> strategy) {
            this.strategy = strategy;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One entry of the strategy array. index is 0 when the JSON omits it.
     */
    public class StrategyBean {
        @Expose
        private int index;
        @Expose
        private String name;

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
