package session

import java.util.UUID

/** The id of this run of the app (one per process), logged with the session time. */
object SessionInfo {
    @get:JvmName("sessionIdValue") private val sessionId: String by lazy { UUID.randomUUID().toString() }

    fun getSessionId(): String = sessionId
}
