/*
 * Tracks app and plugin downloads in a cache keyed by ticket (the info's url), hands them to the
 * shared DownloadManager, and turns the manager's callbacks into state changes and dispatched
 * events. Callers start, pause, cancel or delete by ticket. Each path updates the cached info,
 * saves it, reports the new state and then calls the manager, so listeners see the change before
 * the manager acts. A background queue applies batched start and pause requests, and
 * network-change events pause downloads when leaving Wi-Fi and resume them on Wi-Fi. The single
 * instance starts its queue thread and schedules an automatic resume when it is built.
 */
package com.tencent.ehe.download.apk;

import android.text.TextUtils;

import com.tencent.ehe.apk.ApkDialogHelper;
import com.tencent.ehe.download.utils.AppState;
import com.tencent.ehe.download.utils.DownloadNetworkUtils;
import com.tencent.ehe.download.utils.SpeedFormatUtil;
import com.tencent.ehe.network.APN;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;
import collectionutil.CollectionUtil;
import dispatch.EventDispatcher;
import downloader.DownloadFileUtil;
import downloader.DownloadManager;
import downloader.DownloadTask;
import downloader.TaskCallback;
import downloadreport.DownloadReporter;
import download.cache.DownloadInfoCache;
import netstate.NetInfo;
import taskentry.TaskSnapshot;

