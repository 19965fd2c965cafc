/*
 * Gives alpha levels for content drawn in the current content color. resolveAlpha reads
 * LocalContentColor and the theme's light flag, then returns either the requested alpha or a
 * fallback. getHigh asks for 1.0 with 0.87 as the fallback. getDisabled passes 0.38 for both, so
 * it always returns 0.38.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class ContentAlpha {
    public static final ContentAlpha INSTANCE = new ContentAlpha();

    private ContentAlpha() {
    }

    private final float resolveAlpha(float alpha, float fallbackAlpha, Composer composer, int changed) {
        boolean useFallback;
        composer.startReplaceGroup(-361471140);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-361471140, changed, -1, "classifieds.yalla.design_system.design.compose.ContentAlpha.contentAlpha (ContentAlpha.kt:63)");
        }
        long contentColor = ((Color) composer.consume(ContentStyleLocal.getLocalContentColor())).v();
        // Keep the given alpha only when the content color contrasts with the theme
        if (AppTheme.INSTANCE.getColors(composer, 6).isLight()) {
            // With a light theme, the requested alpha is kept only when ColorKt.j of the content
            // color is above 0.5. With a dark theme, it is kept only when that value is below 0.5.
            // A value of exactly 0.5 always takes the fallback.
            useFallback = !(androidx.compose.ui.graphics.ColorKt.j(contentColor) > 0.5);
        } else {
            useFallback = !(androidx.compose.ui.graphics.ColorKt.j(contentColor) < 0.5);
        }
        if (useFallback) {
            alpha = fallbackAlpha;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return alpha;
    }

    public final float getDisabled(Composer composer, int changed) {
        composer.startReplaceGroup(1307310806);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1307310806, changed, -1, "classifieds.yalla.design_system.design.compose.ContentAlpha.<get-disabled> (ContentAlpha.kt:44)");
        }
        // 0x36 puts value 6 in the slots of the two constant floats. The caller's `changed` bits
        // are shifted left by 6 into the third slot (0x380), which belongs to the composer.
        float resolveAlpha = resolveAlpha(0.38f, 0.38f, composer, changed << 6 & 0x380 | 0x36);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return resolveAlpha;
    }

    public final float getHigh(Composer composer, int changed) {
        composer.startReplaceGroup(-356629610);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-356629610, changed, -1, "classifieds.yalla.design_system.design.compose.ContentAlpha.<get-high> (ContentAlpha.kt:22)");
        }
        // Example: in a light theme where the content color's ColorKt.j value is 0.2, the result
        // is 0.87 instead of 1.0.
        float resolveAlpha = resolveAlpha(1.0f, 0.87f, composer, changed << 6 & 0x380 | 0x36);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return resolveAlpha;
    }
}
