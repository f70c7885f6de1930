package tb

import com.tencent.assistant.cloudgame.api.engine.GameEngine
import lj.BeaconReporter

/**
 * Reports the cloud-game queue while it runs: rank, time waited, queue type and game.
 */
object QueueReporter {
    fun reportHeartBeat(engine: GameEngine?, queueLength: Int, queueTime: Long, queueType: String, gameId: String) {
        BeaconReporter.report(
            "uni_queue_heartbeat", mapOf(
                "uni_queue_length" to queueLength.toString(),
                "uni_queue_time" to queueTime.toString(),
                "uni_queue_type" to queueType,
                "uni_game_id" to gameId,
                "uni_session_id" to (engine?.sessionId ?: "")
            )
        )
    }
}
