/*
 * Turns an x,y offset into a direction of length at most 1, returned as two strings, and tests
 * whether a point lies inside the unit circle.
 */
package com.privilin.hmcp.utils;

public class TrackBallUtil {
    public static String[] getPCdistence(float x, float y) {
        float result_x = 0;
        float result_y = 0;
        boolean plusX = x >= 0 ? true : false;
        boolean plusY = y >= 0 ? true : false;
        // Both zero leaves the result at 0.0, 0.0.
        if (x == 0 && y == 0) {
        } else if (x == 0 || y == 0) {
            // On an axis each value is clamped to ±1; smaller magnitudes pass through unchanged,
            // so (0, 0.5) stays (0, 0.5).
            result_x = Math.abs(x) > 1 ? plusX ? 1 : -1 : x;
            result_y = Math.abs(y) > 1 ? plusY ? 1 : -1 : y;
        } else {
            // Off the axes the result has length 1 with the input's signs restored. Example: 3,4
            // gives z 0.75, val 1.5625, c 0.8, so 0.6, 0.8.
            float x1 = Math.abs(x);
            float y1 = Math.abs(y);
            float z = x1 / y1;
            float val = z * z + 1;
            float c = (float) Math.sqrt(1 / val);
            result_x = z * c;
            result_x = plusX ? result_x : -result_x;
            result_y = plusY ? c : -c;
        }
        String[] xypoint = new String[2];
        xypoint[0] = result_x + "";
        xypoint[1] = result_y + "";
        LogUtils.d("ButtonMapp", "==getPCdistence = " + xypoint[0] + "   " + xypoint[1]);
        return xypoint;
    }

    /**
     * True when the point's distance from the origin is at most 1, so (0.5, 0.5) at about 0.707 is
     * true and (1, 1) at about 1.414 is false.
     */
    public static boolean distencePC(float x, float y) {
        double val = Math.hypot(x, y);
        if (val <= 1) {
            return true;
        }
        return false;
    }
}
