/*
 * Renders the back-arrow drawable as a composable content slot. invoke unpacks the (Composer,
 * flags) pair that Compose passes and hands it to Content. Content either skips the group or
 * resolves the painter and passes it to IconKt.a, bracketed by trace events when tracing is on.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.info;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.resources.PainterResources;

import kotlin.jvm.functions.Function2;

import resources.ids.DrawableResourceIds;

/**
 * Holds no state, so the single INSTANCE is shared; EfficiencyInfoComposables wraps it under key
 * 686745188, the same number passed to traceEventStart below.
 */
final class BackArrowLambda implements Function2 {
    public static final BackArrowLambda INSTANCE = new BackArrowLambda();

    BackArrowLambda() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a Number, or the casts throw
        // ClassCastException; the Unit return meets the Function2 contract.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Only the low two bits of i10 decide skipping. For example, i10 = 6 gives 6 & 3 = 2, so the
     * group is skipped only while composer.getSkipping() is true; i10 = 0 or 1 always draws.
     */
    public final void Content(Composer composer, int i10) {
        // Skip when the inputs are unchanged and skipping is allowed
        if ((i10 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(686745188, i10, -1, "classifieds.yalla.efficiency_presentation.ui.controller.info.ComposableSingletons$EfficiencyInfoControllerKt.lambda-2.<anonymous> (EfficiencyInfoController.kt:54)");
        }
        IconKt.a(PainterResources.getPainter(DrawableResourceIds.ic_back_arrow, composer, 0), null, null, 0L, composer, 48, 12);
        // The end event is emitted only under the same tracing check as the start, and the skip
        // path returns before either, so start and end stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
