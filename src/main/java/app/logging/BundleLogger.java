/*
 * LogService built on java.util.logging. Integer levels 1 to 7 map to SEVERE through FINEST. The
 * convenience methods fix the level at 5 (FINE) or 6 (FINER). log drops unknown levels and
 * anything the underlying logger filters out, then logRecord builds the text. A key containing
 * "=====" is used word for word. Any other key is looked up in the bundle, falling back to the key
 * itself, and filled in with MessageFormat. The stored prefix goes in front of the text.
 */
package app.logging;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * 日志
 */
public class BundleLogger implements LogService {
    /**
     * Every instance writes to the same logger, named after this class, so its configured level
     * controls filtering for all of them.
     */
    private Logger logger = Logger.getLogger(BundleLogger.class.getName());

    private ResourceBundle fallbackBundle = null;

    private ResourceBundle resourceBundle = null;

    private String sourceName = null;

    private String prefix = null;

    private String loggerName = null;

    /**
     * A level outside 1 to 7, such as 0 or 8, maps to null and nothing is logged.
     */
    public void log(int level, String sourceClass, String sourceMethod, String key, Object[] params, Throwable thrown) {
        Level logLevel = toLevel(level);
        if ((logLevel != null) && logger.isLoggable(logLevel)) {
            logRecord(logLevel, sourceClass, sourceMethod, sourceName, resourceBundle, key, params, thrown);
        }
    }

    private void logRecord(Level level, String sourceClass, String sourceMethod, String source, ResourceBundle bundle, String key, Object[] params, Throwable thrown) {
        String message;
        // Keys containing "=====" skip both the lookup and the formatting, so braces and quotes in
        // them print as written.
        if ((key.indexOf("=====") == (-1))) {
            message = resolveMessage(bundle, key);
            // MessageFormat treats a single quote as the start of quoted text, so a literal
            // apostrophe in a bundle message must be written as two quotes.
            message = MessageFormat.format(message, params);
        } else {
            message = key;
        }
        // Before setPrefix is called the prefix is null, and the text starts with "null: ".
        LogRecord record = new LogRecord(level, (prefix + ": ") + message);
        record.setSourceClassName(sourceClass);
        record.setSourceMethodName(sourceMethod);
        record.setLoggerName(loggerName);
        if (thrown != null) {
            record.setThrown(thrown);
        }
        logger.log(record);
    }

    private String resolveMessage(ResourceBundle bundle, String key) {
        String message;
        try {
            message = bundle.getString(key);
        } catch (MissingResourceException mre) {
            // 没有对应的key时，原样返回key
            message = key;
        }
        return message;
    }

    @Override
    public boolean isLoggable(int level) {
        // Uses the same check as log, so callers can test it first and skip building parameters.
        Level logLevel = toLevel(level);
        return (logLevel != null) && logger.isLoggable(logLevel);
    }

    /**
     * Smaller numbers are more severe: 1 is SEVERE and 7 is FINEST.
     */
    private Level toLevel(int value) {
        Level level = null;
        switch (value) {
            case 7:
                level = Level.FINEST;
                break;
            case 6:
                level = Level.FINER;
                break;
            case 5:
                level = Level.FINE;
                break;
            case 4:
                level = Level.CONFIG;
                break;
            case 3:
                level = Level.INFO;
                break;
            case 2:
                level = Level.WARNING;
                break;
            case 1:
                level = Level.SEVERE;
                break;
        }
        return level;
    }

    @Override
    public void finer(String sourceClass, String sourceMethod, String key) {
        log(6, sourceClass, sourceMethod, key, null, null);
    }

    @Override
    public void fineWithThrowable(String sourceClass, String sourceMethod, String key, Object[] params, Throwable thrown) {
        log(5, sourceClass, sourceMethod, key, params, thrown);
    }

    @Override
    public void fine(String sourceClass, String sourceMethod, String key) {
        log(5, sourceClass, sourceMethod, key, null, null);
    }

    @Override
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public void fineWithArgs(String sourceClass, String sourceMethod, String key, Object[] params) {
        log(5, sourceClass, sourceMethod, key, params, null);
    }
}
