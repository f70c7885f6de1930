/*
 * Supplies a new UserStateModel each time this function object is invoked.
 */
package com.tencent.assistant.cloudgame.core.ability

import userstate.UserStateModel

internal object UserStateModelFactory: () -> UserStateModel {
    override fun invoke() = UserStateModel()
}
