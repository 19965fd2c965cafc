/*
 * Calls AdTilesPlaceholderKt.adTilePlaceholder as a skippable, traceable composition step behind
 * Function2. FeedRecommendationComposables wraps the shared INSTANCE under key 545993329, which is
 * also the key passed to traceEventStart.
 */
package classifieds.yalla.feed_presentation.ui.recommendation;

import kotlin.Unit;

import ads_presentation.widget.AdTilesPlaceholderKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class DividerLambda implements Function2 {

    public static final DividerLambda INSTANCE = new DividerLambda();

    public final void renderDivider(Composer composer, int changed) {
        // Uses the same early-return rule as CloseIconLambda. Changed 2 can skip if composer.getSkipping()
        // is true, but changed 1 always reaches the placeholder call.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(545993329, changed, -1, "classifieds.yalla.feed_presentation.ui.recommendation.ComposableSingletons$FeedRecommendationControllerKt.lambda-2.<anonymous> (FeedRecommendationController.kt:88)");
        }
        // The literals 6, 6 and 0 are passed as given, and this method's changed value is not
        // forwarded to the placeholder call.
        AdTilesPlaceholderKt.adTilePlaceholder(6, composer, 6, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The casts need a Composer and a Number, or they throw ClassCastException.
        renderDivider((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
