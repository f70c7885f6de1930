/*
 * Holds a serializable pair of process id and item text.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.blockmonitor

import androidx.annotation.Keep
import java.io.Serializable

class ProcessSequence {

    /**
     * Keeps code shrinking from removing or renaming this class.
     */
    @Keep
    data class ProcessItem(
        /**
         * 进程id
         */
        var pid: String,
        /**
         * 进程对应的item
         */
        var item: String,
    ) : Serializable
}
