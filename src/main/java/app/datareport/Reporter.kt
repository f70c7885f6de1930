package app.datareport

/**
 * One built report, sent by report().
 */
interface Reporter {
    fun report()
}
