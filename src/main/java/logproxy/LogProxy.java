package logproxy;

import com.tencent.rmonitor.common.logger.LogState;

/**
 * Receives the performance monitor's own log lines: the first element of content is the tag, the
 * second the message.
 */
public interface LogProxy {
    void log(LogState logLevel, String... content);
}
