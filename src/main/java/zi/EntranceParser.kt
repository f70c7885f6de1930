package zi

/** Reads a game entrance id sent as text; text that is no number gives the default. */
object EntranceParser {
    @JvmStatic
    fun parse(entranceId: String?, defaultValue: Int): Int = entranceId?.trim()?.toIntOrNull() ?: defaultValue
}
