package app.logging;

/**
 * 日志工厂
 */
public class LoggerFactory {
    private static String className = BundleLogger.class.getName();

    /**
     * Both arguments are ignored; every call returns a new BundleLogger.
     */
    public static LogService createLogger(String className, String resourceBundleName) {
        return new BundleLogger();
    }
}
