/*
 * Supplies rectangle drawable resource IDs for the switch background and its open and closed
 * states, keeping all other behaviour from CGToggleView.
 */
package com.tencent.assistant.cloudgame.ui.toggle

import com.tencent.assistant.zennorio.ui.toggle.CGToggleView

import android.content.Context
import android.util.AttributeSet

import kotlin.jvm.JvmOverloads

import res.DrawableIds

class CGRectangleToggleView @JvmOverloads constructor(
    context: Context, attr: AttributeSet?
) : CGToggleView(context, attr) {
    override fun getSwitchBg(): Int = DrawableIds.SWITCH_BG
    override fun getSwitchOpenBg(): Int = DrawableIds.SWITCH_OPEN_BG
    override fun getSwitchCloseBg(): Int = DrawableIds.SWITCH_CLOSE_BG
}
