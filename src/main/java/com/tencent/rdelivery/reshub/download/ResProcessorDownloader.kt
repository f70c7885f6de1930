/*
 * Starts one resource download for a request, choosing error codes, result codes and progress
 * status from downloadType (1, 2, or anything else). download checks free space and the target
 * path, and reports a failure through onDownloadFinish on the caller's thread if either check
 * fails. Otherwise it records the expected size on the request and posts the transfer to the
 * "Download" thread tagged with the request's groupId. FileDownloader's result is turned into an
 * ErrorInfo using successCode and failCode. Its progress is forwarded to the processor using
 * progressType.
 */
package com.tencent.rdelivery.reshub.download

import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.rdelivery.reshub.core.GaldeRelCore
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.processor.ResProcessor
import com.tencent.rdelivery.reshub.report.ErrorInfo
import com.tencent.rdelivery.reshub.report.ResultReporter
import com.tencent.rdelivery.reshub.util.ThreadUtil
import fy.FileUtil

/**
 * 下载类型的资源下载处理.
 *
 * * 下载资源
 */
internal class ResProcessorDownloader(
    val processor: ResProcessor, private val downloadType: Int
) {

    /**
     * 下载失败错误码映射.
     */
    private val spaceErrorCode = when (downloadType) {
        1 -> 2004
        2 -> 5004
        else -> 2104
    }

    /**
     * 已存在同名文件校验影响保存路径校验错误码映射.
     */
    private val pathErrorCode = when (downloadType) {
        1 -> 2005
        2 -> 5005
        else -> 2105
    }

    /**
     * 获取下载完成成功错误码映射.
     *
     * @return 错误码
     */
    private val successCode = when (downloadType) {
        1 -> 2001
        2 -> 5001
        else -> 2101
    }


    /**
     * 获取下载完成失败错误码映射.
     *
     * @return 错误码
     */
    private val failCode = when (downloadType) {
        1 -> 2002
        2 -> 5002
        else -> 2102
    }

    /**
     * 获取下载进度回调进度类型.
     *
     * @return 进度类型
     */
    private val progressType = when (downloadType) {
        1 -> 6
        2 -> 3
        else -> 13
    }

    /**
     * 开始下载文件
     *
     * @param req 请求
     * @param url 下载URL
     * @param path 下载文件路径
     * @param extraInfo 下载额外参数
     * @param onDownloadFinish 下载完成回调
     */
    private fun downloadFile(
        req: ResLoadRequest, url: String, path: String, extraInfo: Map<String, String>?,
        onDownloadFinish: (info: ErrorInfo) -> Unit
    ) {
        // A new FileDownloader is made per call with the request tag. The expected size passed
        // below is the event's fileSize, or 0 when the request has no event.
        val downloader = FileDownloader(req.tag)
        downloader.start(url, path, object : IRDownload.IDownloadCallback {
            override fun onComplete(info: IRNetwork.ResultInfo) {
                // 下载完成后回调
                val errInfo = ResultReporter.toErrorInfo(info, successCode, failCode)
                onDownloadFinish(errInfo)
            }

            override fun onProgress(currentProgress: Long, fallbackValue: Long) {
                // Every raw progress tick goes to the processor with this type's status and a null
                // third argument.
                processor.reportProgress(
                    progressType,
                    req,
                    null,
                    currentProgress,
                    fallbackValue
                )
            }

        }, req.event?.fileSize ?: 0L, extraInfo)
    }

    /**
     * 下载网络资源.
     *
     * @param req 请求
     * @param url 下载URL
     * @param path 下载文件路径
     * @param expectSizeBytes 分包预计下载字节总和，用于下载前预检查磁盘空间是否足够
     * @param extraInfo 下载额外参数
     * @param onDownloadFinish 下载完成回调
     */
    fun download(
        req: ResLoadRequest, url: String, path: String, expectSizeBytes: Long,
        extraInfo: Map<String, String>?, onDownloadFinish: (info: ErrorInfo) -> Unit
    ) {
        // 空间是否足够
        if (!hasEnoughSpace(expectSizeBytes)) {
            // Nothing is posted on this path: the callback runs before the method returns.
            onDownloadFinish(ErrorInfo().apply {
                errorCode = spaceErrorCode
            })
            return
        }
        // 校验文件路径
        FileUtil.checkPath(path)?.let {
            // A non-null result from checkPath is treated as the failure and attached as the
            // exception.
            onDownloadFinish(ErrorInfo().apply {
                errorCode = pathErrorCode
                exception = it
            })
            return
        }
        // Types other than 1, 2 and 3 record no size on the request.
        when (downloadType) {
            1 -> {
                req.typeOneSize = expectSizeBytes
            }
            2 -> {
                req.typeTwoSize = expectSizeBytes
            }
            3 -> {
                req.apply {
                    typeThreeSize = expectSizeBytes
                }
            }
        }
        ThreadUtil.postWithTag(
            "Download", req.groupId
        ) {
            // The resource name is added to the batch context on the download thread, just before
            // the transfer starts.
            req.batchContext?.addResName(req.tag)
            downloadFile(req, url, path, extraInfo, onDownloadFinish)
        }

    }


    /**
     * 是否由足够空间来下载资源.
     *
     * @param expectSizeBytes 期望大小
     *
     * @return true-空间足够，false-空间不足
     */
    private fun hasEnoughSpace(expectSizeBytes: Long): Boolean {
        val available = try {
            FileUtil.availableSpace(GaldeRelCore.context).toLong()
        } catch (e: Exception) {
            -1L
        }
        // A non-positive expected size always passes. Otherwise a margin of 10240 is added: with
        // expected 5000 and available 15000, 15240 > 15000, so this returns false.
        return expectSizeBytes <= 0 || (available < 0 || (expectSizeBytes + 10240) <= available)
    }

}
