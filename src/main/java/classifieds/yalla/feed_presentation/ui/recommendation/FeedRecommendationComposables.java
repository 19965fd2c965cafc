/*
 * Holds two composable lambdas that are built once when the class initializes. They wrap
 * CloseIconLambda.INSTANCE and DividerLambda.INSTANCE under the same keys those lambdas trace
 * with.
 */
package classifieds.yalla.feed_presentation.ui.recommendation;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class FeedRecommendationComposables {

    public static final FeedRecommendationComposables INSTANCE = new FeedRecommendationComposables();

    private static Function2 closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-543630584, false, CloseIconLambda.INSTANCE);

    private static Function2 dividerLambda = ComposableLambdaKt.composableLambdaInstance(545993329, false, DividerLambda.INSTANCE);

    /**
     * Both getters return the same stored object on every call rather than building a new one.
     */
    public final Function2 getCloseIconLambda() {
        return closeIconLambda;
    }

    public final Function2 getDividerLambda() {
        return dividerLambda;
    }
}
