/*
 * Wraps one composition step in the two-argument Function2 form: unless skipped, it passes the
 * result of PainterResources.c for DrawableIds.ic_close_steel to IconKt.a, with optional trace
 * events around the call. The shared INSTANCE is what FeedRecommendationComposables wraps under
 * key -543630584, the same key passed to traceEventStart here.
 */
package classifieds.yalla.feed_presentation.ui.recommendation;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.resources.PainterResources;
import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

final class CloseIconLambda implements Function2 {

    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    public final void renderCloseIcon(Composer composer, int changed) {
        // Returns early, without drawing, only when the low two bits of changed equal 2 and
        // composer.getSkipping() is true. For example, 6 & 3 = 2 can skip, while 7 & 3 = 3 always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Start and end are each guarded by the same check, so nothing is traced while tracing is
        // off.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-543630584, changed, -1, "classifieds.yalla.feed_presentation.ui.recommendation.ComposableSingletons$FeedRecommendationControllerKt.lambda-1.<anonymous> (FeedRecommendationController.kt:72)");
        }
        IconKt.a(PainterResources.c(DrawableIds.ic_close_steel, composer, 0), null, null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a Number, or the casts throw ClassCastException; p2's int
        // value becomes the changed bits tested above.
        renderCloseIcon((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
