/*
 * Finds the model file for an SR entity by asking the local file source first. On a miss it can
 * download from the remote source and pass the result back to the local source for a second step.
 * The number given to each local Input selects which local step runs. waitForDownloadFinish
 * decides whether the caller hears the download's result or an immediate null.
 */
package com.tencent.gamematrix.gmcg.superresolution.domain.repository;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.superresolution.domain.entity.SRModelEntity;

import java.io.File;

public class SRModelFileRepository {
    /**
     * One local source serves the lookup, the post-download step and removal; the second Input
     * argument chooses between them.
     */
    private final RetrieveSRModelFileDataSource mRetrieveSRModelFileLocalDataSource;
    private final RetrieveSRModelFileDataSource mRetrieveSRModelFileRemoteDataSource;

    public SRModelFileRepository(
            RetrieveSRModelFileDataSource retrieveSRModelFileDiskDataSource,
            RetrieveSRModelFileDataSource retrieveSRModelFileRemoteDataSource
    ) {
        this.mRetrieveSRModelFileLocalDataSource = retrieveSRModelFileDiskDataSource;
        this.mRetrieveSRModelFileRemoteDataSource = retrieveSRModelFileRemoteDataSource;
    }

    /**
     * The callback is null, so nothing reports back whether anything was removed.
     */
    public void removeSRModelFile(SRModelEntity srModelEntity) {
        RetrieveSRModelFileDataSource.Input input = new RetrieveSRModelFileDataSource.Input(
                srModelEntity, 3
        );
        mRetrieveSRModelFileLocalDataSource.retrieveSRModelFile(input, null);
    }

    public void retrieveSRModelFile(
            SRModelEntity srModelEntity,
            boolean downloadSRModelFile,
            boolean waitForDownloadFinish,
            OnSRModelFileRetrieveCallback callback
    ) {
        RetrieveSRModelFileDataSource.Input input = new RetrieveSRModelFileDataSource.Input(
                srModelEntity, 0
        );
        // If each data source answers once, the caller's callback runs exactly once on every path
        // below.
        mRetrieveSRModelFileLocalDataSource.retrieveSRModelFile(input,
                (srModelFile, srDataSourceLevel) -> {
                    if (srModelFile != null) {
                        // 本地存在模型文件缓存
                        CGLog.i("本地缓存的模型文件: " + srModelFile.getAbsolutePath());
                        // A local hit is returned with the local level and no download is
                        // attempted.
                        doCallback(srModelFile, srDataSourceLevel, callback);
                    } else {
                        // 本地不存在模型文件缓存
                        CGLog.i("本地缓存的模型文件不存在");
                        if (downloadSRModelFile) {
                            // 下载远程压缩模型文件
                            CGLog.i("开始远程下载模型压缩文件");
                            // The remote source takes the one-argument Input form, without a
                            // number.
                            RetrieveSRModelFileDataSource.Input downloadInput = new RetrieveSRModelFileDataSource.Input(srModelEntity);
                            this.mRetrieveSRModelFileRemoteDataSource.retrieveSRModelFile(downloadInput,
                                    (srModelZipFile, downloadDataSourceLevel) -> {
                                        if (srModelZipFile != null) {
                                            CGLog.i("远程下载的模型压缩文件: " + srModelZipFile.getAbsolutePath() + " 开始解压");
                                            // 解压模型文件
                                            RetrieveSRModelFileDataSource.Input unzipInput = new RetrieveSRModelFileDataSource.Input(srModelEntity, 1);
                                            mRetrieveSRModelFileLocalDataSource.retrieveSRModelFile(unzipInput,
                                                    (unzipedSRModelFile, unzipDataSourceLevel) -> {
                                                        CGLog.i("解压的模型文件路径: " + unzipedSRModelFile);
                                                        // When not waiting, the outcome of the download and
                                                        // the local step is only logged, never reported.
                                                        if (waitForDownloadFinish) {
                                                            CGLog.i("等待模型文件处理完成的回调");
                                                            // Reports the download's level, not the local
                                                            // step's. RetrieveSRModelUseCase compares that level
                                                            // with Remote to decide whether to re-cache the
                                                            // entity.
                                                            doCallback(unzipedSRModelFile, downloadDataSourceLevel, callback);
                                                        }
                                                    });
                                        } else {
                                            CGLog.i("远程文件下载失败: " + srModelEntity.getModelFileDownloadUrl());
                                            if (waitForDownloadFinish) {
                                                CGLog.i("等待模型文件下载失败的回调");
                                                doCallback(null, downloadDataSourceLevel, callback);
                                            }
                                        }
                                    });
                            // When not waiting, null with level Remote is reported as soon as the
                            // remote call returns, while the download callback above stays silent.
                            if (!waitForDownloadFinish) {
                                CGLog.i("不等待模型文件下载失败的回调");
                                doCallback(null, DataSourceLevel.Remote, callback);
                            }
                        } else {
                            // Downloading is not allowed, so the miss is reported with the local
                            // level.
                            doCallback(null, srDataSourceLevel, callback);
                        }
                    }
                });
    }

    private void doCallback(File srModelFile, DataSourceLevel srDataSourceLevel, OnSRModelFileRetrieveCallback callback) {
        if (callback != null) {
            callback.onRetrieve(srModelFile, srDataSourceLevel);
        }
    }
}
