/*
 * Carries a resource id, its load state and its progress to EventBus subscribers.
 */
package app.galderel

import com.tencent.ehe.dynamic.ResState

data class GaldeRelEvent(
    val eventCode: String,
    val resState: ResState,
    val progress: Float
)
