package org.webrtc.log;

/**
 * 日志上传回调。
 */
public interface LogUploadCallBack {

    /**
     * 上传数据。
     */
    boolean upload(byte[] data);
}
