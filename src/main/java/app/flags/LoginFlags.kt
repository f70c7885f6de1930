/*
 * A single process-wide AtomicBoolean, starting false, that any thread can read or set atomically.
 */
package app.flags

import java.util.concurrent.atomic.AtomicBoolean

object LoginFlags {
	val flag: AtomicBoolean = AtomicBoolean(false)
}
