/*
 * Groups a Flutter engine with its router channel and a string id, comparing and hashing items by
 * all three values.
 */
package com.tencent.trouter.engine

import com.tencent.trouter.channel.RouterChannel
import io.flutter.embedding.engine.FlutterEngine

/**
 * 引擎记录项与其他地方关联的数据数据集合
 */
class EngineItem(
    val engine: FlutterEngine,
    val channel: RouterChannel,
    /**
     * engine 唯一 Id
     */
    var engineId: String
) {
    /**
     * Delegates to engineId, so writing id also changes engineId, and reading id returns it.
     */
    var id: String by this::engineId
    
    
    private val engineHash = engine.hashCode();

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is EngineItem) return false

        // Because engineId is mutable, assigning id or engineId changes both equality and
        // hashCode.
        return run { engine == other.engine && channel == other.channel && engineId == other.engineId }
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, combining them with the multiplier
        // 31.
        var result = engine.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + engineId.hashCode()
        return result
    }

    override fun toString(): String {
        return "EngineItem(engine=$engine, channel=$channel, engineId=$engineId)"
    }


}
