/*
 * Measures how many fully black rows or columns border each edge of an RGB image and logs the four
 * widths. The image is a flat int array with three components per pixel in row-major order.
 * getTraversalInfoInBorder turns an edge into a TraversalInfo holding the start corner, which
 * index walks lines versus pixels, the strides and the step sign. calculateBorderBlackLineWidth
 * then walks lines inward from that edge until one holds a non-zero component. printBlackLineWidth
 * runs this once per edge, and the four passes share no state, so their order does not matter.
 */
package com.tencent.assistant.cloudgame.privelin.instrument;

import logging.Logger2;

/**
 * $NoKeepFile$
 */
public class BlackEdgeChecker {
    private static final String TAG = "BlackEdgeChecker";

    /**
     * Constants selecting which array dimension the outer loop walks, and whether indices count up
     * from 0 or down from the last index.
     */
    class TraversalRule {
        static final int COL_TRAVERSAL = 1;
        static final int ROW_TRAVERSAL = 0;

        static final int POSITIVE_TRAVERSAL = 1;
        static final int NEGATIVE_TRAVERSAL = -1;
    }

    /**
     * 图片边框
     */
    public enum Border {
        TOP,
        LEFT,
        RIGHT,
        BOTTOM
    }

    /**
     * Describes one edge scan: the outer index picks a row or column, the inner index picks a
     * pixel within it, and each index is multiplied by its step to get the array offset of that
     * pixel's first component.
     */
    static class TraversalInfo {
        int startX;
        int startY;

        int outerStart;
        int innerStart;

        int outerCount;
        int innerCount;

        int innerStep;
        int outerStep;

        int direction;
    }

    /**
     * A negative direction starts at the bottom-right corner, so the scan begins at the last row
     * or column. For a 4x3 image scanned by row, the element at outer 2, inner 1 sits at 2*12 +
     * 1*3 = 27.
     */
    private static TraversalInfo getTraversalInfo(int direction, int traversal, int width, int height) {
        TraversalInfo info = new TraversalInfo();
        info.direction = direction;
        if (direction == TraversalRule.POSITIVE_TRAVERSAL) {
            info.startX = 0;
            info.startY = 0;
        } else {
            info.startX = width - 1;
            info.startY = height - 1;
        }
        if (traversal == TraversalRule.ROW_TRAVERSAL) {
            info.outerStep = 3 * width;
            info.innerStep = 3;
            info.outerStart = info.startY;
            info.innerStart = info.startX;
            info.outerCount = height;
            info.innerCount = width;
        } else {
            info.outerStep = 3;
            info.innerStep = 3 * width;
            info.outerStart = info.startX;
            info.innerStart = info.startY;
            info.outerCount = width;
            info.innerCount = height;
        }
        return info;
    }

    private static TraversalInfo getTraversalInfoInBorder(Border border, int width, int height) {
        switch (border) {
            case TOP:
                return getTraversalInfo(TraversalRule.POSITIVE_TRAVERSAL, TraversalRule.ROW_TRAVERSAL, width, height);
            case LEFT:
                return getTraversalInfo(TraversalRule.POSITIVE_TRAVERSAL, TraversalRule.COL_TRAVERSAL, width, height);
            case BOTTOM:
                return getTraversalInfo(TraversalRule.NEGATIVE_TRAVERSAL, TraversalRule.ROW_TRAVERSAL, width, height);
            case RIGHT:
                return getTraversalInfo(TraversalRule.NEGATIVE_TRAVERSAL, TraversalRule.COL_TRAVERSAL, width, height);
            default:
        }
        return new TraversalInfo();
    }

    /**
     * Counts whole lines from the edge that are all zero; the line holding the first non-zero
     * component is not counted. Example: a 1920x1080 frame whose top three rows are black returns
     * 3 for TOP. A completely black image returns the full height for TOP and BOTTOM or the full
     * width for LEFT and RIGHT, and a zero-size image returns 0.
     */
    private static int calculateBorderBlackLineWidth(Border border, int width, int height, int[] rgbArray) {
        TraversalInfo traversalInfo = getTraversalInfoInBorder(border, width, height);
        int outerTraversal = traversalInfo.outerStart;

        // 从边缘向内逐行/列计数，遇到含非黑像素的行/列即停止
        int count = 0;
        boolean stopCount = false;
        // The >= 0 bound ends negative-direction scans after index 0, and the < outerCount bound
        // ends positive ones.
        while (outerTraversal < traversalInfo.outerCount &&
                outerTraversal >= 0 && !stopCount) {
            int innerTraversal = traversalInfo.innerStart;

            while (innerTraversal < traversalInfo.innerCount && innerTraversal >= 0 && !stopCount) {
                int elementBase = outerTraversal * traversalInfo.outerStep + innerTraversal * traversalInfo.innerStep;

                if (rgbArray[elementBase] != 0 || rgbArray[elementBase + 1] != 0) {
                    stopCount = true;
                }

                // Blue sits two elements past red in each triple.
                elementBase += 2;
                if (rgbArray[elementBase] != 0) {
                    stopCount = true;
                }

                innerTraversal += traversalInfo.direction;
            }
            outerTraversal += traversalInfo.direction;
            // Stopping partway through a line leaves count untouched, so only lines scanned
            // completely as black add one.
            if (!stopCount) {
                count++;
            }
        }
        return count;
    }

    public static void printBlackLineWidth(int width, int height, int[] rgbArray) {
        // Any array that doesn't hold exactly three components per pixel is ignored without
        // logging, which also keeps every computed offset inside the array.
        if (rgbArray.length != width * height * 3) {
            return;
        }

        int topBlackSize = calculateBorderBlackLineWidth(Border.TOP, width, height, rgbArray);
        int leftBlackSize = calculateBorderBlackLineWidth(Border.LEFT, width, height, rgbArray);
        int bottomBlackSize = calculateBorderBlackLineWidth(Border.BOTTOM, width, height, rgbArray);
        int rightBlackSize = calculateBorderBlackLineWidth(Border.RIGHT, width, height, rgbArray);

        Logger2.i(TAG,
                "black border width: " +
                        "top: " + topBlackSize + " " +
                        "left: " + leftBlackSize + " " +
                        "bottom: " + bottomBlackSize + " " +
                        "right: " + rightBlackSize);
    }
}
