/*
 * Supplies one shared, stateless composable body that passes the painter for
 * DrawableIds.ic_back_arrow, with a null second argument, to IconKt.a, unless the composer may
 * skip the group. The object overload unboxes the mask and returns Unit, so Function2 callers can
 * use it.
 */
package classifieds.yalla.filter_presentation.ui.controller.location;

import app.compose.resources.PainterResources;
import app.resources2.DrawableIds;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.Function2;

final class LocationBackArrowComposable implements Function2 {
    public static final LocationBackArrowComposable INSTANCE = new LocationBackArrowComposable();

    public final void invoke(Composer composer, int i) {
        // Skip when nothing changed and the composer allows skipping
        if ((i & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end sit under the same isTraceInProgress check, so they are emitted
            // as a pair. The key equals the one backArrowLambda is registered with.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1338098460, i, -1, "classifieds.yalla.filter_presentation.ui.controller.location.ComposableSingletons$FilterChooseLocationControllerKt.lambda-2.<anonymous> (FilterChooseLocationController.kt:121)");
            }
            IconKt.a(PainterResources.painterResource(DrawableIds.ic_back_arrow, composer, 0), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
