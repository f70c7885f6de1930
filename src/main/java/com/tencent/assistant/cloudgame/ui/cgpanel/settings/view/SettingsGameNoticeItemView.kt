/*
 * A switch-style settings row that, when clicked, opens a game notice sub-page through the
 * inherited subpageCallback and sends SettingsReporter events on binding, opening and closing.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import listener.BackClickListener
import model.SettingsInfo
import panel.SettingsReporter

class SettingsGameNoticeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CgSettingsCommonSwitchItemView(context, attrs) {

    /**
     * Built on the first click and reused afterwards; its back action returns to the main page and
     * reports the close.
     */
    private val gameNoticeSubPageLazy = lazy {
        GameNoticeSubPage(context, object : BackClickListener {
            override fun onBack() {
                subpageCallback?.showMainPage()
                SettingsReporter.reportClose(context)
            }
        })
    }
    private val gameNoticeSubPage by gameNoticeSubPageLazy

    init {
        setOnClickListener { openGameNoticeSubPage(context, this, it) }
    }

    override fun setData(settingsInfo: SettingsInfo) {
        super.setData(settingsInfo)
        // Runs on every setData call, so rebinding the row reports code 100 again.
        SettingsReporter.report(100, context)
    }

    private fun openGameNoticeSubPage(
        context: Context,
        view: SettingsGameNoticeItemView,
        it: View
    ) {
        // Sent in this order even when subpageCallback is null and no page is shown.
        SettingsReporter.report(250, context)
        subpageCallback?.showSubPage(gameNoticeSubPage)
        SettingsReporter.reportEnd(context)
    }

}
