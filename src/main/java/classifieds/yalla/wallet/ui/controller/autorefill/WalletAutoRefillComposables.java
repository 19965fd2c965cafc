/*
 * Holds the two composable lambdas of the auto-refill screen, each created once when the class
 * loads around a shared singleton body. Their keys match the trace keys inside BackIconComposable
 * and SaveButtonComposable, and the getters always return those same instances.
 */
package classifieds.yalla.wallet.ui.controller.autorefill;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class WalletAutoRefillComposables {
	public static final WalletAutoRefillComposables instance = new WalletAutoRefillComposables();

    private static Function2 backIconLambda = ComposableLambdaKt.composableLambdaInstance(1594930492, false, BackIconComposable.instance);
    private static Function2 saveButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1773311249, false, SaveButtonComposable.instance);


    public final Function2 getBackIconLambda() {
        return backIconLambda;
    }

    public final Function2 getSaveButtonLambda() {
        return saveButtonLambda;
    }
}
