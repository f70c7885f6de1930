package com.tencent.assistant.cloudgame.superresolution.gl;

/**
 * Selects which texture kind a shader samples: external OES, plain 2D or rectangle.
 */
public enum ShaderType {
    /**
     * OES texture
     */
    OES,

    /**
     * 普通texture
     */
    RGB,

    /**
     * RECT texture
     */
    RECT,
}
