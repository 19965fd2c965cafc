package classifieds.yalla.shared;

import classifieds.yalla.app.DisplayInfo;

/**
 * Every conversion floors instead of rounding. Density 2.625 and 10 dp give 26.25, so 26; negative
 * input floors away from zero, so -10 dp gives -27. Zero returns 0 without reading DisplayInfo.
 */
public abstract class DimensionUtils {
    public static final int dpToPx(float dp) {
        if (dp == 0.0f) {
            return 0;
        }
        return (int) Math.floor((double) DisplayInfo.INSTANCE.getDensity() * dp);
    }

    public static final int dpToPxInt(int dp) {
        if (dp == 0) {
            return 0;
        }
        return (int) Math.floor((double) DisplayInfo.INSTANCE.getDensity() * dp);
    }

    public static final float dpToPxFloat(float dp) {
        if (dp != 0.0f) {
            return (float) Math.floor((double) DisplayInfo.INSTANCE.getDensity() * dp);
        }
        return 0.0f;
    }

    public static final float spToPxFloat(float sp) {
        if (sp != 0.0f) {
            return (float) Math.floor((double) DisplayInfo.INSTANCE.getScaledDensity() * sp);
        }
        return 0.0f;
    }

    public static final int spToPxInt(int sp) {
        if (sp == 0) {
            return 0;
        }
        return (int) Math.floor((double) DisplayInfo.INSTANCE.getScaledDensity() * sp);
    }

    /**
     * The value is already floored in spToPxFloat, so the int cast drops no fraction.
     */
    public static final int spToPx(float sp) {
        return (int) spToPxFloat(sp);
    }
}
