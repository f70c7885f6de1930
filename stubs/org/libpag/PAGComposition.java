/*
 * Stand-in for libpag (the PAG animation renderer): a composition is a PAG animation's content, a list of
 * layers; nothing is decoded or drawn here.
 */
package org.libpag;

import java.util.ArrayList;
import java.util.List;

public class PAGComposition extends PAGLayer {
    protected final List<PAGLayer> layers = new ArrayList<>();

    public PAGComposition() {
        super("");
    }

    public int numChildren() {
        return layers.size();
    }

    public PAGLayer getLayerAt(int index) {
        return index >= 0 && index < layers.size() ? layers.get(index) : null;
    }

    public int getLayerIndex(PAGLayer layer) {
        return layers.indexOf(layer);
    }

    public PAGLayer[] getLayersByName(String name) {
        List<PAGLayer> found = new ArrayList<>();
        for (PAGLayer layer : layers) {
            if (name.equals(layer.layerName())) {
                found.add(layer);
            }
        }
        return found.toArray(new PAGLayer[0]);
    }
}
