/*
 * Draws one ad tile placeholder as a composable body: invoke unboxes the change mask, and content
 * either skips or calls adTilePlaceholder with trace events around it. It traces under key
 * -180192183, the same key CustomFeedComposables gives its wrapper.
 */
package classifieds.yalla.feed_presentation.ui.custom;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ads_presentation.widget.AdTilesPlaceholderKt;

final class PlaceholderLambda implements Function2 {

    public static final PlaceholderLambda INSTANCE = new PlaceholderLambda();

    PlaceholderLambda() {
    }

    public final void content(Composer composer, int changed) {
        // Nothing is emitted when the low two bits of changed equal 2 and composer.getSkipping() is true.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // For changed = 10, 10 & 3 = 2, so this pass may skip and keep the placeholder already
            // drawn, while changed = 1 never skips.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-180192183, changed, -1, "classifieds.yalla.feed_presentation.ui.custom.ComposableSingletons$CustomFeedControllerKt.lambda-3.<anonymous> (CustomFeedController.kt:86)");
        }
        AdTilesPlaceholderKt.adTilePlaceholder(0, composer, 0, 1);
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
