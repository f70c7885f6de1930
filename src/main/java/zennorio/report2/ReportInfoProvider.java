/*
 * Declares a timestamp and an integer level that a report source supplies.
 */
package zennorio.report2;

public interface ReportInfoProvider {
    long getTimestamp();

    int getLevel();
}
