/*
 * Keeps the latest heartbeat performance sample and formats it as one line of text for the
 * performance dialog. updateStats stores each new sample and, only while the dialog is showing,
 * replaces the dialog's message with the formatted text.
 */
package zennorio.perf

import android.app.AlertDialog
import com.tencent.assistant.zennorio.api.bean.CGHeartBeatPlayPerfInfo

/**
 * 游戏性能面板
 */
object PlayPerfDialog {

  private var dialog: AlertDialog? = null
  private var heartBeatInfo: CGHeartBeatPlayPerfInfo? = null


  fun updateStats(heartBeatData: CGHeartBeatPlayPerfInfo) {
    heartBeatInfo = heartBeatData
    if (dialog?.isShowing == true) {
      dialog?.setMessage(buildStatsText())
    }
  }

  /**
   * Returns the placeholder until a sample arrives. Otherwise it lists frame rate, video bitrate,
   * width and height, separated by commas and without units.
   */
  private fun buildStatsText(): String {
    val stringBuilder = StringBuilder()
    val perfInfo = heartBeatInfo
    if (perfInfo == null) {
      return "未知"
    } else {
      stringBuilder.run {
        append("帧率: ")
        append(perfInfo.pVideoFramerate)
        append(", ")
        append("视频码率: ")
        append(perfInfo.pVideoBitrate)
        append(", ")
        append("宽度: ")
        append(perfInfo.pVideoFrameWidth)
        append(", ")
        append("高度: ")
        append(perfInfo.pVideoFrameHeight)
      }

      return stringBuilder.toString()
    }
  }
}
