package app.diagnose

/**
 * Hears how a log upload goes: started, progress in percent, done, or failed with its code.
 */
interface LogUploadListener {
    fun onStart()

    fun onProgress(progress: Int)

    fun onSuccess()

    fun onFailure(errorCode: Int)
}
