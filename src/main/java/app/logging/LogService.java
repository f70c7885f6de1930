/*
 * Logging contract based on integer levels and message keys tagged with the source class and
 * method, plus a prefix setter.
 */
package app.logging;

/**
 *  日志服务
 */
public interface LogService {
    boolean isLoggable(int level);

    void finer(String sourceClass, String sourceMethod, String key);

    void fineWithThrowable(String sourceClass, String sourceMethod, String key, Object[] params, Throwable thrown);

    void fine(String sourceClass, String sourceMethod, String key);

    void setPrefix(String prefix);

    void fineWithArgs(String sourceClass, String sourceMethod, String key, Object[] params);
}
