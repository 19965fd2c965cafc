/*
 * Renders the proceed-to-checkout string as text inside a Compose group, shaped as a Function2 so
 * ComposableSingletons can wrap it; invoke unboxes the change flags and forwards them to render.
 */
package cart.checkout.compose;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.storage.StringResources;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import strings.StringIds;

final class ProceedToCheckoutLambda implements Function2 {
    public static final ProceedToCheckoutLambda INSTANCE = new ProceedToCheckoutLambda();

    public final void render(Composer composer, int changed) {
        // Only when the low two bits of changed equal 2 and composer.getSkipping() holds does this call
        // composer.skipToGroupEnd(); otherwise the text is emitted.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Example: changed = 3 gives 3 & 3 = 3, not 2, so the text is emitted even when the
            // composer is skipping.
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This key is the same one ComposableSingletons passes when it wraps this lambda.
                ComposerKt.traceEventStart(2138892691, changed, -1,
                        "classifieds.yalla.features.cart.checkout.widgets.ComposableSingletons$WidgetsKt.lambda-1.<anonymous> (Widgets.kt:90)");
            }
            // The text comes from StringResources with StringIds.cart__proceed_to_checkout, looked
            // up through the composer.
            TextKt.b(StringResources.stringResource(StringIds.cart__proceed_to_checkout, composer, 0), null, 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Non-Composer or non-Number arguments throw ClassCastException; Unit.INSTANCE is always
        // returned.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
