/*
 * Binds a Watcher to its info class and sampling interval, keeping listeners in a copy-on-write
 * list so iteration tolerates concurrent adds and removes.
 */
package com.tencent.assistant.zennorio.profiler.base

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * 性能监测引擎类
 */
open class ProfilerEngine<W : Watcher<I>, I : ProfileInfo>(
    private val infoKClass: KClass<I>,
    private val watcher: W,
    private val intervalInMs: Long,
) {

    private var listeners: MutableList<ProfileListener<I>> = CopyOnWriteArrayList()
}
