/*
 * Holds two composable lambdas, one wrapping LoyaltyClubLambda1 and one wrapping
 * LoyaltyClubLambda2, each created once when the class initializes and shared through the getters.
 */
package classifieds.yalla.loyalty_presentation.ui.club;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class LoyaltyClubComposableSingletons {
    public static final LoyaltyClubComposableSingletons INSTANCE = new LoyaltyClubComposableSingletons();
    /**
     * The key given here is the same number that the wrapped lambda passes to traceEventStart.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1450855236, false, LoyaltyClubLambda1.INSTANCE);
    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(234626462, false, LoyaltyClubLambda2.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
