/*
 * Holds one BrushPalette of five brushes, each made by Brush.Companion.g from two colors, built
 * once at class initialization and returned unchanged by getPalette.
 */
package app.theme;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.collections.CollectionsKt;
import classifieds.yalla.design_system.design.compose.BrushPalette;

public abstract class GradientPalette {
    // Five two-stop linear gradients built with the default start, end and tile mode
    private static final BrushPalette palette =
            new BrushPalette(
                    Brush.Companion.g(Brush.b, CollectionsKt.listOf(new Color[]{Color.h(ColorKt.Color(4278941923L)), Color.h(ColorKt.Color(4285287145L))}), 0L, 0L, 0, 14, null),
                    Brush.Companion.g(Brush.b, CollectionsKt.listOf(new Color[]{Color.h(ColorKt.Color(4279612145L)), Color.h(ColorKt.Color(4278941923L))}), 0L, 0L, 0, 14, null),
                    Brush.Companion.g(Brush.b, CollectionsKt.listOf(new Color[]{Color.h(ColorKt.Color(4280470086L)), Color.h(ColorKt.Color(4286501665L))}), 0L, 0L, 0, 14, null),
                    Brush.Companion.g(Brush.b, CollectionsKt.listOf(new Color[]{Color.h(ColorKt.Color(4294952480L)), Color.h(ColorKt.Color(4294960451L))}), 0L, 0L, 0, 14, null),
                    Brush.Companion.g(Brush.b, CollectionsKt.listOf(new Color[]{Color.h(ColorKt.Color(4294936346L)), Color.h(ColorKt.Color(4294946586L))}), 0L, 0L, 0, 14, null)
            );

    /**
     * Every call returns the same instance. The color integers are written out here rather than
     * read from LightPalette. Editing a LightPalette field that holds the same integer, such as
     * brandPrimary in the third brush's first stop, leaves these brushes as they are.
     */
    public static final BrushPalette getPalette() {
        return palette;
    }
}
