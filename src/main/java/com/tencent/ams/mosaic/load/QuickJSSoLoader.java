/*
 * Loads the native libraries listed by a SoInfoManager once per process, reusing a cached file
 * under the app's files directory or downloading it first, then loading each one with System.load.
 * load runs a pass under the instance lock: it reads the list, starts loadSo for each entry, and
 * counts per-library successes so the caller hears success only once all are loaded. Every library
 * reaches SoLoadQueue through dispatchSoLoad, which loads them strictly in loadId order, whether
 * their files were cached or downloaded. Callers arriving while a pass runs are parked in
 * pendingListeners and get that pass's outcome; loading and soLoaded are the shared state that
 * guards this.
 */
package com.tencent.ams.mosaic.load;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ams.mosaic.MosaicEngine;
import com.tencent.ams.mosaic.jsengine.common.download.DownloadRequest;
import com.tencent.ams.mosaic.jsengine.common.download.IMosaicDownloadManager;
import com.tencent.ams.mosaic.utils.MosaicLog;
import com.tencent.ams.mosaic.utils.MosaicUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import download.DownloadTask;
import soinfo.SoInfoManagerFactory;

public class QuickJSSoLoader {
    /**
     * Single shared instance; the constructor is private, so getInstance is the only way in.
     */
    private static final QuickJSSoLoader sInstance = new QuickJSSoLoader();

    private boolean loading; // 当前是否正在加载so
    private boolean soLoaded = false; // so是否已加载成功
    private List<SoLoadListener> pendingListeners; // 加载过程中新增的 listener
    /**
     * Recreated at the start of each load pass, so loadId ordering restarts at 0; while it is
     * still null, dispatchSoLoad drops requests.
     */
    private SoLoadQueue soLoadQueue;
    /**
     * Source of the library list; replaced only by updateSoInfoManager, and only with a newer
     * version.
     */
    private SoInfoManager soInfoManager;

    private QuickJSSoLoader() {
        soInfoManager = SoInfoManagerFactory.create();
    }

