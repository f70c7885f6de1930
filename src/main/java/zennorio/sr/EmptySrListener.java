/*
 * A single shared SrListener that overrides none of its methods.
 */
package zennorio.sr;

import superres.SrListener;

public final  class EmptySrListener implements SrListener {
    public static final  EmptySrListener INSTANCE = new EmptySrListener ();

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private EmptySrListener () {}
}
