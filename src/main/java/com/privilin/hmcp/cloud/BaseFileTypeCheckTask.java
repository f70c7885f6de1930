/*
 * Checks files before a cloud upload on a background AsyncTask and reports each result to an
 * IWorkListener. For every file, in order, CheckTask tests for null or an empty name or path, then
 * the suffix against getFileSuffixMap, existence, size bounds, the image MIME type decoded from
 * the file header against getFileHeaderTypeMap, and finally an MD5. A failure is published as an
 * index and error code, and onProgressUpdate turns it into onError with a localized message. A
 * file that passes gets its size, type and md5 set, and a copy of it is added to the list handed
 * to onFinish. Subclasses supply only the two type maps.
 */
package com.privilin.hmcp.cloud;

import static com.privilin.hmcp.cloud.BaseCloudFileManager.ERROR_FILE_MD5;
import static com.privilin.hmcp.cloud.BaseCloudFileManager.ERROR_FILE_NOT_EXISTS;
import static com.privilin.hmcp.cloud.BaseCloudFileManager.ERROR_FILE_SIZE_OUT_OF_GAUGE;
import static com.privilin.hmcp.cloud.BaseCloudFileManager.ERROR_FILE_TYPE_NOT_SUPPORT;
import static com.privilin.hmcp.cloud.BaseCloudFileManager.ERROR_PARAM_NULL;
import static com.privilin.hmcp.cloud.BaseCloudFileManager.ERROR_SYSTEM;
import static com.privilin.hmcp.cloud.BaseCloudFileManager.FILE_SIZE_MAX;
import static com.privilin.hmcp.cloud.BaseCloudFileManager.FILE_SIZE_MIN;
import static com.privilin.hmcp.cloud.BaseCloudFileManager.FILTER_TAG;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import resources.ResourceKeys;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.FileUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件检查任务
 */
abstract class BaseFileTypeCheckTask implements ITask {

    private static final String TAG = "BaseFileTypeCheckTask";
    /**
     * The current run: start replaces it, stop clears it, and isRunning reads its AsyncTask
     * status.
     */
    private CheckTask mCheckTask;
    /**
     * Replaced on each start; CheckTask's main-thread callbacks read it, and while it is null
     * results are not delivered.
     */
    private IWorkListener mCheckListener;

    protected abstract ArrayMap<String, String> getFileSuffixMap();

    protected abstract ArrayMap<String, String> getFileHeaderTypeMap();

    @Override
    public int getStatus() {
        // Both branches return 0, so the AsyncTask status is only logged; the run state comes from
        // isRunning.
        if (mCheckTask == null) {
            LogUtils.d(TAG, FILTER_TAG + "check task status: idle");
            return 0;
        }
        LogUtils.d(TAG, FILTER_TAG + "check task status: " + mCheckTask.getStatus());
        return 0;
    }

    @Override
    public boolean isRunning() {
        // True only while the AsyncTask is RUNNING; no run, or a PENDING or FINISHED one, gives
        // false.
        if (mCheckTask == null) {
            return false;
        }
        return (mCheckTask.getStatus() == AsyncTask.Status.RUNNING);
    }

