package org.webrtc.haima;

import org.webrtc.StatsReport;

/**
 * Keeps the latest values of a fixed list of statistics fields, each with its type and a
 * default until a value arrives, and hands them out as stats report values.
 */
public class HmStatsCollector {

    public enum FieldType {
        kLong
    }

    public static class FieldInfo {
        final FieldType type;
        final String name;
        final String defaultValue;

        public FieldInfo(FieldType type, String name, String defaultValue) {
            this.type = type;
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }

    private final FieldInfo[] fields;
    private final String[] values;

    public HmStatsCollector(FieldInfo[] fields) {
        this.fields = fields;
        this.values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = fields[i].defaultValue;
        }
    }

    /**
     * Field i takes source[start + i]; a kLong value that is not a number leaves the field as it
     * was, and fields past the end of source keep theirs.
     */
    public synchronized void setValues(int start, String[] source) {
        for (int i = 0; i < fields.length && start + i < source.length; i++) {
            String value = source[start + i].trim();
            if (fields[i].type == FieldType.kLong) {
                try {
                    Long.parseLong(value);
                } catch (NumberFormatException e) {
                    continue;
                }
            }
            values[i] = value;
        }
    }

    public synchronized StatsReport.Value[] getStats() {
        StatsReport.Value[] stats = new StatsReport.Value[fields.length];
        for (int i = 0; i < fields.length; i++) {
            stats[i] = new StatsReport.Value(fields[i].name, values[i]);
        }
        return stats;
    }
}
