package app.zennorio.linker;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.tencent.assistant.cloudgame.api.bean.CustomGmCgGameStreamQualityCfg;
import com.tencent.assistant.cloudgame.api.bean.CustomGmCgPlayPerfInfo;

import java.util.List;

/**
 * CG游戏性能监听
 */
public interface GamePerfListener {
    /**
     * 更新cg性能数据
     * @param perfInfo 性能信息
     */
    @MainThread
    void onPerfInfo(CustomGmCgPlayPerfInfo perfInfo);

    /**
     * 性能事件
     * @param perfReportInfo 性能事件
     */
    default void onEvent(PerfReportInfo perfReportInfo){}

    /**
     * 性能监控回调： 画质配置列表
     * @param streamQualityCfgList 画质配置列表
     */
    @MainThread
    default void onQualityConfig(@Nullable List<CustomGmCgGameStreamQualityCfg> streamQualityCfgList){}

    /**
     * 性能监控回调： 画质配置变更
     * @param isConfigChanged 配置是否变更
     * @param cloudStreamQuality 画质配置
     */
    @MainThread
    default void onQualityChanged(boolean isConfigChanged, CustomGmCgGameStreamQualityCfg cloudStreamQuality){}

    /**
     * 画面卡顿事件
     * @param percent 卡顿百分比
     * @param costMs 耗时时间
     * @param totalCount 当前统计内总数
     */
    @MainThread
    default void onGmCgPlayPerfStreamShutterLatency(int percent, long costMs, int totalCount){}

    /**
     * 画面卡顿事件，卡顿次数增加的回调
     */
    @MainThread
    default void onGmCgPlayPerfStreamStutterHappen(){}
}
