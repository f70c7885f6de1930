/*
 * Stores super-resolution configs per priveLinId across memory, pref and remote data sources, plus
 * an in-memory blacklist of ids. The remote path fetches first: a null result blacklists the id,
 * and a non-null one is compared by the selector against the first cached copy found, memory
 * before pref. The local path checks the blacklist, then memory, then pref, and never goes to the
 * network. retrieveSRModelEntitySet brings the blacklist into line with the remote list and purges
 * blacklisted ids from pref. Saves write memory before pref.
 */
package com.tencent.gamematrix.gmcg.superresolution.domain.repository;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.superresolution.domain.entity.SRModelEntity;
import com.tencent.gamematrix.gmcg.superresolution.domain.interactor.SRModelEntitySelector;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SRModelEntityRepository {
    /**
     * The synchronizedSet wrapper makes single add, remove and contains calls atomic. The set
     * exists only in memory; remote null results and retrieveSRModelEntitySet fill it.
     */
    private final Set<String> mBlackList = Collections.synchronizedSet(new HashSet<>());
    private final SaveSRModelEntityDataSource mSaveMemoryDataSource;
    private final SaveSRModelEntityDataSource mSavePrefDataSource;
    private final RetrieveSRModelEntityDataSource mRetrieveMemoryDataSource;
    private final RetrieveSRModelEntityDataSource mRetrievePrefDataSource;
    private final RetrieveSRModelEntityDataSource mRetrieveRemoteDataSource;
    /**
     * Receives the cached entity first and the remote one second. The callers then test which
     * instance came back by identity.
     */
    private final SRModelEntitySelector mSRModelEntitySelector;

    public SRModelEntityRepository(
            SaveSRModelEntityDataSource saveSRModelEntityMemoryDataSource,
            SaveSRModelEntityDataSource saveSRModelEntityPrefDataSource,
            RetrieveSRModelEntityDataSource retrieveSRModelEntityMemoryDataSource,
            RetrieveSRModelEntityDataSource retrieveSRModelEntityPrefDataSource,
            RetrieveSRModelEntityDataSource retrieveSRModelEntityRemoteDataSource,
            SRModelEntitySelector srModelEntitySelector
    ) {
        this.mSaveMemoryDataSource = saveSRModelEntityMemoryDataSource;
        this.mSavePrefDataSource = saveSRModelEntityPrefDataSource;
        this.mRetrieveMemoryDataSource = retrieveSRModelEntityMemoryDataSource;
        this.mRetrievePrefDataSource = retrieveSRModelEntityPrefDataSource;
        this.mRetrieveRemoteDataSource = retrieveSRModelEntityRemoteDataSource;
        this.mSRModelEntitySelector = srModelEntitySelector;
    }

    /**
     * Every branch ends in exactly one doEntityCallback, provided each data source answers once.
     * Nothing is saved here apart from the cache removals below.
     */
    public void retrieveSRModelEntity(
            final String priveLinId,
            final boolean retrieveForRemote,
            final OnSRModelEntityRetrieveCallback callback
    ) {
        // 是否强制从云端获取超分配置
        CGLog.i(priveLinId + " 从远程获取SRModelEntity? " + retrieveForRemote);
        if (retrieveForRemote) {
            // remote > memory > pref
            // 从远端获取超参配置
            mRetrieveRemoteDataSource.retrieveSRModelEntity(priveLinId, (remoteSRModelEntity, srDataSourceLevel) -> {
                CGLog.i(priveLinId + " 远程获取的SRModelEntity: " + remoteSRModelEntity);
                if (remoteSRModelEntity == null) {
                    CGLog.w(priveLinId + " 远程禁用超分，加入黑名单");
                    // 云端超分配置不存在，加入黑名单, 回调null
                    mBlackList.add(priveLinId);
                    doEntityCallback(null, DataSourceLevel.Remote, callback);
                    return;
                }
                // 云端存在超分配置
                CGLog.i(priveLinId + " 远程开启超分，从黑名单中删除");
                mBlackList.remove(priveLinId);
                // 云端超分配置存在
                // 1. 获取本地内存缓存超分配置
                mRetrieveMemoryDataSource.retrieveSRModelEntity(priveLinId, (memorySRModelEntity, memoryDataSourceLevel) -> {
                    if (memorySRModelEntity != null) {
                        // 存在内存超分配置
                        CGLog.i(priveLinId + " 内存获取的SRModelEntity: " + memorySRModelEntity);
                        // For example, if the selector keeps the memory entity, the caller gets it
                        // with the memory level. If it picks the remote one, the memory copy is
                        // dropped and the caller gets level Remote.
                        SRModelEntity selectedSREntity = mSRModelEntitySelector.select(memorySRModelEntity, remoteSRModelEntity);
                        CGLog.i(priveLinId + " 对比后选择的SRModelEntity: " + selectedSREntity);
                        // Uses ==, not equals. A selector that returned an equal but separate
                        // object would count as choosing remote.
                        boolean remoteValidate = (selectedSREntity == memorySRModelEntity);
                        if (!remoteValidate) {
                            // 内存缓存的超分配置无效
                            CGLog.i(priveLinId + " 内存的SRModelEntity已过期，删除");
                            // 删除本地内存缓存超分配置
                            mSaveMemoryDataSource.removeSRModelEntity(priveLinId);
                        }
                        // 回调选择后的超分配置
                        doEntityCallback(selectedSREntity, remoteValidate ? memoryDataSourceLevel : DataSourceLevel.Remote, callback);
                        return;
                    }
                    // 2. 获取本地持久存储超分配置
                    mRetrievePrefDataSource.retrieveSRModelEntity(priveLinId, (prefSRModelEntity, prefDataSourceLevel) -> {
                        if (prefSRModelEntity != null) {
                            CGLog.i(priveLinId + " Perf获取的SRModelEntity: " + prefSRModelEntity);
                            SRModelEntity selectedSREntity = mSRModelEntitySelector.select(prefSRModelEntity, remoteSRModelEntity);
                            CGLog.i(priveLinId + " 对比后选择的SRModelEntity: " + selectedSREntity);
                            boolean remoteValidate = (selectedSREntity == prefSRModelEntity);
                            if (!remoteValidate) {
                                // 本地缓存无效
                                CGLog.i(priveLinId + " Pref的SRModelEntity无效, 删除");
                                mSavePrefDataSource.removeSRModelEntity(priveLinId);
                            }
                            doEntityCallback(selectedSREntity, remoteValidate ? prefDataSourceLevel : DataSourceLevel.Remote, callback);
                            return;
                        }
                        // 本地没有超分配置
                        CGLog.i(priveLinId + " 本地没有SRModelEntity, 使用远程获取的SRModelEntity: " + remoteSRModelEntity);
                        // With no local copy to compare against, the remote entity is reported
                        // with its own level. Caching it is left to the caller.
                        doEntityCallback(remoteSRModelEntity, srDataSourceLevel, callback);
                    });
                });
            });
        } else {
            // 本地缓存或者黑名单
            if (this.mBlackList.contains(priveLinId)) {
                // 在黑名单中
                CGLog.w(priveLinId + " 在黑名单中，禁用超分");
                doEntityCallback(null, DataSourceLevel.Disk, callback);
                return;
            }
            // 查询内存缓存的超分配置
            mRetrieveMemoryDataSource.retrieveSRModelEntity(priveLinId, (memorySRModelEntity, memoryDataSourceLevel) -> {
                if (memorySRModelEntity != null) {
                    CGLog.i(priveLinId + " 直接选择内存获取的SRModelEntity: " + memorySRModelEntity);
                    doEntityCallback(memorySRModelEntity, memoryDataSourceLevel, callback);
                    return;
                }
                // 查询Pref存储的超分配置
                mRetrievePrefDataSource.retrieveSRModelEntity(priveLinId, (prefSRModelEntity, prefDataSourceLevel) -> {
                    if (prefSRModelEntity != null) {
                        CGLog.i(priveLinId + " 直接选择Perf获取的SRModelEntity: " + prefSRModelEntity);
                        doEntityCallback(prefSRModelEntity, prefDataSourceLevel, callback);
                        return;
                    }
                    CGLog.i(priveLinId + " 本地没有SRModelEntity");
                    // Both caches missed; null is reported with the pref level.
                    doEntityCallback(null, prefDataSourceLevel, callback);
                });
            });
        }
    }

    /**
     * Writes memory first, then pref.
     */
    public void saveSRModelEntity(String priveLinId, SRModelEntity srModelEntity) {
        saveSRModelEntityMemory(priveLinId, srModelEntity);
        saveSRModelEntityDisk(priveLinId, srModelEntity);
    }

    private void doEntityCallback(SRModelEntity srModelEntity, DataSourceLevel srDataSourceLevel, OnSRModelEntityRetrieveCallback callback) {
        if (callback != null) {
            callback.onRetrieve(srModelEntity, srDataSourceLevel);
        }
    }

    private void doSetCallback(Map<String, SRModelEntity> srModelEntityMap, OnSRModelEntitySetRetrieveCallback callback) {
        if (callback != null) {
            callback.onRetrieve(srModelEntityMap);
        }
    }

    /**
     * Each key in the pref map is checked against the remote map. Keys found there are removed
     * from the blacklist; keys missing there are added. For example, pref holding A and B with a
     * remote map of A and C clears A, blacklists B and then deletes B from pref. The remote map is
     * passed on unchanged.
     */
    public void retrieveSRModelEntitySet(OnSRModelEntitySetRetrieveCallback callback) {
        mRetrieveRemoteDataSource.retrieveSRModelEntitySet(srModelEntityMap -> {
            mRetrievePrefDataSource.retrieveSRModelEntitySet(blackSet -> {
                // With no pref map, the blacklist and pref are left untouched.
                if (blackSet == null) {
                    doSetCallback(srModelEntityMap, callback);
                    return;
                }
                for (Map.Entry<String, SRModelEntity> entry : blackSet.entrySet()) {
                    String pkg = entry.getKey();
                    if (srModelEntityMap.containsKey(pkg)) {
                        // 在远程游戏列表中, 从黑名单中删除
                        CGLog.i(pkg + " 在远程游戏列表中, 从黑名单中删除");
                        this.mBlackList.remove(pkg);
                    } else {
                        // 不在远程列表中, 加入黑名单
                        CGLog.i(pkg + " 不在远程列表中, 加入黑名单");
                        this.mBlackList.add(pkg);
                    }
                }
                // Passes the whole blacklist, so ids blacklisted earlier by retrieveSRModelEntity
                // are purged from pref as well.
                mSavePrefDataSource.removeSRModelEntities(mBlackList);
                doSetCallback(srModelEntityMap, callback);
            });
        });
    }

    public void saveSRModelEntityDisk(String priveLinId, SRModelEntity srModelEntity) {
        mSavePrefDataSource.saveSRModelEntity(priveLinId, srModelEntity);
    }

    public void saveSRModelEntityMemory(String priveLinId, SRModelEntity srModelEntity) {
        mSaveMemoryDataSource.saveSRModelEntity(priveLinId, srModelEntity);
    }
}
