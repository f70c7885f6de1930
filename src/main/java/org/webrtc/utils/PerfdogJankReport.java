/*
 * Builds an HTML line-chart report through HtmlLineChartWriter, turning each sample into a
 * "[time,value]" string appended to a named category. Categories must be registered before start,
 * which writes the page header. Samples and summaries are accepted only between start and stop,
 * and stop writes the tail. The accumulative variants chart the change since the category's
 * previous value rather than the value itself, keeping that state in the category's ExternalInfo.
 */
package org.webrtc.utils;

public class PerfdogJankReport {
    private static final String TAG = "JankReport";
    private HtmlLineChartWriter mHtmlWriter;

    /**
     * Gates every method: adding categories needs it false, while adding data needs it true.
     */
    private boolean mStarted;
    public PerfdogJankReport(String name) {
        mHtmlWriter = new HtmlLineChartWriter(name);
    }

    /**
     * Charts deltas; for example, values 10, 15 and 22 become samples 0, 5 and 7.
     */
    public boolean addAccumulativeValue(String category, long time, float value) {
        if (!mStarted) {
            return false;
        }
        HtmlLineChartWriter.ExternalInfo extenalInfo = mHtmlWriter.getCategoryExtenalInfo(category);
        // Fails for a category whose ExternalInfo the writer does not return.
        if (extenalInfo == null) {
            return false;
        }
        float fDelta = value - extenalInfo.fLastValue;
        // The first sample has no previous value, so its delta is forced to 0.
        if (extenalInfo.sampleCount == 0) {
            fDelta = 0;
        }
        extenalInfo.sampleCount++;
        extenalInfo.fLastValue = value;
        String sample = "[" + time + "," + fDelta;
        sample += "]";
        return mHtmlWriter.addSample(category, sample);
    }

    /**
     * Attaches a fresh ExternalInfo that holds the state for accumulative samples; returns false
     * once the report has started.
     */
    public boolean addCategory(String category, boolean cumulativeEnable) {
        if (mStarted) {
            return false;
        }
        mHtmlWriter.addCategory(category, cumulativeEnable, new HtmlLineChartWriter.ExternalInfo());
        return true;
    }

    public boolean addSummary(String summary) {
        if (!mStarted) {
            return false;
        }
        return mHtmlWriter.addSummary(summary);
    }

    public boolean addValue(String category, long time, int value) {
        if (!mStarted) {
            return false;
        }
        String sample = "[" + time + "," + value;
        sample += "]";
        return mHtmlWriter.addSample(category, sample);
    }

    public boolean start() {
        if (mStarted) {
            return false;
        }
        mStarted = true;
        mHtmlWriter.writeHtmlHeader();
        return true;
    }

    public void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        mHtmlWriter.writeHtmlTail();
    }

    public boolean addValue(String category, long time, float value) {
        if (!mStarted) {
            return false;
        }
        String sample = "[" + time + "," + value;
        sample += "]";
        return mHtmlWriter.addSample(category, sample);
    }

    /**
     * Tracks lastValue apart from the float variant's fLastValue, while the two variants share
     * sampleCount.
     */
    public boolean addAccumulativeValue(String category, long time, long value) {
        if (!mStarted) {
            return false;
        }
        HtmlLineChartWriter.ExternalInfo extenalInfo = mHtmlWriter.getCategoryExtenalInfo(category);
        if (extenalInfo == null) {
            return false;
        }
        long lDelta = value - extenalInfo.lastValue;
        if (extenalInfo.sampleCount == 0) {
            lDelta = 0;
        }
        extenalInfo.sampleCount++;
        extenalInfo.lastValue = value;
        String sample = "[" + time + "," + lDelta;
        sample += "]";
        return mHtmlWriter.addSample(category, sample);
    }
}
