/*
 * Shows remaining-time toasts and the dialog for when free time runs out. A message containing
 * digits followed by 分钟 is shown in a custom toast layout with those digits enlarged and bold. Any
 * other message falls back to a plain toast. Both toast paths are cancelled on the main handler
 * after 3000 ms. The dialog cannot be dismissed without a choice, and both of its buttons close
 * the play activity and return to the host app.
 */
package zennorio.lefttime

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.deeplink.QuestPageNavigator
import app.lifecycle3.ActivityMonitor
import zennorio.tracking.DialogUtils
import com.tencent.ehe.R
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.zennorio.ZennoRioEngine
import com.tencent.ehe.zennorio.ZennoRioPlayActivity
import com.tencent.ehe.zennorio.model.ZennoRioModel
import com.tencent.ehe.zennorio.report.ZennoRioReport
import com.tencent.ehe.utils.HandlerUtils
import ui.dialog.ConfirmDialog

class LeftTimeAlerts {
    companion object {

        /**
         * Returns null for an empty message or one without a match, which tells the caller to use
         * the plain toast.
         */
        private fun buildHighlightedMessage(message: String): SpannableStringBuilder? {
            if (message.isEmpty()) {
                return null
            }

            // Only the first match is used, so later minute counts in the message stay unstyled.
            val regex = Regex("""(\d+)分钟""")
            val matchResult = regex.find(message)
            if (matchResult == null) {
                return null
            }

            val minutes = matchResult.groupValues[1]
            val spannableStringBuilder = SpannableStringBuilder(message)
            val startIndex = matchResult.range.first
            // The span covers only the digits, not the unit: for "剩余5分钟" the match starts at 2,
            // the digits are "5", and the span is [2, 3).
            val endIndex = startIndex + minutes.length

            // The true flag makes the size 16 dip instead of pixels.
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(16, true),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return spannableStringBuilder
        }

        fun showLeftTimeToast(activity: ZennoRioPlayActivity, message: String) {
            val spannableStringBuilder = buildHighlightedMessage(message)

            if (spannableStringBuilder == null) {
                // The plain toast is LENGTH_LONG, but the delayed cancel at 3000 ms ends it
                // earlier.
                val toast = Toast.makeText(AABaseApplication.self(), message, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.TOP, 0, 0)
                toast.show()
                val mainHandler = HandlerUtils.getMainHandler()
                mainHandler.postDelayed({ cancelToast(toast) }, 3000)
                return
            }

            val layout = View.inflate(activity, R.layout.eheh_layout_custom_toast, null)
            // Throws if the inflated layout lacks this text view id.
            val textView = layout.findViewById<TextView>(R.id.eheh_message_text_view)!!
            textView.text = spannableStringBuilder

            val toast = Toast(AABaseApplication.self())
            toast.setGravity(Gravity.TOP, 0, 0)
            // The styled toast is LENGTH_SHORT and is also cancelled at 3000 ms.
            toast.duration = Toast.LENGTH_SHORT
            toast.view = layout
            toast.show()
            val mainHandler = HandlerUtils.getMainHandler()
            mainHandler.postDelayed({ cancelDelayedToast(toast) }, 3000)
        }

        private fun cancelToast(toast: Toast) {
            toast.cancel()
        }

        private fun cancelDelayedToast(toast: Toast) {
            toast.cancel()
        }

        fun showLeftTimeEndDialog(activity: ZennoRioPlayActivity, zennoRioModel: ZennoRioModel) {
            val dialog = ConfirmDialog(activity, R.style.eheh_DialogTheme)
            dialog.setOwnerActivity(activity)
            dialog.setSecondaryText("今日云游免费时长已用完")
            dialog.setContent("做任务赚积分可以兑换云游时长")
            dialog.setContentAlignmentCenter()
            dialog.setOkButtonText("去做任务")
            dialog.setOkButtonClickListener {
                dialog.dismiss()
                ZennoRioReport.reportLeftTimeEndAlertClickTask(zennoRioModel)
                activity.finish()
                ZennoRioEngine.launchHostApp()
                // This runs after the host app is launched, so the quest page opens on whatever
                // activity is resumed at that moment.
                QuestPageNavigator.openQuestPage(ActivityMonitor.getResumedActivity())
            }
            dialog.setCancelButtonText("退出")
            dialog.setCancelButtonClickListener {
                dialog.dismiss()
                ZennoRioReport.reportLeftTimeEndAlertClickClose(zennoRioModel)
                activity.finish()
                ZennoRioEngine.launchHostApp()
            }
            // Back presses and outside touches are both ignored, so the user must press one of the
            // two buttons.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            DialogUtils.showDialog(dialog)
        }
    }
}
