package task;

import com.tencent.ehe.download.apk.ApkDownloadInfo;
import com.tencent.ehe.utils.AALogUtil;

/**
 * Records a download task as it stands, in the log.
 */
public class TaskRecorder {

    public static void record(ApkDownloadInfo task) {
        AALogUtil.info("TaskRecorder", "task: " + task);
    }
}
