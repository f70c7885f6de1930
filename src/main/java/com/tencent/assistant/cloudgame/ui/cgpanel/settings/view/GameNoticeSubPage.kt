/*
 * Shows the game notice of the current session as a settings sub-page. The notice's title goes
 * into one text view, and its HTML body goes into another, where links can be tapped. The back
 * button calls the listener passed to the constructor.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.assistant.zennorio.api.bean.GameNotice
import listener.BackClickListener
import res.R
import app.zennorio.linker.GameSession

@SuppressLint("ViewConstructor")
class GameNoticeSubPage @JvmOverloads constructor(
    context: Context,
    backClickListener: BackClickListener,
) : FrameLayout(context) {

    /**
     * The notice is read from the session singleton on first access, which is the title assignment
     * in init. After that the same object stays cached, so a notice the session replaces later
     * does not reach this view.
     */
    private val gameNoticeLazy = lazy { GameSession.instance.trainDetail.gameNotice }
    private val gameNotice: GameNotice by gameNoticeLazy

    init {
        LayoutInflater.from(context).inflate(R.layout.game_notice_sub_page, this)
        findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            onBackClick(backClickListener, it)
        }
        findViewById<TextView>(R.id.titleText).text = gameNotice.title
        findViewById<TextView>(R.id.contentText).apply {
            text = Html.fromHtml(gameNotice.info)
            // Without LinkMovementMethod, links parsed from the HTML still look like links but do
            // nothing when tapped.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun onBackClick(backClickListener: BackClickListener, view: View) {
        backClickListener.onBack()
    }
}
