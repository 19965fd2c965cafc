/*
 * Holds the title and back-icon composable lambdas of the transaction history screen, each created
 * once when the class loads around a shared singleton body. Keys -1832014190 and -279994731 match
 * the trace keys inside TitleComposable and BackIconComposable.
 */
package classifieds.yalla.wallet.ui.controller.history;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class WalletTransactionsHistoryComposables {
	public static final WalletTransactionsHistoryComposables instance = new WalletTransactionsHistoryComposables();

    private static Function2 titleLambda = ComposableLambdaKt.composableLambdaInstance(-1832014190, false, TitleComposable.instance);
    private static Function2 backIconLambda = ComposableLambdaKt.composableLambdaInstance(-279994731, false, BackIconComposable.instance);

    public final Function2 getTitleLambda() {
        return titleLambda;
    }

    public final Function2 getBackIconLambda() {
        return backIconLambda;
    }
}
