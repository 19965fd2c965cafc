/*
 * Composable body, kept as one shared instance, that passes the ic_close drawable's painter to
 * IconKt.a with a null second argument; invoke adapts the generic two-argument function call to
 * Content.
 */
package classifieds.yalla.features.payment.ppv.controller.rewards;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

final class CloseIconLambda implements Function2 {

    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    public final void Content(Composer composer, int $changed) {
        // The icon is drawn unless the low two bits of $changed equal 2 and composer.getSkipping() returns
        // true. In that case only composer.skipToGroupEnd() runs.
        if ((($changed & 3) != 2 || !composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                // The key -283114973 is the same one LostRewardsComposables passes to
                // composableLambdaInstance along with this INSTANCE, so trace events line up with
                // that wrapper.
                ComposerKt.traceEventStart(-283114973, $changed, -1, "classifieds.yalla.features.payment.ppv.controller.rewards.ComposableSingletons$LostRewardsControllerKt.lambda-1.<anonymous> (LostRewardsController.kt:63)");
            }
            IconKt.a(
                    androidx.compose.ui.res.PainterResources_androidKt.painterResource(
                            DrawableIds.ic_close,
                            composer,
                            0),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12
            );
            // Pairs with the ComposerKt.Q call above, under the same ComposerKt.isTraceInProgress() check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
