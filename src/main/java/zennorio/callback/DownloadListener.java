/*
 * Callback reporting a download's integer status together with its URL and DownloadInfo.
 */
package zennorio.callback;

import com.tencent.assistant.zennorio.api.download.DownloadInfo;

public interface DownloadListener {
    void onDownloadStatus(int status, String downloadUrl, DownloadInfo downloadInfo);
}
