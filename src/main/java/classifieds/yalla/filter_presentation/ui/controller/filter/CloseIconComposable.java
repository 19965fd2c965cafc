/*
 * Supplies one shared, stateless two-argument body for composition. Given a Composer and a
 * changed-flag mask, it either passes the painter for DrawableIds.ic_close, with a null second
 * argument, to IconKt.a, or lets the composer skip the group. The object overload adapts generic
 * Function2 callers and returns Unit.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter;

import app.compose.resources.PainterResources;
import app.resources2.DrawableIds;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.Function2;

final class CloseIconComposable implements Function2 {
    public static final CloseIconComposable INSTANCE = new CloseIconComposable();

    /**
     * Example: i = 2 gives (2 & 3) == 2, so a composer that reports skipping goes straight to
     * skipToGroupEnd. i = 0 or 1 gives a value other than 2, so the body always runs.
     */
    public final void invoke(Composer composer, int i) {
        // Skip when nothing changed and the composer allows skipping
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace start and end sit under the same isTraceInProgress check, so they are
                // emitted as a pair. The key equals the one closeIconLambda is registered with.
                ComposerKt.traceEventStart(1324014283, i, -1, "classifieds.yalla.filter_presentation.ui.controller.filter.ComposableSingletons$FilterControllerKt.lambda-2.<anonymous> (FilterController.kt:126)");
            }
            IconKt.a(PainterResources.painterResource(DrawableIds.ic_close, composer, 0), null, null, 0L, composer, 48, 12);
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
