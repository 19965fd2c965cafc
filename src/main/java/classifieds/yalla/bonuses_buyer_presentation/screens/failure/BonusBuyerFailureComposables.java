/*
 * Keeps two composable wrappers, one around CloseIconLambda and one around NoBonusButtonLambda;
 * each is created once at class load, and its getter always returns that same object.
 */
package classifieds.yalla.bonuses_buyer_presentation.screens.failure;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class BonusBuyerFailureComposables {

    public static final BonusBuyerFailureComposables INSTANCE = new BonusBuyerFailureComposables();

    private static Function2 closeIcon = ComposableLambdaKt.composableLambdaInstance(399964540, false, CloseIconLambda.INSTANCE);

    /**
     * This key matches the one NoBonusButtonLambda uses for tracing.
     */
    private static Function2 noBonusButton = ComposableLambdaKt.composableLambdaInstance(1092031183, false, NoBonusButtonLambda.INSTANCE);

    public final Function2 getCloseIcon() {
        return closeIcon;
    }

    public final Function2 getNoBonusButton() {
        return noBonusButton;
    }
}
