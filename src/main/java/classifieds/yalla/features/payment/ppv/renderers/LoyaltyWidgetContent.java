/*
 * Composable body for the loyalty widget. It emits loyaltyForBusinessBlock, or skips when
 * recomposition allows, and marks trace start and end around the call while tracing is active.
 */
package classifieds.yalla.features.payment.ppv.renderers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import classifieds.yalla.features.payment.ppv.widget.LoyaltyWidgetsKt;

final class LoyaltyWidgetContent implements kotlin.jvm.functions.Function2 {

    public static final LoyaltyWidgetContent INSTANCE = new LoyaltyWidgetContent();

    LoyaltyWidgetContent() {
    }

    public final void a(Composer composer, int changed) {
        // This is the same skip test as the intro content: low two bits equal to 2 plus a skipping
        // composer leave the group as it was.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1622610056, changed, -1, "classifieds.yalla.features.payment.ppv.renderers.ComposableSingletons$LoyaltyIntroRendererKt.lambda-1.<anonymous> (LoyaltyIntroRenderer.kt:23)");
            }
            LoyaltyWidgetsKt.loyaltyForBusinessBlock(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Function2 entry point. The second argument must be a Number, and its int value becomes
        // changed. The result is always Unit.
        a((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
