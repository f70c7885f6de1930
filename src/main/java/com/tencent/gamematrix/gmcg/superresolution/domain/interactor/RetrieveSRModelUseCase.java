/*
 * Looks up the super-resolution config for a priveLinId through SRModelEntityRepository and hands
 * the result to the caller's callback. For AI configs it also asks SRModelFileRepository for the
 * model file. When the file or the config came from Remote, it re-caches a copy stamped with the
 * file's lastModified time. FSR configs need no file and are only promoted into the cache levels
 * they were missing from. Every outcome, including a null config, leaves through doCallback.
 */
package com.tencent.gamematrix.gmcg.superresolution.domain.interactor;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.superresolution.domain.entity.SRModelEntity;
import com.tencent.gamematrix.gmcg.superresolution.domain.repository.DataSourceLevel;
import com.tencent.gamematrix.gmcg.superresolution.domain.repository.OnSRModelEntityRetrieveCallback;
import com.tencent.gamematrix.gmcg.superresolution.domain.repository.SRModelEntityRepository;
import com.tencent.gamematrix.gmcg.superresolution.domain.repository.SRModelFileRepository;

import java.io.File;

/**
 * Holds no state of its own beyond the two repositories, so execute can be called many times; each
 * call answers only through its callback.
 */
public class RetrieveSRModelUseCase implements
        UseCase<RetrieveSRModelUseCase.Input, OnSRModelEntityRetrieveCallback> {
    private final SRModelEntityRepository mSRModelEntityRepository;
    private final SRModelFileRepository mSRModelFileRepository;

    public RetrieveSRModelUseCase(
            SRModelEntityRepository srModelEntityRepository,
            SRModelFileRepository srModelFileRepository
    ) {
        this.mSRModelEntityRepository = srModelEntityRepository;
        this.mSRModelFileRepository = srModelFileRepository;
    }

    @Override
    public void execute(Input input, OnSRModelEntityRetrieveCallback callback) {
        // The entity may be null, and srDataSourceLevel records which level produced it; the AI
        // and FSR branches below decide what to cache from that level.
        mSRModelEntityRepository.retrieveSRModelEntity(input.priveLinId, input.retrieveForRemote, (srModelEntity, srDataSourceLevel) -> {
            if (srModelEntity == null) {
                // 超分配置不存在，直接回调null
                doCallback(null, srDataSourceLevel, callback);
            } else if (srModelEntity.isAI()) {
                // AI
                CGLog.i("获取的SRModelEntity: " + srModelEntity);
                // 处理模型文件
                mSRModelFileRepository.retrieveSRModelFile(srModelEntity, input.downloadSRModelFile, input.waitForDownloadFinish, (srModelFile, srModelFileDataSourceLevel) -> {
                    // With waitForDownloadFinish false, SRModelFileRepository reports a null file
                    // with level Remote right after it starts a download. The entity is still
                    // returned here so the caller can go on without the model.
                    if (srModelFile == null) {
                        // 当前没有上一次存储的模型文件，模型文件未处理
                        CGLog.i("没有模型文件, " + (input.waitForDownloadFinish ? "等待模型处理，则回调null" : "不等待模型处理, 则回调srModelEntity"));
                        doCallback(input.waitForDownloadFinish ? null : srModelEntity, srModelFileDataSourceLevel, callback);
                        return;
                    }
                    // Either side being fresh means the cached copy is stale. For example, a
                    // config read from Disk plus a file just unpacked after download gets re-saved
                    // with that file's timestamp, in both memory and disk.
                    if (srModelFileDataSourceLevel == DataSourceLevel.Remote || srDataSourceLevel == DataSourceLevel.Remote) {
                        // 处理模型文件
                        // 1. 本地配置刷新
                        // 2. 模型文件处理完成
                        SRModelEntity copySRModelEntity = copySRModelEntityWithFileLastModified(srModelEntity, srModelFile.lastModified());
                        if (srModelFileDataSourceLevel == DataSourceLevel.Remote) {
                            CGLog.i("模型处理完成: 保存到本地SRModelEntity: " + copySRModelEntity);
                        }
                        if (srDataSourceLevel == DataSourceLevel.Remote) {
                            CGLog.i("远程AI超分配置刷新，保存到本地SRModelEntity: " + copySRModelEntity);
                        }
                        // 本地缓存超分信息
                        mSRModelEntityRepository.saveSRModelEntity(input.priveLinId, copySRModelEntity);
                        // 上报回调
                        doCallback(copySRModelEntity, srModelFileDataSourceLevel, callback);
                        return;
                    }
                    // Remote was handled above, so this covers a config read from a level other
                    // than Memory with a file found on Disk. Promoting the config to memory lets
                    // later local lookups stop at the memory source.
                    if (srDataSourceLevel != DataSourceLevel.Memory && srModelFileDataSourceLevel == DataSourceLevel.Disk) {
                        // 模型文件缓存在PrefDataSource
                        // 保存到内存
                        CGLog.i("模型处理完成: 保存到内存SRModelEntity: " + srModelEntity);
                        mSRModelEntityRepository.saveSRModelEntityMemory(input.priveLinId, srModelEntity);
                    }
                    CGLog.i("模型已处理，直接使用本地SRModelEntity: " + srModelEntity);
                    // Reached, for example, when the config came from Memory and the file from
                    // Disk; nothing is saved in that case.
                    doCallback(srModelEntity, srModelFileDataSourceLevel, callback);
                });
            } else if (srModelEntity.isFSR()) {
                // FSR
                if (srDataSourceLevel == DataSourceLevel.Remote) {
                    // 远程FSR
                    // 本地缓存超分信息
                    CGLog.i("远程FSR超分配置刷新，保存到本地SRModelEntity: " + srModelEntity);
                    mSRModelEntityRepository.saveSRModelEntity(input.priveLinId, srModelEntity);
                } else if (srDataSourceLevel == DataSourceLevel.Disk) {
                    CGLog.i("内存FSR超分配置刷新: " + srModelEntity);
                    mSRModelEntityRepository.saveSRModelEntityMemory(input.priveLinId, srModelEntity);
                }
                doCallback(srModelEntity, srDataSourceLevel, callback);
            } else {
                // Any other type is passed through unchanged and is not cached.
                CGLog.w("未知的超分类型");
                doCallback(srModelEntity, srDataSourceLevel, callback);
            }
        });
    }

    /**
     * Copies every field in constructor order and replaces only the last one with l.
     */
    private SRModelEntity copySRModelEntityWithFileLastModified(SRModelEntity srModelEntity, long l) {
        return new SRModelEntity(
                srModelEntity.gameId,
                srModelEntity.packageName,
                srModelEntity.srcResWidth,
                srModelEntity.srcResHeight,
                srModelEntity.superResConfigStr,
                srModelEntity.rootPath,
                srModelEntity.srType,
                l
        );
    }

    private void doCallback(SRModelEntity srModelEntity,
                            DataSourceLevel srDataSourceLevel,
                            OnSRModelEntityRetrieveCallback callback) {
        if (callback != null) {
            callback.onRetrieve(srModelEntity, srDataSourceLevel);
        }
    }

    /**
     * retrieveForRemote chooses the repository's remote or local-only path. downloadSRModelFile
     * allows fetching a missing model file. waitForDownloadFinish decides whether the callback
     * waits for that download.
     */
    public static class Input {
        final public String priveLinId;
        final public boolean retrieveForRemote;
        final public boolean downloadSRModelFile;
        final public boolean waitForDownloadFinish;

        public Input(
                String priveLinId,
                boolean retrieveForRemote,
                boolean downloadSRModelFile,
                boolean waitForDownloadFinish
        ) {
            this.priveLinId = priveLinId;
            this.retrieveForRemote = retrieveForRemote;
            this.downloadSRModelFile = downloadSRModelFile;
            this.waitForDownloadFinish = waitForDownloadFinish;
        }

    }
}
