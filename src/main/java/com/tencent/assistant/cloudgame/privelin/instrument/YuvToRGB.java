/*
 * Converts planar I420 bytes to an interleaved RGB int array with BT.601 integer math, and counts
 * pixels whose three components are all zero. VideoFramePrinter chains these steps: the output of
 * convertI420ToRGB goes straight into countBlackPixelsInRGB or BlackEdgeChecker.
 */
package com.tencent.assistant.cloudgame.privelin.instrument;

public class YuvToRGB {

    // RGB数组元素编号常数
    private static final int R = 0;
    private static final int G = 1;
    private static final int B = 2;

    /**
     * The array length must be a multiple of three, as convertI420ToRGB produces; a trailing
     * partial triple would index past the end.
     */
    public static int countBlackPixelsInRGB(int[] rgb) {
        int blackPixelCount = 0;

        for (int i = 0; i < rgb.length; i += 3) {
            int r = rgb[i + R];
            int g = rgb[i + G];
            int b = rgb[i + B];

            // 判断是否为黑色像素
            if (r == 0 && g == 0 && b == 0) {
                blackPixelCount++;
            }
        }

        return blackPixelCount;
    }

    public static int[] convertI420ToRGB(byte[] yuv, int width, int height) {

        final int frameSize = width * height;
        // 在YUV格式中，U和V的平面大小是Y的平面的四分之一
        final int UVOffset = frameSize / 4;

        int U = frameSize;
        int V = frameSize + UVOffset;
        // 创建一个存储RGB值的数组
        int[] rgb = new int[frameSize * 3]; // 每个像素3个分量(RGB)

        for (int i = 0; i < height; i++) {
            int rowStart = i * width;
            // 行的起始位置在U和V的平面中应该是行号的一半乘以宽度的一半
            int uvRowStart = i / 2 * (width / 2);

            for (int j = 0; j < width; j++) {
                int Yi = rowStart + j;
                // Each 2x2 block of pixels shares one U and one V sample. For width 4, pixel row
                // 3, column 3 reads chroma index 1 * 2 + 3 / 2 = 3.
                int UVi = uvRowStart + j / 2;

                int rGB = Yi * 3;

                int uValue = U + UVi;
                int vValue = V + UVi;

                final RGB rgbParam = yuvToRgbWithOffsets(yuv[Yi], yuv[uValue], yuv[vValue]);

                rgb[rGB + R] = rgbParam.r;
                rgb[rGB + G] = rgbParam.g;
                rgb[rGB + B] = rgbParam.b;
            }
        }

        return rgb;
    }

    /**
     * Coefficients are scaled by 256, and 128 is added for rounding before the shift. Y=16 with
     * U=V=128 gives exactly 0,0,0, Y=17 with the same chroma gives 1,1,1 and is not black, and
     * Y=235 gives 255.
     */
    private static RGB yuvToRgbWithOffsets(byte y, byte u, byte v) {
        RGB rgb = new RGB();

        // 将U和V的范围从0-255调整到-128到127
        int uAdjusted = (u & 0xff) - 128;
        int vAdjusted = (v & 0xff) - 128;

        // 使用BT.601标准计算
        int temp = (298 * ((y & 0xff) - 16));  // Y的系数是298

        // 根据BT.601标准公式计算RGB
        rgb.r = clip((temp + 409 * vAdjusted + 128) >> 8); // R的系数为409
        rgb.g = clip((temp - 100 * uAdjusted - 208 * vAdjusted + 128) >> 8); // G的系数为-100和-208
        rgb.b = clip((temp + 516 * uAdjusted + 128) >> 8); // B的系数为516

        return rgb;
    }

    private static int clip(int val) {
        // 将值限制在0到255之间
        return (val < 0) ? 0 : ((val > 255) ? 255 : val);
    }

    /**
     * Per-pixel result holder; one is allocated for every pixel converted.
     */
    private static class RGB {
        public int r;
        public int g;
        public int b;
    }
}
