/*
 * Color int helpers that either scale the HSV value (brightness) or replace the alpha byte while
 * keeping RGB.
 */
package classifieds.yalla.shared.utils;

import android.graphics.Color;

public abstract class ColorUtils {
    public static int scaleBrightness(int color, float k) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= k;
        return Color.HSVToColor(hsv);
    }

    public static int withAlpha(int color, int alpha) {
        // Only the low 8 bits of alpha survive the shift into the top byte.
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
