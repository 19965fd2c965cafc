/*
 * Renders the make-an-order string as text inside a Compose group, shaped as a Function2 so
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

final class MakeAnOrderLambda implements Function2 {
    public static final MakeAnOrderLambda INSTANCE = new MakeAnOrderLambda();

    public final void render(Composer composer, int changed) {
        // This is the same test as the checkout lambda, inverted: the text is emitted unless the
        // low two bits of changed are 2 and composer.getSkipping() holds.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end are both guarded by isTraceInProgress, so while tracing runs
            // each start is matched by the end after the text.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-706698325, changed, -1, "classifieds.yalla.features.cart.checkout.widgets.ComposableSingletons$WidgetsKt.lambda-2.<anonymous> (Widgets.kt:160)");
            }
            // The text is looked up through StringResources with StringIds.cart__make_an_order and
            // the current composer.
            TextKt.b(StringResources.stringResource(StringIds.cart__make_an_order, composer, 0), null, 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Example: changed = 6 gives 6 & 3 = 2, so while the composer is skipping this branch
            // runs and no text call is made.
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The casts throw ClassCastException for anything but a Composer and a Number; the result
        // is always Unit.INSTANCE.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
