/*
 * Report task for a request whose server response signals failure. execute builds the common
 * request map, then appendResponse parses the JSON response and adds the raw text, the ret code,
 * the msg and a mapped SDK error code. The map is sent through Beacon only if appendResponse
 * returns true. Null responses, empty responses and responses with ret 0 are never reported. A
 * static table turns server ret values into SDK errors, and any value not in it gets
 * ErrorRequestFail.
 */
package com.tencent.assistant.cloudgame.privelin.http.report;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.network.CGGsonRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 请求对返回failed的任务
 */
public class CGRequestFailReportTask extends AbstractCGRequestReportTask {

	private final String response;

	private final CGGsonRequest<?> request;

	/**
	 * Server错误码和SDK的映射関係
	 */
	private final static Map<Integer, GmCgError> ERROR_CODE_MAPPING;

	static {
		Map<Integer, GmCgError> errorCodeMapping = new HashMap<>();
		errorCodeMapping.put(1001, GmCgError.ErrorPoorNetworkToAllocDevice);
		errorCodeMapping.put(1002, GmCgError.ErrorNoDeviceInAreaToAllocDevice);
		errorCodeMapping.put(1003, GmCgError.ErrorUserIsNotVip);
		errorCodeMapping.put(1004, GmCgError.ErrorQueueCountExceedLimit);
		errorCodeMapping.put(1005, GmCgError.ErrorServiceSessionExpire);
		errorCodeMapping.put(1006, GmCgError.ErrorNotAllowedToAllocBySecureReason);
		errorCodeMapping.put(1007, GmCgError.ErrorShareCodeAlreadyBeUsed);
		errorCodeMapping.put(1008, GmCgError.ErrorSubAccountIsBanned);
		errorCodeMapping.put(1009, GmCgError.ErrorCannotFindSpecialZoneToAlloc);
		errorCodeMapping.put(1010, GmCgError.ErrorCannotAllocDeviceToMatchOperator);
		errorCodeMapping.put(1011, GmCgError.ErrorColdLaunchFailedWhenMirrorSync);
		errorCodeMapping.put(1012, GmCgError.ErrorLiveStreamingError);
		errorCodeMapping.put(1013, GmCgError.ErrorLiveStreamingServiceLaunchTimeout);

		// req参数错误，服务器参数错误
		errorCodeMapping.put(400, GmCgError.ErrorParamsWrong);
		errorCodeMapping.put(500, GmCgError.ErrorServerWrong);

		ERROR_CODE_MAPPING = Collections.unmodifiableMap(errorCodeMapping);
	}


	public CGRequestFailReportTask(CGGsonRequest<?> request, String response) {
		this.request = request;
		this.response = response;
	}

	@Override
	public void execute() {
		Map<String, String> map = generateCommonParamMap(request);
		// A false return means the response does not count as a failure, so nothing is sent.
		if (!appendResponse(map)) {
			return;
		}

		realReport(map);
	}

	/**
	 * 添加网络请求返回
	 *
	 * @param map 上报参数
	 * @return 拼装response成功则返回true，否则返回false
	 */
	private boolean appendResponse(Map<String, String> map) {
		if (response == null) {
			return false;
		}

		try {
			if (TextUtils.isEmpty(response)) {
				return false;
			}

			JSONObject joResponse = new JSONObject(response);
			// optInt gives 0 when ret is missing or not numeric, so such a response counts as
			// success and is dropped.
			int ret = joResponse.optInt("ret");
			if (ret == 0) {
				return false;
			}

			// append http response
			map.put(PriveLinReportConstants.GMCG_RESP, this.response);
			String msg = joResponse.optString("msg");
			map.put(PriveLinReportConstants.GMCG_RESP_CODE, "" + ret);
			map.put(PriveLinReportConstants.GMCG_RESP_MSG, msg);

			// append error_code
			map.put(PriveLinReportConstants.GMCG_ERR_CODE,
					"" + getServerErrorCode(ret, msg).getErrorCode());
			CGLog.d("CGRequestFailReportTask ret= " + ret + " , msg= " + msg + " , responseStr= " + response);

			return true;
		} catch (Throwable throwable) {
			// A parse failure, such as a response that is not JSON, is still reported: the stack
			// trace is added, along with any fields already put, and control falls through to
			// return true.
			map.put(PriveLinReportConstants.STACK_INFO, Log.getStackTraceString(throwable));
		}

		return true;
	}

	/**
	 * 服务器错误码转成SDK错误码
	 *
	 * @param serverErrCode 服务器返回值
	 * @param message       服务器返回的错误提示消息
	 * @return SDK错误码
	 */
	private GmCgError getServerErrorCode(int serverErrCode, String message) {
		GmCgError defaultError = GmCgError.ErrorRequestFail;;

		// Only the numeric code is looked up, and message plays no part in the result.
		if (ERROR_CODE_MAPPING.get(serverErrCode) != null) {
			return ERROR_CODE_MAPPING.get(serverErrCode);
		}
		return defaultError;
	}


}
