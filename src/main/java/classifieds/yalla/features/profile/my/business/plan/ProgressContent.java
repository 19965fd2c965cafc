/*
 * Composable body that renders AppTheme around the cached loyalty widget lambda.
 * ComposableSingletons exposes its single INSTANCE as progressLambda, and invoke unboxes the
 * change mask and delegates to render.
 */
package classifieds.yalla.features.profile.my.business.plan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme2.AppThemeKt;

import kotlin.jvm.functions.Function2;

final class ProgressContent implements Function2 {
    public static final ProgressContent INSTANCE = new ProgressContent();

    public final void render(Composer $composer, int $changed) {
        // Uses the same skip rule as LoyaltyWidgetContent: only $changed & 3 == 2 with
        // $composer.getSkipping() true bypasses the theme call.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1992246642, $changed, -1, "classifieds.yalla.features.profile.my.business.plan.ComposableSingletons$BusinessProfilePlanSelectionControllerKt.lambda-2.<anonymous> (BusinessProfilePlanSelectionController.kt:102)");
            }
            // Reads the lambda from ComposableSingletons.INSTANCE on every run. The same object
            // comes back each time, so AppTheme receives an identical content argument across
            // recompositions.
            AppThemeKt.AppTheme(false, ComposableSingletons.INSTANCE.getLoyaltyWidgetLambda(), $composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed must be a Number, or the cast throws, and Unit is returned regardless of what
        // was rendered.
        render((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
