/*
 * Records throughput samples and summarises them. speedTest is called repeatedly with the current
 * time and the cumulative length; once gather has elapsed since the last sample, it stores the
 * change in length per second divided by 1000. avg, myStd, getMedian and getQuarter then summarise
 * the list, and myStd sorts the list in place, which the index-based getters depend on.
 */
package com.privilin.hmcp.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeedGather {
    private int gather;
    private long realTime;
    /**
     * Starts at 0, so the first sample counts every unit received since the start.
     */
    private long totalLen = 0;
    private URLInfo info;
    private List<Float> realSpeeds;
    private static final String TAG = "SpeedGather";


    public SpeedGather(int gather, long realTime, URLInfo info) {
        this.gather = gather;
        this.realTime = realTime;
        this.info = info;
        realSpeeds = new ArrayList<>();
    }

    public float avg() {
        float avg = 0;

        for (Float i : realSpeeds) {
            avg += i;
        }

        // An empty list gives 0/0, which is NaN for floats.
        return avg / realSpeeds.size();
    }

    public String getListString() {
        StringBuilder sb = new StringBuilder();

        for (Float i : realSpeeds) {
            sb.append(",").append(i);
        }

        return sb.toString();
    }

    /**
     * Skips the skipNumber smallest samples, then averages how far the samples below m fall short
     * of it. Example: sorted [1,2,3,5,6,9], skip 3, m 8 gives shortfalls 3 and 2, then 9 stops the
     * loop, so the result is 5/2 = 2.5. If no sample reaches m, the loop ends without a break and
     * 0 is returned.
     */
    public float myStd(float m) {
        int skip = 0;
        skip = info.skipNumber;

        Collections.sort(realSpeeds);
        float expect = m;
        float err = 0;
        float res = 0;
        int i;

        for (i = skip; i < realSpeeds.size(); i++) {
            float cur = realSpeeds.get(i);

            if (cur < expect) {
                err += expect - cur;
            } else {
                if (i - skip >= 1) {
                    res = err / (i - skip);
                }
                break;
            }
        }

        return res;
    }

    public void speedTest(long now_tm, long cur_len) {
        long elapsedTime = now_tm - realTime;
        if (elapsedTime >= gather) {
            long siz = totalLen;
            totalLen = cur_len;
            realTime = now_tm;

            // Elapsed time is divided by 1000 to turn milliseconds into seconds. Example: 500000
            // more units over 2000 ms gives 500000 / 2 / 1000 = 250.
            float res = (float) (cur_len - siz) / (elapsedTime / 1000.0f) / 1000;

            realSpeeds.add(res);
            LogUtils.i(TAG, "CloudTest>> speed_test_time(" + gather + "): " + (long) res);
        }
    }

    public List<Float> getList() {
        return realSpeeds;
    }

    public float getMedian() {
        // Index size/2 is the median only once the list is sorted, as myStd does; an empty list
        // throws IndexOutOfBoundsException.
        return realSpeeds.get(realSpeeds.size() / 2);
    }

    public float getQuarter() {
        return realSpeeds.get(realSpeeds.size() / 4);
    }

    public float getSpeed(float x, float totalTimeElapsed) {
        return x;
    }

    public static class URLInfo {
        public String url = "https://sdk.example/saas_test_20M.data";
        public int playTime = 3;
        /**
         * Read by myStd as the number of lowest samples to skip.
         */
        public int skipNumber = 3;
        public float peakRateCoefficient = 1.0f;//峰值速度
        public float standardDeviationCoefficient = 0.8f;//标准偏差
        public float speedCoefficient = 1.0f;//速度系数(平均值)
    }
}
