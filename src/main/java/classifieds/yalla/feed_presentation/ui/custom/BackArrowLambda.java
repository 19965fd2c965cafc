/*
 * Draws the back-arrow icon as a composable body: invoke unboxes the change mask, and content
 * either skips or emits IconKt.a with the ic_arrow_back painter between trace events. It traces
 * under key 457943700, the same key CustomFeedComposables uses to wrap INSTANCE.
 */
package classifieds.yalla.feed_presentation.ui.custom;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources2.DrawableIds;

import app.compose.resources.PainterResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class BackArrowLambda implements Function2 {

    public static final BackArrowLambda INSTANCE = new BackArrowLambda();

    BackArrowLambda() {
    }

    public final void content(Composer composer, int changed) {
        // Same early return as the other lambdas: low two bits equal to 2 and composer.getSkipping() true.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // With changed = 6, 6 & 3 = 2, so this branch can run, but with changed = 3 it never
            // does. Skipping keeps the icon from the previous composition rather than drawing it
            // again.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(457943700, changed, -1, "classifieds.yalla.feed_presentation.ui.custom.ComposableSingletons$CustomFeedControllerKt.lambda-2.<anonymous> (CustomFeedController.kt:74)");
        }
        IconKt.a(PainterResources.painterResource(DrawableIds.ic_arrow_back, composer, 0), null, null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
