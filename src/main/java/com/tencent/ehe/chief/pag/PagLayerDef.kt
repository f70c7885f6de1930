/*
 * Holds an optional index and name, both null by default.
 */
package com.tencent.ehe.chief.pag

data class PagLayerDef (
    val index : Int? = null,
    val name : String? = null)
