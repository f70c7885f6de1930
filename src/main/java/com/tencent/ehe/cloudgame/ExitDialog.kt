/*
 * Shows a bottom-sheet styled dialog with an exit button and a cancel button. Each button
 * dismisses the dialog and then tells the optional DialogCallback which one was pressed. Touching
 * outside the dialog does not close it, and clearCallback detaches the receiver so that later
 * clicks notify nobody.
 */
package com.tencent.ehe.cloudgame

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.tencent.ehe.R

open class ExitDialog(context: Context) : Dialog(context, R.style.Theme_Design_Light_BottomSheetDialog) {

    /**
     * Receiver for button presses: onConfirm comes from exit_btn and onCancel comes from
     * cancel_btn.
     */
    interface DialogCallback {
        fun onConfirm()
        fun onCancel()
    }

    private var exitButton: TextView? = null
    private var cancelButton: TextView? = null
    var callback: DialogCallback? = null

    private fun initViews() {
        exitButton = findViewById(R.id.exit_btn)
        // Dismiss runs before the callback; that order works here because this class's dismiss
        // leaves callback in place.
        exitButton?.setOnClickListener {
            this.dismiss()
            callback?.onConfirm();
        }
        cancelButton = findViewById(R.id.cancel_btn)
        cancelButton?.setOnClickListener {
            this.dismiss()
            callback?.onCancel();
        }
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * The layout must be set before initViews, because findViewById only searches the current
     * content view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_quit)
        initViews()
    }

    open fun clearCallback() {
        callback = null
    }
}
