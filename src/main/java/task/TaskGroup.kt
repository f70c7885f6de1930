package task

/**
 * Start-up tasks run together: start runs each added task in order, once.
 */
class TaskGroup {
    private val tasks = ArrayList<BaseTask>()

    fun add(task: BaseTask) {
        tasks.add(task)
    }

    fun start() {
        val pending = ArrayList(tasks)
        tasks.clear()
        for (task in pending) {
            task.start()
        }
    }
}
