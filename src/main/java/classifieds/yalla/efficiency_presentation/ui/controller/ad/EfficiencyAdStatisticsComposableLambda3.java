/*
 * A singleton Compose lambda that resolves the payment_increase_impressions string with the
 * current composer and passes it as the first argument to TextKt.b. The remaining arguments are
 * null, zero and false values, with fixed integers after the composer, and optional trace events
 * surround the call. invoke() unboxes the int flags, calls render and returns Unit.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.ad;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import strings.StringIds;

import texts.StringResources;

import kotlin.jvm.functions.Function2;

final class EfficiencyAdStatisticsComposableLambda3 implements Function2 {
    public static final EfficiencyAdStatisticsComposableLambda3 INSTANCE = new EfficiencyAdStatisticsComposableLambda3();

    public final void render(Composer composer, int changed) {
        // If the low two bits of changed equal 2 and composer.getSkipping() is true, the text is not
        // emitted.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1440649660, changed, -1, "classifieds.yalla.efficiency_presentation.ui.controller.ad.ComposableSingletons$EfficiencyAdStatisticsControllerKt.lambda-3.<anonymous> (EfficiencyAdStatisticsController.kt:105)");
        }
        // The string is fetched with the composer on every render, so it is not fixed when the
        // singleton is created.
        TextKt.b(StringResources.stringResource(StringIds.payment_increase_impressions, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A first argument that is not a Composer, or a second that is not a Number, throws
        // ClassCastException before render runs.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
