/*
 * Displays a network-latency icon fed by the cloud game engine. Construction inflates the layout
 * and registers a GameSession callback that makes this view the latency listener of any ready
 * engine that is an ICGEngine. Each report is posted to the UI thread, where applyLatency picks
 * the icon from the result code, latency band and Wi-Fi check and updates isHighLatency.
 */
package com.tencent.ehe.zennorio.floating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import app.zennorio.linker.GameSession
import com.tencent.assistant.cloudgame.api.engine.GameEngine
import com.tencent.assistant.cloudgame.api.engine.ICGEngine
import com.tencent.ehe.R
import com.tencent.ehe.utils.AALogUtil
import ta.NoOpEngineReadyCallback
import latency.NetworkLatencyListener
import network.NetworkUtils

class EheNetworkStatusTipView(context: Context?, attrs: AttributeSet) : LinearLayout(context, attrs), NetworkLatencyListener {

    private val tag = "EheNetworkStatusTipView"
    private var statusIcon: ImageView? = null
    /**
     * Read on each latency update, so changing it does not redraw the current icon.
     */
    private var aiSupport: Boolean = false

    var isAISupport: Boolean
        get() = aiSupport
        set(isAISupport) {
            this.aiSupport = isAISupport
        }

    /**
     * Written only by applyLatency: true for a valid reading of 200 ms or more, false for lower
     * ones, and left as it was when resultCode is 0.
     */
    var isHighLatency: Boolean = false
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.ehe_network_status_tips, this, true)
        // Every later !! on statusIcon relies on the inflated layout containing this id.
        statusIcon = findViewById<ImageView>(R.id.tv_net_status_icon)
        registerEngineListener()
    }

    /**
     * 延迟不低于 200ms 时的图标
     */
    private fun setQualityIcon(isPrimaryNetwork: Boolean) {
        if (isPrimaryNetwork) {
            statusIcon!!.setImageResource(R.drawable.ehe_ic_network_quality)
        } else {
            statusIcon!!.setImageResource(R.drawable.ehe_ic_network_quality_2)
        }
    }

    /**
     * 延迟低于 100ms 时的图标，AI 帧模式下显示 AI 图标
     */
    private fun setMediumIcon(isPrimaryNetwork: Boolean) {
        // The AI icon takes precedence here and in setPoorIcon, but not for readings of 200 ms or
        // more.
        if (aiSupport) {
            statusIcon?.setImageResource(R.drawable.ehe_ic_ai_frame)
        } else if (isPrimaryNetwork) {
            statusIcon!!.setImageResource(R.drawable.ehe_ic_network_medium_2)
        } else {
            statusIcon!!.setImageResource(R.drawable.ehe_ic_network_medium)
        }
    }

    /**
     * 延迟在 100ms 到 200ms 之间时的图标，AI 帧模式下显示 AI 图标
     */
    private fun setPoorIcon(isPrimaryNetwork: Boolean) {
        if (aiSupport) {
            statusIcon?.setImageResource(R.drawable.ehe_ic_ai_frame)
        } else if (isPrimaryNetwork) {
            statusIcon!!.setImageResource(R.drawable.ehe_ic_network_poor_2)
        } else {
            statusIcon!!.setImageResource(R.drawable.ehe_ic_network_poor)
        }
    }

    private fun showDefaultIcon() {
        statusIcon!!.setImageResource(R.drawable.ic_network_default)
    }

    private fun registerEngineListener() {
        GameSession.getInstance().addListener(object : NoOpEngineReadyCallback() {
            override fun onEngineReady(engine: GameEngine) {
                super.onEngineReady(engine)
                (engine as? ICGEngine)?.setNetworkLatencyListener(this@EheNetworkStatusTipView)
            }
        })
    }

    override fun onLatencyChanged(latency: Long, resultCode: Int) {
        // post queues the icon change on the view's UI thread.
        post { postLatencyUpdate(this, latency, resultCode) }
    }

    fun resetIcon() {
        // Shows the AI frame icon whatever aiSupport holds.
        statusIcon?.setImageResource(R.drawable.ehe_ic_ai_frame)
    }

    private fun applyLatency(latency: Long, resultCode: Int) {
        // A resultCode of 0 shows the default icon; for example, latency 150 with code 1 on Wi-Fi
        // gives ehe_ic_network_poor_2 unless aiSupport is set.
        if (resultCode != 0) {
            val isPrimaryNetwork = NetworkUtils.isWifi()
            isHighLatency = false
            if (latency < 100) {
                setMediumIcon(isPrimaryNetwork)
            } else if (latency < 200) {
                setPoorIcon(isPrimaryNetwork)
            } else {
                isHighLatency = true
                setQualityIcon(isPrimaryNetwork)
            }
        } else {
            showDefaultIcon()
        }
    }

    private fun postLatencyUpdate(view: EheNetworkStatusTipView, latency: Long, resultCode: Int) {
        try {
            view.applyLatency(latency, resultCode)
        } catch (e: Exception) {
            // Any exception while applying the update is reported rather than thrown out of the
            // posted task.
            AALogUtil.reportCrash(view.tag, e)
        }
    }
}
