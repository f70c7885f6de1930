/*
 * Unit conversions with 1024-based divisors; for example, 2_097_152L.bytesToMb() gives 2.0.
 */
package com.tencent.assistant.zennorio.profiler.base

fun Long.bytesToMb(): Float = this / 1024f / 1024f

fun Long.bytesToKb() = this / 1024f

fun Long.nanosToSeconds() = this.toDouble() / 1_000_000_000
