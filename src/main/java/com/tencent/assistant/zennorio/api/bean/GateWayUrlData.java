/*
 * Holds a gateway URL with its channel and carrier type, built from JSON by parse, which falls
 * back to a shared placeholder (channel -1, url "UNKNOWN") when the input is null or reading
 * throws. isGwUrlValid rejects that placeholder and any instance whose channel is -1 or whose url
 * is "UNKNOWN". recordStartRequestTime stores the current time for later reading.
 */
package com.tencent.assistant.zennorio.api.bean;

import org.json.JSONObject;

public class GateWayUrlData {
    private static final int DEFAULT_CHANNEL = -1;
    private static final int DEFAULT_CHANNEL_CARRIER_TYPE = -1;
    private static final String DEFAULT_URL = "UNKNOWN";
    /**
     * Shared instance returned by parse for null or failing input, so all such calls yield the
     * same object.
     */
    private static final GateWayUrlData DEFAULT_GW_URL = new GateWayUrlData(DEFAULT_URL);

    private int channel;
    private int channelCarrierType;
    private String url;
    private long startRequestTimeStamp;

    private GateWayUrlData() {
    }

    private GateWayUrlData(String url) {
        this.channel = DEFAULT_CHANNEL;
        this.channelCarrierType = DEFAULT_CHANNEL_CARRIER_TYPE;
        this.url = url;
    }

    public static boolean isGwUrlValid(GateWayUrlData data) {
        if (data == null) {
            return false;
        }
        // Carrier type is not checked, so channel 2, carrier type -1 and url "x" still count as
        // valid.
        return DEFAULT_CHANNEL != data.channel && !DEFAULT_URL.equals(data.url);
    }

    public static GateWayUrlData parse(JSONObject data) {
        if (data == null) {
            return DEFAULT_GW_URL;
        }
        GateWayUrlData gwUrl = new GateWayUrlData();
        try {
            // optInt uses the fallback when the key is absent, so {"url":"a"} yields channel -1,
            // which isGwUrlValid rejects.
            gwUrl.channel = data.optInt("channel", DEFAULT_CHANNEL);
            gwUrl.channelCarrierType = data.optInt("channelCarrierType", DEFAULT_CHANNEL_CARRIER_TYPE);
            gwUrl.url = data.optString("url", DEFAULT_URL);
        } catch (Exception e) {
            gwUrl = DEFAULT_GW_URL;
        }
        return gwUrl;
    }

    public int getChannel() {
        return channel;
    }

    public int getChannelCarrierType() {
        return channelCarrierType;
    }

    public long getStartRequestTimeStamp() {
        return startRequestTimeStamp;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Epoch milliseconds; the stamp stays 0 until this is called.
     */
    public void recordStartRequestTime() {
        this.startRequestTimeStamp = System.currentTimeMillis();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "GwUrl{" +
                "channel=" + channel +
                ", channelCarrierType=" + channelCarrierType +
                ", url='" + url + '\'' +
                '}';
    }
}
