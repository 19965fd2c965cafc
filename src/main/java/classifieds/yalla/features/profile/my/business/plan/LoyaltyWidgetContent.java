/*
 * Composable body that renders LoyaltyWidgetsKt.loyaltyForBusinessBlock. ComposableSingletons
 * wraps the single INSTANCE as loyaltyWidgetLambda, and ProgressContent passes that lambda into
 * AppTheme. Compose calls it through invoke, which unboxes the change mask and delegates to
 * render.
 */
package classifieds.yalla.features.profile.my.business.plan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import classifieds.yalla.features.payment.ppv.widget.LoyaltyWidgetsKt;

import kotlin.jvm.functions.Function2;

final class LoyaltyWidgetContent implements Function2 {
    public static final LoyaltyWidgetContent INSTANCE = new LoyaltyWidgetContent();

    public final void render(Composer $composer, int $changed) {
        // The content call is skipped only when $changed & 3 equals 2 (for example 6 & 3 = 2) and
        // $composer.getSkipping() is true.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            // Skipping leaves the content emitted earlier in place, without calling the widget
            // again.
            $composer.skipToGroupEnd();
        } else {
            // traceEventStart and ComposerKt.traceEventEnd() sit behind the same ComposerKt.isTraceInProgress() check, so keep
            // them paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1770786684, $changed, -1, "classifieds.yalla.features.profile.my.business.plan.ComposableSingletons$BusinessProfilePlanSelectionControllerKt.lambda-1.<anonymous> (BusinessProfilePlanSelectionController.kt:103)");
            }
            LoyaltyWidgetsKt.loyaltyForBusinessBlock($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Bridges the untyped Function2 call to render. changed must be a Number, so null or any
        // other type throws, and the result is always Unit.
        render((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
