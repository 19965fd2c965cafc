/*
 * Publishes a composition local for text selection colors. It is created once in the static
 * initializer, using a factory lambda that builds the fallback colors.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.ui.graphics.Color;

public abstract class LocalTextSelectionColors {
    private static final androidx.compose.runtime.ProvidableCompositionLocal localTextSelectionColors;

    static {
        androidx.compose.runtime.ProvidableCompositionLocal local = CompositionLocalKt.d(null, () -> createTextSelectionColors(), 1, null);
        localTextSelectionColors = local;
    }

    private static final TextSelectionColors createTextSelectionColors() {
        // The handle color and the background color of TextSelectionColors both get the same
        // Color.b.f() value.
        return new TextSelectionColors(Color.b.f(), Color.b.f(), null);
    }

    public static final androidx.compose.runtime.ProvidableCompositionLocal getLocalTextSelectionColors() {
        return localTextSelectionColors;
    }
}
