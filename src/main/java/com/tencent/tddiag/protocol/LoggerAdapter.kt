package com.tencent.tddiag.protocol

/**
 * The app's logger as the uploader sees it: where its files are, and a flush before packing.
 */
interface LoggerAdapter {
    fun getLogDir(): String

    fun flush()
}
