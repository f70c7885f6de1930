package aichat

/**
 * The AI chat's IM application id.
 */
object DefinitionSettingFunction {
    fun getBizId(): Int = 1400000000
}
