/*
 * Stand-in for libpag (the PAG animation renderer): a composition is a PAG animation's content; nothing is
 * decoded or drawn here.
 */
package org.libpag;

public class PAGComposition {
}
