/*
 * Holds the two composable lambdas built from CloseIconLambda and ContinueButtonLambda, each
 * wrapped once by composableLambdaInstance when the class initializes. The getters return those
 * same objects on every call.
 */
package classifieds.yalla.features.payment.ppv.controller.rewards;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class LostRewardsComposables {

    public static final LostRewardsComposables INSTANCE = new LostRewardsComposables();

    /**
     * This key must stay equal to the one CloseIconLambda passes to traceEventStart. The false
     * argument is the tracked flag of composableLambdaInstance.
     */
    private static Function2 closeIconLambda = ComposableLambdaKt.composableLambdaInstance(
            -283114973,
            false,
            CloseIconLambda.INSTANCE
    );

    public final Function2 getCloseIconLambda() {
        return closeIconLambda;
    }

    private static Function2 continueButtonLambda = ComposableLambdaKt.composableLambdaInstance(
            1295720394,
            false,
            ContinueButtonLambda.INSTANCE
    );

    public final Function2 getContinueButtonLambda() {
        return continueButtonLambda;
    }
}
