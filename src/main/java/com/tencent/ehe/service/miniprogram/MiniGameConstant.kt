/*
 * Holds MiniGameType, an annotation retained at runtime so reflection can read it.
 */
package com.tencent.ehe.service.miniprogram

import kotlin.annotation.AnnotationRetention

class MiniGameConstant {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MiniGameType
}
