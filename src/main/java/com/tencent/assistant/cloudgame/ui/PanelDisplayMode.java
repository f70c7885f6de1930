package com.tencent.assistant.cloudgame.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 面板展示模式。
 * 浮标悬浮窗。
 * 系统后退按钮。
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PanelDisplayMode {

    /**
     * 浮标悬浮窗。
     */
    int FLOATING_WINDOW = 0;

    /**
     * 系统后退按钮。
     */
    int SYSTEM_BACK = 1;
}
