/*
 * Snapshot of one time-balance response. fromResponse returns a model with enableLeftTime false
 * and all other fields at their defaults when the balance is absent or its serverTime is not
 * positive. Otherwise it copies every balance field and sets enableLeftTime to true. todayLeftTime
 * is the only mutable field, so LeftTimeManager can replace it with a cached value.
 */
package zennorio.lefttime

import com.tencent.trpcprotocol.ehe.asset_service.cloud_game_asset.ZennoRioAssetPB

class ServerModel(
    val expIds: String,
    val enableLeftTime: Boolean,
    var todayLeftTime: Int = -1, // 今日剩余时长
    val hardLeftTime: Int = 1800,
    val exitableScenes: String = "-1",// 可退出场景
    val limitTime: Int = 86400,// 免费使用上限时长
    val eheCardEndTime: Long = 999L, // 会员过期时间
    val serverTime: Long = 999L,// 接口返回的时间
    val nextDayStartTime: Long = 1059L,// 下个自然日开始时间
    val gainTime: Long = 0L,
) {
    companion object {
        fun fromResponse(response: ZennoRioAssetPB.GetZennoRioTimeBalanceResponse): ServerModel {
            val expIds = response.expIds
            if (response.zennoRioTimeBalance == null) {
                return ServerModel(
                    expIds = expIds,
                    enableLeftTime = false,
                )
            }

            val timeBalance = response.zennoRioTimeBalance
            // A non-positive server time is treated like a missing balance.
            if (timeBalance.serverTime <= 0L) {
                return ServerModel(
                    expIds = expIds,
                    enableLeftTime = false,
                )
            }

            // Here expIds is read again from the response rather than from the local variable,
            // which holds the same value.
            return ServerModel(
                expIds = response.expIds,
                enableLeftTime = true,
                todayLeftTime = timeBalance.todayLeftTime,
                hardLeftTime = timeBalance.hardLeftTime,
                exitableScenes = timeBalance.exitableScenes,
                limitTime = timeBalance.limitTime,
                eheCardEndTime = timeBalance.eheCardEndTime,
                serverTime = timeBalance.serverTime,
                nextDayStartTime = timeBalance.nextDayStartTime,
                gainTime = timeBalance.gainTime
            )
        }
    }

    override fun toString(): String {
        return "EheZennoRioLeftTimeModel(expIds = '$expIds', enableLeftTime = $enableLeftTime, todayLeftTime = $todayLeftTime, hardLeftTime = $hardLeftTime, exitableScenes = '$exitableScenes', limitTime = $limitTime, eheCardEndTime = $eheCardEndTime, serverTime = $serverTime, nextDayStartTime = $nextDayStartTime), gainTime = $gainTime)"
    }
}
