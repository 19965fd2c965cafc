package classifieds.yalla.features.payment.ppv.controller.rewards;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kc.p_2;

public final class LostRewardsComposables {

    public static final LostRewardsComposables INSTANCE = new LostRewardsComposables();

    /**
     * Created once when the class loads and shared by every caller. CloseIconLambda passes the
     * same key, -283114973, to ComposerKt.Q.
     */
    private static p_2 closeIconLambda = ComposableLambdaKt.c(
            -283114973,
            false,
            CloseIconLambda.INSTANCE
    );

    public final p_2 getCloseIconLambda() {
        return closeIconLambda;
    }

    /**
     * ContinueButtonLambda uses the same key, 1295720394.
     */
    private static p_2 continueButtonLambda = ComposableLambdaKt.c(
            1295720394,
            false,
            ContinueButtonLambda.INSTANCE
    );

    public final p_2 getContinueButtonLambda() {
        return continueButtonLambda;
    }
}
