package utils;

/**
 * Conversions of text to numbers that fall back to a default instead of throwing.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int toInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
