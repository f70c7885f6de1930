package vh

/**
 * Told once the ladder data a game waits for has arrived: whether it is valid for the game, and the
 * server's message when it is not.
 */
fun interface ChallengeObserver {
    fun onResult(valid: Boolean, errMsg: String?)
}
