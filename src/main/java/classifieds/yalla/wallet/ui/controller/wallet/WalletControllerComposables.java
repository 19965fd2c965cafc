package classifieds.yalla.wallet.ui.controller.wallet;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Holds the wallet screen's shared composable lambdas: toolbar title, back icon and replenish
 * label. Each is built once when the class loads, and its getter always returns that instance.
 */
public final class WalletControllerComposables {

    public static final WalletControllerComposables INSTANCE = new WalletControllerComposables();
    private static SuspendBlock titleLambda = ComposableLambdaKt.composableLambdaInstance(868449109, false, WalletTitleLambda.INSTANCE);
    private static SuspendBlock backIconLambda = ComposableLambdaKt.composableLambdaInstance(1129639090, false, WalletBackIconLambda.INSTANCE);

    public final SuspendBlock getTitleLambda() { return titleLambda; }

    public final SuspendBlock getBackIconLambda() { return backIconLambda; }

    private static SuspendBlock replenishLambda = ComposableLambdaKt.composableLambdaInstance(1293878703, false, WalletReplenishLambda.INSTANCE);

    public final SuspendBlock getReplenishLambda() { return replenishLambda; }

}
