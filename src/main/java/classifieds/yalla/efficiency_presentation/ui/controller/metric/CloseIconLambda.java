/*
 * Renders the steel close-icon drawable as a composable content slot. invoke casts the Compose
 * arguments and calls Content. Content skips when the flags and composer allow it; otherwise it
 * resolves the painter and passes it to IconKt.a, emitting trace events only while tracing is
 * active.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.metric;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.resources.PainterResources;

import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

/**
 * A stateless singleton; EfficiencyMetricsComposables wraps it under key -1204521007, the same
 * number used in traceEventStart.
 */
final class CloseIconLambda implements Function2 {
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    CloseIconLambda() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A non-Composer first argument or a non-Number second argument makes these casts throw
        // before anything is drawn.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * For example, i10 = 10 gives 10 & 3 = 2, which skips only while the composer is skipping; i10
     * = 4 gives 0 and always draws.
     */
    public final void Content(Composer composer, int i10) {
        // Skip when the inputs are unchanged and skipping is allowed
        if ((i10 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1204521007, i10, -1, "classifieds.yalla.efficiency_presentation.ui.controller.metric.ComposableSingletons$EfficiencyProfileMetricsControllerKt.lambda-1.<anonymous> (EfficiencyProfileMetricsController.kt:67)");
        }
        IconKt.a(PainterResources.getPainter(DrawableIds.ic_close_steel, composer, 0), null, null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            // Pairs with traceEventStart above; the early skip return happens before either call,
            // so no end event is left unmatched.
            ComposerKt.traceEventEnd();
        }
    }
}
