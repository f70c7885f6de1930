/*
 * Runs fallback tasks on two ScheduledThreadPoolExecutor pools, one for computation and one for
 * I/O. Their threads carry fixed names and end after 500 ms idle, core threads included. The
 * computation pool recomputes its sizes before each execute, and rejected tasks are only logged.
 */
package garvonia;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Fallback executors that GarvoNiaProxy uses when no host is set.
 */
public class ThreadPool {

	/**
	 * Starting sizes; adjustPoolSize rewrites coreSize and maxPoolSize, while maxPoolLimit keeps
	 * its value.
	 */
	private static int coreSize = 1;
	private static int maxPoolSize = 5;
	private static int maxPoolLimit = 99;


	private static ScheduledThreadPoolExecutor computationPool = new ScheduledThreadPoolExecutor(coreSize, runnable -> newComputationThread(runnable),
			new RejectedTaskHandler());

	static {
		computationPool.setMaximumPoolSize(maxPoolSize);
		computationPool.setKeepAliveTime(500, TimeUnit.MILLISECONDS);
		computationPool.allowCoreThreadTimeOut(true);
	}

	/**
	 * Synchronized so concurrent callers update both sizes together. Both branches run in order on
	 * each call: with max 5, a queue of 20 first raises max to 50 and core to 2, then, being at
	 * most 50, halves them to 25 and 1; a queue of 3 leaves 5 and 1.
	 */
	private static synchronized void adjustPoolSize() {

		int blockingQueueSize = computationPool.getQueue().size();
		if (blockingQueueSize > maxPoolSize * 3) {
			maxPoolSize = Math.min(maxPoolLimit * 2, 50);
			coreSize = Math.min(coreSize * 2, 10);
		}

		if (blockingQueueSize <= maxPoolSize) {
			maxPoolSize = Math.max(maxPoolSize / 2, 5);
			coreSize = Math.max(coreSize / 2, 1);
		}

		computationPool.setCorePoolSize(coreSize);
		computationPool.setMaximumPoolSize(maxPoolSize);
		SGLogger.i("SGThreadPool", " adjust coreSize: " + coreSize + " maxPoolSize: " + maxPoolSize);
	}

	public static void execComputational(Runnable task) {
		adjustPoolSize();
		computationPool.execute(task);
	}

	private static ScheduledThreadPoolExecutor ioPool = new ScheduledThreadPoolExecutor(0, runnable -> newIoThread(runnable),
			new RejectedTaskHandler());

	static {
		ioPool.setKeepAliveTime(500, TimeUnit.MILLISECONDS);
		ioPool.allowCoreThreadTimeOut(true);
	}

	public static void execIo(Runnable task) {
		ioPool.execute(task);
	}

	private static Thread newComputationThread(Runnable r) {
		return new Thread(r, "SGThreadPool_thread");
	}

	private static Thread newIoThread(Runnable r) {
		return new Thread(r, "SGThreadPool_ioThread");
	}

	public static <T> Future<T> submitIo(Callable<T> callable) {
		return ioPool.submit(callable);
	}

	/**
	 * Logs and drops the task instead of throwing, so execute and submit return normally on
	 * rejection.
	 */
	public static class RejectedTaskHandler implements RejectedExecutionHandler {
		public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
			SGLogger.e("SGThreadPool", "Task " + r.toString() +
					" rejected from " +
					executor.toString());
		}
	}

}
