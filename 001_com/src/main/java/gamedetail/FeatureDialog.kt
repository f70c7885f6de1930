package gamedetail

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.tencent.ehe.R

/** Shows the game's introduction from the settings panel's download section, closed by its button. */
class FeatureDialog(context: Context, content: String) : Dialog(context, R.style.Theme_AA_Dialog) {

    init {
        setContentView(R.layout.m_text_detail_layout)
        findViewById<TextView>(R.id.detail_text).text = content
        findViewById<TextView>(R.id.close_button).setOnClickListener { dismiss() }
    }
}
