/*
 * Holds one ProvidableCompositionLocal, built once at class load by CompositionLocalKt.d from a
 * factory that returns 1.0f, and hands it out through getLocalFontScale.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ContentColorLocal {
    private static final ProvidableCompositionLocal localFontScale = CompositionLocalKt.d(null, () -> localFontScale$lambda$0(), 1, null);

    public static final ProvidableCompositionLocal getLocalFontScale() {
        return localFontScale;
    }

    private static final float localFontScale$lambda$0() {
        return 1.0f;
    }
}
