/*
 * Collects the options for one log upload through chainable setters and turns them into an
 * UploadTask whose type is fixed at 3. TDDiag.submitUpload passes that task and getEnabled() to
 * the core. Each build call creates a fresh task from the current field values, so one request can
 * be built again after further changes.
 */
package com.tencent.tddiag

import com.tencent.tddiag.protocol.ExtQueryInfo
import com.tencent.tddiag.protocol.UploadListener
import com.tencent.tddiag.upload.UploadTask

public class UploadRequest(label: String) {
  private var summary: String? = null

  private var extraInfo: String? = null

  private var listener: UploadListener? = null

  private var disableAsyncRetry: Boolean = false

  private var includeCache: Boolean = false

  private val label: String = label

  private var startTimestamp: Long = 0

  private var endTimestamp: Long = 0

  private var extraPathList: List<String>? = null

  private var queryInfoList: List<ExtQueryInfo>? = null

  private var enabled: Boolean = false

  /**
   * Defaults to Long.MAX_VALUE and is copied into the task unchanged.
   */
  private var sizeLimit: Long = Long.MAX_VALUE

  /**
   * summary
   *   上报摘要
   * extraInfo
   *   上报的附加信息
   */
  public fun withSummary(summary: String?, extraInfo: String?): UploadRequest {
    this.summary = summary
    this.extraInfo = extraInfo
    return this
  }

  public fun withListener(listener: UploadListener?, disableAsyncRetry: Boolean): UploadRequest {
    this.listener = listener
    this.disableAsyncRetry = disableAsyncRetry
    return this
  }

  public fun withTimeRange(start: Long, end: Long): UploadRequest {
    // Both timestamps default to 0 and are stored without checking that start precedes end.
    this.startTimestamp = start
    this.endTimestamp = end
    return this
  }

  public fun build(): UploadTask {
    val task: UploadTask = UploadTask()
    task.uploadType = 3
    task.label = label
    task.startTimestamp = startTimestamp
    task.endTimestamp = endTimestamp
    task.extraPathList = extraPathList
    task.summary = summary
    task.extraInfo = extraInfo
    task.listener = listener
    task.disableAsyncRetry = disableAsyncRetry
    task.sizeLimit = sizeLimit
    task.includeCache = includeCache
    task.queryInfoList = queryInfoList
    return task
  }

  /**
   * Returns enabled, which starts as false.
   */
  public fun getEnabled(): Boolean {
    return this.enabled
  }
}
