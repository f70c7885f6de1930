/*
 * Observer for a simple data channel that receives pipe-separated streamer jank statistics and
 * stores them in an HmStatsCollector. The constructor defines sixteen long fields, each defaulting
 * to "-1", in the order the values are expected. Each message is split on "|" and passed to the
 * collector only when it has a leading element plus at least one value per field. getStatCollector
 * gives package code access to the collected values.
 */
package org.webrtc.haima;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.Logging;

public class HmDCObserverVQA implements HmDCSimple.Observer {
    private static final String TAG = "vqa_chn";

    private final HmStatsCollector mStats;
    /**
     * Order matters: field i in this list is filled from element i+1 of a split message.
     */
    private final List<HmStatsCollector.FieldInfo> mFieldInfoList = new ArrayList<>();

    public HmDCObserverVQA() {
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_utcTimeMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_captureSJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_captureJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_captureBJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_encodeSJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_encodeJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_encodeBJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_sentSJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_sentJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_sentBJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_rtpSJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_rtpJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_rtpBJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_realSJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_realJankDurationMs", "-1"));
        mFieldInfoList.add(new HmStatsCollector.FieldInfo(HmStatsCollector.FieldType.kLong, "Streamer_realBJankDurationMs", "-1"));

        HmStatsCollector.FieldInfo[] fs = new HmStatsCollector.FieldInfo[mFieldInfoList.size()];
        fs = mFieldInfoList.toArray(fs);
        mStats = new HmStatsCollector(fs);
    }

    private void handleMessage(String msg) {
        if (msg == null) {
            return;
        }

        Logging.v(TAG, msg);
        // The pipe is escaped because split takes a regex. Trailing empty elements are dropped, so
        // a message such as "|||" splits to an empty array and is ignored below.
        String[] strValue = msg.split("\\|");
        if (strValue.length < 1) {
            return;
        }

        // At least 17 elements are needed for the 16 fields, for example "a|1|2|...|16"; shorter
        // messages are dropped whole rather than applied in part.
        if (strValue.length >= mFieldInfoList.size() + 1) {
            // values are read starting at index 1
            mStats.setValues(1, strValue);
        }
    }

    @Override
    public void onReceiveMessage(Object userdata, String msg) {
        Logging.v(TAG, msg);
        handleMessage(msg);
    }

    HmStatsCollector getStatCollector() {
        return mStats;
    }
}
