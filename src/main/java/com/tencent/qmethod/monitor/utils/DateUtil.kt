package com.tencent.qmethod.monitor.utils

import java.util.Calendar

/**
 * Computed on every read, so isToday always tests against the current day.
 */
private val TODAY_CALENDAR get() = run {
    val calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.MILLISECOND, 0)
    }
    calendar.timeInMillis
}

private fun getTodayStart() = TODAY_CALENDAR

fun isWithinLastDay(lastTimeMillis: Long) = System.currentTimeMillis() < lastTimeMillis + 24 * 60 * 60 * 1000

/** 是否是当天 */
fun isToday(millis: Long) = millis >= getTodayStart() && millis < getTodayStart() + 24 * 60 * 60 * 1000
