/*
 * Stand-in for libpag (the PAG animation renderer): the text of a text layer.
 */
package org.libpag;

public class PAGText {
    public String text = "";
}
