package app.task2;

/**
 * 定义了一个任务的接口，指定了任务的运行、结果获取及状态查询等操作。
 */
public interface Task<T> extends Runnable {
  T getResult();// 获取任务结果

  String name();// 获取任务名称

  boolean isCancelled();// 判断任务是否已取消

  /**
   * Typed as T, the same as getResult, rather than as a Future.
   */
  T getFuture();

  @Override
  void run();// 执行任务

  boolean isDone();// 判断任务是否已完成
}
