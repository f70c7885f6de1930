package logger;

/**
 * A log sink by level, as SGLogger forwards to it.
 */
public interface ILogger {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);
}
