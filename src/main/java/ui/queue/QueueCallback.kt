/*
 * A single hook called when the queue dialog's countdown runs out.
 */
package ui.queue

interface QueueCallback {
    fun onFinished()
}
