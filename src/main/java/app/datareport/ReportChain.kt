package app.datareport

import report.Reporter as ChainReporter

/**
 * Hands an event to each reporter in turn; a reporter goes on by calling dispatch().
 */
class ReportChain(private val reporters: List<ChainReporter>, private val event: ReportEvent) {
    private var next = 0

    fun dispatch() {
        if (next < reporters.size) {
            reporters[next++].report(this, event)
        }
    }
}
