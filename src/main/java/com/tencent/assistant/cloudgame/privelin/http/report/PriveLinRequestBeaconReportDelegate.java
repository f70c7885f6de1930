/*
 * Entry point that queues request failure and exception reports onto a background looper. The
 * constructor creates and starts the looper only when the global business config exists and turns
 * on request-result reporting. Otherwise looper stays null and both report methods return without
 * doing anything. The constructor also registers an observer with the lifecycle manager, so
 * releasing the game shuts the looper down and any tasks added after that are dropped.
 */
package com.tencent.assistant.cloudgame.privelin.http.report;

import com.tencent.gamematrix.gmcg.api.model.CustomBusinessConfig;
import com.tencent.gamematrix.gmcg.base.network.CGGsonRequest;
import com.tencent.gamematrix.gmcg.sdk.config.CGGlbConfig;

public class PriveLinRequestBeaconReportDelegate {

	private PriveLinRequestReportLooper looper;

	/**
	 * Kept in a field because the lifecycle manager holds observers only weakly; without this
	 * strong reference the observer could be collected and would never stop the looper.
	 */
	private IPriveLinGameLifeCycleObservable observer = new IPriveLinGameLifeCycleObservable() {
		@Override
		public void onStop() {
		}

		@Override
		public void onReleaseGame() {
			if (looper == null) {
				return;
			}

			looper.stopLoop();
		}
	};

	public PriveLinRequestBeaconReportDelegate() {
		CustomBusinessConfig customBusinessConfig = CGGlbConfig.getCustomBusinessConfig();
		if (customBusinessConfig == null) {
			return;
		}

		if (!customBusinessConfig.isReportRequestResult()) {
			// 不需要上报
			return;
		}

		looper = new PriveLinRequestReportLooper();
		looper.initAndStartLoop();

		// 添加生命周期监听回调
		PriveLinGameLifeCycleManager.getInstance().addGameLifeCycleObserver(observer);
	}

	/**
	 * 请求返回状态为失败的上报
	 *
	 * @param httpRequest Cloudgame的请求对象
	 * @param responseStr 请求返回的字符串
	 * @param <T> 请求的参数泛型
	 */
	public <T> void reportRequestFailAsync(CGGsonRequest<T> httpRequest, String responseStr) {
		if (looper == null) {
			return;
		}

		ICGRequestReportTask reportTask = new CGRequestFailReportTask(httpRequest, responseStr);

		looper.addTask(reportTask);
	}

	/**
	 * 请求格式有误或者网络断开导致请求的上报
	 *
	 * @param httpRequest HTTP请求
	 * @param throwable 抛出的异常
	 * @param <T> 请求的参数泛型
	 */
	public <T> void reportRequestExceptionAsync(CGGsonRequest<T> httpRequest, Throwable throwable) {
		if (looper == null) {
			return;
		}

		ICGRequestReportTask reportTask = new CGRequestExceptionReportTask(httpRequest, throwable);

		looper.addTask(reportTask);
	}
}
