package oi

import java.util.UUID

/**
 * Makes keys that are unique across sessions and devices (32 hex digits).
 */
object UniqueKeyGenerator {
    fun genUniqueKey(): String = UUID.randomUUID().toString().replace("-", "")
}
