package com.tencent.tddiag.core

import android.content.Context
import com.tencent.tddiag.TDDiagConfig
import com.tencent.tddiag.upload.UploadTask
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The log uploader: packs the log files written since a task's start into a zip and posts it to
 * the diagnose server, telling the task's listener how it went.
 */
object TDosDiagnoseCore {
    private var context: Context? = null
    private lateinit var config: TDDiagConfig
    private var enabled = false
    private var guid = ""

    @JvmStatic
    fun init(context: Context, config: TDDiagConfig, enabled: Boolean) {
        this.context = context
        this.config = config
        this.enabled = enabled
    }

    @JvmStatic
    fun getContext(): Context = context ?: throw IllegalStateException("TDDiag not init")

    @JvmStatic
    fun setGuid(id: String) {
        guid = id
    }

    /** Whether diagnosis is on; force turns it on. */
    @JvmStatic
    fun sync(isForce: Boolean): Boolean {
        if (isForce) {
            enabled = true
        }
        return enabled
    }

    @JvmStatic
    fun uploadLog(task: UploadTask, enabled: Boolean) {
        Thread({ upload(task) }, "tddiag-upload").start()
    }

    private fun upload(task: UploadTask) {
        val listener = task.listener
        listener?.onStart()
        var opened: HttpURLConnection? = null
        try {
            config.loggerAdapter.flush()
            val zip = pack(task)
            listener?.onProgress(50)
            val url = URL(config.serverUrl + "upload?label=" + URLEncoder.encode(task.label ?: "", "UTF-8")
                    + "&guid=" + URLEncoder.encode(guid, "UTF-8") + "&appId=" + URLEncoder.encode(config.appId, "UTF-8"))
            val connection = url.openConnection() as HttpURLConnection
            opened = connection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/zip")
            task.summary?.let { connection.setRequestProperty("X-Summary", URLEncoder.encode(it, "UTF-8")) }
            connection.outputStream.use { it.write(zip) }
            val code = connection.responseCode
            if (code == 200) {
                listener?.onProgress(100)
                listener?.onSuccess()
            } else {
                listener?.onFailure(code)
            }
        } catch (e: Exception) {
            listener?.onFailure(-1)
        } finally {
            opened?.disconnect()
        }
    }

    /**
     * The log files last written since the task's start (seconds); one written on after the end
     * (the upload's own lines, the flush) still holds the window's lines.
     */
    private fun pack(task: UploadTask): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            File(config.loggerAdapter.getLogDir()).listFiles()?.forEach { file ->
                val modified = file.lastModified() / 1000
                if (file.isFile && modified >= task.startTimestamp) {
                    zip.putNextEntry(ZipEntry(file.name))
                    file.inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
        }
        return out.toByteArray()
    }
}
