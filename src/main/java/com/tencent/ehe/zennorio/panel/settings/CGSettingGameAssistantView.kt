/*
 * A settings-list item that inflates the game assistant layout into itself and reacts to taps only
 * through the listener passed at construction. It returns itself as the item view, gives empty
 * title and subtitle, and ignores bound data, so all its content comes from the layout.
 */
package com.tencent.ehe.zennorio.panel.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.ehe.R
import settingitem.SettingItem
import settingitem.SettingItemData

class CGSettingGameAssistantView(context: Context, clickCallback: View.OnClickListener) :
    LinearLayout(context), SettingItem<View.OnClickListener> {
    private lateinit var curView: View

    init {
        initView(context, clickCallback)
    }

    private fun initView(context: Context, listener: View.OnClickListener) {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Because attachToRoot is true, inflate returns this layout itself, so curView is this
        // view and the listener covers the whole item.
        curView = inflater.inflate(R.layout.layout_game_assistant, this, true)
        curView.setOnClickListener(listener)
    }

    override fun getItemView(): View {
        return curView
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getSubtitle(): String {
        return ""
    }

    /**
     * The row is not used; only the constructor listener reacts to clicks.
     */
    override fun bindData(data: SettingItemData?) {
        // nothing
    }
}
