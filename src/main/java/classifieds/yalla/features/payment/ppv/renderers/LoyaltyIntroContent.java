/*
 * Composable body for the intro preview. Unless recomposition lets it skip, it draws the loyalty
 * widget lambda inside AppTheme, with trace start and end events around it when tracing is on.
 */
package classifieds.yalla.features.payment.ppv.renderers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import app.theme2.AppThemeKt;

final class LoyaltyIntroContent implements kotlin.jvm.functions.Function2 {

    public static final LoyaltyIntroContent INSTANCE = new LoyaltyIntroContent();

    LoyaltyIntroContent() {
    }

    public final void a(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer reports skipping, the previous
        // output is kept and nothing is redrawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(788628738, changed, -1, "classifieds.yalla.features.payment.ppv.renderers.ComposableSingletons$LoyaltyIntroRendererKt.lambda-2.<anonymous> (LoyaltyIntroRenderer.kt:22)");
            }
            // The widget lambda is fetched through the INSTANCE getter and passed to AppTheme as
            // its content, together with false and the flag ints.
            AppThemeKt.AppTheme(false, LoyaltyIntroComposables.INSTANCE.getLoyaltyWidgetContent(), composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        a((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
