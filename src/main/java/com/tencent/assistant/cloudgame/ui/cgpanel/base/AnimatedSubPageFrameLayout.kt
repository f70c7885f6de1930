/*
 * Slides a sub-page in over a background view and back out again, using a 333 ms horizontal
 * animation. pushContent detaches the new page from any earlier parent and adds it here. The
 * background then moves left by the layout width while the new page slides in from the right.
 * popContent reverses the motion and removes the page once the animation ends. Only one pushed
 * page is tracked, so a second push replaces the reference, and a pop with nothing pushed does
 * nothing.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

class AnimatedSubPageFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var currentContentView: View? = null

    fun pushContent(bgContentView: View, newContentView: View) {
        currentContentView = newContentView
        val newContentOldParent = newContentView.parent
        // addView throws IllegalStateException for a child that already has a parent, so the page
        // is detached from its old parent first.
        if (newContentView.parent != null && newContentOldParent is ViewGroup) {
            newContentOldParent.removeView(newContentView)
        }
        addView(newContentView)
        // With a width of 1080, the background moves from 0 to -1080 while the new page moves from
        // 1080 to 0; a zero width gives no visible motion.
        val anim1 = ObjectAnimator.ofFloat(bgContentView, "translationX", 0f, -width.toFloat())
        val anim2 = ObjectAnimator.ofFloat(newContentView, "translationX", width.toFloat(), 0f)
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.playTogether(anim1, anim2)
        animatorSet.duration = 333
        animatorSet.start()
    }

    fun popContent(bgContentView: View) {
        val curContentView = currentContentView ?: return
        // Clearing the reference before animating makes a second pop during the animation return
        // early.
        currentContentView = null
        val anim1 = ObjectAnimator.ofFloat(curContentView, "translationX", 0f, width.toFloat())
        val anim2 = ObjectAnimator.ofFloat(bgContentView, "translationX", -width.toFloat(), 0f)
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.playTogether(anim1, anim2)
        animatorSet.duration = 333
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The page is removed only after it has slid fully off screen, so it stays visible
                // throughout the animation.
                removeView(curContentView)
            }
        })
        animatorSet.start()
    }

    companion object
}
