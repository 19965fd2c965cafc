/*
 * Holds three composable bodies: the recommended-label text, the back arrow and the ad tile
 * placeholder. Each is wrapped once, at class load, by composableLambdaInstance, using the key its
 * content passes to traceEventStart. The getters hand out those same wrappers to every caller.
 */
package classifieds.yalla.feed_presentation.ui.custom;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class CustomFeedComposables {

    public static final CustomFeedComposables INSTANCE = new CustomFeedComposables();

    private static Function2 recommendedLabelLambda = ComposableLambdaKt.composableLambdaInstance(450815543, false, RecommendedLabelLambda.INSTANCE);

    private static Function2 backArrowLambda = ComposableLambdaKt.composableLambdaInstance(457943700, false, BackArrowLambda.INSTANCE);

    private static Function2 placeholderLambda = ComposableLambdaKt.composableLambdaInstance(-180192183, false, PlaceholderLambda.INSTANCE);

    public final Function2 getRecommendedLabelLambda() {
        return recommendedLabelLambda;
    }

    public final Function2 getBackArrowLambda() {
        return backArrowLambda;
    }

    public final Function2 getPlaceholderLambda() {
        return placeholderLambda;
    }
}
