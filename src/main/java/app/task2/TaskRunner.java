package app.task2;

/**
 * TaskRunner 接口用于提交任务并执行，
 */
public interface TaskRunner {
  <T> T submit(Task<T> task);
}
