/*
 * Holds compact spacing sizes as dp floats, converted once when the class loads and read through
 * getters on the shared INSTANCE.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.ui.unit.DpKt;

public final class CompactSpacing {
    public static final CompactSpacing INSTANCE = new CompactSpacing();
    private static final float spacing0 = DpKt.getDp(0);
    private static final float spacing2 = DpKt.getDp(2);
    private static final float spacing4 = DpKt.getDp(4);
    private static final float spacing6 = DpKt.getDp(6);
    private static final float spacing8 = DpKt.getDp(8);
    private static final float spacing12 = DpKt.getDp(12);

    private CompactSpacing() {
    }

    /**
     * Getters return the stored constant, so repeated calls do no conversion and always give the
     * same value.
     */
    public final float getSpacing12() {
        return spacing12;
    }

    public final float getSpacing4() {
        return spacing4;
    }

    public final float getSpacing6() {
        return spacing6;
    }
}
