/*
 * Inflates a label layout into itself and shows one of two mutually exclusive states: a privilege
 * image, or a text label. Each show method hides the other element.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import res.R

class DefinitionLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Must stay above the findViewById fields: Kotlin runs initializers in declaration order, so
     * lookups placed first would find nothing and fail.
     */
    init {
        inflate(context, R.layout.definition_label_view, this)
    }

    private val privilegeLabel: ImageView = findViewById(R.id.privilege_label)
    private val privilegeLabelLayout: ConstraintLayout = findViewById(R.id.privilege_label_layout)
    private val labelText: TextView = findViewById(R.id.label_txt)

    fun showPrivilegeLabel() {
        privilegeLabelLayout.visibility = View.GONE
        privilegeLabel.visibility = View.VISIBLE
    }

    fun showLabel(txt: String) {
        privilegeLabel.visibility = View.GONE
        labelText.text = txt
        privilegeLabelLayout.visibility = View.VISIBLE
    }
}
