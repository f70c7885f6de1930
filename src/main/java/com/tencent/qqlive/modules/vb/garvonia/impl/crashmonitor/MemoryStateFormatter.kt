/*
 * Formats a process item as pid, colon, space, item, typed to fit joinToString's transform.
 */
package com.tencent.qqlive.modules.vb.garvonia.impl.crashmonitor

import com.tencent.qqlive.modules.vb.garvonia.impl.blockmonitor.ProcessSequence.ProcessItem

/**
 * 将进程项格式化为 "pid: item"
 */
internal object MemoryStateFormatter : Function1<ProcessItem, CharSequence> {
	override fun invoke(it: ProcessItem): String {
		// For example, pid "123" and item "foo" give "123: foo".
		return "${it.pid}: ${it.item}"
	}

}
