package org.webrtc.haima.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a measured time to an interval by a rule "min,interval;min,interval;...": the first pair
 * whose min the time reaches gives the interval, and a time below every min gets the last one.
 * "20,10;10,20;0,60" gives 10 for 25, 20 for 15 and 60 for 5.
 */
public class IntervalUtils {

    private final List<long[]> rules = new ArrayList<>();

    public IntervalUtils(String rule) {
        for (String pair : rule.split(";")) {
            String[] parts = pair.split(",");
            if (parts.length == 2) {
                rules.add(new long[]{Long.parseLong(parts[0].trim()), Long.parseLong(parts[1].trim())});
            }
        }
    }

    public int getIntervalTimeByUseTime(long useTime) {
        for (long[] rule : rules) {
            if (useTime >= rule[0]) {
                return (int) rule[1];
            }
        }
        return rules.isEmpty() ? 0 : (int) rules.get(rules.size() - 1)[1];
    }
}
