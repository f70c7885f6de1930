/*
 * Beacon event name and parameter keys shared by the report tasks, which fill their maps under
 * these keys and send them under the single event name.
 */
package com.tencent.assistant.cloudgame.privelin.http.report;

public interface PriveLinReportConstants {

	/** Beacon上报的事件名称 **/
	String GAME_MATRIX_REQUEST_ERROR_SDK = "PriveLinRequestError_sdk";

	/** 网络请求参数 **/
	String GMCG_REQ = "gmcg_req";
	/** 网络请求状态码 **/
	String GMCG_RESP_CODE = "gmcg_resp_code";
	/** 网络请求返回内容 **/
	String GMCG_RESP = "gmcg_resp";
	/** Server返回的消息体字符串 **/
	String GMCG_RESP_MSG = "gmcg_resp_msg";
	/** SDK错误码 **/
	String GMCG_ERR_CODE = "gmcg_err_code";
	/** 错误堆栈信息 **/
	String STACK_INFO = "stack_info";

}
