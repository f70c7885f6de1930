/*
 * An immutable holder of an event name, its report parameters and its basic parameters.
 */
package app.datareport

data class ReportParams(val eventName: String, val reportParams: Map<String, String>, val basicParams: Map<String, String>)
