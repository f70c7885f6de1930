package report

import com.google.gson.JsonArray

/**
 * The game packages whose state the client config asks to be reported.
 */
object DayuReporter {
    @Volatile
    var reportGamePkgs: List<String> = emptyList()
        private set

    @JvmStatic
    fun setReportGamePkgs(pkgs: JsonArray) {
        reportGamePkgs = pkgs.map { it.asString }
    }
}
