package util

object MathUtil {
    /** Rounds up to the next multiple, e.g. 12 to 15 for 5. */
    @JvmStatic
    fun roundUpToMultiple(value: Long, multiple: Int): Long = (value + multiple - 1) / multiple * multiple

    /** The bandwidth the stream takes: its codec rate, or its maximum rate when that is higher. */
    @JvmStatic
    fun usedBandwidth(codecRate: Int, maxRate: Int): Int = maxOf(codecRate, maxRate)
}
