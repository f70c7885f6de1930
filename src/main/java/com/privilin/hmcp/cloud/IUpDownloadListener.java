package com.privilin.hmcp.cloud;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.enums.CloudOperation;

import java.util.List;

/**
 * Caller side of a request: supplies url, bid, cid and the web socket, and receives the outcome.
 * Every callback but onFail carries the operation type.
 */
public interface IUpDownloadListener {
    /**
     * 上传或下载失败的回调
     *
     * @param cloudFile 上传或下载的文件
     * @param msg       消息
     */
    void onFail(CloudFile cloudFile, String msg);

    /**
     * 上传或下载成功的回调
     *
     * @param cloudFile 上传或下载的文件
     * @param type      上传或下载的类型
     */
    void onSuccess(CloudOperation type, CloudFile cloudFile);

    /**
     * 上传或下载中出错的回调
     *
     * @param type      上传或下载的类型
     * @param errorInfo 出错信息
     */
    void onError(CloudOperation type, String errorInfo);

    /**
     * 上传或下载中止的回调
     *
     * @param type        上传或下载的类型
     * @param message     消息
     * @param failedFiles 失败的文件
     */
    void onStop(CloudOperation type, String message, List<CloudFile> failedFiles);

    /**
     * 上传或下载完成的回调
     *
     * @param type 上传或下载的类型
     */
    void onComplete(CloudOperation type);

    /**
     * 连接挂起的回调
     *
     * @param needRetry 是否需要重试
     */
    void onHangUp(boolean needRetry);

    /**
     * An empty url, bid or cid ends the request with onStop.
     */
    String getDownloadUrl();

    String getUploadUrl();

    String getBid();

    String getCid();

    /**
     * A null web socket ends the request with onStop.
     */
    IWebSocket getWebSocket();
}
