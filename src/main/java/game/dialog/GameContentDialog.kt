/*
 * Shows a given string in a modal dialog with a close button. The constructor stores the text and
 * builds the views at once, so the content is set before show is called, and show stops taps
 * outside the dialog from closing it.
 */
package game.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.tencent.ehe.R

/**
 * Game content详情
 */
class GameContentDialog(context: Context, contentString: String) : Dialog(context, R.style.Theme_AA_Dialog) {
    
    private lateinit var contentTv: TextView
    private lateinit var closeBtn: TextView

    private val contentString: String

    init {
        // Must be assigned before initViews runs, because initViews reads it to fill the text
        // view.
        this.contentString = contentString;
        initViews()
    }

    private fun initViews() {
        setContentView(R.layout.m_game_content_detail_layout)

        contentTv = findViewById(R.id.game_content_tv)
        closeBtn = findViewById(R.id.close_button)
        closeBtn.setOnClickListener {
            dismiss()
        }
        
        contentTv.text = this.contentString
    }

    override fun show() {
        // Applied on every show, so tapping outside the dialog never dismisses it.
        setCanceledOnTouchOutside(false)
        super.show()
    }
    
}
