package listener

fun interface SpeedListener {
    /** A new download speed limit in KB/s; 0 lifts the limit. */
    fun onLimitSpeed(speed: Long)
}
