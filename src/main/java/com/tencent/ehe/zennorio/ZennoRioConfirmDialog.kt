/*
 * A two-button confirmation dialog. onCreate inflates the layout and wires both buttons. Each
 * click dismisses the dialog, then reports confirm or cancel to the optional listener. Without a
 * listener, a click only dismisses.
 */
package com.tencent.ehe.zennorio

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tencent.ehe.R

class ZennoRioConfirmDialog(context: Context) : Dialog(
    context,
    R.style.AnimDialog
) {
    private var confirmButton: TextView? = null
    private var cancelButton: TextView? = null
    private var listener: DialogListener? = null
    /**
     * This must run after setContentView in onCreate, because findViewById searches the inflated
     * layout. If an id is missing, that button stays null and gets no click handler.
     */
    private fun bindViews() {
        confirmButton = findViewById(R.id.confirm_btn)
        confirmButton?.setOnClickListener {
            onConfirmClicked(it)
        }
        cancelButton = findViewById(
            R.id.cancel_btn
        )
        cancelButton?.setOnClickListener {
            onCancelClicked(it)
        }
    }

    private fun onConfirmClicked(v: View) {
        dismiss()
        listener?.onConfirm()
    }

    private fun onCancelClicked(v: View) {
        dismiss()
        listener?.onCancel()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cloud_game_confirm_dialog)
        bindViews()
    }
    fun setListener(listener: DialogListener?) {
        this.listener = listener
    }
    interface DialogListener {
        fun onConfirm()
        fun onCancel()
    }
}
