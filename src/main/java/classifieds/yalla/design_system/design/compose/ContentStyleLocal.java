package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.y0_2;

public abstract class ContentStyleLocal {
    /**
     * Readers with no supplied value fall back to the color from DefaultColorProvider.
     */
    private static final y0_2 localAppColor = CompositionLocalKt.d(null, DefaultColorProvider.INSTANCE, 1, null);

    public static final y0_2 getLocalAppColor() {
        return localAppColor;
    }
}
