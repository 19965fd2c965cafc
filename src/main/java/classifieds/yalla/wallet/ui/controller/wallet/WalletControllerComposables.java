/*
 * Holds the wallet screen's three composables: the title, the back icon and the replenish label.
 * Each is wrapped once at class load from its singleton body and exposed through getters on
 * INSTANCE.
 */
package classifieds.yalla.wallet.ui.controller.wallet;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class WalletControllerComposables {

    public static final WalletControllerComposables INSTANCE = new WalletControllerComposables();
    /**
     * Each key equals the number the matching body uses in traceEventStart, so change them in
     * pairs.
     */
    private static Function2 titleLambda = ComposableLambdaKt.composableLambdaInstance(868449109, false, WalletTitleLambda.INSTANCE);
    private static Function2 backIconLambda = ComposableLambdaKt.composableLambdaInstance(1129639090, false, WalletBackIconLambda.INSTANCE);

    public final Function2 getTitleLambda() { return titleLambda; }

    public final Function2 getBackIconLambda() { return backIconLambda; }

    /**
     * Declared below the getters, this field is still set during the same static initialization,
     * before any getter can return it.
     */
    private static Function2 replenishLambda = ComposableLambdaKt.composableLambdaInstance(1293878703, false, WalletReplenishLambda.INSTANCE);

    public final Function2 getReplenishLambda() { return replenishLambda; }

}
