package com.tencent.assistant.cloudgame.privelin.instrument;

/**
 * One constant for each side of a frame.
 */
public enum BlackEdgeChecker$Border {
    TOP,
    LEFT,
    RIGHT,
    BOTTOM
}
