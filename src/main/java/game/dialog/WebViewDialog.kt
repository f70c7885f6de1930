/*
 * Opens a URL in a web view inside a modal dialog with a close button. The page starts loading
 * during construction, before show is called, and show stops taps outside the dialog from closing
 * it.
 */
package game.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.tencent.ehe.R
import com.tencent.ehe.web.AAWebView

class WebViewDialog(context: Context, url: String) : Dialog(context, R.style.Theme_AA_Dialog) {

    private lateinit var webView: AAWebView
    private lateinit var closeBtn: TextView

    private val urlString: String

    init {
        // Must be set before initViews, which passes it to openUrl.
        this.urlString = url
        initViews()
    }

    private fun initViews() {
        setContentView(R.layout.m_dialog_webview_layout)

        webView = findViewById(R.id.web_content)
        closeBtn = findViewById(R.id.close_button)
        closeBtn.setOnClickListener {
            dismiss()
        }
        webView.openUrl(urlString)
    }


    override fun show() {
        setCanceledOnTouchOutside(false)
        super.show()
    }
    
}