    /**
     * 清理旧的缓存 so 文件
     *
     * @param dir     缓存目录
     * @param soName  so file name
     */
    private void clearOldSo(String dir, String soName) {
        // Cleaning is best effort: any error is swallowed and the download that follows still
        // runs.
        try {
            File file = new File(dir);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File cache : files) {
                        if (cache != null) {
                            // Deletes every entry whose name does not contain soName, and
                            // everything if soName is null or empty. Example: with soName "x.so",
                            // "x.so.tmp" is kept and "old.so" is deleted.
                            if (TextUtils.isEmpty(soName) || !cache.getName().contains(soName)) {
                                cache.delete();
                                MosaicLog.d("DKMosaicSoLoader", "clearOldSo delete cache so: " + cache);
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    // 下载 so
    private void downloadSo(@NonNull SoInfoManager.SoInfo info, String soName, String cacheDirectory, SoLoadListener listener) {
        DownloadRequest request = new DownloadRequest(info.name, info.url, cacheDirectory, soName);
        IMosaicDownloadManager downloadManager = MosaicEngine.getInstance().getDownloadManager();
        // Without a download manager the library fails at once with DOWNLOAD_SO_FAILED and nothing
        // is written.
        if (downloadManager == null) {
            notifyLoadFailed(listener, SoLoadFailReason.DOWNLOAD_SO_FAILED);
            return;
        }
        DownloadTask downloadTask = downloadManager.download(request, new IMosaicDownloadManager.DownloadListener() {
            @Override
            public void onDownloadStart() {
                MosaicLog.d("DKMosaicSoLoader", "onDownloadStart");
            }

            @Override
            public void onDownloadProgress(int progress, int status) {
            }

            @Override
            public void onDownloadComplete(String path) {
                MosaicLog.d("DKMosaicSoLoader", "downloadSo onDownloadComplete");
                // The path is rebuilt from directory and name instead of using the callback's
                // path, so the file must land where loadSo looks for it on the next run.
                String soPath = cacheDirectory + File.separator + soName;
                dispatchSoLoad(info, soPath, SoLoadSuccessState.LOAD_SO_DOWNLOAD, listener);
            }

            @Override
            public void onDownloadFailed(int reason) {
                MosaicLog.error("DKMosaicSoLoader", "downloadSo failed. errorCode: " + reason);
                notifyLoadFailed(listener, SoLoadFailReason.DOWNLOAD_SO_FAILED);
            }

            @Override
            public void onDownloadPause() {
            }

            @Override
            public void onDownloadResume() {

            }
        });
        // The task only runs once started; when it is null, no callback ever reaches the listener.
        if (downloadTask != null) {
            downloadTask.start();
        }
    }

    /**
     * 加载 so
     */
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    private void loadSo(@NonNull SoInfoManager.SoInfo info, Context context, SoLoadListener listener) {
        // 计算 cache 目录
        String cacheDirectory = getSoDirectory(context, info);
        // getSoDirectory returns null when context, info or the files directory is missing.
        if (TextUtils.isEmpty(cacheDirectory)) {
            notifyLoadFailed(listener, SoLoadFailReason.CACHE_PATH_NOT_GET);
            return;
        }
        String soName = getSoFileName(info);
        File soFile = new File(cacheDirectory, soName);
        // Only the presence of a file with this name decides reuse; its contents are not checked.
        if (!soFile.exists()) {
            // 清理缓存
            clearOldSo(cacheDirectory, soName);
            // 没有 cache, 重新下载
            downloadSo(info, soName, cacheDirectory, listener);
        } else {
            // 使用 cache 的 so
            String findCacheSoPath = soFile.getAbsolutePath();
            MosaicLog.d("DKMosaicSoLoader", "loadSo find cache so: " + findCacheSoPath);
            dispatchSoLoad(info, findCacheSoPath, SoLoadSuccessState.LOAD_SO_EXISTS, listener);
        }
    }

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    private void dispatchSoLoad(SoInfoManager.SoInfo info, String soPath, int loadState, SoLoadListener listener) {
        if (soLoadQueue != null) {
            soLoadQueue.requestLoad(info, soPath, loadState, listener);
        }
    }

    /**
     * Returns null for a missing name; the result is used as the cached file's name inside the ABI
     * directory.
     */
    protected String getSoFileName(SoInfoManager.SoInfo info) {
        if (info == null || TextUtils.isEmpty(info.name)) {
            return null;
        }
        return MosaicUtils.encodeName(info.name) + ".so";
    }

    protected String getSoDirectory(Context context, SoInfoManager.SoInfo info) {
        if (context == null || info == null) {
            return null;
        }
        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            return null;
        }
        String filesDirPath = filesDir.getAbsolutePath();
        // Example: filesDir "/data/files" and abi "arm64-v8a" give
        // "/data/files/tad_cache/mosaic_so/arm64-v8a/", with a trailing separator.
        return filesDirPath + File.separator
                + "tad_cache" + File.separator
                + "mosaic_so" + File.separator
                + info.abi + File.separator;
    }

    public void load(Context context, SoLoadListener listener) {
        // The start callback fires on every call, including calls that end as already loaded or
        // get parked.
        notifyLoadStart(listener);
        // sync 内会重复判断
        if (soLoaded) {
            MosaicLog.d("DKMosaicSoLoader", "so loaded, not load again");
            notifyLoadSuccess(listener, SoLoadSuccessState.LOAD_SO_LOADED);
            return;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have finished a pass between
            // the unlocked check and here.
            if (soLoaded) {
                MosaicLog.d("DKMosaicSoLoader", "so loaded, not load again");
                notifyLoadSuccess(listener, SoLoadSuccessState.LOAD_SO_LOADED);
                return;
            }
            if (!loading) {
                List<SoInfoManager.SoInfo> soInfoListFromXml = soInfoManager.getSoInfoList(context);
                if (soInfoListFromXml == null) {
                    notifyLoadFailed(listener, SoLoadFailReason.INVALID_SO_INFO);
                    return;
                }
                // Null entries are skipped, so size counts only the entries that are handed to
                // loadSo and can report back.
                int validCount = 0;
                for (SoInfoManager.SoInfo soInfo : soInfoListFromXml) {
                    if (soInfo != null) {
                        validCount++;
                    }
                }
                if (validCount == 0) {
                    notifyLoadFailed(listener, SoLoadFailReason.INVALID_SO_INFO);
                    return;
                }
                final int size = validCount;
                final AtomicInteger incr = new AtomicInteger(0);
                // Set before any library starts, so concurrent calls park in pendingListeners
                // instead of starting a second pass.
                loading = true;
                soLoadQueue = new SoLoadQueue();
                for (SoInfoManager.SoInfo soInfo : soInfoListFromXml) {
                    if (soInfo == null) {
                        continue;
                    }
                    // A non-zero failReason ends the pass with that code; libraries already
                    // started earlier in the loop keep going.
                    if (soInfo.failReason != 0) {
                        MosaicLog.warn("DKMosaicSoLoader", "loadSo failed failReason: " + soInfo.failReason);
                        loading = false;
                        notifyLoadFailed(listener, soInfo.failReason);
                        return;
                    }
                    loadSo(soInfo, context, new SoLoadListener() {
                        @Override
                        public void onSoLoadStart() {

                        }

                        @Override
                        public void onSoLoadSuccess(int state) {
                            // 所有 so 都加载完成后才回调成功
                            if (incr.addAndGet(1) == size) {
                                // Example: with three valid entries, only the third success
                                // (counter reaches 3) notifies; the state passed is the one
                                // reported by the last library.
                                if (listener != null) {
                                    listener.onSoLoadSuccess(state);
                                }
                                // The lock is taken again because this callback can run on the
                                // download thread.
                                synchronized (QuickJSSoLoader.this) {
                                    loading = false;
                                    soLoaded = true;
                                    if (pendingListeners != null && !pendingListeners.isEmpty()) {
                                        List<SoLoadListener> listeners = pendingListeners;
                                        for (SoLoadListener l : listeners) {
                                            if (l != null) {
                                                l.onSoLoadSuccess(state);
                                            }
                                        }
                                        pendingListeners = null;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onSoLoadFailed(int errorCode) {
                            // Every failing library forwards its code, so one pass can deliver
                            // more than one failure to the caller; pending listeners hear only the
                            // first, since the list is then nulled, and soLoaded stays false so a
                            // later load retries.
                            if (listener != null) {
                                listener.onSoLoadFailed(errorCode);
                            }
                            synchronized (QuickJSSoLoader.this) {
                                loading = false;
                                if (pendingListeners != null && !pendingListeners.isEmpty()) {
                                    List<SoLoadListener> listeners = pendingListeners;
                                    for (SoLoadListener l : listeners) {
                                        if (l != null) {
                                            l.onSoLoadFailed(errorCode);
                                        }
                                    }
                                    pendingListeners = null;
                                }
                            }
                        }
                    });
                }
            } else {
                // A parked listener receives only the final success or failure of the running
                // pass.
                if (pendingListeners == null) {
                    pendingListeners = new java.util.ArrayList<>();
                }
                pendingListeners.add(listener);
            }
        }
    }

    public boolean updateSoInfoManager(SoInfoManager newManager) {
        // The manager is replaced only when MosaicUtils.compareVersion reports the new version as
        // greater; clearing soLoaded makes the next load run a fresh pass.
        if (newManager != null && MosaicUtils.compareVersion(newManager.version, soInfoManager.version) > 0) {
            soInfoManager = newManager;
            soLoaded = false;
            return true;
        }
        return false;
    }

    private void notifyLoadFailed(SoLoadListener listener, int reason) {
        if (listener != null) {
            listener.onSoLoadFailed(reason);
        }
    }

    private void notifyLoadStart(SoLoadListener listener) {
        if (listener != null) {
            listener.onSoLoadStart();
        }
    }

    private void notifyLoadSuccess(SoLoadListener listener, int loadState) {
        if (listener != null) {
            listener.onSoLoadSuccess(loadState);
        }
    }

    public static QuickJSSoLoader getInstance() {
        return sInstance;
    }

    public SoInfoManager getSoInfoManager() {
        return soInfoManager;
    }

    public interface SoLoadListener {
        void onSoLoadStart();

        void onSoLoadSuccess(int state);

        void onSoLoadFailed(int errorCode);
    }

    /**
     * A load request whose loadId is ahead of the next one due, held until its turn.
     */
    private static class LoadRequest {
        SoInfoManager.SoInfo info;
        String soPath;
        SoLoadListener listener;
    }

    // 按 loadId 顺序依次加载 so
    private class SoLoadQueue {
        /**
         * Keyed by loadId; entries stay in the map after they are loaded.
         */
        private final Map<Integer, LoadRequest> pendingRequests = new ConcurrentHashMap<>();
        private int nextLoadId = 0;
        /**
         * Highest success state seen so far, starting from the lowest constant; each library
         * reports this value rather than its own state.
         */
        private int maxLoadState = SoLoadSuccessState.LOAD_SO_LOADED;

        /**
         * Runs with the queue lock held from requestLoad. Success advances nextLoadId and recurses
         * into a parked request with that id; failure does not advance it, so higher ids never
         * load in this pass.
         */
        private void loadLibrary(SoInfoManager.SoInfo info, String soPath, SoLoadListener listener) {
            try {
                System.load(soPath);
                MosaicLog.d("DKMosaicSoLoader", "loadSo success: " + info.name);
                notifyLoadSuccess(listener, maxLoadState);
                nextLoadId++;
                LoadRequest next = pendingRequests.get(nextLoadId);
                if (next != null) {
                    loadLibrary(next.info, next.soPath, next.listener);
                }
            } catch (Throwable e) {
                MosaicLog.errorWithThrowable("DKMosaicSoLoader", "loadSo failed: " + info.name, e);
                notifyLoadFailed(listener, SoLoadFailReason.LOAD_SO_LIB_FAILED);
            }
        }

        /**
         * Example with ids 0, 1, 2: id 2 arrives first and is parked; id 0 loads and nextLoadId
         * becomes 1, with nothing parked there; when id 1 arrives it loads, then chains to 2.
         */
        private synchronized void requestLoad(SoInfoManager.SoInfo info, String soPath, int loadState, SoLoadListener listener) {
            if (info == null) {
                return;
            }
            // Example: a cached library (2) followed by a downloaded one (3) makes every later
            // success report 3.
            if (loadState > maxLoadState) {
                maxLoadState = loadState;
            }
            if (nextLoadId == info.loadId) {
                loadLibrary(info, soPath, listener);
            } else {
                LoadRequest request = new LoadRequest();
                request.info = info;
                request.soPath = soPath;
                request.listener = listener;
                pendingRequests.put(info.loadId, request);
            }
        }
    }

    /**
     * Source-only constants used as plain ints; a larger value means more work was needed to get
     * the library.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SoLoadSuccessState {
        int LOAD_SO_LOADED = 1;
        int LOAD_SO_EXISTS = 2;
        int LOAD_SO_DOWNLOAD = 3;
    }

    /**
     * load forwards an entry's failReason unchanged, so codes in this set can come from the SoInfo
     * list as well as from this class; 0 there means no failure.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SoLoadFailReason {
        int INVALID_SO_INFO = 1;
        int ABI_TYPE_NOT_GET = 2;
        int SO_URL_NOT_FOUND = 3;
        int CACHE_PATH_NOT_GET = 4;
        int DOWNLOAD_SO_FAILED = 5;
        int LOAD_SO_LIB_FAILED = 6;
    }
}
