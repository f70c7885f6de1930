/*
 * Runs report tasks one at a time, in the order they were added, on a single worker thread fed by
 * an unbounded queue. initAndStartLoop must be called before addTask, and stopLoop ends the loop.
 * Tasks added before init or after stop are dropped without notice.
 */
package com.tencent.assistant.cloudgame.privelin.http.report;

import logging.Logger2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriveLinRequestReportLooper {

	private static final String TAG = "PriveLinRequestReportLooper";

	private ExecutorService simpleThreadExecutor;

	public void initAndStartLoop() {
		// Core and maximum size are both 1, so tasks never run at the same time, and the
		// keep-alive value has no effect.
		simpleThreadExecutor = new ThreadPoolExecutor(1, 1, Integer.MAX_VALUE, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	}

	public void addTask(final ICGRequestReportTask task) {
		if (simpleThreadExecutor == null || simpleThreadExecutor.isShutdown()) {
			return;
		}

		try {
			simpleThreadExecutor.execute(new Runnable() {
				@Override
				public void run() {
					task.execute();
				}
			});
		} catch (Throwable throwable) {
			Logger2.e(TAG, " addTask fail ", throwable);
		}
	}

	public void stopLoop() {
		if (simpleThreadExecutor == null) {
			return;
		}

		try {
			// shutdown lets tasks already queued finish but rejects new ones; addTask checks
			// isShutdown first and also catches a rejection.
			simpleThreadExecutor.shutdown();
		} catch (Throwable throwable) {
			Logger2.e(TAG, " stopLoop fail ", throwable);
		}
	}
}
