/*
 * Confirmation dialog inflated from view_confirm_dialog, with a title view that doubles as the
 * cancel button, an OK button, secondary and content text, and an optional do-not-remind checkbox.
 * Setters store text and listeners. Content and checkbox visibility are computed only when show()
 * runs, so setContent and showCheckBoxOption must come before it to change what appears. Both
 * buttons dismiss the dialog first, then call the stored listener with the button view.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StyleRes

import com.tencent.qcloud.tuikit.tuichat.R

open class ConfirmDialog : Dialog {
    private var titleView: TextView? = null
    private var okButtonView: TextView? = null
    private var secondaryTextView: TextView? = null
    private var contentView: TextView? = null
    private var checkBoxView: View? = null
    private var cancelClickListener: View.OnClickListener? = null
    private var okClickListener: View.OnClickListener? = null

    /**
     * 是否显示`请勿再提醒`选框
     */
    private var showCheckBox: Boolean = false
    /**
     * Toggled by taps on the checkbox row and read through isNotShowChecked; it starts false and
     * is not reset between shows.
     */
    private var checkBoxChecked: Boolean = false

    override fun show() {
        // Null or empty content hides the content view, so a dialog without setContent shows no
        // blank gap.
        if (TextUtils.isEmpty(contentView?.text)) {
            contentView?.visibility = View.GONE
        } else {
            contentView?.visibility = View.VISIBLE
        }
        if (showCheckBox) {
            checkBoxView?.visibility = View.VISIBLE
        } else {
            checkBoxView?.visibility = View.GONE
        }
        // Applied on every show, overriding any earlier setCanceledOnTouchOutside(true).
        setCanceledOnTouchOutside(false)
        super.show()
    }

    /**
     * Wraps the context with styleRes, then delegates to the one-argument constructor, which still
     * applies ConfirmDialogFullScreen as the dialog theme.
     */
    constructor(context: Context, @StyleRes styleRes: Int) : this(
        ContextThemeWrapper(
            context, styleRes
        )
    )

    /**
     * Views are looked up after setContentView; each may be null if the layout lacks its id, so
     * every access is null-safe.
     */
    constructor(context: Context) : super(context, R.style.ConfirmDialogFullScreen) {
        setContentView(R.layout.view_confirm_dialog)
        this.titleView = findViewById<TextView>(R.id.title)
        this.titleView?.setOnClickListener(View.OnClickListener { v: View ->
            invokeCancelListener(v)
        })
        this.okButtonView = findViewById<TextView>(R.id.confirm_ok_button)
        this.okButtonView?.setOnClickListener(View.OnClickListener { v: View -> invokeOkListener(v) })
        this.secondaryTextView = findViewById<TextView>(R.id.confirm_left_content)
        this.contentView = findViewById<TextView>(R.id.contentTV)
        this.checkBoxView = findViewById<View>(R.id.disable_popup_dialog_check_box)
        val checkBoxImage = findViewById<ImageView>(R.id.check_box_image)
        // Each tap flips checkBoxChecked and swaps the image; e.g. the first tap sets true and
        // shows dialog_not_show_choice.
        checkBoxView?.setOnClickListener(View.OnClickListener { v: View? ->
            checkBoxChecked = !checkBoxChecked
            if (checkBoxChecked) {
                checkBoxImage?.setImageResource(R.drawable.dialog_not_show_choice)
            } else {
                checkBoxImage?.setImageResource(R.drawable.dialog_not_show_not_choice)
            }
        })
    }

    /**
     * Writes the same view as setCancelButtonText, so whichever is called last wins.
     */
    fun setTitle(title: String) {
        this.titleView?.text = title
    }

    /**
     * The title view is the cancel button: tapping it cancels.
     */
    fun setCancelButtonText(text: String) {
        this.titleView?.text = text
    }

    fun isNotShowChecked(): Boolean {
        return this.checkBoxChecked
    }

    /**
     * This also removes the only view wired to invoke the cancel listener.
     */
    fun hideTitle() {
        this.titleView?.visibility = View.GONE
    }

    fun setOkButtonText(title: String) {
        this.okButtonView?.text = title
    }

    fun setSecondaryText(title: String) {
        this.secondaryTextView?.text = title
    }

    /**
     * Stored only; invokeOkListener calls it after dismissing.
     */
    fun setOkButtonClickListener(okButtonClickListener: View.OnClickListener) {
        this.okClickListener = okButtonClickListener
    }

    fun setContentAlignmentCenter() {
        this.contentView?.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    fun centerContent() {
        this.contentView?.gravity = Gravity.CENTER
    }

    fun setContent(content: String) {
        this.contentView?.text = content
    }

    fun setCancelButtonClickListener(cancelButtonClickListener: View.OnClickListener) {
        this.cancelClickListener = cancelButtonClickListener
    }

    fun showCheckBoxOption() {
        this.showCheckBox = true
    }

    private fun invokeCancelListener(v: View) {
        // Dismissal happens before the listener runs and even when none is set, so a tap always
        // closes the dialog.
        dismiss()
        if (this.cancelClickListener == null) {
            return
        }
        // The listener receives the stored titleView rather than v.
        this.cancelClickListener!!.onClick(this@ConfirmDialog.titleView)
    }

    private fun invokeOkListener(v: View) {
        dismiss()
        if (this.okClickListener == null) {
            return
        }
        // The listener receives the stored okButtonView rather than v.
        this.okClickListener!!.onClick(this@ConfirmDialog.okButtonView)
    }
}
