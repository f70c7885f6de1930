/*
 * Fans download state changes out to UI listeners registered per package name. The singleton
 * registers itself on the default EventBus when it is built, and handleEvent maps each
 * DownloadEvent type string to an AppState before calling notifyStateChanged. notifyStateChanged
 * reads listenerMap under the read lock. addStateListener takes the write lock, first purges
 * references the garbage collector has put on staleRefQueue, and then adds the listener unless
 * that package already holds it. Listeners are held only weakly, so one stays registered only
 * while other code still references it.
 */
package com.tencent.ehe.download.apk;

import android.text.TextUtils;

import com.tencent.ehe.download.utils.AppState;
import com.tencent.ehe.utils.AALogUtil;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;
import event.DownloadEvent;
import collectionutil.CollectionUtil;

public class AppStateUIProxy {
    private AppStateUIProxy() {
        EventBus.getDefault().register(this);
    }

    /**
     * addStateListener holds the write lock exclusively, while notifyStateChanged calls share the
     * read lock and can run at the same time.
     */
    private ReadWriteLock stateLock = new ReentrantReadWriteLock();
    /**
     * Maps a package name to weak references of its listeners. An entry is created along with its
     * first reference, and removeStaleRefs removes it once its list becomes empty.
     */
    private final ConcurrentHashMap<String, ArrayList<WeakReference<AppStateListener>>> listenerMap =
            new ConcurrentHashMap<>();
    /**
     * Each WeakReference built in addStateListener is registered with this queue, so the collector
     * enqueues it after its listener is cleared. Polling this queue is the only way dead
     * references leave listenerMap.
     */
    private final ReferenceQueue<AppStateListener> staleRefQueue = new ReferenceQueue<>();

    /**
     * Runs on completion. The record is saved and DOWNLOADED_SUCC sent only when prepareInstall
     * returns true. On false, listeners hear nothing; on an exception, FAIL is sent.
     */
    private void verifyDownloaded(String packageName) {
        ApkDownloadInfo downloadInfo = DownloadService.getInstance().getDownloadInfo(packageName);
        // With no stored record for the package, nothing is verified and no listener is told
        // anything.
        if (downloadInfo != null) {
            boolean checkSuccess = false;

            try {
                checkSuccess = downloadInfo.prepareInstall();
                if (checkSuccess) {
                    DownloadService.getInstance().saveDownloadInfo(downloadInfo);
                    notifyStateChanged(packageName, AppState.DOWNLOADED_SUCC);
                }

            } catch (Exception e) {
                AALogUtil.error("AppStateUIProxy", "checkValid:" + e);
                notifyStateChanged(packageName, AppState.FAIL);
            }

        }
    }


    /**
     * Called from addStateListener with the write lock held, which is what makes this get-then-put
     * sequence consistent.
     */
    private void addListenerRef(WeakReference<AppStateListener> ref, String packageName) {
        ArrayList<WeakReference<AppStateListener>> list = listenerMap.get(packageName);
        if (list != null) {
            list.add(ref);
        } else {
            list = new ArrayList<>();
            list.add(ref);
            listenerMap.put(packageName, list);
        }
    }

    /**
     * it walks a copy of the live list, so removing from the live list here cannot disturb the
     * iteration.
     */
    private void removeStaleRefs(Iterator<WeakReference<AppStateListener>> it,
                                 Reference<? extends AppStateListener> ref,
                                 String packageName) {
        ArrayList<WeakReference<AppStateListener>> list = listenerMap.get(packageName);
        while (it.hasNext()) {
            WeakReference<AppStateListener> weakRef = it.next();
            // Matches by identity, because the queue hands back the exact reference object that
            // was registered.
            if (weakRef == ref) {
                list.remove(weakRef);
            }
        }

        // Dropping the empty key makes notifyStateChanged find no list for the package.
        if (list.size() == 0) {
            listenerMap.remove(packageName);
        }
    }

