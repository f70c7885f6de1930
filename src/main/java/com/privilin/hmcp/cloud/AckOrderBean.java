/*
 * Holds an acknowledgement for an image upload or download, with its type, code string, message,
 * mime type, size and md5. Each package-private check parses code again through getCode and
 * compares the result with the download or upload state constants. isUnable also matches the bid
 * and cid error codes.
 */
package com.privilin.hmcp.cloud;

public class AckOrderBean {

    public static final String TYPE_NAME_UPLOAD = "upload_image";
    public static final String TYPE_NAME_DOWNLOAD = "download_image";
    public static final String TYPE_NAME_IGNORE = "ignore";


    public String mimeType;

    public int fileSize;

    private static final int FILE_COUNT_LIMIT = 10001;
    private static final int FILE_SIZE_LIMIT = 10002;
    private static final int FILE_TYPE_NO_SUPPORT = 10003;
    private static final int FILE_MD5_ERROR = 10004;
    private static final int FILE_SIZE_ERROR = 10005;
    private static final int FILE_TYPE_ERROR = 10006;
    private static final int FILE_BID_ERROR = 10007;
    private static final int FILE_CID_ERROR = 10008;

    private static final int FILE_DOWNLOAD_OFF = -1;
    private static final int FILE_DOWNLOAD_READY = 0;
    private static final int FILE_DOWNLOAD_FINISH = 1;
    private static final int FILE_DOWNLOAD_CANCEL = 2;

    private static final int FILE_UPLOAD_OFF = -1;
    private static final int FILE_UPLOAD_READY = 0;
    private static final int FILE_UPLOAD_SUCCESS = 1;

    public String md5sum;

    public String type;

    public String code;

    public String message;

    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric code, so both cases
     * return -1, the same value as the OFF states.
     */
    private int getCode() {
        int result = -1;
        try {
            result = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    boolean isDownloadCancel() {
        return getCode() == FILE_DOWNLOAD_CANCEL;
    }

    /**
     * Any code other than -1, 0, 1 or 2 counts as a download error, for example 10007 or 5. An
     * unparsable code maps to -1 and so is not an error.
     */
    boolean isDownloadError() {
        final int code = getCode();
        return code != FILE_DOWNLOAD_READY
                && code != FILE_DOWNLOAD_FINISH
                && code != FILE_DOWNLOAD_CANCEL
                && code != FILE_DOWNLOAD_OFF;
    }

    boolean isDownloadFinish() {
        return getCode() == FILE_DOWNLOAD_FINISH;
    }

    boolean isDownloadReady() {
        return getCode() == FILE_DOWNLOAD_READY;
    }

    /**
     * Matches 10007, 10008 or -1, so an unparsable code also makes the transfer unable.
     */
    boolean isUnable() {
        //bid 或 cid 错误, 或关闭状态
        final int code = getCode();
        return code == FILE_BID_ERROR || code == FILE_CID_ERROR
                || code == FILE_DOWNLOAD_OFF;
    }

    /**
     * Uses the upload states -1, 0 and 1 only, so code 2 is an upload error even though it means
     * cancel for downloads.
     */
    boolean isUploadError() {
        final int code = getCode();
        return code != FILE_UPLOAD_READY
                && code != FILE_UPLOAD_SUCCESS
                && code != FILE_UPLOAD_OFF;
    }

    boolean isUploadReady() {
        return getCode() == FILE_UPLOAD_READY;
    }

    boolean isUploadSuccess() {
        return getCode() == FILE_UPLOAD_SUCCESS;
    }

}
