/*
 * A settings view that inflates the shortcut-guide layout into itself and forwards taps on its add
 * button to a callback the host sets later. Each tap is wrapped in ClickTracer before and after
 * hooks, and the callback receives this whole view rather than the button.
 */
package com.tencent.ehe.zennorio.panel.settings

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.tencent.ehe.R
import wr.ClickTracer

class CGSettingAddShortCutView(context: Context?) : RelativeLayout(context) {

    private var addShortCutCallBack: OnAddShortCutCallBack? = null

    init {
        inflate(context, R.layout.layout_guide_short_cut, this)
        findViewById<Button>(R.id.btn_add_short_cut).setOnClickListener(View.OnClickListener {
            onAddShortCutClick(this, it)
        })
    }

    fun setAddShortCutCallBack(onAddShortCutCallBack: OnAddShortCutCallBack) {
        this.addShortCutCallBack = onAddShortCutCallBack
    }

    private fun onAddShortCutClick(view: CGSettingAddShortCutView, v: View?) {
        // click tracing wraps the callback
        ClickTracer.getInstance().beforeViewClick(v)
        // With no callback set, the tap is still traced but nothing else happens.
        addShortCutCallBack?.onClick(view)
        ClickTracer.getInstance().afterViewClick(v)
    }

    interface OnAddShortCutCallBack {
        fun onClick(view: View?)
    }
}
