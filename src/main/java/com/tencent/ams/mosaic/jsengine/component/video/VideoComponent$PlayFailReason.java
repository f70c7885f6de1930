package com.tencent.ams.mosaic.jsengine.component.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * 播放失败的原因
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoComponent$PlayFailReason {


    /**
     * 没有网络
     */
    int NO_NETWORK = 1;

    /**
     * mediaplayer出错
     */
    int PLAYER_ERROR = 2;

    /**
     * 视频文件加载错误
     */
    int LOAD_FAILED = 3;

    /**
     * 其它错误
     */
    int OTHER = 4;
}
