/*
 * Defines the base for reporting controllers, where each subclass supplies a report name and its
 * own shouldReport decision. buildCacheKey turns a module, API name and rule into a string key
 * using a per-thread builder. A thread-safe token list can be added to and removed from by any
 * thread.
 */
package api.report

import com.tencent.qmethod.pandoraex.api.v_2

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Api上报控制器，定义各类型的限制及上报等
 */
abstract class ApiReportController {

    companion object {
        private val threadLocalBuilder: ThreadLocal<StringBuilder> =
            com.tencent.qmethod.pandoraex.core.v_2(64)
    }

    private val tokens = CopyOnWriteArrayList<String>()
    abstract fun getReportName(): String

    abstract fun shouldReport(module: String, apiName: String, rule: v_2): Boolean

    /**
     * Parts are joined with no separator, e.g. module "ui" and apiName "get" give "uiget",
     * followed by rule.a and rule.b.
     */
    fun buildCacheKey(module: String, apiName: String, rule: v_2): String {
        // Falls back to a fresh builder if the ThreadLocal yields null.
        val builder = threadLocalBuilder.get() ?: StringBuilder()
        val key = builder.append(module)
            .append(apiName)
            .append(rule.a)
            .append(rule.b)
            .toString()
        // Dropping this thread's entry keeps the text appended here out of a later call's key
        // through this ThreadLocal.
        threadLocalBuilder.remove()
        return key
    }

    fun addToken(token: String) {
        tokens.add(token)
    }

    fun removeToken(token: String): Boolean {
        return tokens.remove(token)
    }
}
