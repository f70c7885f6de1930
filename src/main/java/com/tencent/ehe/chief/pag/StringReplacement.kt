/*
 * Writes a fixed string into the given PagText and returns it; null passes through.
 */
package com.tencent.ehe.chief.pag

import app.player.Player

class StringReplacement(private val text : String): (Player, PagText?) -> PagText?{
    override fun invoke(view: Player, pagText: PagText?): PagText? {
        pagText?.setText(text)
        return pagText
    }
}
