package com.belriria.animix.util;

import com.example.verificationcodejavademo.utils.DisplayUtil;

/**
 * Sizes from an aspect ratio, and the camera's YUV planes merged into one NV21 buffer.
 */
public class YuvUtil2 {

    /**
     * The height that goes with width at the ratio ratioWidth:ratioHeight, e.g. 984 at 3:4 gives
     * 1312.
     */
    public static int scaleDown(int width, int ratioWidth, int ratioHeight) {
        return DisplayUtil.calculateHeightForWidth(width, ratioWidth, ratioHeight);
    }

    public static int scaleHeight(int width, int ratioWidth, int ratioHeight) {
        return DisplayUtil.calculateHeightForWidth(width, ratioWidth, ratioHeight);
    }

    /**
     * The height for width of an image that is imageWidth by imageHeight.
     */
    public static int calculateHeight(int width, int imageWidth, int imageHeight) {
        return DisplayUtil.calculateHeightForWidth(width, imageWidth, imageHeight);
    }

    /**
     * The width that goes with height at the ratio ratioWidth:ratioHeight.
     */
    public static int scaleUp(int height, int ratioWidth, int ratioHeight) {
        return DisplayUtil.calculateWidthForHeight(height, ratioWidth, ratioHeight);
    }

    /**
     * value / divisor * multiplier in integer arithmetic.
     */
    public static int scaleIntDivMul(int value, int multiplier, int divisor) {
        return DisplayUtil.calculateWidth(value, multiplier, divisor);
    }

    /**
     * For chroma planes with a pixel stride of 2 (U and V each half the Y size): the V plane
     * already holds V and U interleaved, which is NV21's order after the Y plane. The V plane's
     * buffer ends one byte short, before the last U, which is the U plane's last byte.
     */
    public static void mergeI420Planes(byte[] y, byte[] u, byte[] v, byte[] out, int stride, int height) {
        int ySize = stride * height;
        System.arraycopy(y, 0, out, 0, Math.min(y.length, ySize));
        int uvSize = Math.min(ySize / 2, out.length - ySize);
        int count = Math.min(v.length, uvSize);
        System.arraycopy(v, 0, out, ySize, count);
        if (count < uvSize && u.length > 0) {
            out[ySize + uvSize - 1] = u[u.length - 1];
        }
    }

    /**
     * For planar chroma (U and V each a quarter of the Y size): V and U are interleaved after the
     * Y plane, as NV21 wants.
     */
    public static void mergeNv21Planes(byte[] y, byte[] u, byte[] v, byte[] out, int stride, int height) {
        int ySize = stride * height;
        System.arraycopy(y, 0, out, 0, Math.min(y.length, ySize));
        int pairs = Math.min(Math.min(u.length, v.length), (out.length - ySize) / 2);
        for (int i = 0; i < pairs; i++) {
            out[ySize + 2 * i] = v[i];
            out[ySize + 2 * i + 1] = u[i];
        }
    }
}
