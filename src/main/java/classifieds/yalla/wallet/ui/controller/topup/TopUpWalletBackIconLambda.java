/*
 * Draws the back-arrow icon for the top-up wallet toolbar, registered in TopUpWalletComposables
 * under key -1492412757. Called through Function2, it either skips or resolves the ic_arrow_back
 * painter and passes it with the composer to IconKt.a. Optional trace events wrap that call.
 */
package classifieds.yalla.wallet.ui.controller.topup;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.resources.PainterResources;
import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

final class TopUpWalletBackIconLambda implements Function2 {

    /**
     * Shared instance; it holds no state, so one object serves every composition.
     */
    public static final TopUpWalletBackIconLambda INSTANCE = new TopUpWalletBackIconLambda();

    public final void Content(Composer composer, int changed) {
        // The body skips only when the flags' low two bits are 2 and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1492412757, changed, -1, "classifieds.yalla.wallet.ui.controller.topup.ComposableSingletons$TopUpWalletControllerKt.lambda-1.<anonymous> (TopUpWalletController.kt:85)");
            }

            IconKt.a(PainterResources.painterResource(DrawableIds.ic_arrow_back, composer, 0), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Expects a Composer and a Number, or the cast throws. It returns Unit to satisfy
        // Function2.
        this.Content((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }

}
