/*
 * Stores super-resolution model entities in SharedPreferences and reads them back. Each preference
 * read and write runs as a task on the supplied executor, so results reach callers only through
 * callbacks. Saving adds the id to a JSON id set and writes two records, committed together by one
 * apply(). A single lookup follows id to packageName to entity, and treats any missing link,
 * unreadable payload or entity whose srType is 0 as a miss. Removal edits only the id set and the
 * per-id link.
 */
package com.tencent.gamematrix.gmcg.superresolution.data.datasource;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.collection.ArraySet;

import com.google.gson.reflect.TypeToken;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.CGJsonUtil;
import com.tencent.gamematrix.gmcg.superresolution.domain.entity.SRModelEntity;
import com.tencent.gamematrix.gmcg.superresolution.domain.repository.DataSourceLevel;
import com.tencent.gamematrix.gmcg.superresolution.domain.repository.OnSRModelEntityRetrieveCallback;
import com.tencent.gamematrix.gmcg.superresolution.domain.repository.OnSRModelEntitySetRetrieveCallback;
import com.tencent.gamematrix.gmcg.superresolution.domain.repository.RetrieveSRModelEntityDataSource;
import com.tencent.gamematrix.gmcg.superresolution.domain.repository.SaveSRModelEntityDataSource;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * SRModelEntity的SharePreferences数据源
 */
