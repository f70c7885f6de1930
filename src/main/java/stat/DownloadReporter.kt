package stat

import report.EventReporter

/**
 * Reports that a game's download banner was shown on a screen (the banner's source slot).
 */
object DownloadReporter {
    fun reportBannerExposure(sourceSlot: String, packageName: String) {
        EventReporter.reportElement(true, "cloud_game_queuing", "download_banner",
            hashMapOf("source_slot" to sourceSlot, "pkg_name" to packageName))
    }
}
