package com.tencent.tddiag.protocol

/** 3: an upload the app asks for. */
@Retention(AnnotationRetention.SOURCE)
annotation class UploadType
