/*
 * Builds the notice strip inside a given LinearLayout: show clears it, picks a blue or red
 * background by camp and a short or long one by an estimated width, then adds one child view per
 * item. Text items become small white TextViews; hero items and all other types reuse one inflated
 * layout with a Glide-loaded icon and a camp badge. hide posts to the container, so hiding and
 * emptying run on its UI thread.
 */
package notify

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.MainThread
import com.bumptech.glide.Glide
import com.tencent.ehe.zennorio.assistant.bean.NotifyPushInfo
import com.tencent.ehe.utils.ScreenUtils
import com.voltron.R

/**
 * 用于展示云游戏内的通告view
 *
 */
class NotifyViewAssembler(private val context: Context?, private val container: LinearLayout?) {

    private val logTag = "SGameNotifyViewAssembler"

    /**
     * Width scores below this value choose the short background.
     */
    private val shortThreshold = 20

    /**
     * Appends children in item order without clearing the container; show removes old views before
     * calling it.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "InflateParams")
    private fun addItemViews(notification: NotifyPushInfo) {
        notification.apply {
            items.forEachIndexed { index, data ->
                val childView: View
                when (data.type) {
                    NotifyPushInfo.AssistNotifyItemDataType.HERO -> {
                        childView = LayoutInflater.from(context!!).inflate(R.layout.notify_item_hero, null) as ViewGroup
                        context?.let {
                            Glide.with(it).load(data.value)
                                .into(childView.findViewById<ImageView>(R.id.icon)!!)
                        }
                        // camp 1 selects the blue badge; any other value, including 0, selects
                        // red.
                        if (1 == camp) {
                            childView.findViewById<ImageView>(R.id.notify_item_camp)!!
                                .setImageDrawable(context!!.getDrawable(R.drawable.notify_camp_blue_hero))
                        } else {
                            childView.findViewById<ImageView>(R.id.notify_item_camp)!!
                                .setImageDrawable(context!!.getDrawable(R.drawable.notify_camp_red_hero))
                        }

                    }
                    NotifyPushInfo.AssistNotifyItemDataType.TEXT -> {
                        // Text items get a plain 9 sp white TextView built in code instead of an
                        // inflated layout.
                        childView = TextView(context!!)
                        childView.setTextSize(9f)
                        childView.text = data.value
                        childView.setTextColor(Color.WHITE)
                    }
                    else -> {
                        // Any type other than hero or text uses the hero layout with item badges
                        // in place of hero badges.
                        childView = LayoutInflater.from(context!!).inflate(R.layout.notify_item_hero, null) as ViewGroup
                        context?.let {
                            Glide.with(it).load(data.value)
                                .into(childView.findViewById<ImageView>(R.id.icon)!!)
                        }
                        if (1 == camp) {
                            childView.findViewById<ImageView>(R.id.notify_item_camp)!!
                                .setImageDrawable(context!!.getDrawable(R.drawable.notify_camp_blue_item))
                        } else {
                            childView.findViewById<ImageView>(R.id.notify_item_camp)!!
                                .setImageDrawable(context!!.getDrawable(R.drawable.notify_camp_red_item))
                        }
                    }
                }
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Only the first child has no left margin, leaving a 2 dp gap between neighbours.
                if (index != 0) {
                    params.leftMargin = ScreenUtils.dpToPx(2f)
                }
                container!!.addView(childView, params)
            }
        }
    }

    /**
     * Gives a rough score, not pixels: each text character counts 2 and each non-text item counts
     * 4. Example: one hero plus the text "Go now" (6 characters) gives 4 + 12 = 16, below 20, so
     * the short background is used.
     */
    private fun measureWidth(dataList: List<NotifyPushInfo.AssistNotifyItemData>): Int {
        var result = 0
        dataList.forEach {
            if (NotifyPushInfo.AssistNotifyItemDataType.TEXT == it.type) {
                result += (it.value.length * 2)
            } else {
                result += 4
            }
        }
        return result
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @MainThread
    fun show(notifyPushInfo: NotifyPushInfo) {
        // Removes the previous notice's children before the new one is drawn.
        container!!.removeAllViews()
        val imgWidth = measureWidth(notifyPushInfo.items)
        // Same camp rule as the badges: 1 is blue, anything else red.
        if (1 == notifyPushInfo.camp) {
            if (imgWidth < shortThreshold) {
                container.setBackgroundResource(R.drawable.notify_bg_blue_short)
            } else {
                container.setBackgroundResource(R.drawable.notify_bg_blue_long)
            }
        } else {
            if (imgWidth < shortThreshold) {
                container.setBackgroundResource(R.drawable.notify_bg_red_short)
            } else {
                container.setBackgroundResource(R.drawable.notify_bg_red_long)
            }
        }
        addItemViews(notifyPushInfo)
        container.visibility = View.VISIBLE
    }

    /**
     * Callable from any thread, since post defers hiding and removing children to the container's
     * UI thread.
     */
    fun hide() {
        container!!.post {
            container.visibility = View.GONE
            container.removeAllViews()
        }
    }
}
