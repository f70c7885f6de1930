package sdkinfo

/** The version of the log-diagnose code that the reports carry. */
object SdkVersion {
    const val VERSION_NAME = "1.0.0"
}
