package user

/**
 * The signed-in user's id for this process, set at start from the stored user info.
 */
object UserSessionManager {
    var uid: String? = null

    /** Logout: no user signed in any more. */
    fun clear() {
        uid = null
    }
}
