/*
 * Holds the shared composable lambda for the city picker's back arrow. It is created once, when
 * the class initializes, and wraps CheckoutChooseCityBackArrowIcon.INSTANCE.
 */
package classifieds.yalla.features.cart.checkout.location;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class CheckoutChooseCityComposables {
    public static final CheckoutChooseCityComposables INSTANCE = new CheckoutChooseCityComposables();
    // Shared composable lambda that draws the toolbar's back arrow.
    private static Function2 backArrowIcon = ComposableLambdaKt.composableLambdaInstance(-1989551365, false, CheckoutChooseCityBackArrowIcon.INSTANCE);

    /**
     * Returns the same lambda object on every call.
     */
    public final Function2 getBackArrowIcon() {
        return backArrowIcon;
    }
}
