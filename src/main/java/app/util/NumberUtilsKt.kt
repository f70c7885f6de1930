/*
 * Parses a string as an Int and returns the default on null, non-numeric or out-of-range input.
 */
package app.util

/**
 * 解析整型/解析失败(默认)
 */
internal fun String?.parseIntOrDefault(default: Int) : Int {
    return try {
        Integer.parseInt(this)
    } catch (ex : Exception) {
        default
    }
}
