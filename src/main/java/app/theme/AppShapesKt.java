/*
 * Builds the shape set as a Compose getter. It opens a replace group keyed by a fixed constant and
 * records a trace span only while tracing is on. It then constructs fifteen rounded-corner shapes
 * and closes the group before returning, so each start call must keep its matching end.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import shape.CornerShapes;
import unit.Dp;

public abstract class AppShapesKt{
    public static final classifieds.yalla.design_system.design.compose.AppShapes getShapes(Composer $composer, int $changed)
    {
        $composer.startReplaceGroup(822990652);
        if (ComposerKt.isTraceInProgress())
        {
            ComposerKt.traceEventStart(822990652, $changed, -1, "classifieds.yalla.design_system.design.compose.acme.<get-acmeShapes> (Shapes.kt:9)");
        }
        // The arguments are positional and must follow the AppShapes constructor order. The sizes
        // 8, 12 and 50 dp each appear more than once, and a new instance is built on every call.
        classifieds.yalla.design_system.design.compose.AppShapes shapes = new classifieds.yalla.design_system.design.compose.AppShapes(
                CornerShapes.rounded(Dp.of(0)),

                CornerShapes.rounded(Dp.of(4)),
                CornerShapes.rounded(Dp.of(6)),
        CornerShapes.rounded(Dp.of(8)),
        CornerShapes.rounded(Dp.of(10)),
        CornerShapes.rounded(Dp.of(12)),
        CornerShapes.rounded(Dp.of(16)),

        CornerShapes.rounded(Dp.of(24)),

        CornerShapes.rounded(Dp.of(50)),
        CornerShapes.rounded(Dp.of(8)),
        CornerShapes.rounded(Dp.of(50)),
        CornerShapes.rounded(Dp.of(12)),
        CornerShapes.rounded(Dp.of(12)),

        CornerShapes.rounded(Dp.of(100)),

        CornerShapes.rounded(Dp.of(50))
        );
        if (ComposerKt.isTraceInProgress())
        {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return shapes;
    }
}