public class DownloadService {
    /**
     * Instance field initializers run before this body, so taskQueue already exists when the
     * thread starts; the 3.5 s delayed post lets startup finish before paused downloads are
     * resumed on the main thread.
     */
    private DownloadService() {
        Thread thread = new Thread(taskQueue);
        thread.setName("Thread_DownloadService");
        thread.start();
        EventBus.getDefault().register(this);
        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                autoStartDownloads();
            }
        }, 3500L);
    }

    /**
     * Decides at startup whether paused downloads may restart: on Wi-Fi they always resume, while
     * off Wi-Fi the dialog helper's settings decide whether to prompt, stay paused, or resume
     * anyway.
     */
    private void autoStartDownloads() {
        final APN networkNow = NetInfo.current.apn;
        if (networkNow == APN.WIFI) {
            resumePausedDownloads(false);
        } else {
            // isDialogNotShown being false means the user already made a choice in the dialog, so
            // the helper is asked to apply it rather than resuming here.
            if (!ApkDialogHelper.INSTANCE.isDialogNotShown()) {
                // 设置了用户选择
                ApkDialogHelper.INSTANCE.handleDownloadNetworkChangeToNoWifi(false, true);
            } else if (ApkDialogHelper.INSTANCE.shouldCheckWifi()) {
                // 非wifi下需要暂停时不自动恢复
            } else {
                resumePausedDownloads(false);
            }
        }
    }

    /**
     * Single-consumer queue of start/pause requests, drained by the thread started in the
     * constructor; producers and the consumer share mLock, so batches and processing never
     * interleave.
     */
    public class DownloadTaskQueue extends LinkedBlockingQueue<TaskEntry> implements Runnable {
        /**
         * Guards both the queue contents and the wait/notify handshake between addQueueInfoList
         * and run.
         */
        public Object mLock = new Object();

        public DownloadTaskQueue() {
            super();
        }

        @Override
        public void run() {
            // The lock is held while an entry is processed, so a slow startDownload or
            // cancelDownload blocks producers until it returns.
            while (true) {
                synchronized (mLock) {
                    // Waiting on mLock releases it so addQueueInfoList can enter; the loop
                    // re-checks size because wait can return without a notify.
                    while (size() == 0) {
                        try {
                            mLock.wait();
                        } catch (Exception e) {

                        }
                    }

                    try {
                        // With one consumer and size above zero, take does not block here.
                        TaskEntry completeTask = take();
                        if (completeTask != null) {
                            // A PAUSED request cancels the task without touching failed ones; a
                            // DOWNLOADING request goes through the full startDownload checks;
                            // entries in any other state are dequeued and ignored.
                            if (completeTask.state == SimpleDownloadInfo.DownloadState.PAUSED) {
                                AALogUtil.info("DownloadTaskQueue", "run:pause " + completeTask.downloadInfo.packageName2);
                                ApkDownloadInfo info = completeTask.downloadInfo;
                                if (info != null) {
                                    cancelDownload(info.url, false);
                                }
                            } else if (completeTask.state == SimpleDownloadInfo.DownloadState.DOWNLOADING) {
                                DownloadService.getInstance().startDownload(completeTask.downloadInfo);
                            }
                        }
                    } catch (Exception e) {
                        AALogUtil.errorWithThrowable("DownloadService", e);
                    }
                }
            }
        }


        /**
         * Merges a batch into the queue so each package group keeps at most one pending request.
         * For every queued entry matched by group with a new one: if the states differ the queued
         * one is removed and the new one is added; if they match the new one is dropped as a
         * duplicate. Example: queued {pkgA, PAUSED} and new {pkgA, DOWNLOADING} leaves only the
         * DOWNLOADING entry; new {pkgA, PAUSED} would be dropped. Note this mutates the caller's
         * list.
         */
        public void addQueueInfoList(List<TaskEntry> queueInfoList) {
            if (queueInfoList != null && queueInfoList.size() > 0) {

                synchronized (mLock) {
                    Iterator<TaskEntry> iterator = iterator();
                    List<TaskEntry> repeatQueueInfoList = new ArrayList<>();
                    while (iterator.hasNext()) {
                        TaskEntry oldTask = iterator.next();
                        if (oldTask == null) {
                            continue;
                        }
                        for (TaskEntry newTask : queueInfoList) {
                            if (!oldTask.isSameGroup(newTask)) {
                                continue;
                            }
                            if (oldTask.state != newTask.state) {
                                // Breaking after removal stops comparing an entry that is no
                                // longer in the queue.
                                iterator.remove();
                                break;
                            } else {
                                repeatQueueInfoList.add(newTask);
                            }


                        }
                    }
                    for (TaskEntry task : repeatQueueInfoList) {
                        if (queueInfoList.contains(task)) {
                            queueInfoList.remove(task);
                        }

                    }


                    //添加到同步队列
                    try {
                        for (TaskEntry data : queueInfoList) {
                            // Entries without download info are skipped because the consumer
                            // dereferences downloadInfo.
                            if (data != null && data.downloadInfo != null) {
                                put(data);

                            }
                        }
                        // Called inside the synchronized block, as notify requires; wakes the
                        // consumer waiting on an empty queue.
                        mLock.notify();
                    } catch (InterruptedException ignored) {
                    }
                }

            }
        }


    }


    /**
     * One queued request: the state to drive the download toward and the info it applies to;
     * grouping is by packageName2.
     */
    public class TaskEntry {
        SimpleDownloadInfo.DownloadState state;
        ApkDownloadInfo downloadInfo;

        /**
         * Checks the argument, not this entry: true only when the task has info whose packageName2
         * is empty; a null task or null info yields false.
         */
        public boolean isEmptyGroup(TaskEntry task) {
            return task!=null&&task.downloadInfo!=null&&TextUtils.isEmpty(task.downloadInfo.packageName2);
        }

        /**
         * Both sides need info with a non-empty packageName2 and the values must be equal, so
         * entries with no group never merge with each other.
         */
        public boolean isSameGroup(TaskEntry task) {
            return downloadInfo != null && task != null && task.downloadInfo != null
                    && !isEmptyGroup(this) && !isEmptyGroup(task) && downloadInfo.packageName2.equals(task.downloadInfo.packageName2);
        }


        public TaskEntry() {
            super();
        }
    }

    public static DownloadService getInstance() {
        return SingletonHolder.instance;
    }

    static void runDeferredStart(DownloadService svc) {
        svc.autoStartDownloads();
    }

    static void retrySubmit(DownloadService svc, ApkDownloadInfo info, StringBuilder sb) {
        svc.submitDownload(info, sb);
    }

    /**
     * Always returns false here, so submission is never skipped at this step.
     */
    private boolean shouldSkipSubmit(ApkDownloadInfo info, StringBuilder sb, boolean canDownloadNow) {
        return false;
    }

    private String resolveSaveName(ApkDownloadInfo info) {
        return info.getFileName();
    }

    /**
     * Builds a DownloadTask from the info and submits it. An APK with no candidate URLs is removed
     * with its file instead. After a successful add, the state becomes DOWNLOADING when the
     * manager already runs the ticket or fewer visible tasks than the manager's limit are active,
     * otherwise QUEUING. Example: 2 active with a limit of 3 gives DOWNLOADING; 3 active gives
     * QUEUING. The info is saved at the end whether or not the add succeeded.
     */
    private void submitDownload(ApkDownloadInfo info, StringBuilder sb) {
        List<String> candidateUrls = new ArrayList<String>(4);
        candidateUrls.addAll(info.fileList);
        // Measured before this task is added, so the new download is not counted against the
        // limit.
        boolean startable = countActiveTasks() < DownloadManager.getInstance().getMaxRunningCount();
        if (shouldSkipSubmit(info, sb, startable)) {
            return;
        }
        if (candidateUrls.isEmpty() && info.downloadType == SimpleDownloadInfo.DownloadType.APK) {
            // Forced removal deletes the manager's task and the local file as well as the cache
            // entry.
            removeTask(info.url, true);
            return;
        }
        DownloadTask request = createTaskRequest(
                info, resolveSaveName(info), candidateUrls);
        request.uiType = String.valueOf(info.uiType.ordinal());
        request.extra = info.extra;
        request.priority = ApkDownloadInfo.priorityOf(info.downloadType, info.uiType);
        info.taskId = String.valueOf(request.getTaskId());
        info.autoResume = true;
        // One listener is created lazily and shared by every submitted task; callbacks find their
        // info by ticket.
        if (taskListener == null) {
            taskListener = new DownloadTaskListener();
        }
        request.setCallback(taskListener);
        // True only when the ticket was not cached before, which distinguishes a first submission
        // from a resume.
        boolean cached = cacheDownloadInfo(info);
        long writeOffset = 0;
        if (!cached && info.state != SimpleDownloadInfo.DownloadState.INIT) {
            // 不一定下载好的才有res，暂停过也有res
            writeOffset = info.progress.length;
        }
        boolean submitted = DownloadManager.getInstance().addTask(request);
        DownloadReporter.reportSubmit(info);
        sb.append("|retmsg:I/OK|submit:")
                .append(submitted)
                .append("|ticket:")
                .append(info.url)
                .append("|type:")
                .append(info.getTaskType())
                .append("|savename:")
                .append(request.saveName);
        if (submitted) {
            if (DownloadManager.getInstance().isTaskRunning(info.getTaskType(), info.url) || startable) {
                // The assignment inside the argument stores the new state on the info before it is
                // reported.
                reportStateChange(info, info.state = SimpleDownloadInfo.DownloadState.DOWNLOADING);
            } else {
                reportStateChange(info, info.state = SimpleDownloadInfo.DownloadState.QUEUING);
            }
        }
        saveDownloadInfo(info);
    }

    /**
     * Patch downloads pass the patch URL and checksum along with url2, while full downloads pass
     * the candidate URL list; both carry the ticket, expected file MD5, save name and directory
     * for the type, and package group.
     */
    private DownloadTask createTaskRequest(ApkDownloadInfo info, String saveName, List<String> urls) {
        DownloadTask request;
        if (info.isPatch) {
            request = new DownloadTask(info.getTaskType(), info.url, info.fileMd5, info.iconUrl, saveName,
                    info.getDownloadDir(info.downloadType), info.url2,
                    info.patchUrl, info.patchMd5, info.isPatch, info.packageName2);

        } else {
            request = new DownloadTask(info.getTaskType(), info.url, info.fileMd5, info.iconUrl, saveName,
                    info.getDownloadDir(info.downloadType), urls, info.packageName2);
        }
        request.taskConfig = info.taskConfig;
        return request;
    }

    /**
     * Infers a state from byte counts. Example: 400 of 1000 bytes gives PAUSED, 1000 of 1000 gives
     * SUCC, 0 gives INIT. A task with bytes received and a total not above them, including an
     * unknown total of 0, also counts as SUCC.
     */
    private SimpleDownloadInfo.DownloadState stateOfTask(DownloadTask request) {
        if (request.receivedLength <= 0) {
            return SimpleDownloadInfo.DownloadState.INIT;
        } else if (request.totalLength - request.receivedLength > 0) {
            return SimpleDownloadInfo.DownloadState.PAUSED;
        } else {
            return SimpleDownloadInfo.DownloadState.SUCC;
        }
    }

    /**
     * Rebuilds an APK info from the manager's stored task when the cache has no entry, then caches
     * it so later lookups hit the cache; returns null when the manager has no such task.
     */
    private ApkDownloadInfo restoreDownloadInfo(String ticket) {
        DownloadTask request = DownloadManager.getInstance().getTask(2, ticket);
        if (request == null) {
            return null;
        }
        ApkDownloadInfo info = new ApkDownloadInfo();
        info.url = request.ticket;
        info.url2 = request.url;
        info.state = stateOfTask(request);
        info.progress.length = request.receivedLength;
        info.progress.totalLength = request.totalLength;
        // packageName holds the full file path here, which deleteAppDownloadInfo later deletes as
        // a file.
        info.packageName = request.saveDir + "/" + request.saveName;
        info.fileList.add(request.url);
        info.downloadType = SimpleDownloadInfo.DownloadType.APK;
        info.packageName2 = request.packageName;
        info.taskConfig = request.taskConfig;
        info.autoResume = true;
        downloadCache.put(info.url, info);
        return info;
    }

    /**
     * Returns APK entries that are QUEUING or DOWNLOADING; with doCount only visible ones that are
     * not wise pre-downloads are kept, which is what counts toward the concurrency limit.
     */
    public List<ApkDownloadInfo> getActiveDownloads(boolean doCount) {
        List<ApkDownloadInfo> activeDls = new ArrayList<ApkDownloadInfo>();
        for (String ticket : downloadCache.keys()) {
            if (TextUtils.isEmpty(ticket)) {
                continue;
            }
            ApkDownloadInfo info = downloadCache.get(ticket);
            if (info != null && info.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                if (info.state != SimpleDownloadInfo.DownloadState.QUEUING
                        && info.state != SimpleDownloadInfo.DownloadState.DOWNLOADING) {
                    continue;
                }
                if (doCount) {
                    if (info.isVisible && !info.isWisePreDownload()) {
                        activeDls.add(info);
                    }
                } else {
                    activeDls.add(info);
                }
            }
        }
        return activeDls;
    }

    /**
     * Entry point for a new or resumed download. Finished downloads only re-dispatch completion
     * and return without logging. More than 3 retries (4 or more) are refused. An info waiting for
     * Wi-Fi while the network is not Wi-Fi is parked as PAUSED. Everything else goes to
     * startDownloadTask.
     */
    public void startDownload(final ApkDownloadInfo info) {
        try {
            final StringBuilder sb = new StringBuilder("[DownloadServiceProxy]startDownload");
            if (info == null) {
                sb.append("|retmsg:E/info=null");
            } else {
                if (info.state == SimpleDownloadInfo.DownloadState.SUCC) {
                    EventDispatcher.dispatch("download_comlete", info.url);
                    return;
                }
                if (info.retryCount > 3) {
                    sb.append("|retmsg:E/retryDownload(").append(info.retryCount).append(") > MAX_RETRY_DOWNLOAD_CNT(")
                            .append(3).append(")");
                } else {
                    AppState appState = DownloadNetworkUtils.toAppState(info.state);
                    // Refreshes the cached network info so the Wi-Fi check below uses the current
                    // APN.
                    NetInfo.refresh(false);
                    if (info.state == SimpleDownloadInfo.DownloadState.WAITTING_FOR_WIFI
                            && NetInfo.getApn() != APN.WIFI) {
                        // Wise-type infos that already count as paused or failed are left
                        // untouched; all others are moved to PAUSED and reported.
                        if (!info.isWiseType() || appState != AppState.PAUSED && appState != AppState.FAIL) {
                            info.prepare();
                            info.state = SimpleDownloadInfo.DownloadState.PAUSED;
                            saveDownloadInfo(info);
                            reportStateChange(info, SimpleDownloadInfo.DownloadState.PAUSED);
                        }
                    } else {
                        startDownloadTask(info);
                    }
                }
            }
            AALogUtil.info("DownloadService", sb.append("|info:").append(info).append("|\n").toString());
        } catch (Throwable t) {
            AALogUtil.warn("DownloadService", "Throwable=" + t);
        }
    }

    /**
     * Starts a task only for infos with a non-empty url that are not already downloaded. Older
     * versions in the same group are removed first. An info already COMPLETE or SUCC is only
     * re-checked on disk: a missing file sends it back to PAUSED so a later start downloads again,
     * and an existing file is reported as SUCC. Other states are submitted.
     */
    public void startDownloadTask(ApkDownloadInfo info) {
        try {
            StringBuilder sb = new StringBuilder("[DownloadServiceProxy]startDownloadTask");
            if (info == null) {
                sb.append("|retmsg:E/info=null");
            } else if (!TextUtils.isEmpty(info.url)
                    && !handleAlreadyDownloaded(info.getFileExistsFlag(), info, sb)) {
                info.prepare();
                handleOlderVersions(info);
                if (info.state == SimpleDownloadInfo.DownloadState.COMPLETE
                        || info.state == SimpleDownloadInfo.DownloadState.SUCC) {
                    boolean bFileExists = false;
                    try {
                        // Any exception while checking the file counts as the file being absent.
                        bFileExists = info.isApkFileExists();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!bFileExists) {
                        info.state = SimpleDownloadInfo.DownloadState.PAUSED;
                    }

                    cacheDownloadInfo(info);
                    if (bFileExists) {
                        reportStateChange(info, SimpleDownloadInfo.DownloadState.SUCC);
                    }
                } else {
                    DownloadReporter.reportStart(info);
                    submitDownload(info, sb);
                }
            }
            AALogUtil.info("DownloadService", sb.append("|info:").append(info).append("|\n").toString());
        } catch (Throwable e) {
            AALogUtil.warn("DownloadService", "Throwable=" + e);
        }
    }

    /**
     * A positive flag means the file is already in place: the info is saved and reported as SUCC
     * and true stops the start. A zero flag on a finished or installed info with progress clears
     * that progress so the download starts over; negative flags change nothing.
     */
    private boolean handleAlreadyDownloaded(int scResult, ApkDownloadInfo info, StringBuilder sb) {
        if (scResult > 0) {
            saveDownloadInfo(info);
            sb.append("|sdk_proxy no need write security code");

            reportStateChange(info, SimpleDownloadInfo.DownloadState.SUCC);
            sb.append("|retmsg:D/already succ");

            return true;
        }
        if (scResult == 0
                && (info.state == SimpleDownloadInfo.DownloadState.SUCC
                || info.state == SimpleDownloadInfo.DownloadState.INSTALLING
                || info.state == SimpleDownloadInfo.DownloadState.INSTALLED)
                && info.progress != null) {
            info.progress.reset();
        }
        return false;
    }

    /**
     * Returns true only when the ticket was not cached yet. A different object under the same
     * ticket is replaced, matched by identity, and returns false. A NullPointerException, such as
     * from a null info, is swallowed and returns false.
     */
    public boolean cacheDownloadInfo(ApkDownloadInfo info) {
        try {
            if (!downloadCache.contains(info.url)) {
                downloadCache.put(info.url, info);
                return true;
            }
            if (downloadCache.get(info.url) != info) {
                downloadCache.put(info.url, info);
            }
        } catch (NullPointerException e) {
        }
        return false;
    }


    /**
     * Every cached info is passed to pauseDownload before the OR, so none are skipped; the result
     * is true if at least one download changed to PAUSED.
     */
    public boolean pauseAllDownloads(boolean vPush) {
        boolean bRet = false;
        List<ApkDownloadInfo> list = getAllDownloadInfos();
        for (ApkDownloadInfo info : list) {
            boolean b = pauseDownload(info.url, vPush);
            bRet = bRet || b;
        }
        return bRet;
    }

    /**
     * Resubmits each PAUSED info that either allows auto-resume or is forced by vPush, marking it
     * auto-resumable; returns false only when no cache exists.
     */
    public boolean resumePausedDownloads(boolean vPush) {
        if (downloadCache == null) {
            return false;
        }
        for (Map.Entry<String, ApkDownloadInfo> entry : downloadCache.entries()) {
            ApkDownloadInfo info = entry.getValue();
            if (info.state == SimpleDownloadInfo.DownloadState.PAUSED && (vPush || info.autoResume)) {
                info.autoResume = true;
                submitDownload(info, new StringBuilder());
            }
        }
        return true;
    }

    /**
     * Turns a queued, downloading or complete ticket into PAUSED and cancels it in the manager;
     * failed tickets are included only when includingAlreadyFailed is set. Unlike pauseDownload it
     * leaves autoResume as it was. Returns true when the state changed.
     */
    public boolean cancelDownload(String ticket,
                                  boolean includingAlreadyFailed) {
        StringBuilder sb = new StringBuilder("[DownloadServiceProxy]|cancelDownload");
        sb.append("|ticket:").append(ticket);
        boolean bRet = false;
        if (TextUtils.isEmpty(ticket)) {
            return false;
        }
        ApkDownloadInfo info = getDownloadInfo(ticket);
        if (info != null) {
            sb.append("|orig-downloadState:").append(info.state);
            if (info.state == SimpleDownloadInfo.DownloadState.DOWNLOADING
                    || info.state == SimpleDownloadInfo.DownloadState.QUEUING
                    || info.state == SimpleDownloadInfo.DownloadState.COMPLETE
                    || (includingAlreadyFailed && info.state == SimpleDownloadInfo.DownloadState.FAIL)) {
                // State is saved and reported before the manager call, so the manager's later
                // onTaskPaused sees PAUSED and does not report twice.
                info.state = SimpleDownloadInfo.DownloadState.PAUSED;
                info.errorCode = 0;
                saveDownloadInfo(info);
                reportStateChange(info, SimpleDownloadInfo.DownloadState.PAUSED);
                DownloadManager.getInstance().cancelTask(info.getTaskType(), ticket);
                DownloadReporter.reportCancel(info);
                bRet = true;
            }
            sb.append("|info:").append(info);
        }
        AALogUtil.info("DownloadService", sb.append("|\n").toString());
        return bRet;
    }

    /**
     * Pauses a queued, downloading, complete or failed ticket through the manager. autoResume
     * takes vPush, so a pause with vPush true is later resumed by resumePausedDownloads, while a
     * pause with vPush false stays paused. Returns true when the state changed.
     */
    public boolean pauseDownload(String ticket, boolean vPush) {
        StringBuilder sb = new StringBuilder("[DownloadServiceProxy]|parseDownload");
        sb.append("|ticket:").append(ticket);
        boolean bRet = false;
        if (TextUtils.isEmpty(ticket)) {
            return false;
        }
        ApkDownloadInfo info = getDownloadInfo(ticket);
        if (info != null) {
            sb.append("|orig-downloadState:").append(info.state);
            if (info.state == SimpleDownloadInfo.DownloadState.DOWNLOADING
                    || info.state == SimpleDownloadInfo.DownloadState.QUEUING
                    || info.state == SimpleDownloadInfo.DownloadState.COMPLETE
                    || info.state == SimpleDownloadInfo.DownloadState.FAIL) {
                info.state = SimpleDownloadInfo.DownloadState.PAUSED;
                info.errorCode = 0;
                info.autoResume = vPush;
                saveDownloadInfo(info);
                reportStateChange(info, SimpleDownloadInfo.DownloadState.PAUSED);
                DownloadManager.getInstance().pauseTask(info.getTaskType(), ticket);
                DownloadReporter.reportPause(info, vPush);
                bRet = true;
            }
            sb.append("|info:").append(info);
        }
        AALogUtil.info("DownloadService", sb.append("|\n").toString());
        return bRet;
    }

    /**
     * Saving only writes the info into the cache; infos without a ticket cannot be stored and are
     * ignored.
     */
    public void saveDownloadInfo(ApkDownloadInfo info) {
        if (info == null || TextUtils.isEmpty(info.url)) {
            return;
        }
        downloadCache.put(info.url, info);
    }

    /**
     * Maps a state to its dispatched event with the ticket as payload: all three pause-like states
     * share "download_pause", and states without a mapping, such as INIT or INSTALLED, dispatch
     * nothing.
     */
    public void reportStateChange(ApkDownloadInfo info, SimpleDownloadInfo.DownloadState state) {
        if (info == null) {
            return;
        }
        if (state == SimpleDownloadInfo.DownloadState.PAUSED
                || state == SimpleDownloadInfo.DownloadState.WAITTING_FOR_WIFI
                || state == SimpleDownloadInfo.DownloadState.USER_PAUSED) {
            EventDispatcher.dispatch("download_pause", info.url);
        } else if (state == SimpleDownloadInfo.DownloadState.FAIL) {
            EventDispatcher.dispatch("download_fail", info.url);
        } else if (state == SimpleDownloadInfo.DownloadState.COMPLETE) {
            EventDispatcher.dispatch("download_comlete", info.url);
        } else if (state == SimpleDownloadInfo.DownloadState.DOWNLOADING) {
            EventDispatcher.dispatch("download_downloading", info.url);
        } else if (state == SimpleDownloadInfo.DownloadState.QUEUING) {
            EventDispatcher.dispatch("download_queuing", info.url);
        } else if (state == SimpleDownloadInfo.DownloadState.SUCC) {
            EventDispatcher.dispatch("download_success", info.url);
        }
    }

    /**
     * Receives the manager's callbacks for every submitted task and updates the cached info looked
     * up by ticket; tickets with no info, either cached or restorable, are logged and otherwise
     * ignored.
     */
    private class DownloadTaskListener implements TaskCallback {

        @Override
        public void onTaskStarted(int taskType, String ticket, TaskSnapshot entry) {
            handleStarted(taskType, ticket);
        }

        @Override
        public void onExtMsg(int taskType, String ticket, String extMsg) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("[DownloadServiceProxy]onExtMsg|type:").append(taskType)
                        .append("|ticketId:").append(ticket)
                        .append("|extMsg:").append(extMsg != null ? new String(extMsg) : "")
                        .append("|\n");
                AALogUtil.info("DownloadService", sb.toString());
            } catch (Throwable e) {
            }
        }

        @Override
        public void onTaskAlreadyCompleted(int taskType, String ticket, String savePath) {
            handleAlreadyCompleted(taskType, ticket, savePath);
        }

        /**
         * Progress updates. A late callback for an APK already marked PAUSED or USER_PAUSED is
         * dropped so it cannot flip a paused download back to DOWNLOADING.
         * "download_downloading_start" is dispatched only on the first transition into
         * DOWNLOADING.
         */
        @Override
        public void onTaskReceived(int taskType, String ticket, long totalLength,
                                   long currentDownloadLength, double speed) {
            ApkDownloadInfo info = getDownloadInfo(ticket);
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("[DownloadServiceProxy]onTaskReceived|type:").append(taskType)
                        .append("|ticketId:").append(ticket)
                        .append("|length:").append(currentDownloadLength)
                        .append("|totalLength:").append(totalLength)
                        .append("|speed:").append(speed)
                        .append("|info:\n").append(info)
                        .append("|\n");
                AALogUtil.info("DownloadService", sb.toString());
            } catch (Throwable t) {
            }

            if (info != null) {
                if (info.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                    if (info.state != SimpleDownloadInfo.DownloadState.DOWNLOADING) {
                        if (info.state == SimpleDownloadInfo.DownloadState.PAUSED
                                || info.state == SimpleDownloadInfo.DownloadState.USER_PAUSED) {
                            return;
                        }
                        EventDispatcher.dispatch("download_downloading_start", ticket);
                    }
                }

                info.state = SimpleDownloadInfo.DownloadState.DOWNLOADING;
                info.errorCode = 0;
                // Speed is kept when non-zero, or when the length did not change since the last
                // update. A zero speed that arrives with new bytes does not overwrite the last
                // shown speed.
                if (speed != 0 || info.progress.length == currentDownloadLength) {
                    info.progress.dSpeed = speed;
                    info.progress.speed = SpeedFormatUtil.format(speed);
                }
                info.progress.length = currentDownloadLength;
                info.progress.totalLength = totalLength;

                reportStateChange(info, SimpleDownloadInfo.DownloadState.DOWNLOADING);
                SimpleDownloadInfo.UIType uiType = info.uiType;
                if (uiType != null && uiType.equals(SimpleDownloadInfo.UIType.WISE_SILENT_DOWNLOAD)) {
                    // Example: a total of 200,000,000 bytes with silentPercent 30 gives a target
                    // of 60,000,000; once more than that has arrived the info is flagged for
                    // automatic install.
                    double targetLen = totalLength * info.silentPercent * 1.0 / 100;
                    // 达到设定百分比时设置标志位
                    if (currentDownloadLength > targetLen) {
                        info.reachedSilentPercent = true;
                        info.autoInstall = true;
                    }
                }
            }
        }

        /**
         * The manager found the file already complete: APKs become COMPLETE, plugins SUCC, other
         * types keep their state, and COMPLETE is reported in every case. The info is not saved
         * here.
         */
        private void handleAlreadyCompleted(int downloadTaskType, String ticketId, String localSavePath) {
            ApkDownloadInfo info = getDownloadInfo(ticketId);
            try {
                AALogUtil.info("DownloadService", "[DownloadServiceProxy]onTaskAlreadyCompleted"
                        + "|type:" + downloadTaskType
                        + "|ticketId:" + ticketId
                        + "|savePath:" + localSavePath
                        + "|info:" + info
                        + "|\n");
            } catch (Throwable e) {

            }
            if (info != null) {
                info.setFilePath(localSavePath);
                if (info.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                    info.state = SimpleDownloadInfo.DownloadState.COMPLETE;
                } else if (info.downloadType == SimpleDownloadInfo.DownloadType.PLUGIN) {
                    info.state = SimpleDownloadInfo.DownloadState.SUCC;
                }
                info.errorCode = 0;
                reportStateChange(info, SimpleDownloadInfo.DownloadState.COMPLETE);
            }
        }

        /**
         * Marks the info DOWNLOADING and saves it; only APK downloads dispatch "download_start".
         */
        private void handleStarted(int taskType, String ticket) {
            ApkDownloadInfo info = getDownloadInfo(ticket);
            try {
                AALogUtil.info("DownloadService", "[DownloadServiceProxy]onTaskStarted|type:" + taskType + "|ticketId:" + ticket + "|info:" + info + "|\n");
            } catch (Throwable e) {
            }
            if (info != null) {
                info.state = SimpleDownloadInfo.DownloadState.DOWNLOADING;
                info.errorCode = 0;
                if (info.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                    EventDispatcher.dispatch("download_start", ticket);
                }
                saveDownloadInfo(info);
            }
        }

        @Override
        public void onTaskSizeDetermined(int taskType, String ticket, long sizeInByte, String localSavePath, String contentType) {
            handleSizeDetermined(taskType, ticket, sizeInByte, localSavePath, contentType);
        }

        /**
         * Fills in the total size only when it is unknown (no progress or a total of 0 or less),
         * so a known total is never replaced.
         */
        private void handleSizeDetermined(int downloadTaskType, String ticketId, long sizeInByte, String localSavePath, String contentType) {
            SimpleDownloadInfo info = getDownloadInfo(ticketId);
            try {
                AALogUtil.info("DownloadService", "[DownloadServiceProxy]onTaskSizeDetermined"
                        + "|type:" + downloadTaskType
                        + "|ticketId:" + ticketId + "|length:" + sizeInByte
                        + "|savePath:" + localSavePath + "|contenttype:" + contentType
                        + "|info:" + info
                        + "|\n");
            } catch (Throwable e) {

            }
            if (info != null && (info.progress == null || info.progress.totalLength <= 0)) {
                if (info.progress == null) {
                    info.progress = new DownloadResponse();
                }
                info.progress.totalLength = sizeInByte;
            }
        }

        @Override
        public void onTaskFailed(final int downloadTaskType, final String ticketId, final int errorCode, byte[] extMsg,
                                 String localSavePath, final TaskSnapshot taskEntry) {
            ApkDownloadInfo info = getDownloadInfo(ticketId);
            try {
                AALogUtil.info("DownloadService", "[DownloadServiceProxy]onTaskFailed"
                        + "|type:" + downloadTaskType
                        + "|ticketId:" + ticketId
                        + "|erCode:" + errorCode
                        + "|extMsg:" + (extMsg != null ? new String(extMsg) : "")
                        + "|info:" + info + "|\n");
            } catch (Throwable e) {

            }
            // The manager's error code is kept on the info until a later start, pause or success
            // resets it to 0.
            if (info != null) {
                info.state = SimpleDownloadInfo.DownloadState.FAIL;
                info.errorCode = errorCode;
                reportStateChange(info, SimpleDownloadInfo.DownloadState.FAIL);
                DownloadReporter.reportFail(info);
            }
        }

        @Override
        public void onTaskPaused(int taskType, String ticket, TaskSnapshot taskEntry) {
            ApkDownloadInfo info = getDownloadInfo(ticket);
            try {
                AALogUtil.info("DownloadService", "[DownloadServiceProxy]onTaskPaused|type:" + taskType + "|ticketId:" + ticket + "|info:" + info + "|\n");
            } catch (Throwable e) {

            }
            if (info != null) {
                // Only queued or downloading infos move to PAUSED here; infos already paused by
                // pauseDownload or cancelDownload are not reported again.
                if (info.state == SimpleDownloadInfo.DownloadState.QUEUING
                        || info.state == SimpleDownloadInfo.DownloadState.DOWNLOADING) {
                    info.state = SimpleDownloadInfo.DownloadState.PAUSED;
                    info.errorCode = 0;
                    reportState(info, SimpleDownloadInfo.DownloadState.PAUSED);
                }
            }
        }

        @Override
        public void onTaskSucceed(final int downloadTaskType, final String ticketId, String saveFilePath,
                                  String contentType, final TaskSnapshot taskEntry) {
            ApkDownloadInfo info = getDownloadInfo(ticketId);
            try {
                AALogUtil.warn("DownloadService", "[DownloadServiceProxy]onTaskSucceed"
                        + "|type:" + downloadTaskType + "|ticketId:" + ticketId
                        + "|savePath:" + saveFilePath + "|contentType:" + contentType
                        + "|info:" + info + "|\n");
            } catch (Throwable ignored) {

            }

            if (info != null) {
                info.setFilePath(saveFilePath);
                if (info.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                    info.state = SimpleDownloadInfo.DownloadState.COMPLETE;
                }
                info.errorCode = 0;
                // Progress is set to the full length so the UI shows 100% even if the last
                // progress callback was short of the total.
                info.progress.length = info.progress.totalLength;
                saveDownloadInfo(info);
                reportStateChange(info, SimpleDownloadInfo.DownloadState.COMPLETE);
                DownloadReporter.reportSuccess(info);
            }
        }

        public void reportState(ApkDownloadInfo info, SimpleDownloadInfo.DownloadState downloadState) {
            reportStateChange(info, downloadState);
        }
    }

    public void setSpeedLimit(int speedLimit) {
        DownloadManager.getInstance().setSpeedLimit(speedLimit);
        AALogUtil.debug("DownloadService", "setDownloadSpeedLimit=" + speedLimit);
    }

    public void cancelSpeedLimit() {
        DownloadManager.getInstance().cancelSpeedLimit();
        AALogUtil.debug("DownloadService", "cancelDownloadSpeedLimit=");
    }

    /**
     * Runs for every String event on the default EventBus; only "network_change_event" is handled.
     */
    @Subscribe
    public void handNetworkChange(String key) {
        if (!"network_change_event".equals(key)) {
            return;
        }
        final APN aLast = NetInfo.previous.apn;
        final APN aCurrent = NetInfo.current.apn;
        AALogUtil.debug("DownloadService", "handNetworkChange change=" + aLast + ",cur=" + aCurrent);
        // Reaching Wi-Fi resumes auto-resumable downloads whatever the previous network was.
        if (aCurrent == APN.WIFI) {
            resumePausedDownloads(false);
        }
        // Pausing applies only when leaving Wi-Fi or no network for a detected non-Wi-Fi network.
        // Example: WIFI to mobile pauses, while mobile to mobile and WIFI to NO_NETWORK return
        // here.
        if (aLast != APN.WIFI && aLast != APN.NO_NETWORK) {
            return;
        }
        if (aCurrent == APN.WIFI || aCurrent == APN.NO_NETWORK || aCurrent == APN.UN_DETECT) {
            return;
        }

        if (ApkDialogHelper.INSTANCE.shouldCheckWifi()) {
            // vPush true marks the paused downloads auto-resumable, so the next switch to Wi-Fi
            // restarts them.
            boolean hasSendPause = pauseAllDownloads(true);
            if (hasSendPause) {
                EventDispatcher.dispatch("download_network_change", "");
            }
            AALogUtil.debug("DownloadService", "handNetworkChange send Msg change=" + hasSendPause);
        } else {
            AALogUtil.debug("DownloadService", "user choice: not needPauseWhenChangedToNoWifi");
        }
    }

    /**
     * Counts only visible, non-pre-download tasks that are queued or downloading; submitDownload
     * compares this with the manager's running limit.
     */
    public int countActiveTasks() {
        return getActiveDownloads(true).size();
    }

    /**
     * A known ticket gets the listener and, unless already downloading, is resubmitted directly,
     * skipping startDownload's retry and Wi-Fi checks. An unknown ticket is treated as a package
     * name and starts a new download through startDownload.
     */
    public void downloadWithListener(String ticket, AppStateListener listener) {
        ApkDownloadInfo info = getDownloadInfo(ticket);
        if (info != null) {
            AppStateUIProxy.getInstance().addStateListener(info.url, listener);
            if (info.state != SimpleDownloadInfo.DownloadState.DOWNLOADING) {
                submitDownload(info, new StringBuilder());
                DownloadReporter.reportResume(info);
            }
            return;
        }

        ApkDownloadRequest entry = new ApkDownloadRequest();
        entry.packageName = ticket;
        info = ApkDownloadInfo.fromRequestWithListeners(entry, listener);
        startDownload(info);
    }

    /**
     * Removes the cache entry and the manager's task; an unknown ticket makes info null, and the
     * resulting NullPointerException is logged and null is returned.
     */
    public ApkDownloadInfo removeDownloadInfo(String ticket) {
        try {
            ApkDownloadInfo info = downloadCache.remove(ticket);
            DownloadManager.getInstance().deleteTask(info.getTaskType(), info.url);
            return info;
        } catch (NullPointerException e) {
            AALogUtil.warn("DownloadService", "delDownloadInfo" + e.getMessage());
        }
        return null;
    }

    /**
     * Holder class: the instance, its queue thread and its EventBus registration are created on
     * the first getInstance call.
     */
    private final static class SingletonHolder {
        static DownloadService instance = new DownloadService();
    }

    /**
     * Primary store of infos, keyed by ticket; most lookups go through here before falling back to
     * the manager.
     */
    public DownloadInfoCache downloadCache = new DownloadInfoCache();
    public HashMap<Long, String> ticketByTaskId = new HashMap<>();
    private volatile boolean ready = false;
    private TaskCallback taskListener = null;
    DownloadService.DownloadTaskQueue taskQueue = new DownloadTaskQueue();


    /**
     * Cache-only lookup, unlike getDownloadInfo, so it never rebuilds an info from the manager.
     */
    public ApkDownloadInfo peekDownloadInfo(String strTicket) {
        if (!TextUtils.isEmpty(strTicket)) {
            return downloadCache.get(strTicket);
        } else {
            return null;
        }
    }

    /**
     * Only APK infos are removed; deleteFile decides whether the downloaded file goes too.
     */
    public void deleteDownloadInfo(String ticket, boolean deleteFile) {
        try {
            final StringBuilder sb = new StringBuilder(
                    "[DownloadServiceProxy]deleteDownloadInfo|ticket:"
                            + ticket);
            if (!TextUtils.isEmpty(ticket)) {
                SimpleDownloadInfo info = peekDownloadInfo(ticket);
                sb.append("|info:").append(info);
                if (info != null) {
                    sb.append("|type:").append(info.downloadType);
                    if (info.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                        removeTask(info.url, deleteFile);
                    }
                }
            }
            AALogUtil.info("DownloadService", sb.append("|\n").toString());
        } catch (Throwable e) {
        }
    }

    /**
     * Removes the cache entry first, then cancels the manager task. afterInstall and
     * showDeleteToast are only logged here.
     */
    public void deleteAppDownloadInfo(String ticket,
                                      boolean force,
                                      boolean afterInstall,
                                      boolean showDeleteToast) {
        try {
            final StringBuilder sb = new StringBuilder(
                    "[DownloadServiceProxy]deleteAppDownloadInfo|ticket:"
                            + ticket + "|force:" + force + "|afterInstall:"
                            + afterInstall + "|showDeleteToast:"
                            + showDeleteToast
            );

            if (!TextUtils.isEmpty(ticket)) {
                ApkDownloadInfo info = downloadCache.remove(ticket);
                sb.append("|info:").append(info);
                if (info != null) {

                    DownloadManager.getInstance().cancelTask(info.getTaskType(), ticket);
                    // Without force (and not an update) the task is forgotten but its file stays.
                    if (!force && !info.isUpdate()) {
                        DownloadManager.getInstance().removeTaskRecord(info.getTaskType(), ticket);
                    } else {
                        DownloadManager.getInstance().deleteTask(info.getTaskType(), ticket);
                        // For APKs rebuilt from the manager, packageName holds the saved file's
                        // full path, so the downloaded file is removed.
                        DownloadFileUtil.deleteFile(info.packageName);
                    }
                }
            }
            AALogUtil.info("DownloadService", sb.append("|\n").toString());
        } catch (Throwable e) {
        }
    }

    /**
     * For the APK type without noAPK every cached info is returned, plugins included; callers
     * needing APKs only re-check downloadType. Otherwise infos are matched by type ordinal, and
     * noAPK also drops invisible and wise pre-download entries.
     */
    public List<ApkDownloadInfo> getDownloadInfosByType(int type, boolean noAPK) {
        List<ApkDownloadInfo> list = new ArrayList<ApkDownloadInfo>();
        if (type == SimpleDownloadInfo.DownloadType.APK.ordinal() && !noAPK) {
            try {
                list.addAll(downloadCache.downloadInfos.values());
            } catch (OutOfMemoryError e) {
                System.gc();
            }
            return list;
        }
        for (String ticket : downloadCache.keys()) {
            if (TextUtils.isEmpty(ticket)) {
                continue;
            }
            ApkDownloadInfo info = downloadCache.get(ticket);
            if (info != null && info.downloadType.ordinal() == type && !(noAPK
                    && (!info.isVisible || info.isWisePreDownload()))) {
                list.add(downloadCache.get(ticket));
            }
        }
        return list;
    }

    public List<ApkDownloadInfo> getDownloadInfosOfType(SimpleDownloadInfo.DownloadType type) {
        return getDownloadInfosByType(type.ordinal(), false);
    }

    /**
     * Falls back to restoring from the manager when the ticket is not cached, and that path caches
     * the result.
     */
    public ApkDownloadInfo getDownloadInfo(String strTicket) {
        if (TextUtils.isEmpty(strTicket)) {
            return null;
        }
        if (downloadCache.contains(strTicket)) {
            return downloadCache.get(strTicket);
        } else {
            return restoreDownloadInfo(strTicket);
        }
    }

    public List<ApkDownloadInfo> getAllDownloadInfos() {
        List<ApkDownloadInfo> list = new ArrayList<ApkDownloadInfo>();
        for (String ticket : downloadCache.keys()) {
            if (TextUtils.isEmpty(ticket)) {
                continue;
            }
            ApkDownloadInfo info = downloadCache.get(ticket);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }


    public void removeTask(String ticket, boolean force) {
        removeAppDownloadInfo(ticket, force, false);
    }

    public void removeAppDownloadInfo(String ticket,
                                      boolean force,
                                      boolean showDeleteToast) {
        deleteAppDownloadInfo(ticket, force, false, showDeleteToast);
    }

    /**
     * Deletes, together with their files, all infos in the same group with a lower versionCode.
     * Example: starting version 12 removes a cached version 10 of the same package.
     */
    public void removeOlderVersions(ApkDownloadInfo info) {
        List<ApkDownloadInfo> infoList = getApkInfosByGroup(info.packageName2);
        if (infoList != null) {
            // The group list is a separate copy, so removeTask changing the cache does not disturb
            // this loop.
            for (ApkDownloadInfo older : infoList) {
                if (older.versionCode < info.versionCode) {
                    removeTask(older.url, true);
                }
            }
        }
    }

    public void handleOlderVersions(ApkDownloadInfo info) {
        if (info.downloadType == SimpleDownloadInfo.DownloadType.APK) {
            removeOlderVersions(info);
        }
    }

    /**
     * Returns the first APK in the group whose versionCode matches exactly, or null.
     */
    public ApkDownloadInfo findApkByVersionCode(String strPackageName,
                                             int nAPKVersionCode) {
        List<ApkDownloadInfo> infos = getApkInfosByGroup(strPackageName);
        if (CollectionUtil.isEmpty(infos)) {
            return null;
        }
        for (ApkDownloadInfo info : infos) {
            if (info.downloadType != SimpleDownloadInfo.DownloadType.APK) {
                continue;
            }
            if (info.versionCode == nAPKVersionCode) {
                return info;
            }
        }

        return null;
    }

    /**
     * Returns null for an empty group name or when no infos are cached at all, and an empty list
     * when none match. The type is checked again because the source list can contain plugins.
     */
    public List<ApkDownloadInfo> getApkInfosByGroup(String downloadGroup) {
        if (TextUtils.isEmpty(downloadGroup)) {
            return null;
        }
        List<ApkDownloadInfo> infos = Collections.synchronizedList(getDownloadInfosOfType(SimpleDownloadInfo.DownloadType.APK));
        synchronized (infos) {
            Iterator<ApkDownloadInfo> it;
            if (!infos.isEmpty()) {
                List<ApkDownloadInfo> tmpInfos = new ArrayList<ApkDownloadInfo>();
                for (it = infos.iterator(); it.hasNext(); ) {
                    ApkDownloadInfo info = it.next();
                    if (info != null && info.downloadType == SimpleDownloadInfo.DownloadType.APK &&
                            !(TextUtils.isEmpty(info.packageName2))
                            && info.packageName2.equals(downloadGroup)) {
                        tmpInfos.add(info);
                    }
                }
                return tmpInfos;
            } else {
                return null;
            }
        }
    }

}
