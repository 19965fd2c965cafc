/*
 * Holds the failure screen's two composable lambdas as static singletons, built once when the
 * class loads. getLambda1 hands out the close icon and getLambda2 the title, and every call
 * returns the same object.
 */
package classifieds.yalla.bonuses_supplier_presentation.screens.failure;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class BonusSupplierFailureComposableSingletons {
    public static final BonusSupplierFailureComposableSingletons INSTANCE = new BonusSupplierFailureComposableSingletons();
    /**
     * Each key equals the one its lambda passes to traceEventStart; the false argument is the
     * tracked flag of composableLambdaInstance.
     */
    private static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(805714682, false, BonusSupplierFailureComposableSingletons$CloseIconLambda.INSTANCE);
    private static Function2 lambda_2 = ComposableLambdaKt.composableLambdaInstance(1000958024, false, BonusSupplierFailureComposableSingletons$TitleLambda.INSTANCE);

    public final Function2 getLambda1() {
        return lambda_1;
    }

    public final Function2 getLambda2() {
        return lambda_2;
    }
}
