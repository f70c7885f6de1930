package com.tencent.assistant.cloudgame.privelin.http.report;

/**
 * 上报请求结果的接口
 */
public interface ICGRequestReportTask {

	/**
	 * 具体上报的实现
	 */
	void execute();

}
