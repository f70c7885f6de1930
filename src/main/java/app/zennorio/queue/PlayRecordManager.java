/*
 * Keeps a rolling comma-separated list of play durations in a key-value store reached through the
 * current GameSession's config. recordPlayTime rejects non-positive durations, fetches the store
 * and splits the saved string. buildRecord then trims and appends, and the result is written back
 * under one fixed key, with the time spent logged. getInstance creates the single instance lazily.
 */
package app.zennorio.queue;

import android.text.TextUtils;

import app.zennorio.linker.ZennoRioConfig;
import app.zennorio.linker.GameSession;

public class PlayRecordManager {
    private static volatile PlayRecordManager instance;

    // Drops the oldest entry once ten are stored, then appends the new time.
    private static String buildRecord(String existingRecord, String[] parts, long currentTime) {
        // A non-empty record that does not start with "1" yields an empty string, which
        // recordPlayTime then saves in place of the old record.
        if (!TextUtils.isEmpty(existingRecord) && !existingRecord.startsWith("1")) {
            return "";
        }
        String result = existingRecord;
        // Removes the first field plus its comma: with parts[0] = "100", substring(4) strips
        // "100,". This happens only when there are exactly ten fields.
        if (parts.length == 10) {
            result = result.substring(parts[0].length() + 1);
        }
        // Example: existing "100,200," with time 300 gives "100,200,300,", and every entry ends
        // with a comma.
        return result + currentTime + ",";
    }

    /**
     * Returns null when the session has no config or the config has no stats sink, and
     * recordPlayTime then skips silently.
     */
    private storage.KeyValueStore getRecordStorage() {
        ZennoRioConfig config = GameSession.getInstance().getConfig();
        if (config == null) {
            return null;
        }
        storage.KeyValueStore kvStore = config.getStatsSink();
        if (kvStore == null) {
            return null;
        }
        return kvStore;
    }

    public static PlayRecordManager getInstance() {
        if (instance == null) {
            // Double-checked locking: the volatile field makes the instance built inside the lock
            // visible to threads that skip the lock.
            synchronized (app.zennorio.queue.PlayRecordManager.class) {
                if (instance == null) {
                    instance = new app.zennorio.queue.PlayRecordManager();
                }
            }
        }
        return instance;
    }

    private PlayRecordManager() {
    }

    public void recordPlayTime(long duration) {
        long startTime = System.currentTimeMillis();
        // Checked before storage is touched, so zero or negative durations never reach the store.
        if (duration <= 0) {
            logging.Logger2.info("PlayRecordManager", "time is invalid, skip insert");
            return;
        }
        storage.KeyValueStore kvStore = getRecordStorage();
        if (kvStore == null) {
            return;
        }
        String originalString = "";
        String storedString = kvStore.getString("key_latest_cloud_game_play_times", "");
        String[] timeArray = new String[]{};
        // split drops the trailing empty field, so "100,200," gives two parts, which is the count
        // buildRecord compares with ten. An empty saved value leaves both inputs empty and a new
        // list starts.
        if (!TextUtils.isEmpty(storedString)) {
            timeArray = storedString.split(",");
            originalString = storedString;
        }
        String tempTime = buildRecord(originalString, timeArray, duration);
        logging.Logger2.info("PlayRecordManager", "insertTime=[" + duration + "], originalString=[" + originalString + "], tempTime=[" + tempTime + "]");
        kvStore.putString("key_latest_cloud_game_play_times", tempTime);
        logging.Logger2.info("PlayRecordManager", "insertZennoRioPlayTimes cost=" + (System.currentTimeMillis() - startTime));
    }
}
