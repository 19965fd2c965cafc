/*
 * A singleton Compose lambda that loads the ic_back_arrow painter with the current composer and
 * passes it to IconKt.a, with optional trace events around the call. invoke() is the Function2
 * entry point: it unboxes the change flags, delegates to render and returns Unit.
 * EfficiencyAdStatisticsComposables wraps INSTANCE under the same key that is passed to
 * traceEventStart here.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.ad;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import app.compose.resources.PainterResources;

import kotlin.jvm.functions.Function2;

import resources.ids.DrawableResourceIds;

final class EfficiencyAdStatisticsComposableLambda1 implements Function2 {
    public static final EfficiencyAdStatisticsComposableLambda1 INSTANCE = new EfficiencyAdStatisticsComposableLambda1();

    public final void render(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and composer.getSkipping() returns true, only
        // composer.skipToGroupEnd() runs and nothing is drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // Returning here also skips the trace calls, so a skipped render never leaves a
            // traceEventStart without its end.
            return;
        }
        // ComposerKt.Q and ComposerKt.P sit under the same ComposerKt.isTraceInProgress() check. Keep them paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-752440945, changed, -1, "classifieds.yalla.efficiency_presentation.ui.controller.ad.ComposableSingletons$EfficiencyAdStatisticsControllerKt.lambda-1.<anonymous> (EfficiencyAdStatisticsController.kt:74)");
        }
        IconKt.a(PainterResources.painterResource(DrawableResourceIds.ic_back_arrow, composer, 0), null, null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed arrives boxed as a Number; intValue() turns it back into the int that render
        // masks with 3.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
