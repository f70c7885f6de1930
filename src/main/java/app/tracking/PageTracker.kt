/*
 * Holds shared timestamps and the current page name, along with a private table that maps screen
 * names to page identifiers.
 */
package app.tracking

object PageTracker {

    var startTime: Long = 0
    var resumeTime: Long = 0
    var pauseTime: Long = 0

    private val pageNames = mutableMapOf<String, String>().apply {
        put("Login", "page_login")
        put("Search", "page_search")
        put("GameDetail", "page_detail")
        put("Settings", "page_set")
    }

    var currentPage: String = ""
}
