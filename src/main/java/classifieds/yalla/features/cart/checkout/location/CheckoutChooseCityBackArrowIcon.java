/*
 * Draws the thin back-arrow icon as a composable function of a Composer and its changed flags. The
 * single shared INSTANCE is wrapped by CheckoutChooseCityComposables and is called through the
 * untyped Function2 interface.
 */
package classifieds.yalla.features.cart.checkout.location;

import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import app.resources2.DrawableIds;

final class CheckoutChooseCityBackArrowIcon implements Function2 {
    public static final CheckoutChooseCityBackArrowIcon INSTANCE = new CheckoutChooseCityBackArrowIcon();

    /**
     * The low two bits of changed decide whether to skip. With changed = 2, 2 & 3 = 2, so the
     * group is skipped if the composer allows it. With changed = 3 the result is 3, and the icon
     * is drawn again.
     */
    public final void render(Composer composer, int changed) {
        // Nothing changed and the composer may skip: reuse the previous output.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // traceEventStart here and traceEventEnd below run only while a trace is active, so they
        // stay paired. The integer key is the same one passed to composableLambdaInstance in
        // CheckoutChooseCityComposables.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1989551365, changed, -1, "classifieds.yalla.features.cart.checkout.location.ComposableSingletons$CheckoutChooseCityControllerKt.lambda-1.<anonymous> (CheckoutChooseCityController.kt:101)");
        }
        // Loads the ic_back_arrow_thin drawable as a painter and passes it, with the current
        // composer, to IconKt.a.
        IconKt.a(PainterResources_androidKt.painterResource(DrawableIds.ic_back_arrow_thin, composer, 0), null, null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Adapts the untyped Function2 call. The second argument must be a Number, and Unit is
        // returned because drawing produces no value.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
