/*
 * Immutable value holding a code string and an error message string, compared by both fields.
 */
package com.tencent.ehe.zennorio.ladder.model

data class TipPopup(val code: String, val errMsg: String)
