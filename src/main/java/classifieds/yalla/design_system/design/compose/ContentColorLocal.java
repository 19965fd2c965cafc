package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.y0_2;

public abstract class ContentColorLocal {
    /**
     * Readers with no value supplied above them get 1.0f from this factory.
     */
    private static final y0_2 localFontScale = CompositionLocalKt.d(null, () -> localFontScale$lambda$0(), 1, null);

    public static final y0_2 getLocalFontScale() {
        return localFontScale;
    }

    private static final float localFontScale$lambda$0() {
        return 1.0f;
    }
}
