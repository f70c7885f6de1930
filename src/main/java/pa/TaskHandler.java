package pa;

/**
 * A task that a task runner hands work to.
 */
public interface TaskHandler {
}
