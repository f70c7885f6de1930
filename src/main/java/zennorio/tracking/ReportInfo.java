package zennorio.tracking;

/**
 * Session facts that reports carry: network, session id, token, time, tag and version, plus the
 * upload of the stats gathered in a time range.
 */
public interface ReportInfo {

    NetworkInfo getNetworkInfo();

    String getSessionId();

    String getToken();

    long getTimestamp();

    void uploadStats(String topic, long start, long end);

    String getTag();

    String getVersion();
}
