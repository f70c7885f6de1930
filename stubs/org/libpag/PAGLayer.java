/*
 * Stand-in for libpag (the PAG animation renderer): a layer of a composition, known by its name.
 */
package org.libpag;

public class PAGLayer {
    private final String name;

    public PAGLayer(String name) {
        this.name = name;
    }

    public String layerName() {
        return name;
    }
}
