package task;

/**
 * The base of the app's task managers, which follow one kind of task through the app's events.
 */
public abstract class BaseTaskManager {
}
