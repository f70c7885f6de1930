package com.tencent.tddiag.protocol

/** 1: Android. */
@Retention(AnnotationRetention.SOURCE)
annotation class PlatformType
