package lantevik

/**
 * Told when an item of the assistant settings is switched or its slider moves.
 */
interface LanteVikSettingListener {
    fun onItemToggled(itemKey: String, enabled: Boolean)

    fun onItemValueChanged(itemKey: String, value: Int)
}
