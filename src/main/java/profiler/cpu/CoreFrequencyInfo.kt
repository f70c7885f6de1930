/*
 * Holds current, max and min frequency arrays, one slot per core.
 */
package profiler.cpu

class CoreFrequencyInfo(val coreCount : Int) {
    val currentFreqs = IntArray(coreCount)
    val maxFreqs = IntArray(coreCount)
    val minFreqs = IntArray(coreCount)
}
