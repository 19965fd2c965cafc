/*
 * Publishes a static composition local for AppTypography, whose fallback value is built by
 * createTypography.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.ui.text.TextStyle;

public abstract class TypographyLocals {
    private static final androidx.compose.runtime.ProvidableCompositionLocal localTypography;

    static {
        // Reads of a staticCompositionLocalOf local are not tracked per reader, so providing a new
        // value recomposes the whole provided subtree. The lambda supplies the value used when
        // nothing is provided.
        androidx.compose.runtime.ProvidableCompositionLocal local = CompositionLocalKt.staticCompositionLocalOf(() -> createTypography());
        localTypography = local;
    }

    private static final AppTypography createTypography() {
        TextStyle.a_2 textStyles = TextStyle.d;
        // Every AppTypography slot is filled by its own textStyles.a() call on TextStyle.d.
        return new AppTypography(textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a(), textStyles.a());
    }

    public static final androidx.compose.runtime.ProvidableCompositionLocal getLocalTypography() {
        return localTypography;
    }
}
