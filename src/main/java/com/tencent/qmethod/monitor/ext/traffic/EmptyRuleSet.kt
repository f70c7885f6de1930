/*
 * Returns a new, empty LinkedHashSet on every call.
 */
package com.tencent.qmethod.monitor.ext.traffic

/**
 * 空rule set
 */
internal object EmptyRuleSet : () -> Set<String> {

    override fun invoke(): Set<String> {
        return linkedSetOf()
    }

}
