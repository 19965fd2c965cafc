package classifieds.yalla.shared;

import android.content.res.Resources;

/**
 * Every conversion floors instead of rounding. Density 2.625 and 10 dp give 26.25, so 26; negative
 * input floors away from zero, so -10 dp gives -27. Zero returns 0 without reading the display metrics.
 */
public abstract class DimensionUtils {
    public static final int dpToPx(float dp) {
        if (dp == 0.0f) {
            return 0;
        }
        return (int) Math.floor((double) Resources.getSystem().getDisplayMetrics().density * dp);
    }

    /**
     * Same floor as dpToPx, with the density of the given resources.
     */
    public static final int dpToPixels(Resources resources, float dp) {
        return (int) Math.floor((double) resources.getDisplayMetrics().density * dp);
    }

    public static final int dpFloatToPx(float dp) {
        return dpToPx(dp);
    }

    public static final int dpToPxInt(int dp) {
        if (dp == 0) {
            return 0;
        }
        return (int) Math.floor((double) Resources.getSystem().getDisplayMetrics().density * dp);
    }

    public static final float dpToPxFloat(float dp) {
        if (dp != 0.0f) {
            return (float) Math.floor((double) Resources.getSystem().getDisplayMetrics().density * dp);
        }
        return 0.0f;
    }

    public static final float spToPxFloat(float sp) {
        if (sp != 0.0f) {
            return (float) Math.floor((double) Resources.getSystem().getDisplayMetrics().scaledDensity * sp);
        }
        return 0.0f;
    }

    public static final int spToPxInt(int sp) {
        if (sp == 0) {
            return 0;
        }
        return (int) Math.floor((double) Resources.getSystem().getDisplayMetrics().scaledDensity * sp);
    }

    /**
     * The value is already floored in spToPxFloat, so the int cast drops no fraction.
     */
    public static final int spToPx(float sp) {
        return (int) spToPxFloat(sp);
    }
}
