/*
 * Stand-in for the Halley download SDK (see DownloadManager.java): the callbacks of a task.
 */
package downloader;

import taskentry.TaskSnapshot;

public interface TaskCallback {
    void onTaskStarted(int taskType, String ticket, TaskSnapshot snapshot);

    void onExtMsg(int taskType, String ticket, String extMsg);

    void onTaskAlreadyCompleted(int taskType, String ticket, String savePath);

    void onTaskReceived(int taskType, String ticket, long totalLength, long receivedLength, double speed);

    void onTaskSizeDetermined(int taskType, String ticket, long sizeInByte, String savePath, String contentType);

    void onTaskFailed(int taskType, String ticket, int errorCode, byte[] extMsg, String savePath, TaskSnapshot snapshot);

    void onTaskPaused(int taskType, String ticket, TaskSnapshot snapshot);

    void onTaskSucceed(int taskType, String ticket, String savePath, String contentType, TaskSnapshot snapshot);
}
