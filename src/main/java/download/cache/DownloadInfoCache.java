/*
 * Keeps download records by key in a map, plus a list of just those whose downloadType is APK. put
 * and remove update both under one shared lock, so the list follows the APK entries of the map.
 * When an APK entry is replaced or removed, the old object leaves the list before any new one is
 * added. Readers get the live map views and the list itself, so iterating them happens outside the
 * lock.
 */
package download.cache;

import android.text.TextUtils;

import com.tencent.ehe.download.apk.ApkDownloadInfo;
import com.tencent.ehe.download.apk.SimpleDownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadInfoCache {
    /**
     * APK-type records that are also held in downloadInfos; this list is written only inside put
     * and remove while lock is held.
     */
    public List<ApkDownloadInfo> apkDownloadInfos = new ArrayList<>();
    public ConcurrentHashMap<String, ApkDownloadInfo> downloadInfos = new ConcurrentHashMap<>();

    /**
     * Guards both collections together; it is public, so outside code can synchronize on it while
     * walking the views returned below.
     */
    public final Object lock = new Object();

    public boolean contains(String key) {
        synchronized (lock) {
            return downloadInfos.containsKey(key);
        }
    }

    public ApkDownloadInfo get(String key) {
        synchronized (lock) {
            return downloadInfos.get(key);
        }
    }

    public Set<Map.Entry<String, ApkDownloadInfo>> entries() {
        synchronized (lock) {
            // Returns the map's live entry view; the lock covers only the fetch, and later changes
            // to the map show through it.
            return downloadInfos.entrySet();
        }
    }

    public List<ApkDownloadInfo> apkDownloadList() {
        synchronized (lock) {
            // Returns the list itself, not a copy, so iterating it is unprotected against a
            // concurrent put or remove unless the caller holds lock.
            return apkDownloadInfos;
        }
    }

    public Set<String> keys() {
        synchronized (lock) {
            return downloadInfos.keySet();
        }
    }

    public ApkDownloadInfo put(String key, ApkDownloadInfo downloadInfo) {
        synchronized (lock) {
            // A null record or a null or empty key is ignored and null is returned, the same
            // result as a fresh insert, so the return value can't tell the two apart.
            if (downloadInfo == null || TextUtils.isEmpty(key)) {
                return null;
            }
            ApkDownloadInfo old = downloadInfos.put(key, downloadInfo);
            // When an entry replaces an old APK one under the same key, the old one is taken out
            // of the list first so it is not listed twice or left behind.
            if (old != null && old.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                apkDownloadInfos.remove(old);
            }
            // Non-APK records go only into the map. Example: putting an APK record under "a" when
            // "a" already held another APK record leaves only the new one in the list.
            if (downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                apkDownloadInfos.add(downloadInfo);
            }
            return old;
        }

    }

    public ApkDownloadInfo remove(Object key) {
        synchronized (lock) {
            // The key goes straight to ConcurrentHashMap, which throws NullPointerException for a
            // null key; an absent key returns null and leaves the list unchanged.
            ApkDownloadInfo old = downloadInfos.remove(key);
            if (old != null && old.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                apkDownloadInfos.remove(old);
            }
            return old;
        }
    }

    @Override
    public String toString() {
        synchronized (lock) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("apkDownloadInfos");
                stringBuilder.append(", size=");
                stringBuilder.append(apkDownloadInfos.size());
                stringBuilder.append("{\n");
                for (ApkDownloadInfo apkDownloadInfo : apkDownloadInfos) {
                    stringBuilder.append(apkDownloadInfo.toString());
                    stringBuilder.append("\n");
                }
                stringBuilder.append("}\n");

                stringBuilder.append("downloadInfos");
                stringBuilder.append(", size=");
                stringBuilder.append(downloadInfos.keySet().size());
                stringBuilder.append("{\n");
                for (String key : downloadInfos.keySet()) {
                    stringBuilder.append(downloadInfos.get(key).toString());
                    stringBuilder.append("\n");
                }
                stringBuilder.append("}\n");
                return stringBuilder.toString();
            } catch (Throwable throwable) {
                return "";
            }

        }

    }


}
