/*
 * Inflates a small layout into this RelativeLayout and shows one number, the resurrection count,
 * in its text view.
 */
package com.tencent.ehe.zennorio.assistant.resurrection

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.ehe.R

class EheAssistResurrectionView(context: Context?, attributeSet: AttributeSet?) :
    RelativeLayout(context, attributeSet) {
    private val textView: TextView

    init {
        inflate(context, R.layout.ehe_assist_resurrection_layout, this)
        // The !! makes construction fail at once if the inflated layout has no view with this id.
        textView = findViewById(R.id.tv_ohayoo_assist_resurrection_text)!!
    }

    fun setResurrectionText(count: Int) {
        textView.text = count.toString()
    }
}
