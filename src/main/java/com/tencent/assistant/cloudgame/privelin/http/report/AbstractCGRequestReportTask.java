/*
 * Base for the request report tasks: it builds a map describing the request and sends a finished
 * map to the Beacon reporter found in the global business config. Subclasses call
 * generateCommonParamMap first, add their own keys to the returned map, and then pass it to
 * realReport.
 */
package com.tencent.assistant.cloudgame.privelin.http.report;

import logging.Logger2;
import com.tencent.gamematrix.gmcg.api.IGameMatrixBeaconReport;
import com.tencent.gamematrix.gmcg.api.model.CustomBusinessConfig;
import com.tencent.gamematrix.gmcg.base.network.CGGsonRequest;
import com.tencent.gamematrix.gmcg.sdk.config.CGGlbConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractCGRequestReportTask implements ICGRequestReportTask {

	private static final String TAG = "AbstractCGRequestReportTask";

	/**
	 * 生成上报参数
	 *
	 * @param request 网络请求对象
	 * @return 上报参数map, 如果生成参数失败，则返回空map
	 */
	protected Map<String, String> generateCommonParamMap(CGGsonRequest<?> request) {
		// If reading the request throws, the error is logged and the map comes back empty, so
		// callers still get a mutable map to add to.
		Map<String, String> map = new HashMap<>();
		try {
			Map<String, String> paramMap = request.getParams();
			String reqString = String
					.format("[http request] url: %s, parameters: %s",
							request.getUrl(), paramMap != null ? paramMap.toString() : "null");
			map.put(PriveLinReportConstants.GMCG_REQ, reqString);
		} catch (Throwable throwable) {
			Logger2.e(TAG, "generateCommonParamMap error", throwable);
		}

		return map;
	}

	/**
	 * 通过Beacon上报
	 *
	 * @param paramsMap 要上报的参数
	 */
	protected void realReport(Map<String, String> paramsMap) {
		CustomBusinessConfig customBusinessConfig = CGGlbConfig.getCustomBusinessConfig();
		if (customBusinessConfig == null) {
			return;
		}
		IGameMatrixBeaconReport beaconReport = customBusinessConfig.getBeaconReport();
		if (beaconReport == null) {
			return;
		}
		// Reporting stops without notice when the config or its Beacon reporter is missing, and
		// every report uses the same event name.
		beaconReport.report(PriveLinReportConstants.GAME_MATRIX_REQUEST_ERROR_SDK, paramsMap);
	}


}
