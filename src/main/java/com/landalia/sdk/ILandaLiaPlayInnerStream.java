package com.landalia.sdk;

/**
 * Super-resolution controls of a play stream, used by the pull stream for its rendered texture.
 */
public interface ILandaLiaPlayInnerStream {

    void setSuperResulutionParams(boolean enable, int width, int height);

    int executeSuperResulution(int idInput, boolean isExternalOES, int width, int height, int idOutput);
}
