/*
 * Holds the splash screen's two composable lambdas as static singletons, built once when the class
 * loads. getLambda1 returns the close icon and getLambda2 the submit button, and every call gives
 * back the same object.
 */
package classifieds.yalla.bonuses_supplier_presentation.screens.splash;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class BonusSupplierSplashComposableSingletons {
    public static final BonusSupplierSplashComposableSingletons INSTANCE = new BonusSupplierSplashComposableSingletons();
    /**
     * Keys match those passed to traceEventStart in each lambda; the false argument is
     * composableLambdaInstance's tracked flag.
     */
    private static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(-1922723625, false, BonusSupplierSplashComposableSingletons$CloseIconLambda.INSTANCE);
    private static Function2 lambda_2 = ComposableLambdaKt.composableLambdaInstance(348873370, false, BonusSupplierSplashComposableSingletons$SubmitButtonLambda.INSTANCE);

    public final Function2 getLambda1() {
        return lambda_1;
    }

    public final Function2 getLambda2() {
        return lambda_2;
    }
}
