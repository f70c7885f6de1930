/*
 * Wraps one game's EHEGameConf, looked up by package name elsewhere.
 */
package com.tencent.ehe.config.game

data class EHEGamePersonaliseConf(val conf: EHEGameConf? = null)
