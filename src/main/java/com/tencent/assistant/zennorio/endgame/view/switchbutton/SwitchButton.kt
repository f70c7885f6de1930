/*
 * Implements a two-state toggle whose on and off labels slide across the track and cross-fade when
 * tapped. Construction inflates the layout and shows the off state without animation. Each
 * accepted tap flips switchOn and starts a 150 ms eased animation toward the new state. It then
 * notifies the listener at once with the new value, before the animation has ended. Taps closer
 * than 200 ms to the last accepted tap are ignored. The two animators are built once, on the first
 * tap, and each run reads the width fields that prepareAnimators refreshes beforehand; their end
 * listeners snap the labels to their resting state.
 */
package com.tencent.assistant.zennorio.endgame.view.switchbutton

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.assistant.cloudgame.common.utils.DensityUtil
import com.tencent.assistant.zennorio.ui.toggle.ValueAnimatorUtils
import com.tencent.assistant.zennorio.ui.toggle.EaseOutCubicInterpolator
import pc.SwitchListener
import res.LayoutIds
import res.ResourceIds
import wr.ClickTracer

/**
 * 中局状态改变开关按钮
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), View.OnClickListener {

    companion object

    /**
     * Becomes true on any setOnSwitchListener call, even with null; the ?. in onClick then skips
     * the call.
     */
    private var hasSwitchListener = false
    private var switchOn = false

    /**
     * Time of the last accepted tap in milliseconds; rejected taps do not move it.
     */
    private var lastClickTime = 0L
    private var switchWidth = 0
    private var labelWidth = 0
    /**
     * 3 dp converted to pixels, computed once on the first animation and kept afterwards.
     */
    private var thumbMargin = 0f

    private var thumbIcon: ImageView? = null
    private var offLabel: TextView? = null
    private var onLabel: TextView? = null
    private var onStateLabel: TextView? = null
    private var offStateLabel: TextView? = null
    private var switchListener: SwitchListener? = null
    private var toOnAnimator: ValueAnimator? = null
    private var toOffAnimator: ValueAnimator? = null

    private lateinit var inflater: LayoutInflater
    /**
     * Passed to the listener as the source view of the change.
     */
    private var self: View = this

    fun initView() {
        setOnClickListener(this)
        inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutIds.switchButton, this)
        thumbIcon = findViewById(ResourceIds.switchThumb)
        offLabel = findViewById(ResourceIds.switchOffLabel)
        onLabel = findViewById(ResourceIds.switchOnLabel)
        onStateLabel = findViewById(ResourceIds.switchOnStateLabel)
        offStateLabel = findViewById(ResourceIds.switchOffStateLabel)

        // Starts in the off state without animation; the on and off state labels keep their layout
        // visibility until the first animated switch.
        setSwitchState(false)
    }

    override fun onClick(view: View?) {
        ClickTracer.getInstance().beforeClick(view)
        if (!isDebounced()) {
            // The listener is called right away with the new state, before the 150 ms animation
            // finishes.
            setStateAnimated(!switchOn)
            if (hasSwitchListener) switchListener?.onSwitchChanged(self, switchOn)
        }
        ClickTracer.getInstance().afterClick(view)
    }

    fun setOnSwitchListener(listener: SwitchListener?) {
        switchListener = listener
        hasSwitchListener = true
    }

    val switchState: Boolean
        get() = switchOn

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    private fun prepareAnimators() {
        // Sizes are read at tap time, after layout, into fields that the update lambdas read on
        // every frame, so the reused animators follow size or label changes.
        switchWidth = width
        labelWidth = if (offLabel!!.visibility == VISIBLE) {
            offLabel!!.width
        } else {
            onLabel!!.width
        }
        if (thumbMargin == 0f) thumbMargin = DensityUtil.dpToPx(context, 3f).toFloat()
        if (toOnAnimator == null) {
            toOnAnimator = ValueAnimator.ofFloat(0F, 1F)
            toOnAnimator!!.interpolator = EaseOutCubicInterpolator()
            toOnAnimator!!.setDuration(150L)
            toOnAnimator!!.addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                // The travel is the width minus the label width minus both margins. With width
                // 120, label 60 and margin 6 px, offLabel moves from 0 to 48 px while fading out,
                // and onLabel comes from -48 px to 0 while fading in.
                offLabel!!.translationX = fraction * (switchWidth - labelWidth - 2f * thumbMargin)
                offLabel!!.alpha = 1 - fraction
                onLabel!!.translationX = -(1 - fraction) * (switchWidth - labelWidth - 2f * thumbMargin)
                onLabel!!.alpha = fraction
                // On the last frame the state labels are swapped too; showOnState and showOffState
                // never touch them.
                if (fraction >= 1f) {
                    offStateLabel!!.visibility = INVISIBLE
                    onStateLabel!!.visibility = VISIBLE
                    onLabel!!.visibility = VISIBLE
                    offLabel!!.visibility = INVISIBLE
                }
            }
            toOnAnimator!!.addListener(toOnListener)
        }
        if (toOffAnimator == null) {
            toOffAnimator = ValueAnimator.ofFloat(0F, 1F)
            toOffAnimator!!.interpolator = EaseOutCubicInterpolator()
            toOffAnimator!!.setDuration(150L)
            toOffAnimator!!.addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                // Mirrors the on animation: in the same example offLabel returns from 48 px to 0
                // while onLabel slides out to -48 px.
                offLabel!!.translationX =
                    (1 - fraction) * (switchWidth - labelWidth - 2f * thumbMargin)
                offLabel!!.alpha = fraction
                onLabel!!.translationX =
                    -fraction * (switchWidth - labelWidth - 2f * thumbMargin)
                onLabel!!.alpha = 1 - fraction
                if (fraction >= 1f) {
                    onStateLabel!!.visibility = INVISIBLE
                    offStateLabel!!.visibility = VISIBLE
                    offLabel!!.visibility = VISIBLE
                    onLabel!!.visibility = INVISIBLE
                }
            }
            toOffAnimator!!.addListener(toOffListener)
        }
    }

    private fun applyState() {
        if (switchOn) {
            showOnState()
        } else {
            showOffState()
        }
    }

    private fun isDebounced(): Boolean {
        // Example: with the last accepted tap at 1000 ms, a tap at 1150 ms gives 150 < 200 and is
        // dropped. A tap at 1250 ms is accepted and becomes the new reference.
        if (System.currentTimeMillis() - lastClickTime < 200) return true
        lastClickTime = System.currentTimeMillis()
        return false
    }

    /**
     * Resets translation and alpha so the labels rest in place with only onLabel showing; it runs
     * at the end of the on animation and whenever the state is set without animation.
     */
    private fun showOnState() {
        offLabel!!.alpha = 1f
        onLabel!!.alpha = 1f
        offLabel!!.translationX = 0f
        onLabel!!.translationX = 0f
        offLabel!!.visibility = INVISIBLE
        onLabel!!.visibility = VISIBLE
    }

    private fun showOffState() {
        offLabel!!.alpha = 1f
        onLabel!!.alpha = 1f
        offLabel!!.translationX = 0f
        onLabel!!.translationX = 0f
        offLabel!!.visibility = VISIBLE
        onLabel!!.visibility = INVISIBLE
    }

    private fun animateToState() {
        prepareAnimators()
        if (switchOn) {
            ValueAnimatorUtils.startAnimationSafe(toOnAnimator)
        } else {
            ValueAnimatorUtils.startAnimationSafe(toOffAnimator)
        }
    }

    /**
     * The state changes before the animation starts, so switchState and the listener already see
     * the new value while the labels are still moving.
     */
    private fun setStateAnimated(on: Boolean) {
        contentDescription = if (on) "打开" else "关闭"
        switchOn = on
        animateToState()
    }

    /**
     * The path without animation, used at start-up; contentDescription 打开/关闭 keeps accessibility
     * in step with the state.
     */
    private fun setSwitchState(on: Boolean) {
        switchOn = on
        contentDescription = if (switchOn) "打开" else "关闭"
        applyState()
    }

    private val toOnListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Snaps the labels to their on resting position. Animator.cancel also delivers
            // onAnimationEnd, so a cancelled run ends here as well.
            override fun onAnimationEnd(animation: Animator) {
                showOnState()
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
        }

    private val toOffListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                showOffState()
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
        }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. Placing init last
     * means self, both animator listeners and the other fields are already set when initView runs.
     */
    init {
        initView()
    }
}
