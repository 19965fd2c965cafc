/*
 * Keeps two composable lambdas as static fields, so each is created once when the class loads and
 * is then returned as the same object every time.
 */
package classifieds.yalla.features.profile.my.business.plan;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Initialized before progressLambda, which needs it at render time. Its key matches the key
     * LoyaltyWidgetContent passes to traceEventStart.
     */
    private static Function2 loyaltyWidgetLambda = ComposableLambdaKt.composableLambdaInstance(-1770786684, false, LoyaltyWidgetContent.INSTANCE);
    private static Function2 progressLambda = ComposableLambdaKt.composableLambdaInstance(-1992246642, false, ProgressContent.INSTANCE);

    public final Function2 getLoyaltyWidgetLambda() {
        return loyaltyWidgetLambda;
    }

    public final Function2 getProgressLambda() {
        return progressLambda;
    }
}
