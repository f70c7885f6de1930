/*
 * Six startup phases, from app creation to discover rendering, each with a short type string.
 */
package com.tencent.ehe.performance.launch

enum class LaunchPhase(val type:String) {
    APP_CREATE("app_create"),
    ACTIVITY_CREATE("activity_create"),
    FRAGMENT_CREATE("fragment_create"),
    SPLASH_DISMISS("splash_dismiss"),
    TAB_PAGE_FIRST_RENDER("tab_render"),
    DISCOVER_RENDER_AFTER_LOAD("dis_render_after")
}
