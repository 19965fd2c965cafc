/*
 * Converts density-independent and scale-independent sizes to pixels using the display metrics of
 * the given Resources, and keeps a table of twenty request ids.
 */
package classifieds.yalla.shared.utils;

import android.content.res.Resources;

import analytics.events.Ids;

public abstract class DimensionUtils {

    // Resource ids glide_request_1 .. glide_request_20
    private static final int[] GLIDE_REQUEST_IDS = new int[20];

    static {
        // Index i holds the id whose suffix is i + 1, and the table is filled once when the class
        // loads.
        GLIDE_REQUEST_IDS[0] = Ids.glide_request_1;
        GLIDE_REQUEST_IDS[1] = Ids.glide_request_2;
        GLIDE_REQUEST_IDS[2] = Ids.glide_request_3;
        GLIDE_REQUEST_IDS[3] = Ids.glide_request_4;
        GLIDE_REQUEST_IDS[4] = Ids.glide_request_5;
        GLIDE_REQUEST_IDS[5] = Ids.glide_request_6;
        GLIDE_REQUEST_IDS[6] = Ids.glide_request_7;
        GLIDE_REQUEST_IDS[7] = Ids.glide_request_8;
        GLIDE_REQUEST_IDS[8] = Ids.glide_request_9;
        GLIDE_REQUEST_IDS[9] = Ids.glide_request_10;
        GLIDE_REQUEST_IDS[10] = Ids.glide_request_11;
        GLIDE_REQUEST_IDS[11] = Ids.glide_request_12;
        GLIDE_REQUEST_IDS[12] = Ids.glide_request_13;
        GLIDE_REQUEST_IDS[13] = Ids.glide_request_14;
        GLIDE_REQUEST_IDS[14] = Ids.glide_request_15;
        GLIDE_REQUEST_IDS[15] = Ids.glide_request_16;
        GLIDE_REQUEST_IDS[16] = Ids.glide_request_17;
        GLIDE_REQUEST_IDS[17] = Ids.glide_request_18;
        GLIDE_REQUEST_IDS[18] = Ids.glide_request_19;
        GLIDE_REQUEST_IDS[19] = Ids.glide_request_20;
    }

    public static int dpToPx(Resources resources, float dp) {
        // Adding 0.5 before the int cast rounds positive sizes to the nearest pixel. For example,
        // 10dp at density 2.625 gives 26.25 + 0.5 = 26.75, which casts to 26.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(Resources resources, float sp) {
        // Uses scaledDensity, which follows the user's font size setting, and returns an unrounded
        // float.
        return sp * resources.getDisplayMetrics().scaledDensity;
    }
}
