/*
 * Supplies a new DeviceHangUpModel each time this function object is invoked.
 */
package com.tencent.assistant.cloudgame.core.ability

import zennorio.DeviceHangUpModel

internal object DeviceHangUpModelFactory: () -> DeviceHangUpModel {
    override fun invoke() = DeviceHangUpModel()
}