    /**
     * 增加state listenerMap，使用弱引用，包名加弱引用组成map
     * 此方式添加监听不需要删除
     * 为获取下载状态
     */
    public void addStateListener(String packageName, AppStateListener listener) {
        if (listener != null && !TextUtils.isEmpty(packageName)) {
            Lock lock = stateLock.writeLock();
            lock.lock();
            try {
                Reference<? extends AppStateListener> ref;
                // 检查队列中哪些reference已经被回收，并将reference从listenerMap中删除
                while ((ref = staleRefQueue.poll()) != null) {
                    Iterator<String> it = listenerMap.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        ArrayList<WeakReference<AppStateListener>> list = listenerMap.get(key);
                        // Copied because removeStaleRefs removes from the live list while
                        // iterating.
                        ArrayList<WeakReference<AppStateListener>> listCopy = new ArrayList<>();
                        listCopy.addAll(list);
                        removeStaleRefs(listCopy.iterator(), ref, key);
                    }
                }

                // Referents are compared by identity. Adding the same listener twice for one
                // package does nothing, but a different package gets its own reference.
                if (listenerMap.containsKey(packageName)) {
                    // 查看listenerMap中应用包名对应的链表中是否已经存在要新增的listener
                    Iterator<WeakReference<AppStateListener>> iter = listenerMap.get(packageName).iterator();
                    while (iter.hasNext()) {
                        WeakReference<AppStateListener> curRef = iter.next();
                        AppStateListener curListener = curRef.get();
                        if (curListener == listener) {
                            // Returning here still releases the lock in the finally block.
                            return;
                        }
                    }
                    ref = new WeakReference<>(listener, staleRefQueue);
                    addListenerRef((WeakReference<AppStateListener>) ref, packageName);
                } else {
                    ref = new WeakReference<>(listener, staleRefQueue);
                    ArrayList<WeakReference<AppStateListener>> list =
                            new ArrayList<>();
                    list.add((WeakReference<AppStateListener>) ref);
                    listenerMap.put(packageName, list);
                }
            } catch (Exception e) {
                AALogUtil.error("AppStateUIProxy", "addDownloadUIStateListener:" + e);
            } finally {
                lock.unlock();
            }
        }
    }


    /**
     * Works on a snapshot, so a referent cleared during the loop appears as null and is skipped.
     */
    public void notifyStateChanged(String packageName, AppState state) {
        DownloadService.getInstance().getDownloadInfo(packageName);
        Lock lock = stateLock.readLock();
        lock.lock();
        try {
            if (CollectionUtil.isEmpty(listenerMap)) {
                return;
            }
            ArrayList<WeakReference<AppStateListener>> list = listenerMap.get(packageName);
            if (list != null) {
                ArrayList<AppStateListener> ls = new ArrayList<>();
                for (WeakReference<AppStateListener> ref : list) {
                    if (ref != null) {
                        ls.add(ref.get());
                    }
                }

                for (AppStateListener listener : ls) {
                    if (listener != null) {
                        // Callbacks run on the calling thread with the read lock held. A callback
                        // that calls addStateListener on the same thread would wait for the write
                        // lock, because ReentrantReadWriteLock cannot upgrade a read lock.
                        listener.onStateChanged(packageName, state);
                    }
                }
            }



        } catch (Exception e) {
            // A listener that throws stops delivery to the remaining listeners in ls, and the
            // exception is logged here.
            AALogUtil.error("AppStateUIProxy", "notifyStateChanged:" + e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * EventBus calls this for every posted DownloadEvent. Unknown type strings fall through to
     * default and are ignored.
     */
    @Subscribe
    public void handleEvent(DownloadEvent downloadEvent) {
        String type = downloadEvent.type;
        String packageName = downloadEvent.packageName;

        switch (type) {
            case "download_start":
            case "download_downloading":
                notifyStateChanged(packageName, AppState.DOWNLOADING);
                break;
            case "download_pause":
                notifyStateChanged(packageName, AppState.PAUSED);
                break;
            case "download_comlete":
                // A completion is not forwarded directly. Listeners hear DOWNLOADED_SUCC or FAIL
                // only after verifyDownloaded checks the file.
                verifyDownloaded(packageName);
                break;
            case "download_queuing":
                notifyStateChanged(packageName, AppState.QUEUING);
                break;
            case "download_success":
                notifyStateChanged(packageName, AppState.DOWNLOADED_SUCC);
                break;
            case "download_fail":
                notifyStateChanged(packageName, AppState.FAIL);
                break;
            default:
                // do nothing
        }
    }

    /**
     * The holder class is initialised on the first getInstance call, which builds the one instance
     * and subscribes it to EventBus at that moment.
     */
    private static class InstanceHolder {
        static AppStateUIProxy INSTANCE = new AppStateUIProxy();
    }

    public static AppStateUIProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
