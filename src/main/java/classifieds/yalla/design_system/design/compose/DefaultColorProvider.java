/*
 * A shared Function0 whose invoke returns Color.h applied to defaultColor(), which is Color.b.a().
 * ContentStyleLocal passes it as a factory.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.ui.graphics.Color;

final class DefaultColorProvider implements kotlin.jvm.functions.Function0 {
    public static final DefaultColorProvider INSTANCE = new DefaultColorProvider();

    public final long defaultColor() {
        return Color.b.a();
    }

    @Override
    public Object invoke() {
        return Color.h(defaultColor());
    }
}
