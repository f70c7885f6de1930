/*
 * Report task for a request that threw on the Android side: it adds the throwable's stack trace to
 * the common request map and sends the map through Beacon.
 */
package com.tencent.assistant.cloudgame.privelin.http.report;

import android.util.Log;

import com.tencent.gamematrix.gmcg.base.network.CGGsonRequest;

import java.util.Map;

/**
 * android端抛出的Exception。如：网络断开
 */
public class CGRequestExceptionReportTask extends AbstractCGRequestReportTask {

	private CGGsonRequest<?> request;
	private Throwable t;

	public CGRequestExceptionReportTask(CGGsonRequest<?> request, Throwable t) {
		this.request = request;
		this.t = t;
	}

	@Override
	public void execute() {
		Map<String, String> map = generateCommonParamMap(request);

		// A null throwable is still reported, with only the request description.
		if (t != null) {
			String stackInfo = Log.getStackTraceString(t);
			map.put(PriveLinReportConstants.STACK_INFO, stackInfo);
		}

		realReport(map);
	}
}
