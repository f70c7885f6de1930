/*
 * Holds one frames-per-second reading for the profiler, with equality and hashing based on fps
 * alone.
 */
package com.tencent.assistant.zennorio.profiler.fps

import com.tencent.assistant.zennorio.profiler.base.ProfileInfo

data class FpsInfo(val fps: Int) : ProfileInfo {

override fun equals(other: Any?): Boolean = if (this === other) {
    true
} else if (other !is FpsInfo) {
    false
} else {
    fps == other.fps
}

override fun hashCode(): Int = fps.hashCode()
override fun toString(): String = "FpsInfo(fps=$fps)"


companion object {
    /**
     * Marks a reading with no data, since -1 cannot be a real frame rate.
     */
    val INVALID: FpsInfo = FpsInfo(fps = -1)
}


}
