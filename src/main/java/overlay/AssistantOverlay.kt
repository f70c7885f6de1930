/*
 * One label in the container's top end corner shows the talent level. attach adds it hidden,
 * showTalentLevel fills it in and shows it, reset hides it, and release takes it out of the
 * container. Text and visibility change inside posted blocks, so they run on the label's UI
 * thread.
 */
package overlay

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The game assistant's talent-level label over the play screen.
 */
object AssistantOverlay {
    private var levelView: TextView? = null

    fun attach(context: Context, container: ViewGroup) {
        // Takes out any label left by an earlier attach, so the container holds at most one.
        release()
        val view = TextView(context).apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(0x99000000.toInt())
            visibility = android.view.View.GONE
        }
        container.addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        levelView = view
    }

    fun showTalentLevel(level: Int) {
        // Before attach or after release levelView is null and nothing is posted; the block reads
        // levelView again, so a release that lands before it runs leaves nothing to change.
        levelView?.post {
            levelView?.text = "天赋等级 $level"
            levelView?.visibility = android.view.View.VISIBLE
        }
    }

    fun reset() {
        levelView?.post { levelView?.visibility = android.view.View.GONE }
    }

    fun release() {
        (levelView?.parent as? ViewGroup)?.removeView(levelView)
        levelView = null
    }
}
