/*
 * Marker annotation kept only in source and dropped at compile time.
 */
package com.tencent.ehe.service.miniprogram

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class MiniGameLoadStep
