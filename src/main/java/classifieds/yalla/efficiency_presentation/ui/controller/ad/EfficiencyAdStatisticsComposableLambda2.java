/*
 * A singleton Compose lambda that passes the ic_info_view painter and the secondary icon color
 * from AppTheme to IconKt.a, with optional trace start and end calls around it. invoke() adapts
 * the Function2 call by unboxing the int flags and returning Unit.
 * EfficiencyAdStatisticsComposables wraps it under the same key it uses for traceEventStart.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.ad;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import app.compose.resources.PainterResources;

import app.resources2.DrawableIds;

import classifieds.yalla.design_system.design.compose.AppTheme;

import kotlin.jvm.functions.Function2;

final class EfficiencyAdStatisticsComposableLambda2 implements Function2 {
    public static final EfficiencyAdStatisticsComposableLambda2 INSTANCE = new EfficiencyAdStatisticsComposableLambda2();

    public final void render(Composer composer, int changed) {
        // Same skip rule: low bits of changed equal 2 and composer.getSkipping() true means only
        // composer.skipToGroupEnd() runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The trace calls run only while a trace is in progress, so a normal render costs just the
        // two checks.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-478370668, changed, -1, "classifieds.yalla.efficiency_presentation.ui.controller.ad.ComposableSingletons$EfficiencyAdStatisticsControllerKt.lambda-2.<anonymous> (EfficiencyAdStatisticsController.kt:88)");
        }
        // The secondary icon color is looked up through AppTheme with the current composer on each
        // render; it is not cached in this singleton.
        IconKt.a(PainterResources.painterResource(DrawableIds.ic_info_view, composer, 0), null, null, AppTheme.INSTANCE.getColors(composer, AppTheme.$stable).getIcon().getSecondary(), composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
