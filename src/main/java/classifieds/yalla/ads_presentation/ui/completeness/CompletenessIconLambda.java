/*
 * Renders the painter loaded from DrawableIds.ic_arrow_back through IconKt.a, and skips the work
 * when Compose reports nothing changed; invoke turns the untyped Function2 call into a call to
 * render.
 */
package classifieds.yalla.ads_presentation.ui.completeness;

import kotlin.Unit;

import app.compose.resources.PainterResources;
import app.resources2.DrawableIds;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class CompletenessIconLambda implements Function2 {
    public static final CompletenessIconLambda INSTANCE = new CompletenessIconLambda();

    public final void render(Composer composer, int changed) {
        // Work runs unless the low two bits of changed equal 2 while the composer is skipping; for
        // example, changed 2 with getSkipping true goes to skipToGroupEnd, while changed 0
        // renders.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // The trace start and end are both guarded by isTraceInProgress, so traceEventEnd runs
            // only when tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2013007394, changed, -1, "classifieds.yalla.ads_presentation.ui.completeness.ComposableSingletons$CompletenessControllerKt.lambda-1.<anonymous> (CompletenessController.kt:55)");
            }
            IconKt.a(PainterResources.painterResource(DrawableIds.ic_arrow_back, composer, 0), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
