/*
 * Declares a contract for applying a layer definition to a PagLayer.
 */
package com.tencent.ehe.chief.pag

import pagapi.PagLayer

public interface PagTransform {
    public fun apply(view: PagLayer, layerDef: PagLayerDef)
}
