/*
 * Draws the close icon from DrawableIds.ic_close as the body of a composable lambda. invoke adapts
 * the untyped Function2 call to Content. ComposableSingletons wraps the single INSTANCE under the
 * same key that Content traces.
 */
package app.limit.info;

import kotlin.Unit;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

final class CloseIconContent implements Function2 {
    public static final CloseIconContent INSTANCE = new CloseIconContent();

    public final void Content(Composer $composer, int $changed) {
        int $dirty = $changed;
        // The body runs unless the low two bits of $changed equal 2 and $composer.getSkipping() is true.
        // Otherwise only $composer.skipToGroupEnd() runs.
        if (($dirty & 3) != 2 || !$composer.getSkipping()) {
            // Trace start and end are both guarded by isTraceInProgress, so nothing is traced when
            // tracing is off. The key -619438421 is the one ComposableSingletons uses when
            // wrapping this lambda.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-619438421, $dirty, -1, "classifieds.yalla.features.profile.my.business.management.categoty_limit.info_pages.ComposableSingletons$LimitInfoPagesControllerKt.lambda-1.<anonymous> (LimitInfoPagesController.kt:72)");
            }
            IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(DrawableIds.ic_close, $composer, 0), null, null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                // Both paths return the same way; the early return only ends the traced branch.
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number, and its int value becomes $changed.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
