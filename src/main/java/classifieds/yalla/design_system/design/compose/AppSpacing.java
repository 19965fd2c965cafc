/*
 * Holds spacing tokens in a singleton as dp floats, 4dp small and 8dp medium; only the small one
 * has a getter.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.ui.unit.DpKt;

public final class AppSpacing {
    public static final AppSpacing INSTANCE = new AppSpacing();
    private static final float SPACING_SMALL = DpKt.getDp(4);
    private static final float SPACING_MEDIUM = DpKt.getDp(8);

    private AppSpacing() {
    }

    public final float getSpacingSmall() {
        return AppSpacing.SPACING_SMALL;
    }
}
