package util.throwable

import util.exception.ExceptionStrategy

/**
 * Records an exception as suppressed by another one, using [Throwable.addSuppressed] when the
 * SDK level is unknown or at least 19, and the base strategy otherwise.
 */
open class SuppressedExceptionStrategy : ExceptionStrategy() {
    /**
     * Add a new suppressed exception to the original one
     *
     * @param cause  the original exception
     * @param exception the new suppressed exception
     */
    override fun suppress(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed is available on Android only from API 19. Below that, the base
        // strategy records it.
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }

    /**
     * True when the SDK level could not be read or is at least [sdkVersion].
     */
    private fun isSdkAtLeast(sdkVersion: Int): Boolean {
        // An unknown level counts as new enough, so without android.os.Build addSuppressed is
        // used.
        return SdkVersion.sdkInt == null || SdkVersion.sdkInt >= sdkVersion
    }

    private object SdkVersion {
        // Android's Build.VERSION.SDK_INT read by reflection; null when unavailable or not positive
        @JvmField
        val sdkInt = run {
            // Any failure to read the field, including a missing class, yields null instead of
            // throwing.
            val sdkInt = try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null)
            } catch (throwable: Throwable) {
                null
            }

            sdkInt?.run {
                (sdkInt as? Int)?.run {
                    if (this > 0) {
                        return@run this
                    } else {
                        return@run null
                    }
                }
            }
        }
    }
}
