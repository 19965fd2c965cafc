/*
 * Holds one shared composable lambda that renders CloseIconContent, created once when the class
 * initializes.
 */
package classifieds.yalla.loyalty_presentation.ui.onboarding;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class OnboardingComposables {
    public static final OnboardingComposables INSTANCE = new OnboardingComposables();

    /**
     * The key matches the trace key that CloseIconContent uses.
     */
    private static Function2 closeIconLambda = ComposableLambdaKt.composableLambdaInstance(159480063, false, CloseIconContent.INSTANCE);

    public final Function2 getCloseIconLambda() {
        return closeIconLambda;
    }
}
