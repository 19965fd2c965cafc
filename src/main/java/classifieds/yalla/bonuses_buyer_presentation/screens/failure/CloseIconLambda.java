/*
 * Paints the ic_close_steel drawable with Compose's Image and a null content description, and
 * skips the work when the caller marks the call unchanged and the composer can skip.
 */
package classifieds.yalla.bonuses_buyer_presentation.screens.failure;

import kotlin.Unit;

import app.resources2.DrawableIds;
import app.compose.resources.PainterResources;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class CloseIconLambda implements Function2 {
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    public final void render(Composer composer, int changed) {
        // For example, changed 6 has low bits 2, so with getSkipping true the group is skipped;
        // changed 4 has low bits 0 and renders whether or not the composer is skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(399964540, changed, -1, "classifieds.yalla.bonuses_buyer_presentation.screens.failure.ComposableSingletons$BonusBuyerFailureControllerKt.lambda-1.<anonymous> (BonusBuyerFailureController.kt:95)");
            }
            ImageKt.Image(PainterResources.painterResource(DrawableIds.ic_close_steel, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124);
            // traceEventEnd runs only while tracing is active, matching the guarded
            // traceEventStart above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
