package com.privilin.hmcp.cloud;

import java.util.ArrayList;
import java.util.List;

/**
 * Worker-to-manager callbacks. onError, onStop and onFinish end a run in DownloadWork; onHangUp
 * returns whether to retry.
 */
interface IWorkListener {

    /**
     * 上传单个文件成功的回调
     *
     * @param cloudFile 上传文件
     */
    void onSuccess(InternalCloudFile cloudFile);

    /**
     * 上传单个文件出错的回调
     *
     * @param cloudFile 上传文件
     */
    void onError(InternalCloudFile cloudFile, String message);

    /**
     * 上传中断（非成功完成的终止）的回调
     *
     * @param cloudFiles 需要上传的文件列表
     */
    void onStop(int stopError, String message, List<InternalCloudFile> cloudFiles);

    /**
     * 全部完成的回调
     *
     * @param cloudFiles 上传的文件列表
     */
    void onFinish(ArrayList<InternalCloudFile> cloudFiles);

    /**
     * 任务挂起回调
     *
     * @return boolean 是否继续重试
     */
    boolean onHangUp();
}
