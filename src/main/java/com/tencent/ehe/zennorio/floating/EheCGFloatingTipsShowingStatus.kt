/*
 * Four display states of floating tips, each paired with an integer code.
 */
package com.tencent.ehe.zennorio.floating

enum class EheCGFloatingTipsShowingStatus(val status: Int) {
    HIDE(0),
    SHOW_ANIMATING(1),
    SHOWING(2),
    HIDE_ANIMATING(3)
}
