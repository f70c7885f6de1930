/*
 * One-method contract that applies a PagLayerDef to a Player.
 */
package com.tencent.ehe.chief.pag

import app.player.Player

interface PagLayerTransform {
    fun transformLayer(player: Player, def: PagLayerDef)
}
