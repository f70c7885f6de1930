package zennorio.sr;

import superres.SrListener;

public final  class EmptyHolder implements SrListener {
    /**
     * Single shared listener instance handed to the super-resolution init in SrManager.
     */
    public static final  EmptyHolder INSTANCE = new EmptyHolder ();

    private EmptyHolder () {}
}
