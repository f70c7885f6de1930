/*
 * One recorded launch phase with its predecessor, timestamp, gap and time since launch.
 */
package app.launch.monitor

import com.tencent.ehe.performance.launch.LaunchPhase

data class LaunchPhaseData(
    val phase: LaunchPhase,
    val lastPhase: LaunchPhase,
    val timeStamp: Long,
    val duration: Long,
    val durationFromLaunch: Long,
)
