package profiler.cpu

import java.io.File

/**
 * Reads each core's current, minimum and maximum clock (kHz) from the kernel's cpufreq files; a
 * core whose files can't be read keeps 0.
 */
object CpuFrequencyReader {
    private const val CPU_DIR = "/sys/devices/system/cpu"

    fun getCoreCount(): Int = Runtime.getRuntime().availableProcessors()

    fun readFrequencies(info: CoreFrequencyInfo) {
        for (i in 0 until info.coreCount) {
            info.currentFreqs[i] = readFrequency(i, "scaling_cur_freq")
            info.minFreqs[i] = readFrequency(i, "cpuinfo_min_freq")
            info.maxFreqs[i] = readFrequency(i, "cpuinfo_max_freq")
        }
    }

    private fun readFrequency(core: Int, name: String): Int =
        try {
            File("$CPU_DIR/cpu$core/cpufreq/$name").readText().trim().toInt()
        } catch (e: Exception) {
            0
        }
}
