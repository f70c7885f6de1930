package qj

import java.util.UUID

/**
 * The app session: one id for each process start, sent with the session's reports.
 */
object SessionInfo {
    val sessionId: String = UUID.randomUUID().toString()
}
