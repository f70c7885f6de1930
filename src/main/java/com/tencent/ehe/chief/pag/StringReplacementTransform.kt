/*
 * Replaces a PagText's content with the fixed text given at construction.
 */
package com.tencent.ehe.chief.pag

import pagapi.PagLayer

public class StringReplacementTransform(private val text: String): (PagLayer, PagText?) -> PagText?    {
    public override fun invoke(view: PagLayer, value: PagText?): PagText? {
        // Null passes through unchanged; a non-null value is changed in place and returned.
        value?.setText(text)
        return value
    }
}