public class SRModelEntityPrefDataSource implements RetrieveSRModelEntityDataSource,
        SaveSRModelEntityDataSource {

    /**
     * game_matrix_id => game_name 映射保存的Key
     */
    private static final String PREF_KEY_GAME_MATRIX_ID_GAME_NAME = "sr.game.matrix.id.game.name";

    /**
     * 保存gameMatrixIdSet的Key
     */
    private static final String PREF_KEY_GAME_MATRIX_IDS = "sr.game.matrix.ids";

    /**
     * game_name => model 映射保存的Key
     */
    private static final String PREF_GAME_NAME_SR_MODEL = "sr.game.name.model";
    /**
     * Storage layout: the id set is kept as JSON, each priveLinId maps to a packageName, and
     * each packageName maps to a Base64 JSON entity. Ids that share a packageName therefore share
     * one entity record.
     */
    private final SharedPreferences mSharePreferences;
    /**
     * Each public method posts one task here and returns at once, so callbacks run on whatever
     * thread the executor uses.
     */
    private final Executor mExecutor;

    public SRModelEntityPrefDataSource(SharedPreferences sharedPreferences, Executor executor) {
        mSharePreferences = sharedPreferences;
        mExecutor = executor;
    }

    /**
     * 与线程池异步调用，回调执行到 {@link #doCallback(SRModelEntity, OnSRModelEntityRetrieveCallback)} 结束
     */
    @Override
    public void retrieveSRModelEntity(String priveLinId, OnSRModelEntityRetrieveCallback callback) {
        CGLog.i("查询" + priveLinId + "在Perf中的存储信息");
        // An empty id returns before any task is queued, so the callback is never invoked in this
        // case.
        if (TextUtils.isEmpty(priveLinId)) {
            return;
        }
        mExecutor.execute(() -> {
            // 先读取 game_matrix_id 对应的 game_name
            String gmGameNamePrefKey = getPriveLinIdGameNamePrefKey(priveLinId);
            // The empty default lets one isEmpty check cover both a missing key and a stored empty
            // name.
            String gameName = mSharePreferences.getString(gmGameNamePrefKey, "");
            CGLog.i("Retrieve " + gmGameNamePrefKey + ": " + gameName);
            if (TextUtils.isEmpty(gameName)) {
                doCallback(null, callback);
                return;
            }

            // 通过 game_name 获取 SRModelEntity
            String gameNameSRModelPrefKey = getGameNameSRModelPrefKey(gameName);
            String srModelStr = mSharePreferences.getString(gameNameSRModelPrefKey, "");
            CGLog.i("Retrieve " + gameNameSRModelPrefKey + ": " + srModelStr);
            if (TextUtils.isEmpty(srModelStr)) {
                doCallback(null, callback);
                return;
            }

            // 解析 SRModelEntity
            SRModelEntity srModelEntity = CGJsonUtil.fromJson(new String(Base64.decode(srModelStr, Base64.DEFAULT)), SRModelEntity.class);
            if (srModelEntity == null) {
                doCallback(null, callback);
                return;
            }

            // 兼容旧版本的缓存没有srType的情况
            if (srModelEntity.isNone()) {
                CGLog.i("兼容旧版本SRModelEntity缓存没有srType的情况");
                // An srType of 0 matches none of the model types, so the entry is reported as
                // null, exactly like a missing record.
                doCallback(null, callback);
                return;
            }
            doCallback(srModelEntity, callback);
        });
    }

    @Override
    public void retrieveSRModelEntitySet(OnSRModelEntitySetRetrieveCallback callback) {
        mExecutor.execute(() -> {
            Set<String> priveLinIdSet = getPriveLinIdSet();
            // The map is keyed by id, so two ids that share a packageName each get their own
            // entry, decoded from the same record.
            Map<String, SRModelEntity> result = new ConcurrentHashMap<>();
            // An empty id set still yields an empty map through the callback rather than no call.
            if (priveLinIdSet.isEmpty()) {
                if (callback != null) {
                    callback.onRetrieve(result);
                }
                return;
            }

            // Any id whose link or record is missing or unparsable is skipped silently. Unlike the
            // single lookup, entities with srType 0 are kept here.
            for (String priveLinId : priveLinIdSet) {
                // 读取 game_matrix_id 对应的 game_name
                String gmGameNamePrefKey = getPriveLinIdGameNamePrefKey(priveLinId);
                String gameName = mSharePreferences.getString(gmGameNamePrefKey, "");
                if (TextUtils.isEmpty(gameName)) {
                    continue;
                }

                // 通过 game_name 获取 SRModelEntity
                String gameNameSRModelPrefKey = getGameNameSRModelPrefKey(gameName);
                String srModelStr = mSharePreferences.getString(gameNameSRModelPrefKey, "");
                if (TextUtils.isEmpty(srModelStr)) {
                    continue;
                }

                // 解析 SRModelEntity
                SRModelEntity srModelEntity = CGJsonUtil.fromJson(new String(Base64.decode(srModelStr, Base64.DEFAULT)), SRModelEntity.class);
                if (srModelEntity == null) {
                    continue;
                }

                result.put(priveLinId, srModelEntity);
            }

            if (callback != null) {
                callback.onRetrieve(result);
            }
        });
    }

    @Override
    public void saveSRModelEntity(String priveLinId, SRModelEntity srModelEntity) {
        mExecutor.execute(() -> {
            // A null entity or an empty id ends the task with no write and no log.
            if (srModelEntity == null) {
                return;
            }

            try {
                if (TextUtils.isEmpty(priveLinId)) {
                    return;
                }

                // Adding an id that is already present leaves the set unchanged, but its link and
                // record are still rewritten.
                Set<String> gameIdsSet = getPriveLinIdSet();
                gameIdsSet.add(priveLinId);

                SharedPreferences.Editor editor = mSharePreferences.edit();

                // The set is rewritten only when serialization gives a non-empty string; otherwise
                // the stored set is left as it was.
                String gameIdsSetStr = CGJsonUtil.toJson(gameIdsSet);
                if (!TextUtils.isEmpty(gameIdsSetStr)) {
                    editor.putString(PREF_KEY_GAME_MATRIX_IDS, gameIdsSetStr);
                }
                CGLog.i("Save " + PREF_KEY_GAME_MATRIX_IDS + ": " + gameIdsSetStr);

                String noClearSRModelStr = CGJsonUtil.toJson(srModelEntity);
                // The record is keyed by packageName, not by id, so saving another id for the same
                // package overwrites the shared record.
                String gameNameSRModelPrefKey = getGameNameSRModelPrefKey(srModelEntity.packageName);
                editor.putString(gameNameSRModelPrefKey, Base64.encodeToString(noClearSRModelStr.getBytes(), Base64.DEFAULT));
                CGLog.i("Save " + gameNameSRModelPrefKey + ": " + noClearSRModelStr);

                String priveLinIdGameNamePrefKey = getPriveLinIdGameNamePrefKey(priveLinId);
                editor.putString(priveLinIdGameNamePrefKey, srModelEntity.packageName);
                CGLog.i("Save " + priveLinIdGameNamePrefKey + ": " + srModelEntity.packageName);

                // One apply() updates all three keys in memory at once and writes them to disk in
                // the background. An exception thrown before this line leaves the preferences
                // untouched and is only logged.
                editor.apply();
            } catch (Exception e) {
                CGLog.e("saveSRModelEntity: " + e.getMessage());
            }
        });
    }

    @Override
    public void removeSRModelEntity(String priveLinId) {
        mExecutor.execute(() -> {
            try {
                SharedPreferences.Editor editor = mSharePreferences.edit();

                Set<String> gameIdsSet = getPriveLinIdSet();
                // Removing an id that is not in the set changes nothing, and the set is written
                // back unchanged.
                gameIdsSet.remove(priveLinId);

                String gameIdsSetStr = CGJsonUtil.toJson(gameIdsSet);
                if (!TextUtils.isEmpty(gameIdsSetStr)) {
                    editor.putString(PREF_KEY_GAME_MATRIX_IDS, gameIdsSetStr);
                }
                CGLog.i("Save " + PREF_KEY_GAME_MATRIX_IDS + ": " + gameIdsSetStr);

                String priveLinIdGameNamePrefKey = getPriveLinIdGameNamePrefKey(priveLinId);
                CGLog.i("Remove " + priveLinIdGameNamePrefKey);
                // Only the id's link is removed. The packageName record stays, so other ids linked
                // to it still resolve.
                editor.remove(priveLinIdGameNamePrefKey);

                editor.apply();
            } catch (Exception e) {
                CGLog.e("removeSRModelEntity: " + e.getMessage());
            }
        });
    }

    @Override
    public void removeSRModelEntities(Set<String> priveLinIdSet) {
        // Null or empty input returns before anything is queued.
        if (priveLinIdSet == null || priveLinIdSet.isEmpty()) {
            return;
        }
        mExecutor.execute(() -> {
            try {
                Set<String> oldPriveLinIdSet = getPriveLinIdSet();
                // Ids in the argument that were never stored are ignored by removeAll, and
                // removing their link keys below has no effect.
                oldPriveLinIdSet.removeAll(priveLinIdSet);

                SharedPreferences.Editor editor = mSharePreferences.edit();

                String gameIdsSetStr = CGJsonUtil.toJson(oldPriveLinIdSet);
                if (!TextUtils.isEmpty(gameIdsSetStr)) {
                    editor.putString(PREF_KEY_GAME_MATRIX_IDS, gameIdsSetStr);
                }
                CGLog.i("Save " + PREF_KEY_GAME_MATRIX_IDS + ": " + gameIdsSetStr);

                for (String priveLinId : priveLinIdSet) {
                    String priveLinIdGameNamePrefKey = getPriveLinIdGameNamePrefKey(priveLinId);
                    CGLog.i("Remove " + priveLinIdGameNamePrefKey);
                    editor.remove(priveLinIdGameNamePrefKey);
                }

                editor.apply();
            } catch (Exception e) {
                CGLog.e("removeSRModelEntity: " + e.getMessage());
            }
        });
    }

    /**
     * Every single-entity result, hit or miss, is reported with DataSourceLevel.Disk. A null
     * callback drops the result.
     */
    private void doCallback(SRModelEntity srModelEntity, OnSRModelEntityRetrieveCallback callback) {
        if (callback != null) {
            callback.onRetrieve(srModelEntity, DataSourceLevel.Disk);
        }
    }

    // 从SharedPreferences读取gameMatrixId集合，无数据时返回空集合
    private Set<String> getPriveLinIdSet() {
        TypeToken typeToken = new TypeToken<Set<String>>() {
        };
        Type type = typeToken.getType();

        String str = mSharePreferences.getString(PREF_KEY_GAME_MATRIX_IDS, "");
        CGLog.i("Load " + PREF_KEY_GAME_MATRIX_IDS + ": " + str);

        // The TypeToken supplies the generic Set<String> type so the JSON array parses into
        // strings. A null result becomes a new empty ArraySet, so callers can add or remove
        // directly.
        Set<String> set = CGJsonUtil.fromJson(str, type);
        if (set == null) {
            set = new ArraySet<>();
        }
        return set;
    }

    private String getPriveLinIdGameNamePrefKey(String priveLinId) {
        // Joins the parts with dots; for example, id "42" gives "sr.game.matrix.id.game.name.42".
        return TextUtils.join(".", new Object[]{PREF_KEY_GAME_MATRIX_ID_GAME_NAME, priveLinId});
    }

    private String getGameNameSRModelPrefKey(String gameName) {
        // For example, package "com.a.b" gives "sr.game.name.model.com.a.b".
        return TextUtils.join(".", new Object[]{PREF_GAME_NAME_SR_MODEL, gameName});
    }
}
