/*
 * Holds the top-up screen's back-icon composable, created once at class load from
 * TopUpWalletBackIconLambda and handed out by the getter on INSTANCE.
 */
package classifieds.yalla.wallet.ui.controller.topup;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class TopUpWalletComposables {

    public static final TopUpWalletComposables INSTANCE = new TopUpWalletComposables();
    /**
     * This key matches the one the body passes to traceEventStart.
     */
    private static Function2 backIconLambda = ComposableLambdaKt.composableLambdaInstance(-1492412757, false, TopUpWalletBackIconLambda.INSTANCE);

    public final Function2 getBackIconLambda() { return backIconLambda; }

}
