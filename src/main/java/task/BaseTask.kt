package task

/**
 * One start-up task; start returns whether it started.
 */
abstract class BaseTask {
    abstract fun start(): Boolean
}