    @Override
    public void start(List<InternalCloudFile> fileList, IWorkListener listener) {
        // Cancelling with interruption before replacing the run keeps a single CheckTask writing
        // to the shared listener.
        if (mCheckTask != null) {
            mCheckTask.cancel(true);
            mCheckTask = null;
        }
        this.mCheckListener = listener;
        mCheckTask = new CheckTask();
        // THREAD_POOL_EXECUTOR lets the check run in parallel instead of waiting behind other
        // AsyncTasks on the default serial executor.
        mCheckTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fileList);
    }

    @Override
    public void stop() {
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so the listener gets
        // no onFinish after stop.
        if (mCheckTask != null) {
            mCheckTask.cancel(true);
            mCheckTask = null;
        }
    }


    /**
     * Params is the file list, each progress update is an index and error code pair, and the
     * Boolean result is true on both normal and cancelled exits.
     */
    private class CheckTask extends AsyncTask<List<InternalCloudFile>, Integer, Boolean> {
        /**
         * A snapshot of the input in the same order; onProgressUpdate looks entries up by the
         * index published from doInBackground.
         */
        private ArrayList<InternalCloudFile> toUploadFiles = new ArrayList<>();
        /**
         * Collects copies of the files that passed every check; onPostExecute hands it over whole.
         */
        private ArrayList<InternalCloudFile> passFiles = new ArrayList<>();

        /**
         * 逐个校验传入的文件, 校验不通过的文件通过publishProgress交给onError处理,
         * 校验通过的文件加入passFiles.
         */
        @Override
        protected Boolean doInBackground(List<InternalCloudFile>... insertCloudFiles) {
            // Only the first varargs element is read, and addAll throws NullPointerException if
            // that list is null.
            toUploadFiles.addAll(insertCloudFiles[0]);
            for (int i = 0, size = toUploadFiles.size(); i < size; i++) {
                //如果停止任务了,就退出循环
                if (isCancelled()) {
                    LogUtils.d(TAG, FILTER_TAG + "check task is stop running because is canceled.");
                    return true;
                }

                final InternalCloudFile file = toUploadFiles.get(i);
                // The index is published rather than the file because onProgressUpdate runs later
                // on the main thread and fetches the entry from toUploadFiles itself.
                if (file == null) {
                    LogUtils.d(TAG, FILTER_TAG + ": file is null");
                    //非法文件
                    this.publishProgress(i, ERROR_PARAM_NULL);
                    continue;
                }

                // Both parts are needed because the real file is located by joining path and name.
                if (isEmptyPath(file)) {
                    LogUtils.d(TAG, FILTER_TAG + ": file name or path is null");
                    //非法文件
                    this.publishProgress(i, ERROR_PARAM_NULL);
                    continue;
                }
                //判断文件后缀类型是否支持
                if (!isSupportType(file)) {
                    LogUtils.d(TAG, FILTER_TAG + ": file suffix type is not support");
                    this.publishProgress(i, ERROR_FILE_TYPE_NOT_SUPPORT);
                    continue;
                }
                //判断文件是否存在
                File realFile = new File(file.getPath() + file.getName());
                // Path and name are joined with no separator, so the path must end with one; for
                // example "/sdcard/pic/" and "a.jpg" give "/sdcard/pic/a.jpg".
                if (!checkFileExists(realFile)) {
                    LogUtils.d(TAG, FILTER_TAG + ": file is not exists");
                    this.publishProgress(i, ERROR_FILE_NOT_EXISTS);
                    continue;
                }

                // Sizes from 1024 to 10,485,760 bytes inclusive pass; for example, a 900-byte file
                // fails.
                if (!checkFileSize(realFile)) {
                    LogUtils.d(TAG, FILTER_TAG + ": size check fail");
                    this.publishProgress(i, ERROR_FILE_SIZE_OUT_OF_GAUGE);
                    continue;
                }
                file.fileSize = realFile.length();
                // 通过文件头部判断文件类型是否支持
                BitmapFactory.Options imageOptions = new BitmapFactory.Options();
                // With inJustDecodeBounds, decodeFile reads only the header and fills outMimeType
                // without allocating pixels. A file the decoder cannot read leaves outMimeType
                // null and fails the next check.
                imageOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath() + file.getName(), imageOptions);
                String realType = imageOptions.outMimeType;
                // The MIME type is lowercased before lookup, so the map's values must be
                // lowercase; for example, "image/PNG" is looked up as "image/png".
                if (TextUtils.isEmpty(realType) || !isSupportTypeFromFileHeader(realType.toLowerCase())) {
                    LogUtils.d(TAG, FILTER_TAG + ": file header type is not support");
                    this.publishProgress(i, ERROR_FILE_TYPE_NOT_SUPPORT);
                    continue;
                }

                // The decoded MIME type replaces whatever type the entry had, whatever its suffix.
                file.type = realType; // 文件头部的mineType.

                // 内部, 创建文件md5值
                String md5 = FileUtil.getFileMd5(realFile);
                // A null or empty MD5 is reported with ERROR_FILE_MD5.
                if (TextUtils.isEmpty(md5)) {
                    this.publishProgress(i, ERROR_FILE_MD5);
                    continue;
                }
                file.md5 = md5;
                // Size, type and md5 are set on the caller's entry before it is copied into
                // passFiles.
                final InternalCloudFile copy = file.copy();
                passFiles.add(copy);
            }
            return true;
        }

        /**
         * 是否支持的类型
         *
         * 判断文件后缀是否在map中(支持的类型映射表)
         */
        private boolean isSupportType(CloudFile cloudFile) {
            final SimpleArrayMap<String, String> fileSuffixMap = getFileSuffixMap();
            // A missing or empty suffix map rejects every file.
            if (null == fileSuffixMap || fileSuffixMap.size() == 0) {
                return false;
            }
            final int lastPoint = cloudFile.getName().lastIndexOf(".");
            // A name without a dot passes this check; the header check that follows still decides
            // its type.
            if (lastPoint == -1) {
                return true;
            }
            // The part after the last dot is lowercased and matched against the map's values, not
            // its keys; for example, "a.b.PNG" gives "png".
            final String suffixType = cloudFile.getName().substring(lastPoint + 1).toLowerCase();
            return fileSuffixMap.containsValue(suffixType);
        }

        private boolean isSupportTypeFromFileHeader(String type) {
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            final SimpleArrayMap<String, String> fileTypeMap = getFileHeaderTypeMap();
            // Unlike the suffix check, a missing or empty header map accepts any non-empty MIME
            // type.
            if (null == fileTypeMap || fileTypeMap.size() == 0) {
                return true;
            }
            return fileTypeMap.containsValue(type);
        }

        //这个方法是在主线程（UI线程）中执行的，在doInBackground()之后被回调
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            //过滤完成了,将通过校验的文件交给监听者
            if (null != mCheckListener) {
                // Runs on the main thread after doInBackground and passes passFiles even when some
                // files failed, or an empty list when all failed.
                mCheckListener.onFinish(passFiles);
            }

        }

        //这个在主线程中执行,在publishProgress之后被回调
        @Override
        protected void onProgressUpdate(Integer... values) {
            //处理校验不通过的文件
            if (null != mCheckListener) {
                // values[0] is the index into toUploadFiles and values[1] the error code, in the
                // order doInBackground published them.
                final InternalCloudFile errorFile = new InternalCloudFile(toUploadFiles.get(values[0]));
                mCheckListener.onError(errorFile, getErrorMessage(values[1]));
            }
        }

        private String getErrorMessage(int code) {
            // ERROR_FILE_MD5 and ERROR_SYSTEM share one message, and any unknown code gets the
            // generic one.
            switch (code) {
                case ERROR_PARAM_NULL:
                    return ResourceManager.getString(ResourceKeys.errorParamNull);
                case ERROR_FILE_TYPE_NOT_SUPPORT:
                    return ResourceManager.getString(ResourceKeys.errorFileTypeNotSupport);
                case ERROR_FILE_SIZE_OUT_OF_GAUGE:
                    return ResourceManager.getString(ResourceKeys.errorFileSizeOutOfGauge);
                case ERROR_FILE_NOT_EXISTS:
                    return ResourceManager.getString(ResourceKeys.errorFileNotExists);
                case ERROR_FILE_MD5:
                case ERROR_SYSTEM:
                    return ResourceManager.getString(ResourceKeys.errorFileMd5OrSystem);
                default:
                    return ResourceManager.getString(ResourceKeys.errorOther);
            }
        }

        /**
         * 将字节数组转换为16进制字符串：
         *
         * @param bytes 字节数组
         * @return 16进制字符串
         */
        private String bytesToHexString(byte[] bytes) {
            StringBuilder stringBuilder = new StringBuilder();
            // Null or empty input returns null rather than an empty string.
            if (bytes == null || bytes.length <= 0) {
                return null;
            }
            for (int i = 0; i < bytes.length; i++) {
                // Masking gives 0 to 255, and short results are zero-padded; for example, byte
                // 0x0A becomes "0a" and byte -1 becomes "ff".
                int v = bytes[i] & 0xFF;
                String hv = Integer.toHexString(v);
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hv);
            }
            return stringBuilder.toString();
        }

        private boolean checkFileExists(File file) {
            return file != null && file.exists();
        }

        /**
         * 控制文件大小不小于1K且不大于10M
         *
         * @param file 文件
         * @return true：此文件合法 false：此文件非法
         */
        private boolean checkFileSize(File file) {
            if (file == null) {
                return false;
            }
            // File.length returns 0 for a missing file, which is below the 1024-byte minimum.
            long size = file.length();
            return size >= FILE_SIZE_MIN && size <= FILE_SIZE_MAX;
        }

        private boolean isEmptyPath(CloudFile file) {
            // TextUtils.isEmpty treats null and "" alike, so either one fails.
            return TextUtils.isEmpty(file.getName())
                    || TextUtils.isEmpty(file.getPath());
        }


    }
}
